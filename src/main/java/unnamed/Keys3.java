/*
 * Nested interfaces group the string keys, so each one is reached by a qualified path such as
 * Keys3.SettingsKeys.DeviceKeys.deviceKey.
 */
package unnamed;

public interface Keys3 {

   interface SettingsKeys {
      String sectionKey = StringDecoder.decode(new byte[]{}, new byte[]{});

      interface DeviceKeys {
         String deviceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
      }
   }

   interface ExtraKeys {
      String extraKey = StringDecoder.decode(new byte[]{}, new byte[]{});

      interface NestedKeys {
         String nestedKey = StringDecoder.decode(new byte[]{}, new byte[]{});
      }
   }

}
