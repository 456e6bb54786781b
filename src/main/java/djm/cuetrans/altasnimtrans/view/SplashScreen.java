/*
 * Launch screen that asks for five runtime permissions, checks connectivity and then decides where
 * the user goes. While pilotRelease is anything but "NO", VersionChecker first reads the published
 * version from the store listing page. If that version differs from the installed one, a logged-in
 * user goes through logoutCallbeforeUpdate, which calls appLogOut, wipes the stored preferences
 * and opens the store page, while a logged-out user is sent straight to the store. Otherwise the
 * login flag and LoggedUserID read from the "al_tasnim_pess" preferences choose between Dashboard
 * and LoginActivity.
 */
package djm.cuetrans.altasnimtrans.view;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.utill;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SplashScreen extends AppCompatActivity {
    private Intent slideactivity;
    private Bundle bndlanimation;
    private Context context;
    private int CALL_PHONE_PERMISSION_CODE = 55;
    private boolean loginStatus = false;
    private SharedPreferences sharedpreferences;

    String currentVersion;
    private String newVersion;
    SharedPreferences.Editor editor = null;

    private static final int MY_REQUEST_CODE = 1001;

    /**
     * "YES" keeps the store version check on. Only "NO", in any letter case, skips it and routes
     * by login state straight away.
     */
    private String pilotRelease = "YES";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        // Read once here. Every later routing decision in this activity uses this snapshot.
        loginStatus = sharedpreferences.getBoolean(Constants_ct.LOGIN_STATUS, false);

        utill.loadLocaleLanguage(this);

        // Dexter requests all five permissions together and reports once in onPermissionsChecked.
        // The app moves on only if every one was granted; otherwise a warning toast is shown and
        // the splash stays put.
        Dexter.withActivity(SplashScreen.this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION
                ).withListener(new MultiplePermissionsListener() {

            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {

                if (report.areAllPermissionsGranted()) {

                    if (CheckInternetActivity.checkInternetActivity(context)) {
                        if (pilotRelease.equalsIgnoreCase("NO")) {
                            Log.i("APP STATUS ", "DEBUG VERSION");
                            if (loginStatus) {
                                // "no_user" marks a missing stored ID, so a true login flag
                                // without an ID still leads to LoginActivity. The static
                                // PREF_USR_JMS is set here before Dashboard starts.
                                Constants_ct.PREF_USR_JMS = sharedpreferences.getString("LoggedUserID", "no_user");
                                if (!(Constants_ct.PREF_USR_JMS.equals("no_user"))) {
                                    slideactivity = new Intent(context, Dashboard.class);
                                    bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                    startActivity(slideactivity, bndlanimation);
                                } else {
                                    startActivity(new Intent(context, LoginActivity.class));
                                }
                            } else {
                                startActivity(new Intent(context, LoginActivity.class));
                            }
                        } else {

                            try {
                                // If versionName is null, currentVersion stays null, and any
                                // non-empty store version then counts as different.
                                if (getPackageManager().getPackageInfo(getPackageName(), 0).versionName != null) {
                                    currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                                    Log.i("CURRENT VERSION", currentVersion);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            // An anonymous subclass overrides onPostExecute so that routing runs
                            // on the UI thread once the background fetch has returned.
                            VersionChecker la = new VersionChecker() {
                                @Override
                                protected void onPostExecute(String version) {
                                    // The result arrives here once the store page is loaded or its
                                    // 30 second timeout runs out. If the version is null or empty,
                                    // the app is treated as up to date.
                                    Log.i("GOGOLE VERSION", String.valueOf(version));
                                    // The check is plain string equality, not a version ordering.
                                    // For example, "1.2" against "1.2.0" counts as a new version.
                                    if (version != null && !version.isEmpty() && !version.equals(currentVersion)) {
                                        Log.i("APP STATUS ", "NEW VERSION FOUND");
                                        if(loginStatus){
                                            logoutCallbeforeUpdate();
                                        }else {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                                        }
                                    } else {
                                        Log.i("APP STATUS ", "APP UP TO DATE");
                                        if (loginStatus) {
                                            Constants_ct.PREF_USR_JMS = sharedpreferences.getString("LoggedUserID", "no_user");
                                            if (!(Constants_ct.PREF_USR_JMS.equals("no_user"))) {
                                                slideactivity = new Intent(context, Dashboard.class);
                                                bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                                                startActivity(slideactivity, bndlanimation);
                                            } else {
                                                startActivity(new Intent(context, LoginActivity.class));
                                            }
                                        } else {
                                            startActivity(new Intent(context, LoginActivity.class));
                                        }
                                    }
                                }
                            };
                            la.execute();

                        }

                    } else {
                        Toasty.error(context, "No Internet Connection !", Toast.LENGTH_LONG, true).show();
                    }
                } else {
                    Toasty.warning(context, "All Permission Necessary", Toast.LENGTH_SHORT, true).show();
                }

            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system permission dialog without showing any rationale
                // of its own.
                token.continuePermissionRequest();
            }
        }).onSameThread()
                .check();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request codes 44, 55, 66 and 88, a granted first result restarts this screen with
        // its own intent. Only grantResults[0] is checked, and other codes are ignored.
        switch (requestCode) {
            case 44: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    finish();
                    startActivity(getIntent());
                }
                break;
            }
            case 55: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    finish();
                    startActivity(getIntent());
                }
                break;
            }
            case 66: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    finish();
                    startActivity(getIntent());
                }
                break;
            }
            case 88: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    finish();
                    startActivity(getIntent());
                }
                break;
            }

        }
    }

    /**
     * Downloads the store listing HTML with Jsoup and finds every element whose own text contains
     * "Current Version". The text of each sibling of that element is written into newVersion, so
     * the last sibling visited wins. If the page fails to load or the label is missing, newVersion
     * keeps its earlier value, which is null on a first run.
     */
    public class VersionChecker extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // STORE_URL lets the host be changed from preferences. "&hl=en" asks for the English
            // page, so that the "Current Version" label can be found.
            String url = sharedpreferences.getString("STORE_URL", "https://play.google.com") + "/store/apps/details?id=" + context.getPackageName() + "&hl=en";
            Log.i("PLAY URL", url);
            try {
                Document document = null;
                try {
                    // A failed fetch is only printed, and document stays null, so the method
                    // returns newVersion unchanged.
                    document = Jsoup.connect(url).timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (document != null) {
                    for (Element element : document.getElementsContainingOwnText("Current Version")) {
                        if (element.siblingElements() != null) {
                            for (Element elem1 : element.siblingElements()) {
                                newVersion = elem1.text();
                            }
                        }
                    }
                }
                return newVersion;
            } catch (Exception e) {
                return newVersion;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Sends an appLogOut request to CoreAdminService with the user id, token and device id taken
     * from preferences. The id and token fall back to the AuthenticationConstants values, and the
     * device id falls back to "no value". ServerConnectorAsyncTask posts it to
     * Constants_ct.altasnimLogin while showing the "Checking for app update.." message.
     */
    private void logoutCallbeforeUpdate() {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO param = new WorkflowParamsReqBO();
            param.setMethodName("appLogOut");
            String strUserId = sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId());
            param.setStrUserId(strUserId);
            String strToken = sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken());
            param.setStrToken(strToken);
            String strDeviceId = sharedpreferences.getString(Constants_ct.FCM_TOKEN, "no value");
            param.setStrDeviceId(strDeviceId);
            String request = RequestBodyGenerator.makeCuetransServerRequest("CoreAdminService", param);
            ServerConnectorAsyncTask.OnGotResultListener onGotResultListener = new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    // A null result does nothing, so the user stays on the splash screen.
                    if (null != result) {
                        //connection request completed successfully.

                        String strResp = result.getStrFailureMsg();
                        // A failure message longer than two characters is shown in an alert. A
                        // reply with either message still clears the login and opens the store.
                        if (null != strResp && strResp.length() > 2) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.LoginErr), strResp, "Please enter valid credentials");
                        }
                        String logoutResp = result.getStrSuccessMsg();
                        if (logoutResp != null || strResp != null) {
                            //Clear Login Flag
                            Toasty.warning(context, "New version available please update!", Toast.LENGTH_LONG, true).show();
                            // clear() removes every key in al_tasnim_pess, including stored URLs
                            // and keys that other screens read with defaults. LOGIN_STATUS is then
                            // written as false, so the next launch routes to LoginActivity.
                            editor.clear().apply();
                            if (sharedpreferences != null) {
                                editor.putBoolean(Constants_ct.LOGIN_STATUS, false);
                                editor.apply();
                            }
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                    }
                }
            };
            ServerConnectorAsyncTask asyncTask = new ServerConnectorAsyncTask(context, onGotResultListener, "Checking for app update..");
            asyncTask.execute(request, Constants_ct.altasnimLogin);
        } else {
            // When offline, only an alert is shown and no navigation happens.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

}
