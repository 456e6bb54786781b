/*
 * Lets the user book a ride by choosing a pickup and drop point, attaching passengers, picking a
 * date, time and trip purpose, and sending it all to the server. On start it loads trip purposes
 * and a location list from the server and starts one high-accuracy location request. Once both the
 * map and a fix are present, it centres the camera and stops the updates. A point comes from the
 * autocomplete screen, from a map tap after a field was opened, or from the reverse-geocoded
 * current fix, and each sets the address text, a "lat,lng" string and one marker per endpoint.
 * Passengers are gathered in one dialog into a shared list, and a second dialog reviews everything
 * and submits it.
 */
package djm.cuetrans.altasnimtrans.view.Request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.AltasnimLocation;
import djm.cuetrans.altasnimtrans.model.ComboArray;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.IdValue_ComboArray;
import djm.cuetrans.altasnimtrans.model.PassengerSaveList;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.DatePickerFragment;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.SliderBar;
import djm.cuetrans.altasnimtrans.utill.adapter.PassengerSaveAdapter;
import djm.cuetrans.altasnimtrans.utill.utill;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.PlaceAutoCompleteActivity;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own navigation-drawer, map-ready and click listener. The shared click handler serves
 * only the four pickup and drop views wired in inflateXML, while the other buttons use their own
 * anonymous listeners.
 */
public class CreateRequest extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, OnMapReadyCallback, View.OnClickListener {

    private SupportMapFragment mSupportMapFragment;
    private GoogleMap mGoogleMap;

    private RelativeLayout mLinearLayoutFrom;
    private RelativeLayout mLinearLayoutTo;

    private EditText mEditFromAddress;
    private EditText mEditToAddress;

    /**
     * Which endpoint a map tap edits: 0 (the initial value) ignores taps, 1 sets the pickup and 2
     * sets the drop. It is set when a field is opened and again whenever a marker is placed.
     */
    private int mSourceDestination = 0;
    /**
     * Start at 0.0 and are overwritten only by autocomplete results or map taps. The
     * current-location path writes only the lat,lng strings, not these.
     */
    private double mFromLatitude;
    private double mFromLongitude;
    private double mToLatitude;
    private double mToLongitude;

    /**
     * At most one marker exists per endpoint, because addMarker removes the old one before adding
     * the new one.
     */
    private Marker mSourceMarkerName;
    private Marker mDestinationMarkerName;

    private FloatingActionButton fab_button_add_passenger;

    /**
     * Passengers saved one by one in the add-passenger dialog. The same list backs the grids in
     * both dialogs and is sent whole with the trip request, and nothing here removes entries.
     */
    ArrayList<PassengerSaveList> passengerSaveListArrayList=new ArrayList<>();
    PassengerSaveAdapter passengerSaveAdapter;
    GridView passenger_grid;

    private TextView mTextPickupLabel;
    private TextView mTextDropLabel;

    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;

    ProgressBar loadingProgressBar;
    TextToSpeech textToSpeech;

    Button create_btn;

    /**
     * Points as "lat,lng" text built by concatenating doubles, so 25.2 and 55.3 give "25.2,55.3".
     * They are null until a point is chosen, and become "" if a passenger is saved before that.
     */
    private String pickupLatLng=null;
    private String dropLatLng=null;

    String usrNme=null;
    private Context context;
    /**
     * Last reverse-geocoded address of the device fix, filled by GetCurrentAddress. It is empty
     * until then, and the current-location handlers do nothing while it is empty.
     */
    private String current_location_address="";

    /**
     * Spinner texts and a text-to-id map, both null until the init server call returns purposes.
     */
    ArrayList<String> purposeArrayListValue=null;
    HashMap<String,String> purposeHashMap=null;
    /**
     * Shared by the pickers and later steps as dd-MM-yyyy and HH:mm text, null until picked. The
     * review dialog refuses to submit while either is null, and saved passengers copy whatever
     * value is held at save time.
     */
    String selectedDate=null;
    String selectedTime=null;

    /**
     * Views of the most recently opened add-passenger dialog. The asynchronous callback in
     * loadUserInfo writes into these, so they must be bound before it runs.
     */
    EditText empId_txt=null;
    EditText name_edt=null;
    EditText phn_txt=null;
    EditText mail_txt=null;
    EditText count_edt=null;
    TableRow myself_row=null;
    ImageView search_img=null;

    /**
     * Bulk passenger count, read from the add-passenger dialog. A parsed value above zero but
     * outside 8 to 66 is reset to 0, and a blank count field leaves the previous value. The value
     * is kept across dialog openings.
     */
    int passengerBulkCount=0;

    private FusedLocationProviderClient mFusedLocationClient;

    // location updates interval - 10sec
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    // fastest updates interval - 5 sec
    // location updates will be received if another app is requesting the locations
    // than your app can handle
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 5000;

    /**
     * Request code for the location-settings dialog. It is kept apart from 101 and 102, which
     * onActivityResult uses for the pickup and drop autocomplete screens.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;

    private LocationCallback mLocationCallback;

    /**
     * Most recent fix. addMarker and setLocationAddress do nothing while it is null, so markers
     * appear only after the first fix.
     */
    private Location mCurrentLocation;

    private String mLastUpdateTime;

    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;

    /**
     * Static, so the location list loaded by the init call is shared by every instance and
     * readable through the static getter. It is null until that call returns a list.
     */
    private static ArrayList<AltasnimLocation> altasnimLocationArray;

