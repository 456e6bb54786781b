/*
 * Lets a user ask for a password reset by entering their user ID. onCreate reads the saved server
 * path from the shared preferences, cuts it back to its last slash to build URL, and wires the
 * send button. A click validates the field and calls callForgetPassword, which sends a
 * CoreAdminService "validateUserPassword" request through ServerConnectorAsyncTask and shows
 * whichever failure or success message comes back. The inner AsyncTask is a second route to the
 * same operation: it appends hand-built workflow JSON to URL and issues the call through
 * HttpHandler, sharing the dialog, context and URL fields with the activity.
 */
package djm.cuetrans.altasnimtrans.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.HttpHandler;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.utill;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends AppCompatActivity {

    private EditText forget_edt;
    private Button send_btn;

    private Context context;
    private ProgressDialog dialog;
    String TAG = "FORGET PASS";

    /**
     * Static, so every instance shares it, and each onCreate overwrites it from preferences.
     */
    private static String SERVER_PATH;
    private boolean isNetworkAvailable = true;

    String URL = null;
    /**
     * Ends in "workFlowParams=" so the JSON appended in doInBackground becomes the value of that
     * query parameter.
     */
    private static final String FORGET_SERVLET_NAME = "JMSServlet?processType=ForgotPassword&workFlowName=CoreAdminService&workFlowParams=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        context = ForgotPassword.this;

        forget_edt = (EditText)findViewById(R.id.forget_edt);
        send_btn = (Button)findViewById(R.id.send_btn);
        dialog = new ProgressDialog(context);

        // Same preferences file and key that LoginActivity's server dialog writes; BASE_URL is
        // used when no server has been saved.
        SERVER_PATH = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE)
                .getString(Constants_ct.PREF_SEREVR, Constants_ct.BASE_URL);

        isNetworkAvailable = CheckInternetActivity.checkInternetActivity(context);
        if (isNetworkAvailable) {
            if (SERVER_PATH != null) {
                int slashIdx = SERVER_PATH.lastIndexOf("/");
                String baseUrl = null;
                if (slashIdx > 0) {
                    baseUrl = SERVER_PATH.substring(0, slashIdx);
                    Log.d(TAG, "URL>> " + baseUrl);
                }
                URL = baseUrl + "/" + FORGET_SERVLET_NAME;
            } else {
                AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Server Not Configured", "Please enter valid credentials");
            }
        }

        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id_num = forget_edt.getText().toString().trim();
                // The text was trimmed first, so an input of only spaces is rejected as well.
                if (id_num.isEmpty() || id_num.equals("")) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context,"Alert","Field should not empty", "Please enter valid credentials");
                    return;
                }
                callForgetPassword(id_num);
            }
        });

    }

    private void callForgetPassword(String id) {

        // Checked again at click time because the result from onCreate may be out of date.
        boolean networkStatus = CheckInternetActivity.checkInternetActivity(this);
        if (!networkStatus) {
            AlertDialogMsgUtil.showSimpleAlertMsg(this, getString(R.string.login), "No Internet Connection !", "INFORMATION");
            return;
        }

        //Make request
        WorkflowParamsReqBO bo = new WorkflowParamsReqBO();
        bo.setStrUserId(id);
        bo.setAnswer("");
        bo.setMethodName("validateUserPassword");

        // The service name matches the workFlowName in FORGET_SERVLET_NAME, and the method name
        // set above selects the operation on the server.
        String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CoreAdminService", bo);

        // The listener runs with the parsed JsonResponse, and PLEASE_WAIT is the progress text
        // shown while the request runs.
        ServerConnectorAsyncTask asyncTask = new ServerConnectorAsyncTask(this,
                new ServerConnectorAsyncTask.OnGotResultListener() {
                    @Override
                    public void onGotResult(JsonResponse bo) {
                        if (bo != null) {
                            String errMsg = null;
                            String sucMsg = null;

                            // Failure and success are checked independently, so both alerts appear
                            // if the server fills both; text that processString turns into ""
                            // shows nothing.
                            if (bo.getStrFailureMsg() != null) {
                                errMsg = utill.processString(bo.getStrFailureMsg());
                                if (!errMsg.equals("")) {
                                    AlertDialogMsgUtil.showSimpleAlertMsg(ForgotPassword.this, "Forget Password ", errMsg, "Please enter valid credentials");
                                }
                            }

                            if (bo.getStrSuccessMsg() != null) {
                                sucMsg = utill.processString(bo.getStrSuccessMsg());
                                if (!sucMsg.equals("")) {
                                    AlertDialogMsgUtil.passwordResetSucess(ForgotPassword.this, "Forget Password ", sucMsg);
                                }
                            }
                        }
                    }
                }, Constants_ct.PLEASE_WAIT);

        // Sends to the Constants_ct.altasnimLogin endpoint, not to the URL field built in
        // onCreate.
        asyncTask.execute(requestBody, Constants_ct.altasnimLogin);
        Log.i("FORGET PAS REQUEST", requestBody);
    }

    /**
     * Uses the activity's shared dialog and URL, so it depends on onCreate having run first.
     */
    private class forgetPassTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss the dialog while the request runs;
            // onPostExecute is what dismisses it.
            dialog.setCancelable(false);
            dialog.setMessage("Please wait..");
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Creating service handler class instance
            HttpHandler sh = new HttpHandler();

            // The ID is placed directly between quotes, e.g. "A1" gives ..."strUserId":"A1"}.
            String workFlow = "{\"methodName\":\"validateUserPassword\",\"strScreenName\":null,\"strUserId\":\"" + arg0[0] + "\"}";
            String routeUrl = URL + workFlow;
            Log.i("FORGET URL", routeUrl);

            // Making a request to url and getting response
            String jsonStr;

            // The URL scheme picks the HttpHandler method, and the HTTPS variant also receives the
            // context.
            if (!URL.startsWith("https")) {
                jsonStr = sh.makeServiceCall(routeUrl);
            } else {
                jsonStr = sh.makeHttpsServiceCall(context, routeUrl);
            }

            return jsonStr;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Dismiss the progress dialog
            dialog.dismiss();

            Log.i(TAG, result);

            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // getString throws if either key is missing; the catch below then means no
                    // alert is shown at all.
                    String responseErrMsg = utill.processString(jsonObject.getString("strFailureMsg"));
                    String responseSucMsg = utill.processString(jsonObject.getString("strSuccessMsg"));

                    // An alert is skipped only when the processed text equals the literal "null".
                    // The alert shows the raw field, not the processed one.
                    if (!responseErrMsg.equals("null")) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context,"Error", jsonObject.getString("strFailureMsg"), "Please enter valid credentials");
                    }
                    if (!responseSucMsg.equals("null")) {
                        AlertDialogMsgUtil.passwordResetSucess(context, context.getString(R.string.success), jsonObject.getString("strSuccessMsg"));
                    }
                } catch (JSONException je) {
                    je.printStackTrace();
                }
            }
        }
    }
}
