/*
 * Runs one server call off the UI thread behind a modal progress dialog. onPreExecute shows the
 * dialog, doInBackground hands the request JSON and screen name to TestClient.connectToServer, and
 * onPostExecute dismisses the dialog and passes the result to the listener on the UI thread.
 */
package djm.cuetrans.altasnimtrans.engine;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;

public class ServerConnectorAsyncTask extends AsyncTask<String, Void, JsonResponse> {
    private OnGotResultListener mListener;
    private static final String TAG = "ServerConnectorAsyncTask";
    private Context context;
    private ProgressDialog dialog;
    private String msg;



    public ServerConnectorAsyncTask(Context c, OnGotResultListener listener, String msg) {
        this.context = c;
        this.mListener = listener;
        this.dialog = new ProgressDialog(context);
       this.msg=msg;
    }

    @Override
    //Runs on the UI thread before doInBackground(Params...) to show the loading dialog
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.setCancelable(false);
        dialog.setMessage(msg);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

    }

    @Override
    //Runs on a background thread and sends the request to the server
    protected JsonResponse doInBackground(String... params) {
        // Stays null when the request is null or when any exception is thrown, so listeners
        // receive null as the failure signal.
        JsonResponse result = null;
        try {
            // execute must be given at least two strings, the request JSON first and the screen
            // name second. Passing fewer throws here and ends in a null result.
            String clientReqJsonStr = params[0];
            String screenName=params[1];
            Log.i("LOGINTYPE: ", screenName);
            Log.i(TAG, "Server Req from " + context.toString() + " class");
            if (clientReqJsonStr != null) {
                result = TestClient.connectToServer(context, clientReqJsonStr,screenName);
            } else {
                Log.e(TAG, "Invalid/Null Request Json is passed to server... ");
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(JsonResponse result) {
        // The listener is still called if dismiss throws.
        try {
            dialog.dismiss();
            mListener.onGotResult(result);

        } catch (Exception e) {
            mListener.onGotResult(result);
            Log.e(TAG, "Exception: ", e);
        }
    }

    public interface OnGotResultListener {
        public void onGotResult(JsonResponse result);
    }

}
