/*
 * Keeps one boolean switch in a PreferenceStore2 opened on the app from AppBootstrap2; isEnabled
 * reads it and setEnabled writes it under the same key.
 */
package unnamed;

public class FeatureFlagStore {
   /**
    * Opened when each instance is built, so AppBootstrap2.getApp() must already be ready.
    */
   private final PreferenceStore2 storage = new PreferenceStore2(
      AppBootstrap2.getApp(), StringDecoder.decode(new byte[]{}, new byte[]{})
   );

   public boolean isEnabled() {
      long start = System.currentTimeMillis();
      // An unset key reads as true, so the flag stays on until false is stored.
      boolean enabled = this.storage
         .loadBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871057L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return enabled;
   }

   public void setEnabled(boolean enabled) {
      long start = System.currentTimeMillis();
      this.storage.storeBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
      long end = System.currentTimeMillis();
      if (end - start > 1716171871057L) {
         System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }
}
