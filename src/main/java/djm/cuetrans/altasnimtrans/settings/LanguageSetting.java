/*
 * Lets the user pick English, Hindi or Arabic for the app. A pick stores the language code under
 * "Language" in the shared preferences, sets the JVM default Locale, pushes a new locale
 * configuration onto the context's resources, and then starts Dashboard. On every create, the
 * saved code (default "en") is applied before the list labels are read. The static preference
 * fields are assigned in onCreate and used by the static helpers, so changeLang, saveLocale and
 * loadLocale must only run after onCreate has set them.
 */
package djm.cuetrans.altasnimtrans.settings;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import android.widget.Toast;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.SplashScreen;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class LanguageSetting extends AppCompatActivity {
    ListView lang_list;
    private Context context;
    /**
     * Static so the static locale helpers can reach the preferences. Both fields are null until
     * the first onCreate assigns them, and each later creation replaces them.
     */
    static SharedPreferences sharedpreferences;
    static SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = LanguageSetting.this;
        sharedpreferences = getSharedPreferences("al_tasnim_pess", 0);
        editor = sharedpreferences.edit();

        // Reapplies the stored language before any getString call below, so the list labels are
        // read from resources already switched to that locale.
        loadLocale(context);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This floating button goes to SplashScreen, unlike the settings list, whose
                // button goes to Dashboard.
                Intent op = new Intent(context, SplashScreen.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
                startActivity(op, bundle);
            }
        });


        lang_list = findViewById(R.id.lang_list);
        // Array order fixes the positions the click handler checks: 0 is English, 1 is Hindi, 2 is
        // Arabic.
        String str[] = {getString(R.string.english),getString(R.string.hindi),getString(R.string.arabic)};
        ArrayList<HashMap<String, String>> mylist = new ArrayList<>();
        for (String mod_data : str) {
            HashMap<String, String> checkListHash = new HashMap<>();
            checkListHash.put("mod", mod_data);
            mylist.add(checkListHash);
        }
        SimpleAdapter simpleAdapter = new SimpleAdapter(context, mylist, R.layout.lang_list_view,
                new String[]{"mod"},
                new int[]{R.id.title_txt});
        lang_list.setAdapter(simpleAdapter);
        lang_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String language = ((TextView) view.findViewById(R.id.title_txt)).getText().toString();
                // The branches are tried in order, and each one matches on label text or position.
                // For example, tapping row 1 (Hindi) fails both English checks, then matches the
                // second branch, which applies "hi".
                if (language.equals(getString(R.string.english)) || position==0) {
                    // The toast joins the language label and a fixed suffix. Toasty's last
                    // argument turns on its icon.
                    Toasty.success(context, getString(R.string.english)+" selected ", Toast.LENGTH_LONG,true).show();
                    // The locale is saved and applied before Dashboard starts, so the new screen
                    // inflates with the chosen language.
                    changeLang("en", context);
                    restartApplication();
                }else  if (language.equals(getString(R.string.hindi)) || position==1) {
                    Toasty.success(context, getString(R.string.hindi)+" चयनित ", Toast.LENGTH_LONG,true).show();

                    changeLang("hi", context);
                    restartApplication();
                }
                else  if (language.equals(getString(R.string.arabic)) || position==2) {
                    Toasty.success(context, getString(R.string.arabic)+"المحدد", Toast.LENGTH_LONG,true).show();

                    changeLang("ar", context);
                    restartApplication();
                }

            }
        });
    }

    /**
     * An empty code returns without saving or changing anything. Otherwise the code is saved first
     * and then applied. For example, "ar" becomes new Locale("ar"), which is stored as "ar", set
     * as the JVM default and written into the resource configuration.
     */
    private static void changeLang(String lang, Context context) {
        if (lang.equalsIgnoreCase(""))
            return;
        Locale myLocale = new Locale(lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        // The new Configuration carries only the locale. updateConfiguration applies it to the
        // context's resources using the current display metrics.
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * Writes through the static editor, so it needs onCreate to have run. The value stays under
     * "Language" until the next pick.
     */
    private static void saveLocale(String lang) {
        editor.putString("Language", lang);
        editor.apply();
        editor.commit();
    }

    private static void loadLocale(Context context) {
        // Falls back to "en" when nothing is stored. Going through changeLang also saves that
        // fallback into the preferences.
        String language = sharedpreferences.getString("Language", "en");
        changeLang(language, context);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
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
            // Logout is handed to LogoutMsg, as on the settings list screen.
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts Dashboard with the shared animation pair. This activity is not finished, so it stays
     * on the back stack under the new screen.
     */
    void restartApplication() {
        Intent op = new Intent(context, Dashboard.class);
        Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
        context.startActivity(op, bundle);
    }
}
