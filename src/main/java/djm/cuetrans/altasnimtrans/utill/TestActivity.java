/*
 * Builds a test screen that fills two spinners from a list of five value holders and, when the
 * button is pressed, writes the two chosen values back into that list. onCreate creates the
 * holders with values "0" to "4" and copies each value into stringArray. It then hands one adapter
 * over that string list to both spinners. The click handler overwrites the first two holders with
 * the spinner selections and logs the whole list.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import djm.cuetrans.altasnimtrans.R;

import java.util.ArrayList;

public class TestActivity extends AppCompatActivity {

    SupportMapFragment mapFragment = null;
    private GoogleMap mMap;
    private LatLng START_LOCATION = new LatLng(37.35, -122.0);
    private LatLng currentLatLng;
    private Context context;
    ArrayList<String> stringArray = new ArrayList<>();
    ArrayList<String> stringArray2 = new ArrayList<>();
    /**
     * Shared by onCreate, the click handler and the getter/setter; the handler reads this field
     * when clicked, so a list set later through the setter is the one edited and must hold at
     * least two entries.
     */
    ArrayList<TestPojo> testPojoArrayList = new ArrayList<>();
    Spinner spinner1;
    Spinner spinner_2;
    Button btn_1;

    public ArrayList<TestPojo> getTestPojoArrayList() {
        return testPojoArrayList;
    }

    public void setTestPojoArrayList(ArrayList<TestPojo> testPojoArrayList) {
        this.testPojoArrayList = testPojoArrayList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        context = this;

        spinner1 =(Spinner)findViewById(R.id.spinner_1);
        spinner_2 =(Spinner)findViewById(R.id.spinner_2);
        btn_1 =(Button)findViewById(R.id.btn_1);


    // Each holder gets the decimal text of its index, so the list ends up with the values "0",
    // "1", "2", "3" and "4".
    for(int i=0;i<5;i++){
            TestPojo testPojo =new TestPojo();
            testPojo.setValue(i+"");
            testPojoArrayList.add(testPojo);
        }

        Log.i("SELECTED ITEM-->",testPojoArrayList.toString());


        // Values are copied in list order, so spinner position n shows the value of holder n as
        // built above.
        for(int i=0;i<testPojoArrayList.size();i++){

            stringArray.add(testPojoArrayList.get(i).getValue());

        }

        // One adapter backs both spinners, so both always offer the same entries from stringArray.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, stringArray);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner1.setAdapter(dataAdapter);
        spinner_2.setAdapter(dataAdapter);


        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only holders 0 and 1 change; for example, choosing "3" in the first spinner and
                // "1" in the second makes the logged list start with values "3" and "1" while
                // holders 2 to 4 keep "2", "3" and "4".
                testPojoArrayList.get(0).setValue(""+spinner1.getSelectedItem().toString());
                testPojoArrayList.get(1).setValue(""+spinner_2.getSelectedItem().toString());
                Log.i("SELECTED ITEM-->",testPojoArrayList.toString());

            }
        });



    }

    /**
     * Returns the distance in metres computed by Location.distanceTo; the "gps" provider name only
     * labels the two temporary Location objects and plays no part in the result.
     */
    private float distanceBetween(LatLng latLng1, LatLng latLng2) {
        Location location1 = new Location("gps");
        Location location2 = new Location("gps");
        location1.setLatitude(latLng1.latitude);
        location1.setLongitude(latLng1.longitude);
        location2.setLatitude(latLng2.latitude);
        location2.setLongitude(latLng2.longitude);
        return location1.distanceTo(location2);
    }


}
