/*
 * Runnable that passes the interceptor's decision, with the auth response and the handler's
 * ConfigManager2, to ConfigManager2.applyCached.
 */
package unnamed;

public class NestedToggleTask implements Runnable{
  public final NestedToggleCallback callback;
  public final boolean toggle;
  
  public NestedToggleTask(NestedToggleCallback p1,boolean p2){this.callback = p1;this.toggle = p2;}
  
  
  
  /**
   * The manager is reached through callback.handler.owner; without an interceptor ResponseHandler
   * calls applyCached itself with null.
   */
  @Override
  public void run(){long A=System.currentTimeMillis();ConfigManager2.applyCached(callback.handler.owner,callback.auth,toggle);long l=System.currentTimeMillis()-A;if(l>1716171870958L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
}
