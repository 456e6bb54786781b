/*
 * Shows the app's settings menu as a two-row list: the first row opens LanguageSetting, the
 * floating button returns to Dashboard, and the toolbar menu offers logout through LogoutMsg. Row
 * labels come from string resources, so they show in whatever locale the app's resources currently
 * use. Every screen change uses the same pair of custom enter and exit animations.
 */
package djm.cuetrans.altasnimtrans.settings;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.view.Dashboard;

import java.util.ArrayList;
import java.util.HashMap;

public class AppSettingList extends AppCompatActivity {
    ListView setting_list;
    private Context context;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Keeps the activity as a Context field so the anonymous listeners below can start
        // activities and show dialogs from it.
        context = AppSettingList.this;
        // Opens the app-wide preferences file in mode 0 (MODE_PRIVATE). LanguageSetting and the
        // signature dialogs in AlertDialogMsgUtil read and write the same file.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", 0);
        editor = sharedpreferences.edit();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent op = new Intent(context, Dashboard.class);
                // Builds the options bundle from two animation resources, one for the incoming
                // screen and one for the outgoing screen.
                Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                startActivity(op, bundle);
            }
        });


        setting_list = findViewById(R.id.setting_list);
        // The order of this array fixes the row positions: 0 is language and 1 is notification.
        // The click handler below depends on that order.
        String str[] = {getString(R.string.select_language),getString(R.string.select_notification)};
        ArrayList<HashMap<String, String>> mylist = new ArrayList<>();
        for (String mod_data : str) {
            // Each row is a one-entry map under the key "mod". SimpleAdapter binds that key to
            // R.id.title_txt in every row layout.
            HashMap<String, String> checkListHash = new HashMap<>();
            checkListHash.put("mod", mod_data);
            mylist.add(checkListHash);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, mylist, R.layout.setting_list_view,
                new String[]{"mod"},
                new int[]{R.id.title_txt});
        setting_list.setAdapter(simpleAdapter);
        setting_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String language = ((TextView) view.findViewById(R.id.title_txt)).getText().toString();
                // A row opens the language screen if its displayed text equals the language label
                // or it sits at position 0. Either check alone is enough, so the first row still
                // works if the label text changes.
                if (language.equals(getString(R.string.select_language)) || position==0) {

                    Intent op = new Intent(context, LanguageSetting.class);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                    startActivity(op, bundle);
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        // Returning true makes the inflated menu visible in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {
            // Logout is handed entirely to LogoutMsg with this activity as context. The event
            // counts as consumed.
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }

        // Other items, including Up, fall through to the framework's default handling.
        return super.onOptionsItemSelected(item);
    }
}
