/*
 * Turns a floating button into a hold-to-report control for a vehicle breakdown. On touch down it
 * stores the press time in Constants_ct.then and calls onTick, which creates a fresh GPSTracker
 * and either shows a GPS alert or starts a five-second on-screen countdown. On release the elapsed
 * time is compared with Constants_ct.longClickDur. A long enough hold animates the button and
 * calls vorServiceCall; a short one clears the countdown text and shows a hint. vorServiceCall
 * reads the position and stored login values, builds a "tagVORMobJourneyStatus" request and sends
 * it in the background, then shows the server's failure or success message.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;

import es.dmoral.toasty.Toasty;

public class VORServiceCall {

    /**
     * Static and shared: the tracker made by onTick on touch down is the one checked on release,
     * and vorServiceCall replaces it with a new one.
     */
    static GPSTracker gpsTracker;
    private static SharedPreferences sharedpreferences;

    public static void onClickFab(final Context context, final FloatingActionButton sos_fab, final TextView tick_tick_txt) {

        sos_fab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The press start lives in a static field, so every button wired through
                // onClickFab shares one timer value.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Constants_ct.then = System.currentTimeMillis();
                    onTick(context, tick_tick_txt);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Strict comparison: pressed at 1,000 ms and released at 6,500 ms gives 5,500
                    // ms of elapsed time, and a hold exactly equal to longClickDur still counts as
                    // short.
                    if ((System.currentTimeMillis() - Constants_ct.then) > Constants_ct.longClickDur) {
                        // If GPS was off at touch down, onTick has already shown the alert, and
                        // the release sends nothing; a null tracker skips this check.
                        if (gpsTracker != null && !gpsTracker.canGetLocation()) {
                            return false;
                        }
                        Animation anim = AnimationUtils.loadAnimation(sos_fab.getContext(), R.anim.animation);
                        anim.setDuration(1000);
                        sos_fab.startAnimation(anim);

                        vorServiceCall(context);
                        return false;

                    } else {
                        tick_tick_txt.setText("");

                        Snackbar.make(v, "Long press & hold 5 seconds to report vehicle break down!", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null).show();
                        return false;


                    }
                }
                // Returning true for ACTION_DOWN and other actions consumes the gesture, so the
                // view keeps delivering events to this listener until ACTION_UP.
                return true;
            }
        });
    }


    public static void onTick(Context context, final TextView tick_tick_txt) {

        gpsTracker=new GPSTracker(context);

        if (!gpsTracker.canGetLocation()) {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please turn on the GPS !", "INFORMATION");

        } else {
            // The countdown runs for 5000 ms and ticks every 1000 ms; integer division shows whole
            // seconds, so 4,998 ms remaining appears as 4.
            new CountDownTimer(5000, 1000) {

                public void onTick(long millisUntilFinished) {
                    tick_tick_txt.setText("Seconds remaining: " + millisUntilFinished / 1000);

                }

                public void onFinish() {

                    tick_tick_txt.setText("");
                }
            }.start();
        }
    }


    public static void vorServiceCall(final Context context) {

        // Preferences are read again on every call, so the most recently stored user ID and token
        // are the ones sent.
        sharedpreferences = context.getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        gpsTracker = new GPSTracker(context);
        // The position is read once and sent as "latitude,longitude" in the origin field; plan,
        // vehicle and comment are sent empty.
        String location = gpsTracker.getLatitude() + "," + gpsTracker.getLongitude();

        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO objWorkflowParamsReqBO = new WorkflowParamsReqBO();
            objWorkflowParamsReqBO.setMethodName("tagVORMobJourneyStatus");
            objWorkflowParamsReqBO.setStrOrigin(location);
            objWorkflowParamsReqBO.setStrPlanNo("");
            objWorkflowParamsReqBO.setStrVehicleNo("");
            objWorkflowParamsReqBO.setStrDestComment("");
            // Stored values take priority; the AuthenticationConstants values are used only when
            // the preference key is absent.
            objWorkflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            objWorkflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String strWorkFlowData = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", objWorkflowParamsReqBO);

            // The request runs asynchronously behind a please-wait message, so vorServiceCall
            // returns before onGotResult sees the reply.
            new ServerConnectorAsyncTask(context,
                    new ServerConnectorAsyncTask.OnGotResultListener() {

                        @Override
                        public void onGotResult(JsonResponse response) {
                            if (response != null) {
                                Log.i(context.getClass().getName() + " VOR CALL: ", response.toString());
                                String responseErrorMsg = response.getStrFailureMsg();
                                // Failure text of two characters or fewer is ignored; if both
                                // messages are set, the alert and the success toast both appear.
                                if (responseErrorMsg != null && responseErrorMsg.length() > 2) {
                                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", responseErrorMsg, "Please enter valid credentials");
                                }

                                if (response.getStrSuccessMsg() != null)
                                    Toasty.success(context, response.getStrSuccessMsg(), Toast.LENGTH_LONG, true).show();
                            }

                        }
                    }, context.getString(R.string.please_wait)).execute(strWorkFlowData, Constants_ct.altasnimLogin);
        } else {
            // Without connectivity, the request is not built or sent.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

}
