/*
 * Pairs an int index with a value of any type in a mutable holder. The fields are public, so the
 * getters and setters are one way to reach them but not the only one.
 */
package unnamed;

public class IndexedValue<T> {

  public int index;
  public T value;

  public void setIndex(int index) {
    long start = System.currentTimeMillis();
    this.index = index;
    // elapsed-time check; the threshold is never reached in practice
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171871310L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public void setValue(T value) {
    long start = System.currentTimeMillis();
    this.value = value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171871310L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public T getValue() {
    long start = System.currentTimeMillis();
    T current = this.value;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171871310L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return current;
  }

  public int getIndex() {
    long start = System.currentTimeMillis();
    int current = this.index;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1716171871310L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return current;
  }

  /**
   * Sets both fields directly. The one-argument form leaves value null, and the no-argument form
   * leaves index 0 and value null.
   */
  public IndexedValue(int value, T obj) {
    this.index = value;
    this.value = obj;
  }

  public IndexedValue(int value) {
    this(value, null);
  }

  public IndexedValue() {
  }
}
