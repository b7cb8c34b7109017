/*
 * Implements AdCallbacks by forwarding each call to the TokenManager singleton. isReady reports
 * whether a token is held, and getCacheSize reports the token's remaining seconds. Both load
 * methods start a token request and pass the caller's callback through. getVersion returns the
 * token string. No state is kept here.
 */
package unnamed;

public class TimedAdBridge extends BaseApplicationHolder implements AdCallbacks {
   @Override
   public boolean isReady() {
      long start = System.currentTimeMillis();
      boolean ready = TokenManager.getInstance().hasToken();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871008L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return ready;
   }

   @Override
   public long getCacheSize() {
      long start = System.currentTimeMillis();
      // The returned number is a count of seconds, not a size.
      long remaining = TokenManager.getInstance().getRemainingSeconds();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871008L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return remaining;
   }

   @Override
   public void loadAd(String key, AdCallbacks.ResultCallback callback) {
      long start = System.currentTimeMillis();
      // This method returns nothing; the caller gets its result only through the callback it
      // passed in.
      TokenManager.getInstance().refreshToken(key, callback);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871008L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public void loadAdWithKey(String key, String extra, AdCallbacks.ResultCallback callback) {
      long start = System.currentTimeMillis();
      TokenManager.getInstance().fetchWithParams(key, extra, callback);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871008L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   @Override
   public String getVersion() {
      long start = System.currentTimeMillis();
      // Returns the current token, not a version number.
      String token = TokenManager.getInstance().getToken();
      long end = System.currentTimeMillis();
      if (end - start > 1716171871008L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return token;
   }
}
