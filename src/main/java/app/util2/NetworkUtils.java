/*
 * Reads the active network from the connectivity service to report whether the device is connected
 * or on Wi-Fi, and reads the Wi-Fi interface's hardware address from the network interfaces.
 */
package app.util2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's network state.
 */
public class NetworkUtils {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the info is null, and every check then answers false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return isConnected(AppContext.getContext());
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the active network is checked, so a Wi-Fi link that is not the active one gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The Wi-Fi interface's hardware address as lower-case hex pairs joined by colons, or "" when
     * the device shows none.
     */
    public static String getMacAddress() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = face.getHardwareAddress();
                // Skips every interface except wlan0, and wlan0 too when it reports no address.
                if (!"wlan0".equalsIgnoreCase(face.getName()) || mac == null) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    // A colon goes before every pair but the first. Negative bytes still print as
                    // two digits, e.g. -1 as ff.
                    text.append(text.length() > 0 ? ":" : "").append(String.format("%02x", b));
                }
                return text.toString();
            }
        } catch (Exception ignored) {
        }
        // Also reached when an exception is caught, e.g. when listing interfaces fails.
        return "";
    }
}
