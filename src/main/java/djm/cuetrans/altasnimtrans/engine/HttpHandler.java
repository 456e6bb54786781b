/*
 * Fetches a URL with a GET and returns the whole response body as text, or null on any failure, so
 * callers only need a null check. Both public methods take the same path: makeServiceCall opens
 * the connection, and convertStreamToString reads the body line by line as UTF-8.
 */
package djm.cuetrans.altasnimtrans.engine;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain GET calls to web services (Google's Directions and Places answers).
 */
public class HttpHandler {

    private static final String TAG = HttpHandler.class.getSimpleName();

    /** The body of a GET to the url, or null when the call fails. */
    public String makeServiceCall(String reqUrl) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setRequestMethod("GET");
            return convertStreamToString(conn.getInputStream());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
        return null;
    }

    /** The same GET for an https address. */
    public String makeHttpsServiceCall(Context context, String reqUrl) {
        return makeServiceCall(reqUrl);
    }

    private String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Every line gets a '\n', so all line endings become '\n' and the text ends with one;
            // for example "a\r\nb" gives "a\nb\n".
            sb.append(line).append('\n');
        }
        is.close();
        return sb.toString();
    }
}
