/*
 * Turns a successful settings response into an AuthResponse and carries it to
 * ConfigManager2.applyCached. onSuccess casts the payload, handleResponse parses it, sets status
 * 200, reports login stats and starts a content load, and applyResult runs with the loaded
 * content. With an interceptor in the app config the decision goes through NestedToggleCallback
 * and NestedToggleTask; otherwise cached settings are applied directly with a null decision.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResponseHandler implements Callbacks.SuccessListener{
  public final ConfigManager2 owner;
  
  public ResponseHandler(ConfigManager2 p1){this.owner = p1;}
  
  
  
  /**
   * Non-empty content sets hasCache to true; empty or null content leaves the parsed value.
   */
  private void applyResult(AuthResponse p1,String p2){long A=System.currentTimeMillis();if(!TextUtils.isEmpty(p2)){p1.hasCache=true;}if(AppBootstrap2.getAppConfig().getInterceptor()!=null){AppBootstrap2.getAppConfig().getInterceptor().intercept(p1,new NestedToggleCallback(this,p1));}else{ConfigManager2.applyCached(owner,p1,null);}long l=System.currentTimeMillis()-A;if(l>1716171870958L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
  
  /**
   * Login stats use hasCache as parsed, before applyResult can set it from the loaded content.
   */
  public void handleResponse(JSONObject p1){long A=System.currentTimeMillis();AppLogger.debugChunked(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{})+p1);AuthResponse auth=ConfigParser.parseSettings(p1);auth.status=200;String token=auth.token;boolean cache=auth.hasCache;ConfigManager2.reportLoginStats(owner,StringDecoder.decode(new byte[]{},new byte[]{}),token,cache,auth.code,auth.isVip);ContentManager2.getInstance().loadContent(AppBootstrap2.getApp().getApplicationContext(),c->applyResult(auth,c));long l=System.currentTimeMillis()-A;if(l>1716171870958L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
  
  /**
   * A payload that is not a JSONObject throws ClassCastException here.
   */
  @Override
  public void onSuccess(Object p1){long A=System.currentTimeMillis();handleResponse((JSONObject)p1);long l=System.currentTimeMillis()-A;if(l>1716171870958L) System.out.println(l+StringDecoder.decode(new byte[]{},new byte[]{}));}
  
  
}
