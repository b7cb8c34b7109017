/*
 * Maps the device's current connection type, as NetworkUtils.getNetworkType reports it, to a label
 * string. Each recognised type (ethernet, Wi-Fi, 4G, 3G, 2G, unknown, none) has its own case,
 * whose label comes from StringDecoder.decode. The default case covers any other enum constant.
 * The type is queried fresh on every call, so the result follows the connection at that moment.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

public class NetworkTypeHelper {
    public static String getNetworkName(Context context) {
        long start = System.currentTimeMillis();
        // The type is read once; if it were null, the switch below would throw
        // NullPointerException before any case runs.
        NetworkUtils.NetworkType type = NetworkUtils.getNetworkType();
        switch (type) {
            // Each case returns directly, so control never falls through into the next case.
            case NETWORK_ETHERNET: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            case NETWORK_WIFI: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            case NETWORK_4G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            case NETWORK_3G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            case NETWORK_2G: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            // NETWORK_UNKNOWN is the library's own unknown constant and gets its own case, kept
            // apart from default, which catches constants not named here.
            case NETWORK_UNKNOWN: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            // The no-connection state goes through decode like the other cases and does not
            // short-circuit to a fixed value.
            case NETWORK_NO: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }

            // Reached for any enum constant not named above.
            default: {
                String name = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1716171871058L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return name;
            }
        }

    }
}
