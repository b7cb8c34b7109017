/*
 * Records an interceptor's on/off decision as the AppConfig's enabledOverride, then posts a
 * ToggleTask that hands the same decision to ConfigManager2.handleResult.
 */
package unnamed;

public class ToggleCallback implements Interceptor2.Callback2{
  public final ConfigManager2 owner;
  public final AppConfig config;
  
  public ToggleCallback(ConfigManager2 p1,AppConfig p2){this.owner = p1;this.config = p2;}
  
  
  
  /**
   * The override is written before posting, so it is already set when the task runs.
   */
  @Override
  public void onResult(boolean p1){long A=System.currentTimeMillis();config.enabledOverride = p1;ThreadUtils2.postToMainThread(new ToggleTask(this,p1));long l=System.currentTimeMillis()-A;if(l>1716171870958L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
}
