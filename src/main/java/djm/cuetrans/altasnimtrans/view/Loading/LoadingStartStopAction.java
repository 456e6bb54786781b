/*
 * Shows one trip's details and lets the driver start it or complete it, depending on the status
 * passed in. onCreate reads the trip map from the launching Intent, takes a single GPS fix and
 * sets the button text. A click compares that fix with the trip's start or last point against a
 * radius from shared preferences to set a fence flag. onStartTrip or onStopTrip then posts the
 * flag and trip number to the server, and a success reply opens LoadingOperations or LoadingHome.
 * While the screen is resumed, a Timer bounces the button every two seconds; onPause and the back
 * key cancel it.
 */
package djm.cuetrans.altasnimtrans.view.Loading;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.GPSTracker;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.VORServiceCall;
import djm.cuetrans.altasnimtrans.utill.utill;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingStartStopAction extends AppCompatActivity {
    private TextView date_txt, tri_txt, driver_txt, vech_txt, trip_num_txt, loc_txt, location_txt;
    private Context context;
    /**
     * Trip number and status both come from the ListDetails map. Both stay null when no map is
     * passed, and the button click then does nothing.
     */
    private String CLICKED_TRIP_NUM=null;
    Button button=null;
    private HashMap<String,String> stringHashMap=null;
    private String STATUS=null;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    // Timer
    private Timer autoUpdate;
    // current location
    LatLng CURRENT_LOCATION = null,START_LOCATION,END_LATLNG;
    GPSTracker gpsTracker;
    /**
     * Fence flag sent with each request: "Y" inside fenceRadius of the reference point, "N"
     * outside, and "CL-NA" for a start press with no GPS fix. Because it is a field, a click that
     * skips the distance check sends whatever an earlier click left, or "NA" on the first click.
     */
    String strFenceFlag="NA";
    /**
     * Radius in meters, the unit Location.distanceTo returns. onCreate replaces it with the
     * FENCE_RADIUS preference.
     */
    double fenceRadius=0.00;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_start_stop_action);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context=this;

        date_txt=findViewById(R.id.date_txt);
        tri_txt=findViewById(R.id.tri_txt);
        driver_txt=findViewById(R.id.driver_txt);
        vech_txt=findViewById(R.id.vech_txt);
        trip_num_txt=findViewById(R.id.trip_num_txt);
        loc_txt=findViewById(R.id.loc_txt);
        location_txt=findViewById(R.id.location_txt);

        button = findViewById(R.id.button);
        // The same preferences file supplies the fence radius, the logged-in user id and the
        // session token used in the requests below.
        sharedpreferences=getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor= sharedpreferences.edit();

        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);

        // Use bounce interpolator with amplitude 0.2 and frequency 20
        utill.MyBounceInterpolator interpolator = new utill.MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);

        button.startAnimation(myAnim);

        // Keys read from this map: trip, status, date, driver, trailer, vehicle, location,
        // START_LATLNG and LAST_LATLNG.
        if (getIntent().getExtras().getSerializable("ListDetails")!=null){
            stringHashMap=(HashMap<String, String>) getIntent().getExtras().getSerializable("ListDetails");
        }

        // The radius is stored as a string and parsed here. When the key is absent, "1000.00"
        // gives 1000.0 meters.
        fenceRadius= Double.valueOf(sharedpreferences.getString("FENCE_RADIUS","1000.00"));

        // The fix is taken only here. Every later click reuses it, so moving after the screen
        // opens does not change the distance check.
        gpsTracker=new GPSTracker(context);
        // getting current location
        if (!gpsTracker.canGetLocation()){
            // With GPS off, CURRENT_LOCATION stays null. Requests then carry no current lat/lng,
            // and a start press sends "CL-NA".
            AlertDialogMsgUtil.showSimpleAlertMsg(context,"Alert","Please turn on the GPS !", "INFORMATION");
        }
        // user location
        else {
            CURRENT_LOCATION=new LatLng(gpsTracker.getLatitude(),gpsTracker.getLongitude());
            Log.i("CURRENT LATLNG",""+CURRENT_LOCATION);
        }


        // ************** SOS ***************//
        final TextView tick_tick_txt=(TextView)findViewById(R.id.tick_tick_txt);
        final FloatingActionButton sos_fab=(FloatingActionButton)findViewById(R.id.sos_fab);

        sos_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SOS button is passed to VORServiceCall together with the tick text view it
                // may update.
                VORServiceCall.onClickFab(context,sos_fab,tick_tick_txt);
            }
        });

        if (stringHashMap!=null){

            CLICKED_TRIP_NUM = stringHashMap.get("trip");
            STATUS = stringHashMap.get("status");

            trip_num_txt.setText(CLICKED_TRIP_NUM);
            date_txt.setText(stringHashMap.get("date"));
            driver_txt.setText(stringHashMap.get("driver"));
            tri_txt.setText(stringHashMap.get("trailer"));
            vech_txt.setText(stringHashMap.get("vehicle"));
            loc_txt.setText(stringHashMap.get("location"));

            // A status other than START or CLOSE keeps the layout's default text, and the click
            // handler ignores it as well.
            if (STATUS.equalsIgnoreCase("START")){
                button.setText(getString(R.string.start));
                location_txt.setText(getString(R.string.origin));
            }
            else if (STATUS.equalsIgnoreCase("CLOSE")){
                button.setText(getString(R.string.complete));
                location_txt.setText(getString(R.string.destination));
            }
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both values come from the map, so without trip details a click is a no-op.
                if (CLICKED_TRIP_NUM!=null && STATUS!=null){

                    if (STATUS.equalsIgnoreCase("START")){
                        // get start location
                        String START_LATLNG=stringHashMap.get("START_LATLNG");
                        if (START_LATLNG.isEmpty() || START_LATLNG.equals("")){
                            Log.i("PICK LATLNG->","empty");
                        }else {
                            // split into LAT LNG
                            String[] latlng = START_LATLNG.split(",");
                            double latitude = Double.parseDouble(latlng[0]);
                            double longitude = Double.parseDouble(latlng[1]);
                            START_LOCATION = new LatLng(latitude, longitude);
                            // current location & start location not null
                            if (CURRENT_LOCATION != null) {
                                if (START_LOCATION != null) {
                                    // Example with the default radius 1000: a fix 850 m from the
                                    // start gives "Y", and one 1200 m away gives "N".
                                    if (distanceBetween(CURRENT_LOCATION, START_LOCATION) < fenceRadius) {
                                        strFenceFlag = "Y";
                                    } else {
                                        strFenceFlag = "N";
                                    }
                                }
                                else{
                                    strFenceFlag="SL-NA";
                                }
                            } else {
                                strFenceFlag = "CL-NA";
                            }
                        }
                        // call status API
                        onStartTrip(CLICKED_TRIP_NUM,strFenceFlag);
                    }
                    else if (STATUS.equalsIgnoreCase("CLOSE")){
                        // get end location
                        String LAST_LATLNG=stringHashMap.get("LAST_LATLNG");
                        if (LAST_LATLNG.isEmpty() || LAST_LATLNG.equals("")){
                            Log.i("END LATLNG->","empty");
                        }else {
                            // split into LAT LNG
                            String[] latlng = LAST_LATLNG.split(",");
                            double latitude = Double.parseDouble(latlng[0]);
                            double longitude = Double.parseDouble(latlng[1]);
                            END_LATLNG = new LatLng(latitude, longitude);

                            // current location & end location not null
                            if (CURRENT_LOCATION!=null && END_LATLNG!=null){
                                if (distanceBetween(CURRENT_LOCATION, END_LATLNG) < fenceRadius) {
                                    strFenceFlag = "Y";
                                } else {
                                    strFenceFlag = "N";
                                }
                            }
                        }
                        // call status API
                        onStopTrip(CLICKED_TRIP_NUM,strFenceFlag);
                    }
                }
            }
        });
    }

    /**
     * Builds a startDriverTripMob request for CorePlanningService and sends it asynchronously. The
     * reply is handled in the listener, where success opens the operations screen for this trip.
     */
    private void onStartTrip(final String tripNum, String strFenceFlag) {
        // When offline, only an alert is shown and nothing is sent.
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("startDriverTripMob");
            if (tripNum != null) {
                workflowParamsReqBO.setStrTripNo(tripNum);
            }
            // The current lat/lng is omitted entirely when there is no GPS fix.
            if (CURRENT_LOCATION!=null) {
                // This sends a bare "lat,lng" string, the same format as the stop request at the
                // matching step.
                workflowParamsReqBO.setCurrentLatLng(String.valueOf(CURRENT_LOCATION.latitude)+","+String.valueOf(CURRENT_LOCATION.longitude));
            }
            workflowParamsReqBO.setStrFenceFlag(strFenceFlag);

            // Preferences are checked first; AuthenticationConstants supplies the fallback user id
            // and token.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,
                    AuthenticationConstants.getStrSessionToken()));

            String PARAMS_DATA = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);

            // The listener runs when the task delivers its JsonResponse. A null response is
            // ignored silently.
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    if (jsonResponse != null) {
                        Log.i("RESULT Grid-->", jsonResponse.toString());
                        // Success and failure messages are checked separately, so a reply carrying
                        // both shows the toast, navigates and also shows the alert.
                        if (jsonResponse.getStrSuccessMsg() != null) {
                            Toasty.success(context, jsonResponse.getStrSuccessMsg(), Toast.LENGTH_LONG, true).show();
                            // move to next screen
                            Intent intent = new Intent(context, LoadingOperations.class);
                            // The next screen receives the trip number under the key
                            // CLICKED_Trip_NUM.
                            intent.putExtra("CLICKED_Trip_NUM", tripNum);

                            Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                            startActivity(intent, bundle);
                        }
                        if (jsonResponse.getStrFailureMsg() != null) {
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), jsonResponse.getStrFailureMsg(), "INFORMATION");
                        }
                    }
                }
            }, getString(R.string.please_wait)).execute(PARAMS_DATA, Constants_ct.altasnimLogin);
        }else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    /**
     * Mirrors onStartTrip, with three differences: it calls mobileUnloadStop, returns to
     * LoadingHome on success, and titles failures with the fail string.
     */
    private void onStopTrip(final String tripNum, String strFenceFlag) {

        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("mobileUnloadStop");
            if (tripNum != null) {
                workflowParamsReqBO.setStrTripNo(tripNum);
            }
            if (CURRENT_LOCATION!=null){
                workflowParamsReqBO.setCurrentLatLng(String.valueOf(CURRENT_LOCATION.latitude)+","+String.valueOf(CURRENT_LOCATION.longitude));
            }
            workflowParamsReqBO.setStrFenceFlag(strFenceFlag);

            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,
                    AuthenticationConstants.getStrSessionToken()));

            String PARAMS_DATA = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);

            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    if (jsonResponse != null) {
                        Log.i("RESULT Grid-->", jsonResponse.toString());
                        if (jsonResponse.getStrSuccessMsg() != null) {
                            Toasty.success(context, jsonResponse.getStrSuccessMsg(), Toast.LENGTH_LONG, true).show();
                            // move to next screen
                            Intent intent = new Intent(context, LoadingHome.class);
                            intent.putExtra("CLICKED_Trip_NUM", tripNum);

                            Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                            startActivity(intent, bundle);
                        }
                        if (jsonResponse.getStrFailureMsg() != null) {
                            // Failure text comes from the server reply.
                            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.fail), jsonResponse.getStrFailureMsg(), "INFORMATION");
                        }
                    }
                }
            }, getString(R.string.please_wait)).execute(PARAMS_DATA, Constants_ct.altasnimLogin);
        }else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }

    }


    //--------------Menu------------------//
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        // The dashboard menu supplies the logout item handled below.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Logout is confirmed through LogoutMsg; any other item falls through to the default
        // handling.
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is created on every resume because a cancelled Timer cannot schedule again,
        // and onPause cancels the previous one.
        autoUpdate = new Timer();
        // Zero delay, so the bounce restarts right away and then repeats every 2000 ms.
        autoUpdate.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, and view animations must start on the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                        // Use bounce interpolator with amplitude 0.2 and frequency 20
                        utill.MyBounceInterpolator interpolator = new utill.MyBounceInterpolator(0.2, 20);
                        myAnim.setInterpolator(interpolator);

                        button.startAnimation(myAnim);
                    }
                });
            }
        }, 0, 2000); // updates every 2 secs
    }
    @Override
    public void onPause() {
        super.onPause();
        // This stops further bounces while the screen is not in front.
        autoUpdate.cancel();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity is not finished; LoadingHome is
        // started on top of it instead. The later onPause cancels the Timer again, which has no
        // further effect.
        autoUpdate.cancel();
        Intent next_page = new Intent(context, LoadingHome.class);
        startActivity(next_page);
    }

    /**
     *
     * calculate distance
     *
     */
    private float distanceBetween(LatLng p1, LatLng p2) {
        // Wraps both points in Location objects, whose distanceTo returns the distance in meters
        // as a float. The "gps" provider name only labels the objects.
        Location location1 = new Location("gps");
        Location location2 = new Location("gps");
        location1.setLatitude(p1.latitude);
        location1.setLongitude(p1.longitude);
        location2.setLatitude(p2.latitude);
        location2.setLongitude(p2.longitude);
        return location1.distanceTo(location2);
    }
}