    /**
     * Details of the last passenger looked up by loadUserInfo. When a response holds several
     * records, the last one wins.
     */
    private String strEmpId=null;
    private String strReqName=null;
    private String strReqContactNo=null;
    private String strReqMail=null;
    private String strRFid=null;

    /**
     * Returns null until onIntiPurposeATMNloc has received a location list.
     */
    public static ArrayList<AltasnimLocation> getAltasnimLocationArray() {
        return altasnimLocationArray;
    }

    /**
     * Writes the static field through an instance, so the new list is seen by all instances.
     */
    public void setAltasnimLocationArray(ArrayList<AltasnimLocation> altasnimLocationArray) {
        this.altasnimLocationArray = altasnimLocationArray;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_request);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context=this;
        // This preferences file supplies the display name, role, user id and token used in every
        // server request below. Each read falls back to AuthenticationConstants when the key is
        // absent.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", MODE_PRIVATE);
        editor = sharedpreferences.edit();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // syncState makes the toggle's indicator match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating into the navigation view attaches the header there, which is why the name and
        // role views below can be found through the activity.
        View v=inflater.inflate(R.layout.nav_header_dashboard, navigationView);

        TextView userNameID=(TextView) findViewById(R.id.userNameID);
        TextView roleNameID=(TextView) findViewById(R.id.roleNameID);
        usrNme=sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId());
        userNameID.setText(usrNme);
        roleNameID.setText(sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName()));

        // Order matters here. initLocationService builds the callback, request and settings
        // objects that startLocationUpdates uses. The progress bar made visible in inflateXML is
        // hidden only when updateCamera runs.
        inflateXML();
        initLocationService();
        checkRunPermission();
        onIntiPurposeATMNloc();

        // Updates start only if fine location is already granted. Without that no fix arrives, so
        // the camera does not centre and the current-location handlers stay inactive.
        if (checkPermissions()) {
            startLocationUpdates();
        }

        // Speech is used only to announce a saved passenger. English is set only when the engine
        // did not report an error.
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR){
                    textToSpeech.setLanguage(Locale.ENGLISH);
                }
            }
        });
    }

    private void inflateXML() {

        // getMapAsync delivers the map later to onMapReady. Until then mGoogleMap is null, and
        // markers and camera moves are skipped.
        mSupportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mSupportMapFragment.getMapAsync(this);

        mLinearLayoutFrom = (RelativeLayout) findViewById(R.id.linear_layout_pick_from);
        mLinearLayoutTo = (RelativeLayout) findViewById(R.id.linear_layout_drop_at);

        mEditFromAddress = (EditText) findViewById(R.id.text_pickup_address);
        mEditToAddress = (EditText) findViewById(R.id.text_drop_at_address);

        mTextPickupLabel = (TextView)findViewById(R.id.text_pickup_label);
        mTextDropLabel = (TextView)findViewById(R.id.text_drop_at_label);

        loadingProgressBar = (ProgressBar) findViewById(R.id.progressbar_loading);
        // Stays visible until the first camera move to the device fix.
        loadingProgressBar.setVisibility(View.VISIBLE);

        create_btn=(Button)findViewById(R.id.create_btn);
        mLinearLayoutFrom.setOnClickListener(CreateRequest.this);
        mLinearLayoutTo.setOnClickListener(CreateRequest.this);

        create_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the address text of both endpoints is checked before the review dialog
                // opens; pickupLatLng and dropLatLng are not checked.
                if(mEditFromAddress!=null && mEditFromAddress.getText().toString().length()>0){

                    if(mEditToAddress!=null && mEditToAddress.getText().toString().length()>0) {
                        tripRequest();
                    }
                    else{
                        AlertDialogMsgUtil.showSimpleAlertMsg(context,"Alert","Please enter drop location","Please enter valid credentials");
                    }
                }
                else{
                    AlertDialogMsgUtil.showSimpleAlertMsg(context,"Alert","Please enter pickup location","Please enter valid credentials");
                }
            }
        });

        // Tapping either address field also opens the autocomplete screen, through onClick.
        mEditFromAddress.setOnClickListener(CreateRequest.this);
        mEditToAddress.setOnClickListener(CreateRequest.this);

    }

    /**
     * Sets up the location client, the location callback and the location request settings.
     */
    private void initLocationService() {

        // The same settings client, request and callback are reused by every start and stop call.
        // stopLocationUpdates must pass this same callback instance to unregister it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // getLastLocation gives the newest fix in the delivered batch.
                mCurrentLocation = locationResult.getLastLocation();

                // Reverse geocoding runs in the background and only updates
                // current_location_address. A current-location handler that runs before it
                // finishes does nothing.
                if (mCurrentLocation != null)
                    new GetCurrentAddress(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()).execute();

                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());

                // Each fix tries to move the camera, and this succeeds, stopping further updates,
                // only once the map is also ready.
                updateLocationUI();
            }
        };

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        // The settings request below wraps this same request, so the settings check asks the
        // system for exactly what these updates need.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void updateLocationUI() {
        // The map and the first fix arrive independently, so either may still be missing.
        // onMapReady does not call this method, so if the fix came first the camera waits for the
        // next fix, roughly every 10 seconds.
        if (mGoogleMap != null && mCurrentLocation != null) {
            updateCamera(mGoogleMap, mCurrentLocation);
            stopLocationUpdates();
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {

        // Updates are requested only after the device settings satisfy the request. Listeners
        // registered with this activity are removed when it stops.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest).addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                Toasty.info(getApplicationContext(),"Started location updates!",Toast.LENGTH_SHORT).show();

                // The success listener runs on the main thread, so Looper.myLooper() is the main
                // looper. onLocationResult therefore runs on the UI thread and can touch views.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                updateLocationUI();
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The failure is cast to ApiException. Status codes other than the two handled
                // below only fall through to updateLocationUI.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException rae = (ResolvableApiException) e;
                            // The result of the settings dialog comes back under
                            // REQUEST_CHECK_SETTINGS; onActivityResult restarts updates on RESULT_OK.
                            rae.startResolutionForResult(CreateRequest.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException sie) {
                            Log.i(MapActivity.class.getSimpleName(), "PendingIntent unable to execute request.");
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                        Log.e(MapActivity.class.getSimpleName(), errorMessage);

                        Toasty.error(context,errorMessage,Toast.LENGTH_LONG).show();
                }

                // Runs whether or not the settings problem was solved, so a fix already held can
                // still move the camera.
                updateLocationUI();
            }
        });
    }

    public void stopLocationUpdates() {
        // Removing with the same callback instance ends the updates started in
        // startLocationUpdates; the completion listener only logs.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                Log.d(MapActivity.class.getSimpleName(), "Location Stopped");
            }
        });
    }

    private void updateCamera(GoogleMap mMap, Location mCurrentLocation) {
        // Shows the device's own location dot. Fixes arrive only from updates started after fine
        // location was granted, so permission is held whenever this runs.
        mMap.setMyLocationEnabled(true);
        // The instant move places the camera first, then the animated move adds zoom 17, bearing
        // 90 and tilt 40.
        mMap.moveCamera(CameraUpdateFactory.newLatLng( new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude())));

        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()))
                .zoom(17)
                .bearing(90)
                .tilt(40)
                .build()));
        loadingProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {

        // Pickup views open autocomplete with request code 101 and mode 1, and drop views with 102
        // and mode 2. onActivityResult matches on the same codes.
        switch (view.getId()){

            case R.id.linear_layout_pick_from:
            case R.id.text_pickup_address:
                startPlaceIntent(1, true, 101);
                break;

            case R.id.linear_layout_drop_at:
            case R.id.text_drop_at_address:
                startPlaceIntent(2, false, 102);
                break;

        }

    }

    private void startPlaceIntent(int sourceDestination, boolean enable, int reqCode) {
        // Set before launching, so later map taps edit the endpoint last opened even if the
        // autocomplete screen is cancelled.
        mSourceDestination = sourceDestination;
        enableLayout(enable);
        startAutoCompletePlaceActivity(reqCode);
    }

    private void startAutoCompletePlaceActivity(int reqCode) {
        Intent placeIntent = new Intent(CreateRequest.this, PlaceAutoCompleteActivity.class);
        startActivityForResult(placeIntent, reqCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Restarts updates after the user accepts the location-settings dialog; any other outcome
        // leaves updates off.
        if(requestCode==REQUEST_CHECK_SETTINGS && resultCode==RESULT_OK) {
            startLocationUpdates();
        }

        if(requestCode==101 && resultCode==RESULT_OK) {
            // The result extra is JSON text holding lat and lng strings, while the address extra
            // is only shown.
            String result = data.getStringExtra("result");
            String address = data.getStringExtra("address");
            mEditFromAddress.setText(address);
            mEditFromAddress.setVisibility(View.VISIBLE);
            mTextPickupLabel.setVisibility(View.VISIBLE);

            JSONObject mainJSON = null;
            try {
                mainJSON = new JSONObject(result);

                // A missing lat keeps the previous latitude, 0.0 at first, while a present lng
                // still places the marker. For example, lng "55.3" with no lat gives pickupLatLng
                // "0.0,55.3" on the first pick.
                if(!mainJSON.optString("lat").equals("")){
                    mFromLatitude = Double.parseDouble(mainJSON.optString("lat"));
                }

                if(!mainJSON.optString("lng").equals("")){
                    mFromLongitude = Double.parseDouble(mainJSON.optString("lng"));
                    // The marker appears only when a fix exists; without one, the text and
                    // pickupLatLng are still set.
                    addMarker(true, mFromLatitude, mFromLongitude);

                    pickupLatLng=mFromLatitude+","+mFromLongitude;

                }

            } catch (JSONException e) {
                // Text that is not valid JSON leaves the coordinates and markers unchanged, though
                // the address text above is already set.
                e.printStackTrace();
            }
        }

        // Mirrors the pickup branch for the drop point, using the mTo coordinates and dropLatLng.
        if(requestCode==102 && resultCode==RESULT_OK){
            String result = data.getStringExtra("result");
            String address = data.getStringExtra("address");
            mEditToAddress.setText(address);
            mEditToAddress.setVisibility(View.VISIBLE);
            mEditToAddress.setVisibility(View.VISIBLE);

            JSONObject mainJSON = null;
            try {
                mainJSON = new JSONObject(result);
                if(!mainJSON.optString("lat").equals("")){
                    mToLatitude = Double.parseDouble(mainJSON.optString("lat"));
                }
                if(!mainJSON.optString("lng").equals("")){
                    mToLongitude = Double.parseDouble(mainJSON.optString("lng"));
                    addMarker(false, mToLatitude, mToLongitude);

                    dropLatLng=mToLatitude+","+mToLongitude;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Highlights the chosen row and its parent with the divider colour and turns the other pair
     * white. The chosen address field is hidden while it is empty, so only its label shows.
     */
    public void enableLayout(boolean enabled){

        RelativeLayout parent_from = (RelativeLayout) findViewById(R.id.parent_linear_layout_pick_from);
        RelativeLayout parent_to = (RelativeLayout) findViewById(R.id.parent_linear_layout_drop_from);

        if(enabled){
            mLinearLayoutFrom.setBackgroundColor(getResources().getColor(R.color.map_divider));
            mLinearLayoutTo.setBackgroundColor(getResources().getColor(android.R.color.white));

            parent_from.setBackgroundColor(getResources().getColor(R.color.map_divider));
            parent_to.setBackgroundColor(getResources().getColor(android.R.color.white));

            mTextPickupLabel.setVisibility(View.VISIBLE);

            if(mEditFromAddress!=null && !mEditFromAddress.getText().toString().isEmpty()) {
                mTextPickupLabel.setVisibility(View.VISIBLE);
                mEditFromAddress.setVisibility(View.VISIBLE);
            }else{
                mEditFromAddress.setVisibility(View.GONE);
            }
        }

        else{
            mLinearLayoutTo.setBackgroundColor(getResources().getColor(R.color.map_divider));
            mLinearLayoutFrom.setBackgroundColor(getResources().getColor(android.R.color.white));

            parent_to.setBackgroundColor(getResources().getColor(R.color.map_divider));
            parent_from.setBackgroundColor(getResources().getColor(android.R.color.white));

            mTextDropLabel.setVisibility(View.VISIBLE);

            if(mEditToAddress!=null && !mEditToAddress.getText().toString().isEmpty()) {
                mTextDropLabel.setVisibility(View.VISIBLE);
                mEditToAddress.setVisibility(View.VISIBLE);
            }else{
                mEditToAddress.setVisibility(View.GONE);
            }
        }
    }

    public void onMyCurrentDropLocationView(View view)
    {
        setLocationAddress(false);
    }

    public void onMyCurrentPickupLocationView(View view)
    {
        setLocationAddress(true);
    }

    /**
     * Copies the cached address and the exact fix coordinates into the chosen endpoint. Nothing
     * happens until both a fix and its geocoded address exist. mFromLatitude and mToLatitude are
     * not touched on this path.
     */
    private void setLocationAddress(boolean isPickUp){
        if(mCurrentLocation!=null && current_location_address!=null && !current_location_address.isEmpty()){
            if(isPickUp){
                mEditFromAddress.setText(current_location_address);
                mEditFromAddress.setVisibility(View.VISIBLE);
                mTextPickupLabel.setVisibility(View.VISIBLE);

                pickupLatLng=mCurrentLocation.getLatitude()+","+mCurrentLocation.getLongitude();
                addMarker(true, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            }

            else{
                mEditToAddress.setText(current_location_address);
                mEditToAddress.setVisibility(View.VISIBLE);
                mEditToAddress.setVisibility(View.VISIBLE);

                dropLatLng=mCurrentLocation.getLatitude()+","+mCurrentLocation.getLongitude();
                addMarker(false, mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            }
        }
    }

    private void addMarker(boolean fromPoint, double latitude, double longitude) {

        // Silently skipped until the map is ready and a fix exists.
        if (mGoogleMap != null && mCurrentLocation != null) {

            if (fromPoint) {
                if (mSourceMarkerName != null) {
                    mSourceMarkerName.remove();
                }
                // Also switches the tap mode and the highlighting, so after a pickup is placed,
                // further map taps move the pickup until the drop field is opened.
                mSourceDestination = 1;
                enableLayout(true);

                mSourceMarkerName = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title("")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

            } else {
                if (mDestinationMarkerName != null) {
                    mDestinationMarkerName.remove();
                }
                mSourceDestination = 2;
                enableLayout(false);

                mDestinationMarkerName = mGoogleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latitude, longitude))
                        .title("")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            }

            // Each placed marker recentres the map on itself at zoom 17.
            moveToCurrentLocation(latitude, longitude);
        }
    }

    private void moveToCurrentLocation(double latitude, double longitude) {
        // Callers reach this only after checking that mGoogleMap is not null.
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 17);
        mGoogleMap.animateCamera(center);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Map taps are handled only through this listener, and in mode 0 they are ignored.
        if (googleMap != null) {
            mGoogleMap = googleMap;
            mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (mSourceDestination == 1) {
                        mFromLatitude = latLng.latitude;
                        mFromLongitude = latLng.longitude;
                        // The marker and coordinates update at once. The address text follows when
                        // the background geocode finishes, and is left unchanged if no address is
                        // found.
                        new GetAddress(true, latLng.latitude, latLng.longitude).execute();
                        addMarker(true, latLng.latitude, latLng.longitude);

                        pickupLatLng=latLng.latitude+","+latLng.longitude;

                    } else if (mSourceDestination == 2) {
                        mToLatitude = latLng.latitude;
                        mToLongitude = latLng.longitude;
                        new GetAddress(false, latLng.latitude, latLng.longitude).execute();
                        addMarker(false, latLng.latitude, latLng.longitude);

                        dropLatLng=mToLatitude+","+mToLongitude;
                    }
                }
            });
        }
    }

    /**
     * Reverse-geocodes a tapped point off the UI thread and writes the result into the pickup or
     * drop field. An empty result leaves the field as it was.
     */
    public class GetAddress extends AsyncTask<Void, Void, String> {
        Double latitude;
        Double longitude;
        boolean isFromPickUp;
        GetAddress(boolean isFromPickUp, Double latitude , Double longitude) {
            this.isFromPickUp = isFromPickUp;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /**
         * Runs on a background thread because Geocoder performs blocking lookups.
         */
        @Override
        protected String doInBackground(Void... voids) {
            String address = getAddress(latitude, longitude);
            return address;
        }

        /**
         * onPostExecute runs on the UI thread, so the views can be changed here.
         */
        @Override
        protected void onPostExecute(String address) {
            super.onPostExecute(address);
            if (address != null && !address.isEmpty()) {
                if (isFromPickUp) {
                    mEditFromAddress.setText(address);
                    mEditFromAddress.setVisibility(View.VISIBLE);
                    mTextPickupLabel.setVisibility(View.VISIBLE);
                } else {
                    mEditToAddress.setText(address);
                    mEditToAddress.setVisibility(View.VISIBLE);
                    mTextDropLabel.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs the same lookup for the device fix, but caches the result for setLocationAddress
     * instead of showing it.
     */
    public class GetCurrentAddress extends AsyncTask<Void, Void, String> {
        Double latitude;
        Double longitude;

        GetCurrentAddress(Double latitude , Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected String doInBackground(Void... voids) {
            String address = getAddress(latitude, longitude);
            return address;
        }

        @Override
        protected void onPostExecute(String address) {
            super.onPostExecute(address);
            if (address != null && !address.isEmpty()) {
                current_location_address=address;
            }
        }
    }

    /**
     * Asks for a single match and returns its first address line. It returns "" when there is no
     * match or when the lookup throws IOException.
     */
    public String getAddress(Double latitude, Double longitude){
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        String address = "";
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Re-syncs the address fields on return from another screen, showing each one only if it holds
     * text.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mEditFromAddress!=null && !mEditFromAddress.getText().toString().isEmpty()) {
            mEditFromAddress.setVisibility(View.VISIBLE);
        } else {
            mEditFromAddress.setVisibility(View.GONE);
        }
        if (mEditToAddress!=null && !mEditToAddress.getText().toString().isEmpty()) {
            mEditToAddress.setVisibility(View.VISIBLE);
        } else {
            mEditToAddress.setVisibility(View.GONE);
        }
    }

    /**
     * Checks fine location only, so a coarse-only grant counts as not granted.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }
    private void checkRunPermission() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the callback so no further fixes reach this destroyed activity.
        stopLocationUpdates();
    }

    /**
     * Seeds the picker with today's year, 0-based month and day through the fragment's arguments.
     */
    public void showDatePicker(final EditText currentDate)
    {
        //getting the instance of datepicker
        DatePickerFragment dFragment = new DatePickerFragment();

        //getting the calendar instance to get current date
        Calendar calendar = Calendar.getInstance();
        final Bundle bundle = new Bundle();
        bundle.putInt("year", calendar.get(Calendar.YEAR));
        bundle.putInt("month", calendar.get(Calendar.MONTH));
        bundle.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));

        dFragment.setArguments(bundle);
        dFragment.setCallBack(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The picker's month is 0-based, so it is raised by one, and the day and month are
                // zero-padded. For example, dayOfMonth 5 with monthOfYear 2 gives "05-03-"
                // followed by the year.
                monthOfYear=monthOfYear+1;
                String mYr=monthOfYear+"";
                String mDate=dayOfMonth+"";


                if(monthOfYear<10){
                    mYr="0"+monthOfYear;
                }
                if(dayOfMonth<10){
                    mDate="0"+dayOfMonth;
                }
                // Stored in the shared field as well as shown, because saving a passenger and the
                // confirm check read selectedDate, not the text field.
                selectedDate=mDate+"-"+mYr+"-"+year;
                Log.d("tag","" + selectedDate);
                currentDate.setText(selectedDate);
            }
        });

        dFragment.show(((Activity)context).getFragmentManager(), "Date Picker");
    }

    public void addPassengerDetails(View v) {

        // The dialog is inflated fresh on each call. Its fields are stored in activity fields so
        // that loadUserInfo can fill them.
        View promptView = getLayoutInflater().inflate(R.layout.add_passenger, null);

        AlertDialog.Builder alertD = new AlertDialog.Builder(this);
        alertD.setView(promptView);

        final AlertDialog alertDialog = alertD.create();
        // The window is made to fill the screen, and the animation style is applied before show().
        alertDialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.show();

        TextView close_txt=(TextView) promptView.findViewById(R.id.list_text_1);
        Button save_btn=(Button) promptView.findViewById(R.id.save_btn);
        empId_txt=(EditText)promptView.findViewById(R.id.empId_txt);
        name_edt=(EditText)promptView.findViewById(R.id.name_edt);
        phn_txt=(EditText)promptView.findViewById(R.id.phn_txt);
        mail_txt=(EditText)promptView.findViewById(R.id.mail_txt);
        myself_row=(TableRow)promptView.findViewById(R.id.myself_row);
        search_img=(ImageView)promptView.findViewById(R.id.search_img);
        count_edt=(EditText)promptView.findViewById(R.id.count_edt) ;
        passenger_grid=(GridView)promptView.findViewById(R.id.passenger_grid);

        myself_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myself_row.setBackgroundColor(getResources().getColor(R.color.green_light));
                // Looks up the value held in Constants_ct.PREF_USR_JMS instead of a typed id.
                loadUserInfo(Constants_ct.PREF_USR_JMS);
            }
        });

        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank id only marks the field with an error and makes no server call.
                if(empId_txt.getText().toString().trim().equals("")){
                    empId_txt.setError("Field should not be blank !");
                }
                else{
                    loadUserInfo(empId_txt.getText().toString());
                }

            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank count keeps the previous passengerBulkCount. "0", which the field is
                // reset to after each save, sets it back to 0.
                String countStr=count_edt.getText().toString().trim();
                if(!countStr.equals("")){
                    passengerBulkCount=Integer.valueOf(countStr);
                }

                if(passengerBulkCount>0){
                    // Counts from 8 to 66 inclusive are accepted: 10 closes the dialog and keeps
                    // 10, while 5 or 70 resets it to 0 and alerts. The name checks below still run
                    // in the same click.
                    if(passengerBulkCount>=8 && passengerBulkCount<=66){
                        alertDialog.dismiss();

                        passengerBulkCount=passengerBulkCount;

                        Toasty.success(context,"Passenger details saved successfully",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        passengerBulkCount=0;
                        AlertDialogMsgUtil.showSimpleAlertMsg(context,"Alert","Passenger count should be greater than 7 and less than 66 for bulk booking","INFORMATION");
                    }

                }
                String strName=name_edt.getText().toString().trim();
                String strEmail=mail_txt.getText().toString().trim();
                String strPhn=phn_txt.getText().toString().trim();

                // A blank name is an error only when no bulk count is set, so a valid bulk count
                // alone is enough.
                if(strName.equals("") || strName.isEmpty()){
                    if(passengerBulkCount==0) {
                        name_edt.setError("Please enter Passenger Name");
                    }
                }
                else{
                    boolean validateEmail=false;
                    // An empty email is accepted; a non-empty one must be a valid email address.
                    if(strEmail.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(strEmail).matches()){
                        validateEmail=true;
                    }
                    if(validateEmail){
                        // The phone must match Patterns.PHONE, so a blank phone number is
                        // rejected.
                        if(isValidMobile(strPhn)){

                            // Missing points become "" so the saved record holds strings. This
                            // also changes the values the trip request later sends.
                            if(pickupLatLng==null)
                                pickupLatLng="";
                            if(dropLatLng==null)
                                dropLatLng="";

                            // Takes the current date, time, addresses and points. Choosing a new
                            // date or point afterwards does not change entries already saved.
                            PassengerSaveList passengerSaveList=new PassengerSaveList(empId_txt.getText().toString(),strName,phn_txt.getText().toString(),
                                    mail_txt.getText().toString(),"","","",
                                    selectedDate,selectedTime,"","","","",
                                    mEditFromAddress.getText().toString(),
                                    mEditToAddress.getText().toString(),pickupLatLng,dropLatLng);

                            passengerSaveListArrayList.add(passengerSaveList);

                            Toasty.success(context,"Passenger details saved successfully",Toast.LENGTH_SHORT).show();

                            textToSpeech.speak("Passenger details saved successfully", TextToSpeech.QUEUE_FLUSH, null);

                            // Clearing the fields and setting the count to "0" prepare the
                            // still-open dialog for the next passenger.
                            empId_txt.setText("");
                            name_edt.setText("");
                            phn_txt.setText("");
                            mail_txt.setText("");
                            count_edt.setText("0");

                            // passengerSaveAdapter is created below when the dialog opens, before
                            // any save click can happen, and it wraps this same list.
                            passengerSaveAdapter.notifyDataSetChanged();
                        }
                        else{
                            phn_txt.setError("Invalid phone number");
                        }
                    }
                    else{
                        mail_txt.setError("Invalid email");
                    }
                }
            }
        });

        Log.i("PASSENrArrayList",passengerSaveListArrayList.toString());
        // A new adapter over the shared list is made each time the dialog opens, so passengers
        // saved earlier show at once.
        passengerSaveAdapter = new PassengerSaveAdapter(context, passengerSaveListArrayList);

        Animation anim= AnimationUtils.loadAnimation(context,R.anim.grid_item_anim);
        // Column and row delays of 0.2 stagger the item animation across the grid.
        GridLayoutAnimationController controller = new GridLayoutAnimationController(anim, .2f, .2f);

        passenger_grid.setLayoutAnimation(controller);
        passenger_grid.setAdapter(passengerSaveAdapter);

        close_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private boolean isValidMobile(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }

    private void loadUserInfo(String empId){

        // Without connectivity only an alert is shown and no request is built.
        if(CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO searchParams = new WorkflowParamsReqBO();

            searchParams.setMethodName("onchangePassengerIdMob");
            searchParams.setStrEmpId(empId);
            // The user id and token come from preferences with AuthenticationConstants as the
            // fallback, as in every request here.
            searchParams.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            searchParams.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            String reqData = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", searchParams);

            // The task sends the body to Constants_ct.altasnimLogin while showing the wait
            // message, and hands back the parsed response on the UI side.
            ServerConnectorAsyncTask myTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    if (result != null) {

                        Log.i("USER INFO", result.toString());

                        if (result.getHdrcache() != null) {

                            Log.i("USER INFO", result.getHdrcache().toString());

                            // When several records come back, each one overwrites the fields, so
                            // the last record is shown.
                            for (Header_CacheBo obj : result.getHdrcache()) {

                                strEmpId = utill.processString(obj.getPASSENGER_ID());
                                strReqName = utill.processString(obj.getPASSENGER_NAME());
                                strReqContactNo = utill.processString(obj.getPASSENGER_CONTACT_NO());
                                strReqMail = utill.processString(obj.getPASSENGER_MAIL());
                                strRFid = utill.processString(obj.getRF_ID());
                            }

                            empId_txt.setText(strEmpId);
                            name_edt.setText(strReqName);
                            phn_txt.setText(strReqContactNo);
                            mail_txt.setText(strReqMail);
                        }

                        // Checked after the success branch, so a response holding both parts ends
                        // with cleared fields and an alert.
                        if (result.getStrFailureMsg() != null) {

                            empId_txt.setText("");
                            name_edt.setText("");
                            phn_txt.setText("");
                            mail_txt.setText("");

                            AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", result.getStrFailureMsg(), "Please enter valid credentials");
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT);

            myTask.execute(reqData, Constants_ct.altasnimLogin);
        }

        else{
            AlertDialogMsgUtil.showSimpleAlertMsg(context, this.getString(R.string.login),"No Internet Connection !", "INFORMATION");
        }
    }

    private void tripRequest(){
        // The review dialog is rebuilt on every press of the create button, from the current
        // fields.
        View promptView = getLayoutInflater().inflate(R.layout.show_ride_request, null);

        AlertDialog.Builder alertD = new AlertDialog.Builder(this);
        alertD.setView(promptView);
        final AlertDialog alertDialog = alertD.create();
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.show();

        TextView request=(TextView) promptView.findViewById(R.id.req_txt);
        final EditText pick_date_edt=(EditText)promptView.findViewById(R.id.pick_date_edt);
        final EditText pick_time_edt=(EditText)promptView.findViewById(R.id.pick_time_edt);
        TextView pick_edt=(TextView)promptView.findViewById(R.id.pick_edt);
        TextView drop_edt=(TextView)promptView.findViewById(R.id.drop_edt);
        GridView show_passenger_grid=(GridView)promptView.findViewById(R.id.show_passenger_grid);

        TextView close_txt=(TextView)promptView.findViewById(R.id.close_txt);
        TextView confirm_btn=(TextView)promptView.findViewById(R.id.confirm_btn);
        TextView cancel_btn=(TextView)promptView.findViewById(R.id.cancel_btn);
        final Spinner purpose_spn=(Spinner) promptView.findViewById(R.id.purpose_spn);

        // Falls back to an empty list while purposes have not been loaded.
        ArrayAdapter<String> adapters = new ArrayAdapter<String> (context, R.layout.custom_spinner_item,
                purposeArrayListValue != null ? purposeArrayListValue : new ArrayList<String>());
        adapters.setDropDownViewResource(R.layout.custom_spinner_item);
        purpose_spn.setAdapter(adapters);

        close_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        pick_date_edt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes every touch, so the field does not take focus or open
                // the keyboard. The picker opens only on ACTION_UP, once per tap; the time field
                // uses the same pattern.
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    showDatePicker(pick_date_edt);
                }
                return true; // return is important...
            }
        });

        pick_time_edt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (MotionEvent.ACTION_UP == event.getAction()) {
                    timePicker(pick_time_edt);
                }
                return true; // return is important...
            }
        });

        request.setText(usrNme);
        // Prefilled from the shared values. Both stay null until a picker is used, so the fields
        // start blank.
        pick_date_edt.setText(selectedDate);
        pick_time_edt.setText(selectedTime);
        pick_edt.setText(mEditFromAddress.getText().toString());
        drop_edt.setText(mEditToAddress.getText().toString());

        passengerSaveAdapter= new PassengerSaveAdapter(context,passengerSaveListArrayList);

        Animation anim = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
        GridLayoutAnimationController controller = new GridLayoutAnimationController(anim, .2f, .2f);

        show_passenger_grid.setLayoutAnimation(controller);
        show_passenger_grid.setAdapter(passengerSaveAdapter);
        // The grid only displays the shared passenger list and is kept from taking focus in the
        // dialog.
        show_passenger_grid.setFocusable(false);

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Adds the saved passengers and the bulk count: 2 saved with bulk 0 gives 2, and
                // none saved with bulk 10 gives 10. Only a total of 0 is refused.
                int arrayListCount=passengerSaveListArrayList.size()+passengerBulkCount;
                if(CheckInternetActivity.checkInternetActivity(context)) {

                    String selected_purpose_id="";
                    // The spinner shows texts, and the map turns the chosen text back into its id.
                    // If purposes never loaded, the id stays "" and the purpose check below
                    // refuses.
                    if(purposeHashMap!=null){
                        selected_purpose_id = purposeHashMap.get(purpose_spn.getSelectedItem().toString());
                        Log.i("SELECTE LOC ID",selected_purpose_id);
                    }

                    // Checks run in the order count, date, time, purpose, and only the first
                    // failing one is reported.
                    if (arrayListCount == 0) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please add passenger details", "INFORMATION");
                    }

                    else if (selectedDate == null) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please select Date", "Please enter valid credentials");
                    }
                    else if (selectedTime == null) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please select Time", "Please enter valid credentials");
                    }
                    else if(selected_purpose_id.equalsIgnoreCase("") || selected_purpose_id.equalsIgnoreCase("-Select-")) {
                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Alert", "Please select purpose of trip", "INFORMATION");
                    }
                    else {

                        WorkflowParamsReqBO searchParams = new WorkflowParamsReqBO();
                        searchParams.setMethodName("mobPassengerReq");
                        searchParams.setStrReqNo("");
                        // The employee id sent is the value of Constants_ct.PREF_USR_JMS and the
                        // requester name is the header user name, whoever the listed passengers
                        // are.
                        searchParams.setStrEmpId(Constants_ct.PREF_USR_JMS);
                        searchParams.setStrReqName(usrNme);
                        searchParams.setStrPickupTime(pick_time_edt.getText().toString());
                        searchParams.setDtPickup(pick_date_edt.getText().toString());
                        searchParams.setStrPickupPoint(mEditFromAddress.getText().toString().trim());
                        searchParams.setStrDropPoint(mEditToAddress.getText().toString().trim());
                        searchParams.setStrPickupLatLong(pickupLatLng);
                        searchParams.setStrDropLatLong(dropLatLng);
                        // The purpose id travels in the comments field, and the bulk count is sent
                        // as text such as "10" or "0".
                        searchParams.setPassengerreqdetailsid_array(passengerSaveListArrayList);
                        searchParams.setStrComments(selected_purpose_id);
                        searchParams.setStrPassCnt(String.valueOf(passengerBulkCount));
                        searchParams.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
                        searchParams.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

                        String reqData = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService", searchParams);

                        ServerConnectorAsyncTask myTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                            @Override
                            public void onGotResult(JsonResponse result) {

                                if (result != null) {
                                    // On success the review dialog closes. On failure it stays
                                    // open and can be confirmed again.
                                    if (result.getStrSuccessMsg() != null) {
                                        alertDialog.dismiss();
                                        AlertDialogMsgUtil.tripRequestSucessAlertMsg(context, "Success", result.getStrSuccessMsg(), "INFORMATION");
                                    }
                                    if (result.getStrFailureMsg() != null) {
                                        AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", result.getStrFailureMsg(), "Please enter valid credentials");
                                    }
                                }
                            }
                        }, Constants_ct.PLEASE_WAIT);

                        myTask.execute(reqData, Constants_ct.altasnimLogin);
                    }
                }
                else{
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, CreateRequest.this.getString(R.string.login),"No Internet Connection !", "INFORMATION");
                }
            }
        });

    }

    public void timePicker(final EditText startTimeTxt){
        // Get Current Time
        final Calendar c = Calendar.getInstance();
        // The dialog opens at the current hour and minute.
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // The dialog is built in 12-hour mode, but hourOfDay is still 0-23 and is
                        // sent as is, so 00:30 stays "00:30" and 13:05 stays "13:05".

                        selectedTime = String.format("%02d:%02d", hourOfDay, minute);
                        startTimeTxt.setText(selectedTime);

                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    @Override
    public void onBackPressed(){
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer is closed first. Otherwise Dashboard is started with a custom animation
        // in place of the default back action, and this activity is not finished here.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }else{

            Intent intent = new Intent(context,Dashboard.class);
            Bundle bndlanimation =
                    ActivityOptions.makeCustomAnimation(context,R.anim.animation2,R.anim.animation).toBundle();
            context.startActivity(intent, bndlanimation);
        }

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

        // Only logout is handled here; other items go to the default handling.
        if(id==R.id.action_logout){
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Navigation for drawer items is handed to SliderBar, and the drawer is closed afterwards
        // in every case.
        SliderBar sliderBar= new SliderBar();
        sliderBar.sliderbarfuncation(item,context);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Loads the purpose list and the location list with one request; it is called from onCreate.
     */
    private void onIntiPurposeATMNloc(){

        if(CheckInternetActivity.checkInternetActivity(context)){

            WorkflowParamsReqBO searchParams = new WorkflowParamsReqBO();
            searchParams.setMethodName("initMobilePassReq");
            searchParams.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            searchParams.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            String reqData = RequestBodyGenerator.makeCuetransServerRequest("CorePassengerRequestService",searchParams);

            ServerConnectorAsyncTask myTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse result) {

                    if(result!=null){
                        ArrayList<IdValue_ComboArray> purposetripArrayList=null;
                        if(result.getCombo_array()!=null){
                            // If several combo entries carry the same kind of list, the last
                            // non-null one wins.
                            for(ComboArray obj : result.getCombo_array()){
                                if(obj.getStrPurposeofTrip()!=null) {
                                    purposetripArrayList = obj.getStrPurposeofTrip();
                                }

                                if(obj.getAltasnimLocation()!=null){
                                    altasnimLocationArray=obj.getAltasnimLocation();
                                }
                            }
                        }

                        if(purposetripArrayList!=null){

                            purposeArrayListValue=new ArrayList<>();
                            purposeHashMap=new HashMap<>();

                            // Builds the spinner texts and the text-to-id map in server order. A
                            // repeated text appears twice in the spinner but maps to the last id.
                            for(IdValue_ComboArray obj : purposetripArrayList){
                                String id = obj.getId();
                                String value = obj.getValue();
                                purposeArrayListValue.add(value);
                                purposeHashMap.put(value,id);
                            }
                        }

                        if(altasnimLocationArray!=null){
                            Log.i("ALTASNIM ARRAY - ", altasnimLocationArray.toString());
                            setAltasnimLocationArray(altasnimLocationArray);
                        }
                    }
                }
            },Constants_ct.PLEASE_WAIT);
            myTask.execute(reqData,Constants_ct.altasnimLogin);
        }

        else{
            AlertDialogMsgUtil.showSimpleAlertMsg(context, this.getString(R.string.login),"No Internet Connection !", "INFORMATION");
        }
    }

}
