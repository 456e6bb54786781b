/*
 * Logging out takes two steps: logOutAlertMsg asks for confirmation and, on yes, calls logOut,
 * which sends appLogOut to the server through ServerConnectorAsyncTask. Only when the reply
 * carries a success message are the stored login, the in-memory session and
 * Constants_ct.PREF_USR_JMS cleared and LoginActivity started. A failed or missing reply leaves
 * the user logged in.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.view.LoginActivity;

import es.dmoral.toasty.Toasty;

/**
 * Log out from the menu of any screen: asks for confirmation, logs the session out on the server
 * (CoreAdminService/appLogOut), clears the session from the preferences and opens LoginActivity.
 */
public class LogoutMsg {

    public static void logOutAlertMsg(final Context context) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(context.getString(R.string.action_logout));
        alertDialog.setMessage(context.getString(R.string.logout_confirm));
        // Only the two buttons close the dialog; touching outside it does nothing.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setIcon(R.mipmap.info_icn);

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                logOut(context);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /** Logs out without asking (also used when the server pushes a logout). */
    public static void logOut(final Context context) {
        final SharedPreferences sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        // When offline, no request is sent and nothing local is cleared; only an alert is shown.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO param = new WorkflowParamsReqBO();
            param.setMethodName("appLogOut");
            // Stored values win; the in-memory session values serve only as defaults when a key is
            // missing.
            param.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            param.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            // Without a stored push token, the literal "no value" is sent as the device id.
            param.setStrDeviceId(sharedpreferences.getString(Constants_ct.FCM_TOKEN, "no value"));
            // The request is built for CoreAdminService and sent under the altasnimLogin tag, with
            // a please-wait message shown while it runs.
            String request = RequestBodyGenerator.makeCuetransServerRequest("CoreAdminService", param);
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    // A null result does nothing: no message is shown and nothing is cleared.
                    if (null != result) {
                        String strResp = result.getStrFailureMsg();
                        // Failure messages of two characters or fewer are not shown. A reply can
                        // carry both messages, so this alert may appear along with the logout
                        // below.
                        if (null != strResp && strResp.length() > 2) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.alert), strResp, "INFORMATION");
                        }
                        // Any non-null success message starts the clearing.
                        if (result.getStrSuccessMsg() != null) {
                            // The session goes; the server address, language and push token stay.
                            sharedpreferences.edit()
                                    .putBoolean(Constants_ct.LOGIN_STATUS, false)
                                    .remove(Constants_ct.AK_TOKEN)
                                    .remove("LoggedUserID")
                                    .remove("Password")
                                    .remove("Username_jms")
                                    .remove("ROLE_NAME")
                                    .commit();
                            // The commit above writes synchronously, so the cleared preferences
                            // are stored before LoginActivity starts.
                            AuthenticationConstants.setUserId(null);
                            AuthenticationConstants.setStrSessionToken(null);
                            Constants_ct.PREF_USR_JMS = "";
                            Toasty.success(context, result.getStrSuccessMsg(), Toast.LENGTH_SHORT, true).show();
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK drops every screen of the old session, so
                            // Back cannot return to them; it also lets a non-Activity context
                            // start the activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        }
                    }
                }
            }, context.getString(R.string.please_wait)).execute(request, Constants_ct.altasnimLogin);
        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }
}
