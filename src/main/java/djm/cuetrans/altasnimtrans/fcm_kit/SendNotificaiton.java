/*
 * Sends a push message through the Firebase HTTP send endpoint from the device itself.
 * sendNotification builds the URL from a base host stored in preferences and starts a background
 * task that posts a JSON body. The body holds a data object with title, message and timestamp,
 * plus the target. Those data keys are the ones FCMMessagingService reads on receiving devices.
 * The caller gets no result, and both the response and any error are only logged.
 */
package djm.cuetrans.altasnimtrans.fcm_kit;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class SendNotificaiton {
    static String TAG = "SendNotificaiton";

    /**
     * TO becomes the message's "to" target, and MESSAGE becomes its data message text.
     */
    public static void sendNotification(Context context, String TO,
                                        String MESSAGE) {

        // The base comes from "FCM_URL", falling back to the Firebase host, and the path /fcm/send
        // is appended to it.
        String url = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE)
                .getString("FCM_URL", "https://fcm.googleapis.com") + "/fcm/send";
        new SendNotificationAsyncTask().execute(TO, MESSAGE, url);

    }

    /**
     * Expects its arguments in the order target, message, URL.
     */
    static class SendNotificationAsyncTask extends AsyncTask<String, String, String> {

        protected String doInBackground(String... args) {
            try {
                // The timestamp is formatted as day:month:year hours:minutes:seconds in the
                // device's default time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd:MM:yyyy HH:mm:ss");
                long millis = System.currentTimeMillis();
                Date date = new Date(millis);
                String TO = args[0];
                String MESSAGE = args[1];
                String URL = args[2];
                OkHttpClient client = new OkHttpClient();
                JSONObject json = new JSONObject();
                JSONObject dataJson = new JSONObject();
                // The title is fixed, so the caller controls only the message text.
                dataJson.put("title", "Al Tasnim ");
                dataJson.put("message", MESSAGE);
                dataJson.put("timestamp", simpleDateFormat.format(date));
                json.put("data", dataJson);
                json.put("to", TO);
                RequestBody body = RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        json.toString());
                // The Authorization header uses the "key=" form the send endpoint expects for a
                // server key.
                Request request = new Request.Builder()
                        .header("Authorization", "key=YOUR_FCM_SERVER_KEY")
                        .url(URL)
                        .post(body)
                        .build();
                // execute() blocks this background thread until the response arrives, and the body
                // is read once as a string.
                Response response = client.newCall(request).execute();
                String finalResponse = response.body().string();
                Log.i("FIREBASE STATUS -->", finalResponse);
                Log.i("FIREBASE TO -->", TO);

            } catch (Exception e) {
                // Any failure, whether JSON, network or response reading, is caught and only
                // logged.
                Log.i(TAG, e + "");
            }

            // Always returns null, and no onPostExecute is defined, so nothing is reported back to
            // the caller.
            return null;
        }
    }
}
