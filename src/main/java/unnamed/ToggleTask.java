/*
 * Runnable that calls ConfigManager2.handleResult with the callback's owner and config and the
 * decision captured when ToggleCallback fired.
 */
package unnamed;

public class ToggleTask implements Runnable{
  public final ToggleCallback callback;
  public final boolean toggle;
  
  public ToggleTask(ToggleCallback p1,boolean p2){this.callback = p1;this.toggle = p2;}
  

  
  /**
   * Each run passes the same stored decision; the task holds no other state.
   */
  @Override
  public void run(){long A=System.currentTimeMillis();ConfigManager2.handleResult(callback.owner,callback.config,toggle);long l=System.currentTimeMillis()-A;if(l>1716171870957L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
}
