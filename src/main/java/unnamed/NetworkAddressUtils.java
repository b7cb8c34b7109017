/*
 * Finds the device's IPv4 address as text, depending on the active connection type.
 * getLocalIpAddress checks the active network and sends mobile connections to getMobileIpAddress,
 * which scans the network interfaces. Wi-Fi connections instead read the WifiManager's integer
 * address, which formatIpAddress turns into four decimal parts. Any other state returns null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetworkAddressUtils {
    public static String getMobileIpAddress() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                    while (enumIpAddr.hasMoreElements()) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        // Returns the first non-loopback IPv4 address found on any interface, not
                        // necessarily the mobile one; IPv6 addresses are skipped.
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException ex) {
                // A scan failure is logged, and the method falls through to null.
                ex.printStackTrace();
            }
        }
        return null;
    }
    public static String formatIpAddress(int ipAddress) {
        // The lowest byte comes first: 0x0101A8C0 gives 192, 168, 1, 1, joined by the decoded
        // separators. Masking with 0xFF after the arithmetic shift keeps the top byte in 0–255
        // even when the int is negative.
        return (ipAddress & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 8) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                ((ipAddress >> 16) & 0xFF) + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                (ipAddress >> 24 & 0xFF);
    }

    public static String getLocalIpAddress() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMobileIpAddress();
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                int ipAddress = ((WifiManager) AppHelper.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getConnectionInfo().getIpAddress();
                return formatIpAddress(ipAddress);
            }
        }
        // Reached when disconnected, or for any connection type other than mobile or Wi-Fi.
        return null;
    }
}
