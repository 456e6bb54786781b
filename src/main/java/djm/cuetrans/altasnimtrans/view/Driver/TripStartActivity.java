/*
 * Shows a trip to a driver before it starts, checks whether the device is at the pickup point, and
 * sends the start request to the server. onCreate reads the trip number, calls loadData for the
 * trip header, and asks for fine location permission. Once permission is granted, setUpLocation
 * builds the Google API client and the map, and the client's connection callback starts updates
 * that reach onLocationChanged. loadData fills START_LOCATION and fenceLatLngArray from the
 * server, and onLocationChanged fills currentLatLng from the device. findFenceStatus compares the
 * two points against fenceRadius, and a polygon test can still place the driver inside when the
 * circle test says no; the result colours the start button on load and picks the sound and fence
 * flag when the trip is started.
 */
package djm.cuetrans.altasnimtrans.view.Driver;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import djm.cuetrans.altasnimtrans.MainActivity;
import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.VORServiceCall;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionDetails;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own connection callback, failure listener and location listener, so both the API
 * client and the update request report back to this activity.
 */
public class TripStartActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener {

    /**
     * Set to this in onCreate and used by the anonymous listeners for dialogs, toasts and intents.
     */
    private Context context;
       /**
        * Trip number from the launching intent; the start button sends nothing while it is null.
        */
       private String CLICKED_TRIP_NUM =null;
    private TextView trip_num_txt,pick_txt,drop_txt,grp_txt,passenger_txt;
    private GoogleMap mMap;
    private FusedLocationProviderClient fusedLocationClient;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private static final String TAG = "MainActivity-->";
    Button button = null;
    private String NAVIGATE_INSP_NM =null;
    SupportMapFragment mapFragment = null;
    /**
     * Milliseconds between requested location updates: 120000 ms is two minutes.
     */
    private long UPDATE_INTERVAL = 120000;  /* 120 secs */
    /**
     * Fastest rate this activity accepts updates, one every 50000 ms at most.
     */
    private long FASTEST_INTERVAL = 50000; /* 50 sec */
    private boolean isPermission;
    /**
     * Pickup point from the trip header's origin field; it stays null until loadData parses a
     * non-empty value, and findFenceStatus then reports "SL-NA".
     */
    LatLng START_LOCATION = null;
    private Location mLocation;
    /**
     * Latest device position; it is null until the first fix and keeps its previous value when a
     * null location arrives.
     */
    private LatLng currentLatLng;
    /**
     * Circle radius in metres, replaced in onCreate by the saved FENCE_RADIUS string, or 1000 when
     * none is saved.
     */
    double fenceRadius = 00.00;
    private LocationManager mLocationManager;
    private LocationListener listener;
    private LocationManager locationManager;
    List<LatLng> latLngList;
    /**
     * Tag passed to drawCircle to select the green pickup style.
     */
    private final String PICKUP = "pickup";
    String strStartDyncLatLong ="";
    /**
     * Polygon drawn on the map; the same points are kept as a list in fenceLatLngArray for
     * PolyUtil, and loadData fills both together from the dynamic start fence.
     */
    private PolygonOptions feneceLatLng = new PolygonOptions();
    /**
     * An empty list means no polygon was sent, and the start checks then rely on the circle result
     * alone.
     */
    private ArrayList<LatLng> fenceLatLngArray = new ArrayList<>();
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Holds the last fence sound so the server callback can stop it; each start press creates a
     * new player.
     */
    MediaPlayer myPlayer;
    String totalPassengerCount = "", strBulkPassCnt = "";
    /**
     * Created in onResume and cancelled in onPause and onBackPressed; between those calls it fires
     * every 2000 ms.
     */
    private Timer autoUpdate;
    String REQUESTOR = "", pickUploation = "", dropLocation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utill.loadLocaleLanguage(this);
        setContentView(R.layout.activity_trip_start);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;
        // The same preferences file supplies the fence radius, user id and session token below.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        trip_num_txt = (TextView) findViewById(R.id.trip_num_txt);
        pick_txt = (TextView) findViewById(R.id.pick_txt);
        drop_txt = (TextView) findViewById(R.id.drop_txt);
        button = (Button) findViewById(R.id.button);
        // Example: a saved "750.5" gives a 750.5 m fence; with nothing saved the radius is 1000 m.
        fenceRadius = Double.valueOf(sharedpreferences.getString("FENCE_RADIUS","1000.00"));
        // The header is loaded only when a trip number is present; loadData's answer arrives later
        // through its listener.
        if(getIntent().getStringExtra("CLICKED_TRIP_NUM").toString() != null){
          CLICKED_TRIP_NUM = getIntent().getStringExtra("CLICKED_TRIP_NUM").toString();
            if(CLICKED_TRIP_NUM != null){
                trip_num_txt.setText(context.getString(R.string.trip_number) +CLICKED_TRIP_NUM);
               loadData(CLICKED_TRIP_NUM);//LOAD INITIAL DATA
            }

        }
        // The first bounce plays once here; onResume repeats it on the timer.
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Use bounce interpolator with amplitude 0.2 and frequency 20
         utill.MyBounceInterpolator interpolator = new utill.MyBounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        button.startAnimation(myAnim);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CLICKED_TRIP_NUM != null){
                    onStartTrip(CLICKED_TRIP_NUM);
                }
            }
        });

        final FloatingActionButton sos_fab = (FloatingActionButton)findViewById(R.id.sos_fab);
        final TextView tick_tick_txt = (TextView) findViewById(R.id.tick_tick_txt);
        // SOS FAB Functionality Call
        sos_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VORServiceCall.onClickFab(context,sos_fab,tick_tick_txt);
            }
        });


        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
       checkPermissions();
        // The map and location client are set up from the permission listener once access is
        // granted, since the result arrives after this call returns.
        requestSinglePermission();
    }

    /* Sets up the map and location client once fine location permission is granted */
    private void setUpLocation() {
        // isPermission is set true only by the Dexter grant callback, which then calls this
        // method; on any other path nothing is set up.
        if (isPermission) {
            SupportMapFragment mapFragment =
                    (SupportMapFragment) getSupportFragmentManager().
                            findFragmentById(R.id.map);
            // Create an instance of GoogleAPIClient.
            if (mGoogleApiClient == null) {
                // The client is built only once; later calls reuse it, and onStart connects it on
                // later starts.
                mGoogleApiClient = new GoogleApiClient.Builder(this)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .addApi(LocationServices.API)
                        .build();

            }
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Check GPS is enabled
            checkLocation();
            // The map arrives asynchronously, so until this callback runs mMap stays null and
            // loadData and onLocationChanged skip drawing.
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    if (googleMap != null) {
                        // Stored for loadData and onLocationChanged, which both check for null
                        // before drawing on it.
                        mMap = googleMap;
                        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        mMap.clear();
                        // The permission is checked again because setMyLocationEnabled needs a
                        // location grant; without either grant the my-location layer stays off.
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        mMap.setMyLocationEnabled(true);

                    }

                }
            });
        }

    }




    /* Whether fine location permission is granted */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Either the fine or the coarse permission is enough to continue.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Updates are requested before reading the last location, which is used until the first
        // update comes. If it is null they are requested once more, and the toast shows when no
        // fix is known yet.
        startLocationUpdates();
        // The last known location can be null, for example when location was off, and the checks
        // below handle that case.
        mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        // Called even with null, so a known currentLatLng and a ready map still get their circle.
        onLocationChanged(mLocation);
        if (mLocation == null) {
            startLocationUpdates();
        }
        if (mLocation == null) {
            Toast.makeText(this, "Location not Detected", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i(TAG, "Connection Suspended");
        // Reconnecting makes onConnected run again, which requests updates anew.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The failure is only logged, so location stays unavailable until the next connect in
        // onStart.
        Log.i(TAG, "Connection failed. Error: " + connectionResult.getErrorCode());
    }


    /**
     * Straight-line distance in metres via Location.distanceTo; the provider name "gps" only
     * labels the temporary objects. Example: two points 0.01 degrees of latitude apart give about
     * 1110 m.
     */
    private float distanceBetween(LatLng latLng1, LatLng latLng2) {
        Location loc1 = new Location("gps");
        Location loc2 = new Location("gps");

        loc1.setLatitude(latLng1.latitude);
        loc1.setLongitude(latLng1.longitude);
        loc2.setLatitude(latLng2.latitude);
        loc2.setLongitude(latLng2.longitude);
        return loc1.distanceTo(loc2);
    }

    /**
     * Builds a fresh high-accuracy request with the two intervals above on each call.
     */
    protected void startLocationUpdates() {
        // Create the location request to start receiving updates
        mLocationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(UPDATE_INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);
        // Request location updates
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Updates are delivered to this activity's onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        Log.d("reque", "--->>>>");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The client is null on the first start because it is built only after permission is
        // granted, and the grant callback connects it then.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Only a connected client is disconnected, so a stop before permission or before the
        // connection finishes does nothing.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }
    private boolean checkLocation() {
        // isLocationEnabled is queried a second time for the return value, so a change in between
        // is reflected.
        if (!isLocationEnabled())
            showAlert();
        return isLocationEnabled();
    }

    /**
     * The positive button opens the system location settings; Cancel only dismisses the dialog.
     */
    private void showAlert() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Enable Location")
                .setMessage("Your Locations Settings is set to 'Off'.\nPlease Enable Location to " +
                        "use this app")
                .setPositiveButton("Location Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

                        startActivity(myIntent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                    }
                });
        dialog.show();
    }

    private boolean isLocationEnabled() {

        locationManager = (LocationManager) getSystemService(this.LOCATION_SERVICE);
        // Either provider being on counts as enabled, so network-only location passes.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private boolean requestSinglePermission() {

        // Dexter shows the system prompt only when fine location is not yet granted; an existing
        // grant goes straight to onPermissionGranted.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        isPermission = true;
                        setUpLocation();
                        // connect is called after setUpLocation because that is where the client
                        // is first built.
                        mGoogleApiClient.connect();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            // A plain denial leaves isPermission unchanged, so the map and client
                            // stay unset until a later grant.
                            isPermission = false;
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   PermissionToken token) {
                        // Continuing lets the system dialog appear again without a custom
                        // explanation.
                        token.continuePermissionRequest();
                    }
                }).check();
        // Returns the flag as it stands when check() returns, which may be before the user has
        // answered.
        return isPermission;
    }

         //START TRIP BUTTON ACTION
    private void onStartTrip(final String clickedTripNum) {
        if(CheckInternetActivity.checkInternetActivity(context))
        {
            // Flag cases are "Y" within fenceRadius of the pickup, "N" outside it, and "SL-NA" or
            // "CL-NA" when a point is missing; only "Y" and "N" play a sound.
            String fenceFlag = findFenceStatus(currentLatLng, START_LOCATION);
            if(fenceFlag.equals("Y")){
                myPlayer = MediaPlayer.create(this, R.raw.correct_fence);
                myPlayer.setLooping(false);
                myPlayer.start();
            }else if(fenceFlag.equals("N")){
                if(fenceLatLngArray.size()>0){
                    // Falls back to the polygon from the server. The false argument makes PolyUtil
                    // treat the edges as straight lines on the map projection rather than great
                    // circles.
                    boolean isInFence = PolyUtil.containsLocation(currentLatLng, fenceLatLngArray, false);
                    Log.i("WITHIN FENCE", ""+isInFence);
                    if(isInFence){
                        myPlayer = MediaPlayer.create(this, R.raw.correct_fence);
                        myPlayer.setLooping(false);
                        myPlayer.start();
                        fenceFlag = "T"; //T-> True means user is in pick fence but static fence value from server provide as "N"
                    }else{
                        myPlayer = MediaPlayer.create(this, R.raw.buzzer);
                        myPlayer.setLooping(false);
                        myPlayer.start();
                        fenceFlag = "N";
                    }
                }else{
                    myPlayer = MediaPlayer.create(this, R.raw.buzzer);
                    myPlayer.setLooping(false);
                    myPlayer.start();
                    fenceFlag = "N";
                }
            }
            // The flag is sent as computed, including "SL-NA" or "CL-NA"; with no current position
            // the lat,lng field is left unset.
            WorkflowParamsReqBO workflowParamsReqBO=new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("startDriverTripMob");
            workflowParamsReqBO.setStrFenceFlag(fenceFlag);
            if(currentLatLng != null){
                // Sent as "lat,lng", so 25.2 and 55.3 become "25.2,55.3".
                workflowParamsReqBO.setCurrentLatLng(String.valueOf(currentLatLng.latitude)+ "," + String.valueOf(currentLatLng.longitude));
            }
            if(clickedTripNum != null){
                workflowParamsReqBO.setStrTripNo(clickedTripNum);
            }
            // The stored user id and token take precedence; the AuthenticationConstants values are
            // used only when nothing is saved.
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN,AuthenticationConstants.getStrSessionToken()));
            String requestJsonParam = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);
            ServerConnectorAsyncTask serverConnectorAsyncTask=new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if(result!=null) {
                        // The fence sound is cut off once the server answers.
                        if (myPlayer != null && myPlayer.isPlaying()) {
                            myPlayer.stop();
                        }
                                // Success and failure are checked independently, so a response
                                // with both messages shows the toast, opens MainActivity and also
                                // shows the alert.
                                if(result.getStrSuccessMsg() != null){
                                    Toasty.success(context,result.getStrSuccessMsg(), Toast.LENGTH_LONG, true).show();
                                    Intent intent = new Intent(context, MainActivity.class);
                                    intent.putExtra("CLICKED_TRIP_NUM", clickedTripNum);
                                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                                    startActivity(intent, bndlanimation);
                                }

                           if(result.getStrFailureMsg() != null){

                                AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert),result.getStrFailureMsg(),"Please enter valid credentials");
                            }
                    }
                }
            },getString(R.string.please_wait));
            // The request body carries the session token, so only the method is logged
            Log.i(getClass().getName(), "startDriverTripMob");
            // The request body and the server address constant are the task's two parameters; the
            // listener above runs when the task finishes.
            serverConnectorAsyncTask.execute(new String[]{requestJsonParam, Constants_ct.altasnimLogin });
        }else{
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }


    // Repeats the bounce animation of the start button every two seconds
    @Override
    public void onResume() {
        super.onResume();
        // A new Timer is needed on each resume because onPause cancels the old one, and a
        // cancelled Timer accepts no more tasks.
        autoUpdate = new Timer();
        // A delay of 0 and a period of 2000 ms give a first bounce right away, then one every two
        // seconds.
        autoUpdate.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run on a background thread, so the animation is posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {


                            public void run() {
                                final Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                                // Use bounce interpolator with amplitude 0.2 and frequency 20
                                utill.MyBounceInterpolator interpolator = new utill.MyBounceInterpolator(0.2, 20);
                                myAnim.setInterpolator(interpolator);
                                button.startAnimation(myAnim);

                            }
                        });
                    }
                },
                0,
                2000
        );
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops the bounce while the activity is not in the foreground.
        autoUpdate.cancel();
    }

    @Override
    public void onBackPressed() {
        // The timer is cancelled here too because another activity starts. super is not called, so
        // the back press does not finish this activity.
        autoUpdate.cancel();
        Intent intent = new Intent(context, DriverDashboard.class);
        startActivity(intent);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {
            // LogoutMsg handles the confirmation, and the item counts as handled either way.
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadData(String clickedTripNum) {

        // Follows the same request pattern as onStartTrip but with initMobDriverViewTrip; the
        // listener fills the screen when the answer comes.
        if(CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO workflowParamsReqBO = new WorkflowParamsReqBO();
            workflowParamsReqBO.setMethodName("initMobDriverViewTrip");
            workflowParamsReqBO.setStrTripNo(clickedTripNum);
            workflowParamsReqBO.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            workflowParamsReqBO.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));
            String requestJsonParam = RequestBodyGenerator.makeCuetransServerRequest("CorePlanningService", workflowParamsReqBO);
            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {
                    if (result != null) {
                        Log.i("RESULT Grid-->", result.toString());
                        if (result.getHdrcache() != null) {
                            // Each header row overwrites only the fields it has non-null values
                            // for, so with several rows the last non-null value wins. The dynamic
                            // fence is reset to empty for a row without one.
                            for (Header_CacheBo ctHeader : result.getHdrcache()) {
                                if (ctHeader.getStrPassCount() != null)
                                    totalPassengerCount = utill.processString(ctHeader.getStrPassCount());
                                if (ctHeader.getStrBulkPassCnt() != null)
                                    strBulkPassCnt = utill.processString(ctHeader.getStrBulkPassCnt());
                                if (ctHeader.getStrPickupPoint() != null)
                                    pickUploation = utill.processString(ctHeader.getStrPickupPoint());
                                if (ctHeader.getStrDropPoint() != null)
                                    dropLocation = utill.processString(ctHeader.getStrDropPoint());
                                if(ctHeader.getREQUESTOR_ID() != null)
                                    REQUESTOR =utill.processString(ctHeader.getREQUESTOR_ID());
                                if(ctHeader.getStrInspectionNo() != null){
                                    NAVIGATE_INSP_NM = utill.processString(ctHeader.getStrInspectionNo());
                                }
                                if (ctHeader.getStrOrignLatLong() != null) {
                                    String strPickLatLong = utill.processString(ctHeader.getStrOrignLatLong());
                                    if (!strPickLatLong.isEmpty()) {

                                        // The origin is "lat,lng", so "25.2,55.3" gives latitude
                                        // 25.2 and longitude 55.3; only the first two parts are
                                        // read.
                                        String[] latlong = strPickLatLong.split(",");
                                        double latitude = Double.parseDouble(latlong[0]);
                                        double longitude = Double.parseDouble(latlong[1]);

                                        START_LOCATION = new LatLng(latitude, longitude);

                                    } else {
                                        Log.e("PICK LATLNg","EMPTY");
                                    }
                                }
                                if (ctHeader.getSTART_DYN_FENCE() != null) {
                                    strStartDyncLatLong = utill.processString(ctHeader.getSTART_DYN_FENCE());
                                }else{
                                    strStartDyncLatLong = "";
                                }

                            }
                            pick_txt.setText(pickUploation);
                            drop_txt.setText(dropLocation);
                             // The marker and fence are drawn only if the map is already ready
                             // when the response arrives. Otherwise only the text fields and
                             // fence points are filled in.
                             if(START_LOCATION != null) {
                                 if(mMap != null) {
                                     mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(START_LOCATION, 16));
                                     mMap.addMarker(new MarkerOptions().position(START_LOCATION).title(pickUploation).icon(BitmapDescriptorFactory.fromResource(R.drawable.pick_pin)));
                                 }
                                 // Points are appended to lists that start empty when the activity
                                 // is created; here loadData runs only from onCreate.
                                 if(!strStartDyncLatLong.equals("")){
                                     // Fence points come as "lng,lat" pairs
                                     String[] originLatLng = strStartDyncLatLong.split(",");
                                     // The loop stops one short of the end, so an odd count drops
                                     // the last value: 5 values give pairs only from indices 0-1
                                     // and 2-3.
                                     for (int i = 0; i < (originLatLng.length) - 1; i += 2) {
                                         double xyLat = Double.parseDouble(originLatLng[i]);
                                         double xyLong = Double.parseDouble(originLatLng[i + 1]);

                                         // The values are swapped here, so "55.3,25.2" becomes
                                         // LatLng(25.2, 55.3).
                                         feneceLatLng.add(new LatLng(xyLong, xyLat));
                                         fenceLatLngArray.add(new LatLng(xyLong, xyLat));
                                     }
                                     // With no map yet, the points are kept for the start check
                                     // but never drawn.
                                     if(fenceLatLngArray.size()>0 && mMap != null){
                                         feneceLatLng.strokeColor(Color.GREEN);
                                         feneceLatLng.strokeWidth(2f);
                                         // ARGB with alpha 0x2F, so the green fill stays
                                         // see-through over the map.
                                         feneceLatLng.fillColor(0x2F00FF00);
                                         mMap.addPolygon(feneceLatLng);
                                     }

                                 }
                             }

                            // The button colour follows the same rules as onStartTrip: green for
                            // "Y" or inside the polygon, red otherwise. "SL-NA" leaves it
                            // unchanged.
                            if(currentLatLng != null){
                                String fenceFlag = findFenceStatus(currentLatLng, START_LOCATION);
                                Log.i(context.getClass().getSimpleName() +" FENCE STATUS", fenceFlag);
                                if(fenceFlag.equals("Y")){
                                    button.setBackgroundColor(context.getResources().getColor(R.color.green_light));
                                }else if(fenceFlag.equals("N")){
                                    if(fenceLatLngArray.size()>0){
                                        boolean isInFence = PolyUtil.containsLocation(currentLatLng, fenceLatLngArray, false);
                                        Log.i("WITHIN FENCE", ""+isInFence);
                                        if(isInFence){
                                            button.setBackgroundColor(context.getResources().getColor(R.color.green_light));
                                        }else{
                                            button.setBackgroundColor(context.getResources().getColor(R.color.red));
                                        }
                                    }else{
                                        button.setBackgroundColor(context.getResources().getColor(R.color.red));
                                    }

                                }
                            }else{
                                // When no position is known yet as the trip loads, the driver is
                                // told of a location problem and sent back to the dashboard on OK.
                                final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                                alertDialog.setTitle(context.getString(R.string.login));
                                alertDialog.setMessage(getString(R.string.loc_issue));
                                // Taps outside the dialog are ignored, so tapping the map does not
                                // close it.
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                                alertDialog.setIcon(R.drawable.error_alert);
                                alertDialog.setButton(context.getString(R.string.Ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                        Intent intent = new Intent(context, DriverDashboard.class);
                                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                                        startActivity(intent, bndlanimation);
                                    }
                                });
                                alertDialog.show();
                            }

                        }

                        // This runs even after the header was processed above, so one response can
                        // both fill the screen and navigate away.
                        if(result.getStrFailureMsg() != null){
                            String message = utill.processString(result.getStrFailureMsg());
                            if (!message.equals("")) {
                                // An inspection number from the header sends the driver to
                                // InspectionDetails with a warning; otherwise the message is shown
                                // in an alert.
                                if(NAVIGATE_INSP_NM != null){
                                    Toasty.warning(context,message, Toast.LENGTH_LONG, true).show();
                                    Intent intent = new Intent(context,InspectionDetails.class);
                                    intent.putExtra("CLICKED_INSP_NUM",NAVIGATE_INSP_NM);
                                    Bundle bndlanimation = ActivityOptions.makeCustomAnimation(context, R.anim.animation,R.anim.animation2).toBundle();
                                    context.startActivity(intent,bndlanimation);
                                }else {
                                    AlertDialogMsgUtil.tripCompleteSucessAlertMsg(context, getString(R.string.alert), message, "INFORMATION");
                                }
                            }
                        }
                    }
                }
            }, getString(R.string.please_wait));
            serverConnectorAsyncTask.execute(new String[]{requestJsonParam, Constants_ct.altasnimLogin});
            // The request body carries the session token, so only the method and trip are logged
            Log.i(getClass().getName(), "initMobDriverViewTrip");
            Log.i("TRIP REQUEST", String.valueOf(clickedTripNum));
        }else{
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }
    @Override
    public void onLocationChanged(Location location) {
        // A null location keeps the old position, so a missing fix never clears a known one.
        if (location != null) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        if (mMap != null && currentLatLng != null) {
            // Each call adds a new circle of fenceRadius around the device; mMap.clear runs only
            // when the map first loads.
            drawCircle(mMap, currentLatLng, PICKUP);
        }
    }


    private void drawCircle(GoogleMap googleMap, LatLng latLng, String pickupDrop) {
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.center(latLng);
        circleOptions.radius(fenceRadius);
        circleOptions.strokeWidth(1f);
       // Only the pickup tag gets colours; any other value draws with the default circle style.
       if(pickupDrop.equals(PICKUP)){
           circleOptions.strokeColor(Color.GREEN);
           // ARGB with alpha 0x30, giving a faint green fill.
           circleOptions.fillColor(0x3099CC33);
       }
        googleMap.addCircle(circleOptions);
    }

    /**
     * Example with the 1000 m default: 850 m away gives "Y", and exactly 1000 m or 1200 m gives
     * "N". The current point is checked first, so when both are null the result is "CL-NA".
     */
    private String findFenceStatus(LatLng crntLoc, LatLng aplctLoc) {
        String wthnFence = "";
        if (crntLoc != null) {
            if (aplctLoc != null) {
                if (distanceBetween(crntLoc,aplctLoc) < fenceRadius) {
                    wthnFence = "Y";
                } else {
                    wthnFence = "N";
                }
            }else{
                wthnFence = "SL-NA";// START LOCATION LAT LONG IS NOT AVAILABLE
            }
        }else{
            wthnFence = "CL-NA";// CURRENT LOCATION LAT LONG IS NOT AVAILABLE
        }
        return wthnFence;
    }

}
