/*
 * Takes the interceptor's decision for one parsed auth response, records it on that response, and
 * posts a NestedToggleTask to finish applying settings.
 */
package unnamed;

public class NestedToggleCallback implements Interceptor2.Callback2{
  public final ResponseHandler handler;
  public final AuthResponse auth;
  
  public NestedToggleCallback(ResponseHandler p1,AuthResponse p2){this.handler = p1;this.auth = p2;}
  
  
  
  /**
   * switchOn is written on the calling thread before posting, so it is already set when the task
   * runs.
   */
  @Override
  public void onResult(boolean p1){long A=System.currentTimeMillis();auth.switchOn = p1;ThreadUtils2.postToMainThread(new NestedToggleTask(this,p1));long l=System.currentTimeMillis()-A;if(l>1716171870958L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
}
