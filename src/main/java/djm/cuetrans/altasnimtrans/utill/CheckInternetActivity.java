/*
 * Reports true only when an active network exists and is connected; a missing ConnectivityManager
 * or no active network gives false.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection.
 */
public class CheckInternetActivity {

    public static boolean checkInternetActivity(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
