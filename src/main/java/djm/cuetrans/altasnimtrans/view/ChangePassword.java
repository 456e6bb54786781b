/*
 * Lets a logged-in user set a new password by entering it twice. It validates the input locally
 * and sends it to the server with the stored password, user id and session token. onCreate wires
 * the button, whose handler checks that both fields are non-empty and equal and that a stored
 * password exists, then calls changePassword. changePassword builds a WorkflowParamsReqBO, turns
 * it into a request body and runs it on ServerConnectorAsyncTask. If the server returns a success
 * message, the stored "Password" is replaced and the dashboard opens; a failure message is shown
 * in a dialog. The toolbar menu offers logout.
 */
package djm.cuetrans.altasnimtrans.view;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;

import es.dmoral.toasty.Toasty;

public class ChangePassword extends AppCompatActivity {
    private EditText new_pass_edt, con_pass_edt, old_pass_edt;
    Button button;
    private Context context;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = this;

        // Opened in private mode. This screen reads "Password", "LoggedUserID" and the token key
        // from it, and writes only "Password".
        sharedpreferences  = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        new_pass_edt = (EditText) findViewById(R.id.new_pass_edt);
        con_pass_edt = (EditText) findViewById(R.id.con_pass_edt);

        // Read once when the screen is created and captured by the click listener. It is sent as
        // the current password, not the new one.
        final String new_password = sharedpreferences.getString("Password", "");

        button = (Button) findViewById(R.id.button);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so surrounding spaces are dropped before comparing and
                // sending, and a field holding only spaces counts as empty.
                String NEW = new_pass_edt.getText().toString().trim();
                String CON = con_pass_edt.getText().toString().trim();
                // Checks run in order and the first one that fails stops the rest. For example,
                // "abc" and "abd" pass the two empty checks, then show the mismatch dialog and
                // send no request.
                if (NEW.equals("")) {
                    new_pass_edt.setError(getString(R.string.shouldnotmt));
                } else if (CON.equals("")) {
                    con_pass_edt.setError(getString(R.string.shouldnotmt));
                } else if (!NEW.equals(CON)) {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), getString(R.string.passdontmatach), "INFORMATION");
                }else if (new_password.equals("")){
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), getString(R.string.currpassmissing), "INFORMATION");
                }else {
                    // Reaching here, CON equals NEW, so either could be sent.
                    changePassword(new_password, CON);
                }

            }
        });
    }

    /**
     * new_password carries the stored current password into strPassword, and pass carries the new
     * one into strNewPassword.
     */
    private void changePassword(String new_password, String pass) {
        // Without a connection, only an alert is shown and no request is built.
        if (CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO workflowParamsReq = new WorkflowParamsReqBO();
            workflowParamsReq.setMethodName("changePassword");
            // The user id and token come from preferences and fall back to the
            // AuthenticationConstants values when those keys are absent.
            workflowParamsReq.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReq.setStrPassword(new_password);
            workflowParamsReq.setStrNewPassword(pass);
            workflowParamsReq.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            final String REQ_BODY = RequestBodyGenerator.makeCuetransServerRequest("CoreAdminService", workflowParamsReq);
            ServerConnectorAsyncTask serverHandler = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    // A null response is ignored with no message to the user.
                    if (jsonResponse != null) {
                        Log.i("RESULT Grid-->", jsonResponse.toString());

                        // The success and failure checks are independent, so a response carrying
                        // both messages runs both branches.
                        if(jsonResponse.getStrSuccessMsg() != null){
                            // The stored password is replaced only after the server reports
                            // success, so a failed attempt keeps the old value for the next try.
                            editor.putString("Password", pass).apply();
                            editor.commit();
                            Toasty.success(context, jsonResponse.getStrSuccessMsg(), 1, true).show();
                            // Opens the dashboard with custom enter and exit animations. This
                            // activity is not finished, so it stays on the back stack.
                            Intent intent = new Intent(context, Dashboard.class);
                            Bundle bndlanimation =
                                    ActivityOptions.makeCustomAnimation(context, R.anim.animation,
                                            R.anim.animation2).toBundle();
                            startActivity(intent, bndlanimation);
                        }
                        if(jsonResponse.getStrFailureMsg() != null){
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.fail), jsonResponse.getStrFailureMsg(), "INFORMATION");
                        }

                    }
                }
            }, getString(R.string.please_wait));

            // The call returns at once and the result arrives later on the listener, so the log
            // line marks dispatch, not completion.
            serverHandler.execute(REQ_BODY, Constants_ct.altasnimLogin);
            Log.i(getClass().getName(), "changePassword request sent");
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the logout item is handled here; other items, including the up arrow, go to the
        // superclass.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
