package djm.cuetrans.altasnimtrans.view;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.fcm_kit.FcmTokenRegistrationService;
import djm.cuetrans.altasnimtrans.fcm_kit.NotificationUtils;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.errorMsg_array;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.utill;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LoginActivity extends AppCompatActivity {

    private EditText username_edt, password_edt;
    private Button login_button;
    /**
     * Hold the last submitted credentials, trimmed.
     */
    private String usernme = null, password = null;
    private Context context;

    private SharedPreferences sharedpreferences;
    /**
     * One editor is reused for every write in this activity; each apply or commit flushes whatever
     * has been put so far.
     */
    private SharedPreferences.Editor editor;

    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Read once in onCreate, so onStart sees the value from creation time, not any later change.
     */
    boolean isLoggedIn;

    int clickCount = 0;
    LinearLayout login_linerlayout;

    Spinner lang_spn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        // Allows every thread operation, network access included, on the main thread without
        // StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        context = LoginActivity.this;

        username_edt = (EditText) findViewById(R.id.input_user);
        password_edt = (EditText) findViewById(R.id.input_pass);

        login_linerlayout = (LinearLayout) findViewById(R.id.login_linerlayout);
        lang_spn = findViewById(R.id.lang_spn);

        isLoggedIn = sharedpreferences.getBoolean(Constants_ct.LOGIN_STATUS, false);

        //Load saved locale
        loadLocale(context);
        setAppVersion();

        boolean fcmStatus = sharedpreferences.getBoolean(Constants_ct.FCM_STATUS, false);
        String fcmToken = sharedpreferences.getString(Constants_ct.FCM_TOKEN, "");
        Log.d(LoginActivity.class.getSimpleName(), "FCM TOKEN = " + fcmToken);

        // When the token is not yet marked registered, registration starts only if Play Services
        // is usable; otherwise the stored token is just logged.
        if (!fcmStatus) {
            if (checkPlayServices()) {
                sendFcmRegistrationToken();
            }
        } else {
            displayFirebaseRegId();
        }

        // Seven taps on the layout open the server URL dialog
        login_linerlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCount++;
                // The counter resets only on the seventh tap, so taps add up over the whole
                // session and the dialog opens again after every seven more.
                if (clickCount == 7) {
                    clickCount = 0;
                    showInputDialog();
                }
            }
        });


        int pos = sharedpreferences.getInt("langPos", 0);
        // Restores the index saved by a previous language pick, 0 when nothing was saved.
        lang_spn.setSelection(pos, true);

        lang_spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Index 0 is the prompt entry: it only shows a warning and saves nothing.
                if (position == 0) {
                    Toasty.warning(context, R.string.select_lang, Toast.LENGTH_LONG, true).show();

                } else if (position == 1) {
                    Toasty.success(context, getString(R.string.english) + " selected ", Toast.LENGTH_LONG, true).show();
                    changeLang("en", context);
                    editor.putInt("langPos", position).apply();

                    Intent intent = new Intent(context, LoginActivity.class);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(context,
                            R.anim.animation, R.anim.animation2).toBundle();
                    startActivity(intent, bundle);
                } else if (position == 2) {
                    Toasty.success(context, getString(R.string.hindi) + " चयनित ", Toast.LENGTH_LONG, true).show();
                    changeLang("hi", context);
                    editor.putInt("langPos", position).apply();

                    Intent intent = new Intent(context, LoginActivity.class);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(context,
                            R.anim.animation, R.anim.animation2).toBundle();
                    startActivity(intent, bundle);
                } else if (position == 3) {
                    Toasty.success(context, getString(R.string.arabic) + "المحدد", Toast.LENGTH_LONG, true).show();
                    changeLang("ar", context);

                    editor.putInt("langPos", position).apply();

                    Intent intent = new Intent(context, LoginActivity.class);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(context,
                            R.anim.animation, R.anim.animation2).toBundle();
                    startActivity(intent, bundle);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * An empty code changes nothing. Otherwise the code is saved, set as the JVM default, and
     * applied to this context's resources, e.g. "ar" makes later getString calls resolve Arabic
     * resources.
     */
    void  changeLang(String lang, Context context){
        if (lang.equalsIgnoreCase("")) {
            return;
        }
        Locale locale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config,
                context.getResources().getDisplayMetrics());
    }

    /**
     * apply queues the write; the commit after it writes synchronously, and its result is ignored.
     */
    void saveLocale(String lang) {
        editor.putString("Language", lang);

        editor.apply();
        editor.commit();

    }

    // Load Locale
    void loadLocale(Context context) {
        // Falls back to "en" when no language has ever been saved.
        String language = sharedpreferences.getString("Language", "en");
        changeLang(language, context);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, including returning to this screen, so a logged-in user is sent to
        // Dashboard again each time.
        if(isLoggedIn) {
            startActivity(new Intent(context, Dashboard.class), ActivityOptions.makeCustomAnimation(context,
                    R.anim.animation, R.anim.animation2).toBundle());
        }
    }

    /**
     * Returns true only for SUCCESS. A resolvable error shows Google's dialog with request code 1;
     * any other error shows a toast and finishes this activity. Both failure cases return false.
     */
    private boolean checkPlayServices() {

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);

        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 1).show();
            } else {
                Toast.makeText(context, getResources().getString(R.string.toast_playservices_unrecoverable), Toast.LENGTH_LONG).show();
                finish();
            }
            return false;
        }
        return true;
    }

    private void sendFcmRegistrationToken() {
        Intent intent = new Intent(this,FcmTokenRegistrationService.class);
        // Both branches call startService, so the service is started the same way on every API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LoginActivity.this.startService(intent);
        } else {
            LoginActivity.this.startService(intent);
        }
    }

    /**
     * Only logs the stored token and flag; it sends nothing.
     */
    private void displayFirebaseRegId() {
        boolean fcmRegStatus = sharedpreferences.getBoolean(Constants_ct.FCM_STATUS, false);
        String FCM_token = sharedpreferences.getString(Constants_ct.FCM_TOKEN, null);

        if (!TextUtils.isEmpty(FCM_token)) {
            Log.i("Push staus:",String.valueOf(fcmRegStatus));
            Log.i("Push notification:",FCM_token);
        } else {
            Log.i("Push notification:", "Firebase Reg Id is not received yet!");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.i("ON RESUME","CALLED");

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Takes a View, matching the signature used for a click handler bound from a layout.
     */
    public void invokeLoginButtonCall(View view) {

        //Get UserName and Password
        usernme = username_edt.getText().toString().trim();
        password = password_edt.getText().toString().trim();

        // Both values are trimmed, so whitespace-only fields count as empty.
        if (usernme.equals("") || password.equals("")) {

            AlertDialogMsgUtil.showSimpleAlertMsg(this, getString(R.string.alert),"Fields can not be empty", "INFORMATION");
            return;
        }

        invokeCuetransLogin(usernme, password);
    }

    /** Send login request to server-side for authentication */
    private void invokeCuetransLogin(String username, String password) {

        boolean networkStatus = CheckInternetActivity.checkInternetActivity(this);
        if (!networkStatus) {
            AlertDialogMsgUtil.showSimpleAlertMsg(this, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
            return;
        }

        //Make request
        WorkflowParamsReqBO bo = new WorkflowParamsReqBO();
        bo.setStrUserId(username);
        bo.setStrPassword(password);
        bo.setAnswer("");
        bo.setMethodName("fetchTenantId");

        // The FCM token goes to the server as the device ID, or "no value" if no token has been
        // stored yet.
        String fcmTokenOne = sharedpreferences.getString(Constants_ct.FCM_TOKEN, "no value");
        bo.setStrDeviceId(fcmTokenOne);

        String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CoreLoginService", bo);

        ServerConnectorAsyncTask asyncTask = new ServerConnectorAsyncTask(this,
                new ServerConnectorAsyncTask.OnGotResultListener() {
            @Override
            public void onGotResult(JsonResponse bo) {
                if (bo != null) {
                    String errMsg = bo.getStrFailureMsg();
                    // Only a failure message longer than two characters counts as an error, e.g.
                    // null, "" or "[]" fall through to the success branch.
                    if (errMsg != null && errMsg.length() > 2) {
                        String errMsg2 = null;
                        ArrayList<String> errMsgList = new ArrayList<>();

                        // If errorMsg_array is null, no alert is shown. Otherwise the loop keeps
                        // the last entry's message, and errMsg is shown only when that message is
                        // null.
                        if (bo.getErrorMsg_array() != null) {
                            ArrayList<errorMsg_array> errMsgArrList = bo.getErrorMsg_array();
                            for (errorMsg_array eArr : errMsgArrList) {
                                errMsg2 = eArr.getStrFailureMsg();
                            }

                            if (errMsg2 != null) {
                                AlertDialogMsgUtil.showSimpleAlertMsg(LoginActivity.this,
                                        getString(R.string.LoginErr), errMsg2, "Please enter valid credentials");
                            } else {
                                AlertDialogMsgUtil.showSimpleAlertMsg(LoginActivity.this,
                                        getString(R.string.LoginErr), errMsg, "Please enter valid credentials");
                            }
                        }
                    } else {
                        ArrayList<Header_CacheBo> lstHeaderCache;
                        // A response with neither an error nor a header cache does nothing.
                        if (bo.getHdrcache() != null) {
                            lstHeaderCache = bo.getHdrcache();
                            parseLoginDetails(lstHeaderCache, username, password);
                        }
                    }
                }
            }
        }, getString(R.string.please_wait));

        asyncTask.execute(requestBody, Constants_ct.altasnimLogin);
    }

    /**
     * Stores the list as one Gson JSON string under the given key.
     */
    public void saveArrayList(ArrayList<String> list, String key){
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    private void parseLoginDetails(List<Header_CacheBo> detailsList, String userName, String password) {
        // An empty or null cache returns before any login state is written, so the user stays on
        // this screen.
        if (detailsList == null || detailsList.isEmpty()) {
            Log.d(LoginActivity.class.getSimpleName(), "In-Valid header cache from server... ");
            return;
        }

        String usernme = null;
        String streToken = null;
        String orgId = null;
        String entityName = null;
        String roleName = null;
        String deptId = null;

        String google_api_key = null;
        String fenceRadius = null;
        String vicinityRadius = null;
        String ivmsUrl = null;
        String ivmsActualDataUrl = null;
        String operationTrainingUrl = null;

        // Each pass overwrites the locals and AuthenticationConstants, so with several entries the
        // last one's values win. Entity name and department ID skip processString.
        for(Header_CacheBo bo : detailsList) {
            usernme = utill.processString(bo.getUSER_NAME());
            streToken = utill.processString(bo.getStrToken());
            entityName = bo.getENTITY_NAME();
            roleName = utill.processString(bo.getROLE_NAME());
            orgId = utill.processString(bo.getStrOrgId());

            // To get some extra values
            google_api_key = utill.processString(bo.getGOOGLE_KEY());
            ivmsUrl = utill.processString(bo.getIVMS_URL());
            fenceRadius = utill.processString(bo.getFENCE_RADIUS());
            vicinityRadius = utill.processString(bo.getVICINITY_RADIUS());
            ivmsActualDataUrl = utill.processString(bo.getIVMS_ACTUAL_DATA_URL());
            operationTrainingUrl = utill.processString(bo.getOperationTrainimgUrl());

            deptId = bo.getStrDeptId();

            AuthenticationConstants.setUserId(usernme);
            AuthenticationConstants.setStrSessionToken(streToken);
            AuthenticationConstants.setEntityName(entityName);
            AuthenticationConstants.setRoleId(null);
            AuthenticationConstants.setRoleName(roleName);
            AuthenticationConstants.setOrgId(orgId);
            AuthenticationConstants.setDeptId(deptId);
            AuthenticationConstants.setDeptId(deptId);

        }

        // The static and the "LoggedUserID" preference store the name the user typed, while
        // "Username_jms" stores USER_NAME from the server.
        Constants_ct.PREF_USR_JMS = userName;
        Constants_ct.STR_ORGID = orgId;

        // The LOGIN_STATUS flag that onCreate reads into isLoggedIn on later launches.
        editor.putBoolean(Constants_ct.LOGIN_STATUS,true).apply();
        editor.putString("Username_jms", usernme).apply();
        editor.putString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()).apply();
        editor.putString(Constants_ct.STR_ORGID, AuthenticationConstants.getOrgId()).apply();
        editor.putString("ROLE_NAME", AuthenticationConstants.getRoleName()).apply();
        editor.putString("LoggedUserID", userName).apply();
        editor.putString("Password", password).apply();

        editor.putString("GOOGLE_KEY", google_api_key).apply();
        editor.putString("FENCE_RADIUS", fenceRadius).apply();
        editor.putString("VICINITY_RADIUS", vicinityRadius).apply();
        editor.putString("IVMS_URL", ivmsUrl).apply();
        editor.putString("IVMS_ACTUAL_DATA_URL", ivmsActualDataUrl).apply();
        editor.putString("android_demo_video_link", operationTrainingUrl).apply();

        // Each put above already applied; this synchronous commit makes sure the writes are on
        // disk before Dashboard starts.
        editor.commit();

        Intent intent = new Intent(context, Dashboard.class);
        Bundle bundle = ActivityOptions.makeCustomAnimation(context,
                R.anim.animation, R.anim.animation2).toBundle();
        startActivity(intent, bundle);
    }

    private void setAppVersion() {
        TextView versionTextView = (TextView) findViewById(R.id.loginVersionNameValueTextView);

        String buildNumber = "1.2.0.0.20210727";
        String[] versioneNumberSplits = buildNumber.split("\\.");

        if(versioneNumberSplits.length > 4) {
            String appVersion = versioneNumberSplits[0] + "." + versioneNumberSplits[1] + "." + versioneNumberSplits[2] +
                                "." + versioneNumberSplits[3];

            Spanned spannedVersionNumber = Html.fromHtml(getString(R.string.app_version) + ": <u>" + appVersion + "</u");
            versionTextView.setText(spannedVersionNumber);
        }
    }

    /**
     * The field is prefilled with the saved server, or BASE_URL when none is saved.
     */
    private void showInputDialog() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        View promptView = layoutInflater.inflate(R.layout.url_input_dialog, null);

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(promptView);
        final AlertDialog dig = alertDialogBuilder.show();

        Button submitButton = (Button)promptView.findViewById(R.id.submit_b2);
        ImageView closeButton = (ImageView)promptView.findViewById(R.id.close_bt);
        final EditText serverEdt = promptView.findViewById(R.id.serverurl);
        serverEdt.setText(sharedpreferences.getString(Constants_ct.PREF_SEREVR, Constants_ct.BASE_URL));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = serverEdt.getText().toString();
                // The text is not trimmed, so any non-empty input, even spaces, is saved as the
                // server and the app restarts at SplashScreen.
                if (!url.isEmpty() && !url.equals("")) {
                    editor.putString(Constants_ct.PREF_SEREVR, url).apply();
                    dig.dismiss();
                    Intent intent = new Intent(context,SplashScreen.class);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(context,
                            R.anim.animation, R.anim.animation2).toBundle();
                    context.startActivity(intent, bundle);
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please enter URL", "INFORMATION");
                    return;
                }

            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dig.dismiss();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // Closes this activity and all activities below it in the task instead of returning to
        // them.
        finishAffinity();
    }

    /**
     * Opens the reset screen without the custom animation used elsewhere.
     */
    public void naviForgotPassword(View view) {
        startActivity(new Intent(context, ForgotPassword.class));
    }
}
