/*
 * Runs one image-upload request off the UI thread and hands the server's reply to a callback. The
 * constructor reads the server path from shared preferences and prepares a progress dialog, and
 * onPreExecute shows that dialog. doInBackground checks connectivity, builds the servlet address
 * and posts the JSON request through InvokeServlet. onPostExecute closes the dialog, passes any
 * non-null ImageModel to the OnGotResultListener, and then shows an alert for a caught failure or
 * a missing connection. The exception and isNetworkAvailable fields carry the outcome from the
 * background step to the UI step.
 */
package djm.cuetrans.altasnimtrans.model.imageUploadHelper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;

import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;

public class ImageAsyncTask extends AsyncTask<String, Void, ImageModel> {
    private static final String TAG = "ImageAsyncTask";

    private static final String IMAGE_SERVLET_NAME = "UploadFileMobileService";
    /**
     * Static, so every instance shares it, and each constructor call overwrites it with the stored
     * value.
     */
    private static String SERVER_PATH;
    private final Context context;
    static String contType = "application/json";
    /**
     * Set to a user-facing message only when doInBackground catches an exception; onPostExecute
     * shows it when the network check passed.
     */
    private String exception = null;
    /**
     * Starts true so that a null request, which skips the connectivity check, does not produce the
     * no-internet alert.
     */
    private boolean isNetworkAvailable = true;
    ProgressDialog dialog;
    private String requestedClassName = null;
    String msg;
    public OnGotResultListener mListener;

    public ImageAsyncTask(Context activity, OnGotResultListener listener,
                          String msg) {
        context = activity;
        mListener = listener;
        this.requestedClassName = activity.getClass().getName();
        dialog = new ProgressDialog(context);
        this.msg = msg;
        // Falls back to Constants_ct.BASE_URL when no server has been saved under
        // Constants_ct.PREF_SEREVR.
        SERVER_PATH = activity.getSharedPreferences("al_tasnim_pess",
                Context.MODE_PRIVATE).getString(Constants_ct.PREF_SEREVR,
                Constants_ct.BASE_URL);

    }

    @Override
    protected void onPreExecute() {

        super.onPreExecute();
        if (requestedClassName != null
                && requestedClassName.endsWith("LoginActivity"))
            dialog.setCancelable(true);
        else
            dialog.setCancelable(true);
        dialog.setMessage(msg);
        dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.show();
    }

    @Override
    protected ImageModel doInBackground(String... strings) {
        ImageModel result = null;
        try {

            // Only the first execute argument is used; calling execute with none throws, and the
            // catch turns that into the server-error message.
            String requestJson = strings[0];
            Log.i(TAG, "Server Req from: " + requestedClassName);
            if (requestJson != null) {
                Log.i(TAG, "Request:: " + requestJson);
                isNetworkAvailable = CheckInternetActivity
                        .checkInternetActivity(context);
                if (isNetworkAvailable) {

                    if (SERVER_PATH != null) {

                        String url = null;

                        // Everything after the last slash is dropped and the servlet name is
                        // appended, so a saved path shaped like base/app/X becomes
                        // base/app/UploadFileMobileService.
                        int index = SERVER_PATH.lastIndexOf("/");

                        if (index > 0) {
                            url = SERVER_PATH.substring(0, index);

                            Log.d(TAG, "URL>> " + url);

                        }

                        // Paths beginning with https go through invokeSService and all others
                        // through invokeService, with the same address, body and JSON content
                        // type.
                        if (!url.startsWith("https")) {

                            result = InvokeServlet.invokeService(context,
                                    url + "/" + IMAGE_SERVLET_NAME, requestJson,
                                    contType);
                            Log.d(TAG, "Response>> " + result);
                        } else {

                            result = InvokeServlet.invokeSService(context,
                                    url + "/" + IMAGE_SERVLET_NAME, requestJson,
                                    contType);
                            Log.d(TAG, "Response>> " + result);
                        }

                    } else {
                        AlertDialogMsgUtil
                                .showSimpleAlertMsg(
                                        context,
                                        "Image Upload",
                                        "Server Not Configured",
                                        "Please enter valid credentials");
                    }
                }

            } else {
                Log.e(TAG,
                        "Invalid/Null Request Json is passed to server... ");
            }
        } catch (Exception e) {
            exception = "Problem in Server Connection. \n Please contact support team !!!";
            Log.e(TAG, "Exception: ", e);
        }
        // Null when the request is null, there is no network, no server path is set, or the call
        // throws; onPostExecute then skips the listener.
        return result;
    }

    @Override
    protected void onPostExecute(ImageModel imageResponse) {
        try {

            // Dismissed before the callback so the dialog closes even if the listener throws; that
            // exception is only logged.
            dialog.dismiss();
            if (imageResponse != null) {
                mListener.onGotResult(imageResponse);

            }
        } catch (Exception e) {
            Log.e(TAG, "Exception: ", e);
        } finally {
            // Runs whether or not the listener succeeded: a caught server error is shown only when
            // the network was available, otherwise the no-internet alert appears.
            if (isNetworkAvailable) {
                if (!(exception == null || exception.isEmpty())) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context,
                            "Server Error", exception, "Please enter valid credentials");
                }
            } else {
                AlertDialogMsgUtil.showSimpleAlertMsg(context,
                        "Alert", "no internet",
                        "Please enter valid credentials");
            }
        }
    }

    public interface OnGotResultListener {

        public void onGotResult(ImageModel imageResponse);

    }

}
