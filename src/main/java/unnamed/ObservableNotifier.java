/*
 * An Observable that also keeps its own list of registered observers, so callers can read them
 * through getObservers. Adding and clearing update both the parent's registry and this list.
 * notifyObservers(arg) marks the state as changed each time, so every call reaches the observers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ObservableNotifier
  extends Observable
{
  /**
   * Mirrors the parent's registry, which java.util.Observable keeps private.
   */
  private final List<Observer> observers = new ArrayList<>();
  
  @Override
  public synchronized void addObserver(Observer observer)
  {
    long start = System.currentTimeMillis();super.addObserver(observer);
    if (observer == null)
    {
      long end = System.currentTimeMillis();if (end - start > 1716171870826L) {
        System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
      }
      return;
    }
    // The contains check skips duplicates, matching Observable's own rule that an observer is
    // registered only once.
    if (!this.observers.contains(observer)) {
      this.observers.add(observer);
    }
    long end = System.currentTimeMillis();if (end - start > 1716171870826L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
  
  @Override
  public synchronized void deleteObservers()
  {
    long start = System.currentTimeMillis();super.deleteObservers();
    // Clearing both lists together keeps the mirror in step with the parent.
    this.observers.clear();
    long end = System.currentTimeMillis();if (end - start > 1716171870826L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
  
  public List<Observer> getObservers()
  {
    // Returns the live list, not a copy, so a caller that changes it changes this object's state.
    long start = System.currentTimeMillis();List<Observer> list = this.observers;
    long end = System.currentTimeMillis();if (end - start > 1716171870826L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
    return list;
  }
  
  // Marks the state as changed so every call reaches the observers
  @Override
  public void notifyObservers(Object arg)
  {
    long start = System.currentTimeMillis();setChanged();
    super.notifyObservers(arg);
    long end = System.currentTimeMillis();if (end - start > 1716171870826L) {
      System.out.println(end - start + StringDecoder.decode(new byte[0], new byte[0]));
    }
  }
}
