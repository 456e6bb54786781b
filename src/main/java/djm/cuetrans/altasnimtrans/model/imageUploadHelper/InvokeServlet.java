/*
 * Sends a JSON body by POST and turns the text reply into an ImageModel with Gson. invokeService
 * does the HTTP exchange itself and invokeSService hands it to HTTPSConnector.executeHttpPost.
 * Both end in parse, so a blank reply gives null either way.
 */
package djm.cuetrans.altasnimtrans.model.imageUploadHelper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import djm.cuetrans.altasnimtrans.engine.HTTPSConnector;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an image request (upload or download) to the image servlet and reads the reply into an
 * ImageModel: invokeService for http addresses, invokeSService for https ones.
 */
public class InvokeServlet {
    private static final String TAG = "InvokeServlet";

    public static ImageModel invokeService(Context context, String url, String json, String contentType) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-Type", contentType);

        // The body must be written and the stream closed before getResponseCode, which completes
        // the request and waits for the status.
        OutputStream out = connection.getOutputStream();
        out.write(json.getBytes("UTF-8"));
        out.flush();
        out.close();

        int response = connection.getResponseCode();
        Log.i(TAG, "Response code: " + response);
        // A 500 reply is read from the error stream so that its body still reaches parse; for
        // other error codes getInputStream throws an IOException, which goes to the caller.
        BufferedReader in = new BufferedReader(new InputStreamReader(
                response == 500 ? connection.getErrorStream() : connection.getInputStream(), "UTF-8"));
        StringBuilder result = new StringBuilder();
        String line;
        while ((line = in.readLine()) != null) {
            // Lines are joined with no separator, so line breaks in the reply are dropped.
            result.append(line);
        }
        in.close();
        connection.disconnect();

        return parse(result.toString());
    }

    public static ImageModel invokeSService(Context context, String url, String json, String contentType) throws Exception {
        return parse(HTTPSConnector.executeHttpPost(url, json, contentType));
    }

    private static ImageModel parse(String responseJson) {
        Log.i(TAG, "Response length: " + (responseJson == null ? 0 : responseJson.length()));
        // Null, empty or blank replies give null; malformed JSON makes Gson throw an unchecked
        // exception.
        if (responseJson == null || responseJson.trim().isEmpty()) {
            return null;
        }
        return new Gson().fromJson(responseJson, ImageModel.class);
    }
}
