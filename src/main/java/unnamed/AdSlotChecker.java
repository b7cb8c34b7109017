/*
 * Wraps one AdConfig6 and reports whether cache monitoring is switched on for it, reading
 * cacheConfig.cacheMonitorSwitch through a null-checked chain.
 */
package unnamed;

public class AdSlotChecker {
      private final AdConfig6 adSlot;

      public AdSlotChecker(AdConfig6 adSlot) {
          this.adSlot = adSlot;
       }

      public AdConfig6 getAdSlot() {
          long startTime = System.currentTimeMillis();

         AdConfig6 result = this.adSlot;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870920L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }

      public boolean isAvailable() {
          long startTime = System.currentTimeMillis();

         // The short-circuit order matters: a null slot or a null cacheConfig yields false before
         // the switch is read, and only the value 1 counts as on, so 0 or 2 give false.
         boolean result = getAdSlot() != null && getAdSlot().cacheConfig != null && getAdSlot().cacheConfig.cacheMonitorSwitch == 1;
         long endTime = System.currentTimeMillis();
         long elapsed = endTime - startTime;

         if (elapsed > 1716171870920L) {
             System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return result;
     }
 }
