/*
 * Lets a user mark a pickup point and a drop point on a Google map, enter passengers and a
 * schedule, and send a passenger trip request to a server. When the activity resumes with fine
 * location permission granted, it checks the location settings and starts updates. The first fix
 * that arrives once the map is ready centres the camera, and updates then stop. Tapping the pickup
 * or drop row sets a mode field that decides which marker and address the next map taps change,
 * with reverse geocoding done on background AsyncTasks. Passenger entries build up in one list
 * that both dialogs show and the request sends, and the requester details come from a server call
 * made at creation.
 */
package djm.cuetrans.altasnimtrans.view.Request;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.GridLayoutAnimationController;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.PassengerSaveList;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.DatePickerFragment;
import djm.cuetrans.altasnimtrans.utill.adapter.PassengerSaveAdapter;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own map-ready callback and as the click listener for the pickup and drop rows, so
 * onMapReady and onClick below are called by the framework, not by this class.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener {

    private FusedLocationProviderClient mFusedLocationClient;
    private SettingsClient mSettingsClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private Location mCurrentLocation;
    private LocationCallback mLocationCallback;
    private String mLastUpdateTime;
    private GoogleMap mGoogleMap;
    private SupportMapFragment mSupportMapFragment;
    private LinearLayout mLinearLayoutFrom;
    private LinearLayout mLinearLayoutTo;
    private TextView mTextFromAddress;
    private TextView mTextToAddress;
    private String mFromAddressTitle;
    private String mToAddressTitle;
    private double mFromLatitude;
    private double mFromLongitude;
    private double mToLatitude;
    private double mToLongitude;
    private TextView mTextPickupLabel;
    private TextView mTextDropLabel;
    /**
     * Selection mode for map taps: 0 until a row is tapped, so taps are ignored; 1 after the
     * pickup row, so taps move the pickup; 2 after the drop row, so taps move the drop point.
     */
    private int mSourceDestination = 0;
    private Marker mSourceMarkerName;
    private Marker mDestinationMarkerName;
    /**
     * Preferred gap between location updates, 10000 ms.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Half the normal interval, so updates never arrive faster than every 5000 ms.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Request code passed with the location-settings resolution dialog so its result can be told
     * apart from other activity results.
     */
    private static final int REQUEST_CHECK_SETTINGS = 100;
    private Context context;
    private FloatingActionButton fab_button_add_passenger;
    PassengerSaveAdapter passengerSaveAdapter;
    GridView passenger_grid;
    TextView create_btn;
    /**
     * Shared by the add-passenger dialog, the trip summary dialog and the outgoing request; no
     * code in this class removes entries, so saved passengers stay for the activity's lifetime.
     */
    ArrayList<PassengerSaveList> passengerSaveListArrayList = new ArrayList<>();
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Stay null until the date and time pickers in showDatePicker report a choice; saved
     * passengers and the summary dialog copy whatever they hold at that moment.
     */
    String selectedDate = null,selectedTime = null;
    EditText empId_txt = null;
    EditText name_edt = null;
    EditText phn_txt = null;
    EditText mail_txt = null;

    /**
     * Requester details filled by the response to loadUserInfo; they are null until that response
     * arrives and are copied into the trip request on confirm.
     */
    private String strEmpId = null;
    private String strReqName = null;
    private String strReqContactNo = null;
    private String strReqMail = null;
    private String strReqPriority = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        context = this;
        // Private preferences that hold the logged-in user id and session token read by both
        // server calls.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        // Views and listeners come first, since loadUserInfo and later callbacks use the stored
        // context and views; location setup only builds objects, and updates start in onResume.
        inflateXML();
        initLocationService();

        checkRunPermission();
        // Runs last so that context and sharedpreferences are already assigned when the request is
        // built.
        loadUserInfo();

    }

    private void inflateXML() {

        mSupportMapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);

        // The map loads asynchronously; onMapReady runs later, and until then mGoogleMap stays
        // null, so updateLocationUI skips camera moves.
        mSupportMapFragment.getMapAsync(this);
        mLinearLayoutFrom = (LinearLayout) findViewById(R.id.linear_layout_pick_from);
        mLinearLayoutTo = (LinearLayout) findViewById(R.id.linear_layout_drop_at);
        mTextFromAddress = (TextView) findViewById(R.id.text_pickup_address);
        mTextToAddress = (TextView) findViewById(R.id.text_drop_at_address);
        mTextPickupLabel = (TextView) findViewById(R.id.text_pickup_label);
        mTextDropLabel = (TextView) findViewById(R.id.text_drop_at_label);
        fab_button_add_passenger = (FloatingActionButton) findViewById(R.id.fab_button_add_passenger);
        create_btn = (TextView) findViewById(R.id.create_btn);

        // Both rows go to this activity's onClick, which uses the view id to choose pickup or drop
        // mode.
        mLinearLayoutFrom.setOnClickListener(this);
        mLinearLayoutTo.setOnClickListener(this);

        fab_button_add_passenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPassengerDetails();
            }
        });
        create_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tripRequest();
            }
        });
    }

    private void checkRunPermission() {

    }

    /**
     * Builds the location client, the callback and a high-accuracy request; nothing is requested
     * here, and startLocationUpdates later uses these objects.
     */
    private void initLocationService() {

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);

        mLocationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                // A result can carry a batch of fixes; only the newest is kept.
                mCurrentLocation = locationResult.getLastLocation();
                // Time of the latest fix as a locale-formatted string.
                mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                updateLocationUI();
            }
        };

        // High accuracy at the 10 s / 5 s intervals defined above.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Wraps the same request so the settings check tests exactly the accuracy that will be
        // asked for.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * Does something only when both the map and a fix exist; otherwise it waits for the next
     * callback.
     */
    private void updateLocationUI() {

        if (mGoogleMap != null && mCurrentLocation != null) {
            updateCamera(mGoogleMap, mCurrentLocation);
            // Stops updates after the first camera move, so the map centres once per start and
            // later movement does not pull the camera back.
            stopLocationUpdates();
        }
    }

    /**
     * Checks that device settings can meet the request before asking for updates; on success it
     * registers the callback, and on failure it either shows the system fix dialog or a message.
     */
    private void startLocationUpdates() {

        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Toast.makeText(getApplicationContext(), "Started location updates!", Toast.LENGTH_SHORT).show();

                        // The success listener runs on the main thread, so Looper.myLooper()
                        // delivers location callbacks there, where updateLocationUI can touch the
                        // map.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                                mLocationCallback, Looper.myLooper());
                        // If a fix is already held from an earlier start, the camera moves now
                        // without waiting for a callback.
                        updateLocationUI();
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception error) {
                        // The error is treated as an ApiException so its status code can pick the
                        // branch.
                        int statusCode = ((ApiException) error).getStatusCode();
                        switch (statusCode) {
                            // The user can change the settings: the system dialog is launched with
                            // REQUEST_CHECK_SETTINGS; if its intent cannot be sent, only a log
                            // line is written.
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    ResolvableApiException rae = (ResolvableApiException) error;
                                    rae.startResolutionForResult(MapActivity.this, REQUEST_CHECK_SETTINGS);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(MapActivity.class.getSimpleName(), "PendingIntent unable to execute request.");
                                }
                                break;
                            // The settings cannot be changed from the app, so the user is told to
                            // change them in Settings.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be fixed here. Fix in Settings.";
                                Log.e(MapActivity.class.getSimpleName(), errorMessage);
                                Toast.makeText(MapActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                        }

                        // Runs on every failure path, so a fix held from before still centres the
                        // map.
                        updateLocationUI();
                    }
                });
    }

    /**
     * Unregisters the shared callback; completion is only logged, whether the removal worked or
     * not.
     */
    public void stopLocationUpdates() {

        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        Log.d(MapActivity.class.getSimpleName(), "Location Stopped");
                    }
                });
    }

    /**
     * Only reached through startLocationUpdates, which onResume calls only when fine location
     * permission is granted, so the my-location layer can be enabled here.
     */
    private void updateCamera(GoogleMap googleMap, Location currentLocation) {
        googleMap.setMyLocationEnabled(true);

        // Jumps to the fix first, then animates to zoom 17 with a 90° bearing and a 40° tilt, so
        // the animation starts from the right spot.
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(currentLocation.getLatitude(),
                currentLocation.getLongitude())));
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()))
                .zoom(17)
                .bearing(90)
                .tilt(40)
                .build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
    }

    @Override
    public void onClick(View view) {

        // Any other view id leaves the mode unchanged.
        switch (view.getId()) {

            case R.id.linear_layout_pick_from:
                mSourceDestination = 1; //From --> 1
                enableLayout(true);

                break;

            case R.id.linear_layout_drop_at:
                mSourceDestination = 2; //To --> 2
                enableLayout(false);

                break;
        }

    }

    /**
     * Highlights the chosen row with the divider colour, turns the other white, always shows its
     * label, and shows the address text only when it is not empty; for example, before any pickup
     * is geocoded the address stays GONE and only the label appears.
     */
    public void enableLayout(boolean isFrom) {

        if (isFrom) {
            mLinearLayoutFrom.setBackgroundColor(getResources().getColor(R.color.map_divider));
            mLinearLayoutTo.setBackgroundColor(getResources().getColor(android.R.color.white));

            mTextPickupLabel.setVisibility(View.VISIBLE);

            if (mTextFromAddress != null && !mTextFromAddress.getText().toString().isEmpty()) {

                mTextPickupLabel.setVisibility(View.VISIBLE);
                mTextFromAddress.setVisibility(View.VISIBLE);

            } else {
                mTextFromAddress.setVisibility(View.GONE);
            }

        } else {

            mLinearLayoutTo.setBackgroundColor(getResources().getColor(R.color.map_divider));
            mLinearLayoutFrom.setBackgroundColor(getResources().getColor(android.R.color.white));

            mTextDropLabel.setVisibility(View.VISIBLE);

            if (mTextToAddress != null && !mTextToAddress.getText().toString().isEmpty()) {

                mTextDropLabel.setVisibility(View.VISIBLE);
                mTextToAddress.setVisibility(View.VISIBLE);

            } else {
                mTextToAddress.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Keeps the map for later camera updates and installs the tap handler that places the markers.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap == null)
            return;

        mGoogleMap = googleMap;

        // setting the map type to Normal
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Each tap uses the mode chosen at that moment, so the user can switch rows and move
        // either point again.
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

                // With mode 0 the tap changes nothing.
                if (mSourceDestination == 1) {
                    mFromLatitude = latLng.latitude;
                    mFromLongitude = latLng.longitude;
                    // Coordinates are stored at once, but the address text updates only when the
                    // background geocode finishes.
                    new PickUpAddress(mFromLatitude, mFromLongitude).execute();

                    // The old marker is removed first, so there is at most one green pickup
                    // marker; the drop branch does the same with one red marker.
                    if (mSourceMarkerName != null) {
                        mSourceMarkerName.remove();
                    }
                    mSourceMarkerName = mGoogleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(mFromLatitude, mFromLongitude))
                            .title("")
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));

                } else if (mSourceDestination == 2) {
                    mToLatitude = latLng.latitude;
                    mToLongitude = latLng.longitude;
                    new DropAddress(mToLatitude, mToLongitude).execute();

                    if (mDestinationMarkerName != null) {
                        mDestinationMarkerName.remove();
                    }
                    mDestinationMarkerName = mGoogleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(mToLatitude, mToLongitude))
                            .title("")
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
                }

            }
        });


    }

    /**
     * Reverse geocodes to the first line of the best match; returns an empty string when the
     * geocoder finds nothing or throws IOException, and both tasks below treat empty as no result.
     * It blocks, so it runs only inside doInBackground.
     */
    public String getAddress(Double lat, Double lng) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one candidate address.
            List<Address> addressList = geocoder.getFromLocation(lat, lng, 1);
            if (addressList == null || addressList.isEmpty()) {
                return "";
            }
            return addressList.get(0).getAddressLine(0); // 0 to obtain first possible address
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * One task per pickup tap: geocodes off the main thread, then writes the address into the
     * pickup views on the main thread. Quick taps start several tasks, and each one writes its
     * result when it finishes.
     */
    public class PickUpAddress extends AsyncTask<Void, Void, String> {

        Double latitude;
        Double longitude;

        PickUpAddress(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected String doInBackground(Void... voids) {

            return getAddress(latitude, longitude);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // On an empty result the text view keeps its earlier address while the marker has
            // already moved.
            if (result != null && !result.isEmpty()) {

                mTextFromAddress.setText(result);
                mTextFromAddress.setVisibility(View.VISIBLE);
                mTextPickupLabel.setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * Same as PickUpAddress but writes to the drop views; its coordinates come from the drop
     * marker taps.
     */
    public class DropAddress extends AsyncTask<Void, Void, String> {

        Double latitude;
        Double longitude;

        DropAddress(Double latitude, Double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected String doInBackground(Void... voids) {

            return getAddress(latitude, longitude);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null && !result.isEmpty()) {

                mTextToAddress.setText(result);
                mTextToAddress.setVisibility(View.VISIBLE);
                mTextDropLabel.setVisibility(View.VISIBLE);

            }

        }
    }

    /**
     * Restarts location updates each time the screen returns, if permission is held, so the camera
     * centres again; then it syncs address visibility with the stored text.
     */
    @Override
    public void onResume() {

        super.onResume();

        // Without fine location permission no updates start and the camera is never moved by this
        // class.
        if (checkPermissions()) {
            startLocationUpdates();
        }

        // Empty address text is hidden so only filled addresses show.
        if (mTextFromAddress != null && !mTextFromAddress.getText().toString().isEmpty()) {

            mTextFromAddress.setVisibility(View.VISIBLE);

        } else {
            mTextFromAddress.setVisibility(View.GONE);
        }

        if (mTextToAddress != null && !mTextToAddress.getText().toString().isEmpty()) {

            mTextToAddress.setVisibility(View.VISIBLE);

        } else {
            mTextToAddress.setVisibility(View.GONE);
        }
    }

    /**
     * True only when ACCESS_FINE_LOCATION is granted; coarse permission alone is not enough.
     */
    private boolean checkPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback so no updates reach a destroyed activity.
        stopLocationUpdates();
    }
    // Date Picker
    public void showDatePicker(View v) {

        // Opens a date picker set to today and, once a date is chosen, a time picker set to the
        // current time; the results land in selectedDate and selectedTime.
        DatePickerFragment date = new DatePickerFragment();
        /*
         * Set Up Current Date Into dialog Pick Date
         */
        final Calendar calender = Calendar.getInstance();
        Bundle args = new Bundle();
        // DatePickerFragment gets today's year, zero-based month and day through these keys.
        args.putInt("year", calender.get(Calendar.YEAR));
        args.putInt("month", calender.get(Calendar.MONTH));
        args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
        date.setArguments(args);
        date.setCallBack(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,
                                  int day) {
                // Calendar and DatePicker months start at 0, so 1 is added before printing.
                month = month + 1;
                String strMnth = "" + month;
                String strDay = "" + day;
                if (month < 10)
                    strMnth = "0" + month;

                if (day < 10)
                    strDay = "0" + day;

                // Day and month are zero-padded into dd-MM-yyyy; for example, day 5 with month
                // index 2 gives "05-03-" followed by the year.
                selectedDate = strDay + "-" + strMnth + "-" + year;
                Log.d("tag",""+selectedDate);
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);



                TimePickerDialog mTimePicker;
                // The time picker opens only after a date is set, with is24HourView false, so the
                // dialog shows AM/PM.
                mTimePicker = new TimePickerDialog( context, new TimePickerDialog.OnTimeSetListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // The hour is sent as 0-23 with no AM/PM, so 00:30 stays "00:30" and 14:05
                        // stays "14:05".

                        selectedTime = String.format("%02d:%02d", selectedHour, selectedMinute);

                    }
                }, hour, minute, false);
                mTimePicker.show();

            }
        });
        // Cast to Activity to reach the framework fragment manager that hosts the date dialog.
        date.show(((Activity) context).getFragmentManager(), "Date Picker");
    }

    /**
     * Shows a dialog to enter one passenger at a time; each save appends to the shared list with
     * the current schedule and points, and the grid in the dialog shows the whole list.
     */
    private void addPassengerDetails() {
        View view = getLayoutInflater().inflate(R.layout.add_passenger, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Sets the window animation style before show so the dialog opens with it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        final AlertDialog finalDialog = dialog;
        final TextView finalClose_txt = (TextView) view.findViewById(R.id.list_text_1);
        final Button finalSave_btn = (Button) view.findViewById(R.id.save_btn);
        // Stored in activity fields so the save listener reads the fields of the dialog opened
        // last.
        empId_txt = (EditText) view.findViewById(R.id.empId_txt);
        name_edt = (EditText) view.findViewById(R.id.name_edt);
        phn_txt = (EditText) view.findViewById(R.id.phn_txt);
        mail_txt = (EditText) view.findViewById(R.id.mail_txt);
        passenger_grid = (GridView) view.findViewById(R.id.passenger_grid);

        finalSave_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the trimmed name is required; employee id, phone and mail may be empty.
                String txt = name_edt.getText().toString().trim();

                if (txt.equals("") || txt.isEmpty())
                    name_edt.setError("Please enter Passenger Name");
                else {
                    // Each passenger takes a snapshot of the current date, time, address texts and
                    // "lat,lng" strings; for example, 12.5 and 77.25 give "12.5,77.25", and a
                    // point never tapped gives "0.0,0.0".
                    passengerSaveListArrayList.add(new PassengerSaveList(empId_txt.getText().toString(), txt, phn_txt.getText().toString(),
                            mail_txt.getText().toString(), "", "", "", selectedDate, selectedTime, "", "", "", "",
                            mTextFromAddress.getText().toString(), mTextToAddress.getText().toString(),
                            mFromLatitude + "," + mFromLongitude, mToLatitude + "," + mToLongitude));
                    Toast.makeText(context, "Passenger details saved sucessfully", Toast.LENGTH_SHORT).show();
                    // Fields are cleared only after a successful save, so the next passenger can
                    // be typed at once.
                    empId_txt.setText("");
                    name_edt.setText("");
                    phn_txt.setText("");
                    mail_txt.setText("");
                }
                // Runs on both paths; the adapter is already set below, since the dialog is shown
                // before the button can be clicked.
                passengerSaveAdapter.notifyDataSetChanged();

            }
        });

        Log.i("PASSENrArrayList", passengerSaveListArrayList.toString());
        // A new adapter over the same list each time, so passengers saved in earlier dialogs show
        // up again.
        passengerSaveAdapter = new PassengerSaveAdapter(context, passengerSaveListArrayList);
        Animation an = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
        GridLayoutAnimationController controller = new GridLayoutAnimationController(an, .2f, .2f);
        passenger_grid.setLayoutAnimation(controller);
        passenger_grid.setAdapter(passengerSaveAdapter);

        finalClose_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });
    }

    /**
     * Asks the server for the logged-in requester's details when online; otherwise it shows an
     * alert and the requester fields stay null.
     */
    private void loadUserInfo() {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO reqProd = new WorkflowParamsReqBO();
            reqProd.setMethodName("initLogisticsReq");
            reqProd.setStrScreenName("CueTrans.view.LogisticsRequest.LogisticsRequest");
            reqProd.setStrReqNo("");
            // Values saved in preferences are used first, with the AuthenticationConstants values
            // as fallback.
            reqProd.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            reqProd.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            // send request to cuetrans server
            String cuetransServer_request = RequestBodyGenerator.makeCuetransServerRequest("CoreRequestService", reqProd);
            // The result comes back through the listener after the task finishes, so the requester
            // fields fill in some time after onCreate.
            new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse resultData) {
                    if (resultData != null && resultData.getHdrcache() != null) {

                        // Each header entry overwrites the same fields, so with several entries
                        // the last one wins.
                        for (Header_CacheBo obj : resultData.getHdrcache()) {
                            strEmpId = obj.getStrEmpId();
                            strReqName = obj.getStrReqName();
                            strReqContactNo = obj.getStrReqContactNo();
                            strReqMail = obj.getStrReqMail();
                            strReqPriority = obj.getStrReqPriority();
                            Log.i("USER INFO ->", strEmpId + strReqName + strReqContactNo + strReqMail + strReqPriority);
                        }
                    }
                }
            }, Constants_ct.PLEASE_WAIT).execute(cuetransServer_request, Constants_ct.altasnimLogin);
        } else {

            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.login), "No Internet Connection !", "INFORMATION");
        }
    }

    /**
     * Shows a summary dialog filled from the current state; confirm sends the trip request built
     * from the dialog fields, the stored coordinates and the passenger list.
     */
    private void tripRequest() {
        View view = getLayoutInflater().inflate(R.layout.show_ride_request, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        final AlertDialog finalDialog = dialog;
        final TextView requet_txt = (TextView) view.findViewById(R.id.req_txt);
        final EditText scheduled_date_edt = (EditText) view.findViewById(R.id.pick_date_edt);
        final EditText scheduled_time_edt = (EditText) view.findViewById(R.id.pick_time_edt);
        final EditText pick_edt = (EditText) view.findViewById(R.id.pick_edt);
        final EditText drop_edt = (EditText) view.findViewById(R.id.drop_edt);
        final GridView passenger_grid_2 = (GridView) view.findViewById(R.id.show_passenger_grid);
        final TextView close_btn = (TextView) view.findViewById(R.id.close_txt);
        final TextView confim_btn = (TextView) view.findViewById(R.id.confirm_btn);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalDialog.dismiss();
            }
        });
        // Pre-filled once when the dialog opens; if the requester response has not arrived, the
        // name is null and shows empty.
        requet_txt.setText(strReqName);
        scheduled_date_edt.setText(selectedDate);
        scheduled_time_edt.setText(selectedTime);
        pick_edt.setText(mTextFromAddress.getText().toString());
        drop_edt.setText(mTextToAddress.getText().toString());

        // A second adapter over the shared list, so this grid shows the same passengers as the add
        // dialog.
        passengerSaveAdapter = new PassengerSaveAdapter(context, passengerSaveListArrayList);
        Animation an = AnimationUtils.loadAnimation(context, R.anim.grid_item_anim);
        GridLayoutAnimationController controller = new GridLayoutAnimationController(an, .2f, .2f);
        passenger_grid_2.setLayoutAnimation(controller);
        passenger_grid_2.setAdapter(passengerSaveAdapter);

        confim_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked again on each confirm, since the dialog may stay open
                // for a while.
                if (CheckInternetActivity.checkInternetActivity(context)) {
                    WorkflowParamsReqBO reqProd = new WorkflowParamsReqBO();
                    reqProd.setMethodName("mobPassengerReq");
                    reqProd.setStrReqNo("");
                    reqProd.setStrReqPriority(strReqPriority);
                    reqProd.setStrEmpId(strEmpId);
                    reqProd.setStrReqName(strReqName);
                    reqProd.setStrReqContactNo(strReqContactNo);
                    reqProd.setStrReqMail(strReqMail);
                    // The employee id is also sent as the reference document number.
                    reqProd.setStrRefDocNo(strEmpId);
                    // Date, time and both address texts are read from the edit fields, so changes
                    // the user makes in this dialog are sent.
                    reqProd.setStrPickupTime(scheduled_time_edt.getText().toString());
                    reqProd.setDtPickup(scheduled_date_edt.getText().toString());
                    reqProd.setStrPickupPoint(pick_edt.getText().toString().trim());
                    reqProd.setStrDropPoint(drop_edt.getText().toString().trim());
                    // Coordinates come from the last map taps, not from the edited address text.
                    reqProd.setStrPickupLatLong(mFromLatitude + "," + mFromLongitude);
                    reqProd.setStrDropLatLong(mToLatitude + "," + mToLongitude);
                    // The full list is sent, including every passenger saved since the activity
                    // started.
                    reqProd.setPassengerreqdetailsid_array(passengerSaveListArrayList);
                    reqProd.setComments("Mobile");
                    reqProd.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
                    reqProd.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

                    // send request to cuetrans server
                    String cuetransServer_request = RequestBodyGenerator.makeCuetransServerRequest("CoreRequestService", reqProd);
                    new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                        @Override
                        public void onGotResult(JsonResponse resultData) {
                            // A success message and a failure message are each shown if present,
                            // so both alerts can appear for one response.
                            if (resultData != null) {
                                if (resultData.getStrSuccessMsg() != null)
                                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Success", resultData.getStrSuccessMsg(), "INFORMATION");

                                if (resultData.getStrFailureMsg() != null)
                                    AlertDialogMsgUtil.showSimpleAlertMsg(context, "Failure", resultData.getStrFailureMsg(), "Please enter valid credentials");
                            }
                        }
                    }, Constants_ct.PLEASE_WAIT).execute(cuetransServer_request, Constants_ct.altasnimLogin);
                } else {
                    AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.login), "No Internet Connection !", "INFORMATION");
                }

            }
        });

    }
}
