/*
 * Shows one inspection, named by the CLICKED_INSP_NUM intent extra: onCreate wires the screen and
 * calls loadData, whose server reply fills a status label, three document lists and three
 * checklist grids held in static lists. Each grid row carries two checklist items, a base half and
 * a _NXT half, which the load*List methods flatten into CustomCheckListView rows sharing the grid
 * row's one-based index. The three adapters map a list row back to its grid row by that index and
 * to its half by serial-number parity, and write answers and typed values straight into the static
 * grids. saveAction and submitAction send those same grids back.
 */
package djm.cuetrans.altasnimtrans.view.Inspection;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetia.bpms.encoder.Base64;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.engine.JsonResponse;
import djm.cuetrans.altasnimtrans.engine.RequestBodyGenerator;
import djm.cuetrans.altasnimtrans.engine.ServerConnectorAsyncTask;
import djm.cuetrans.altasnimtrans.engine.WorkflowParamsReqBO;
import djm.cuetrans.altasnimtrans.model.CriticalCheckListGrid;
import djm.cuetrans.altasnimtrans.model.DriverGridField;
import djm.cuetrans.altasnimtrans.model.EscaltedCheckListGrid;
import djm.cuetrans.altasnimtrans.model.GeneralCheckListGrid;
import djm.cuetrans.altasnimtrans.model.Grid_Array;
import djm.cuetrans.altasnimtrans.model.Header_CacheBo;
import djm.cuetrans.altasnimtrans.model.TrailerGridField;
import djm.cuetrans.altasnimtrans.model.VehicleGridField;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageAsyncTask;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageModel;
import djm.cuetrans.altasnimtrans.model.imageUploadHelper.ImageUploadUtility;
import djm.cuetrans.altasnimtrans.utill.AlertDialogMsgUtil;
import djm.cuetrans.altasnimtrans.utill.AuthenticationConstants;
import djm.cuetrans.altasnimtrans.utill.CheckInternetActivity;
import djm.cuetrans.altasnimtrans.utill.Constants_ct;
import djm.cuetrans.altasnimtrans.utill.ImageAdapter;
import djm.cuetrans.altasnimtrans.utill.LogoutMsg;
import djm.cuetrans.altasnimtrans.utill.SliderBar;
import djm.cuetrans.altasnimtrans.utill.ViewEsacaltedlListImage;
import djm.cuetrans.altasnimtrans.utill.ViewGeneralListImage;
import djm.cuetrans.altasnimtrans.utill.ViewImage;
import djm.cuetrans.altasnimtrans.utill.adapter.CustomCheckListView;
import djm.cuetrans.altasnimtrans.utill.utill;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

/**
 * The body holds three collapsible sections (critical, general, escalated), each a header row plus
 * a list; their open or closed state lives in the three Boolean flags below. The activity is its
 * own drawer listener, so drawer taps arrive in onNavigationItemSelected.
 */
public class InspectionDetails extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * The activity itself, assigned first thing in onCreate; the inner adapters inflate rows with
     * it and every request task and alert receives it as its context.
     */
    private Context context;
    /**
     * Opened on the "al_tasnim_pess" file; it supplies the drawer header's user name and role and
     * the user id and token sent with every request, each read with an AuthenticationConstants
     * value as the default when the key is absent.
     */
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * Expand animators for the three sections, each running from height 0 to the section's full
     * measured height. Each is built by the matching pre-draw listener in onCreate and stays null
     * until that first pre-draw, so expand, expand2 and expand3 must not run before the screen has
     * been drawn once.
     */
    private ValueAnimator mAnimator,mAnimator2,mAnimator3;
    LinearLayout cirtical_layout,non_cirtical_layout,esc_layout;
    TableRow citical_row,non_citical_row,esc_row;
    ImageView critical_img,non_critical_img,esc_img;
    TextView citical_txt,non_citical_txt,esc_txt,title_txt,vehicle_txt,trailer_txt,driver_txt,status_txt;
    ListView listView,non_listView2,esc_listView;
    CustomCheckListView checkListItem;
    /**
     * Inspection number from the launching intent; it becomes the screen title and the key sent by
     * loadData, saveAction and submitAction. When the extra is absent it stays null and no load
     * request is made.
     */
    String CLICKED_INSP_NUM = null;
    /**
     * Document rows built by loadData for showDocumentList, each map keyed DOC_NO, DOC_TYPE and
     * DOC_EXPIRY. They stay null until a reply with the matching grid arrives, and until then
     * showDocumentList shows its not-found heading.
     */
    ArrayList<HashMap<String, String>> vechHashMapArrayList = null ;
    ArrayList<HashMap<String, String>> trailerHashMapArrayList  = null;
    ArrayList<HashMap<String, String>> driverHashMapArrayList = null;
    Button save_button,submit_button;
    ArrayList<VehicleGridField> vehicleGridFieldArrayList = null;
    ArrayList<TrailerGridField> trailerGridFieldArrayList = null;
    ArrayList<DriverGridField> driverGridFieldArrayList = null;
    /**
     * The three checklist grids are static, so they outlive this instance: list listeners change
     * their rows in place and saveAction and submitAction send them exactly as they stand.
     * loadData replaces each reference when a reply carries that grid; before any load the
     * critical list is null and the other two are empty lists.
     */
    static ArrayList<CriticalCheckListGrid> checkListGridArrayList = null;
    static ArrayList<GeneralCheckListGrid> generalCheckListGrid_array = new ArrayList();
    static ArrayList<EscaltedCheckListGrid> escaltedCheckListGrid_array = new ArrayList();
    /**
     * Last photo icon tapped in any list; each photo listener reassigns it before reading it.
     */
    ImageView imageView;
    /**
     * Section flags: false while a section is expanded, true once it has been collapsed. Each
     * header click starts the matching animation and then flips its flag.
     */
    Boolean citicalStatus = false,non_citicalStatus = false,esc_Status=false;
    /**
     * Last checkbox tapped in any list; each checkbox listener reassigns it before reading its tag
     * and state.
     */
    CheckBox cb;
    /**
     * Flattened rows for the critical, general and escalated lists respectively. The load*List
     * methods append to them and hand them to a new adapter when each pass finishes.
     */
    ArrayList<CustomCheckListView> checkListViews = new ArrayList<CustomCheckListView>();
    ArrayList<CustomCheckListView> checkListViews2 = new ArrayList<CustomCheckListView>();
    ArrayList<CustomCheckListView> checkListViews3 = new ArrayList<CustomCheckListView>();
    /**
     * One adapter per section, created by the matching load*List method; each keeps its own copy
     * of the rows it was given.
     */
    MyCustomAdapter dataAdapter = null;
    MyCustomAdapter2 dataAdapter2 = null;
    MyCustomAdapter3 dataAdapter3 = null;
    /**
     * Grid index and half (1 for the base half, 2 for the _NXT half) of the last critical row
     * touched, where arrayPos is the row's one-based index minus one. The gen* pair below does the
     * same for the general list and the esc* pair for the escalated list; every listener sets its
     * pair before use, so they only describe the most recent touch.
     */
    public static int arrayPos;
    public static int valPos;

    public static int genarrayPos;
    public static int genvalPos;

    public static int escarrayPos;
    public static int escvalPos;

    /**
     * Value field of the last row whose text changed; each text watcher reassigns it before
     * reading its tag.
     */
    EditText editText;



    private CircleIndicator circleIndicator;
    private ImageAdapter myPager;
    private ViewPager viewPager;
    /**
     * Last non-null inspection type found in the reply's header cache; "Campaign Inspection",
     * matched ignoring case, hides the critical and escalated sections.
     */
    String strInspectionType = null;
    /**
     * Navigation target taken from the submit reply's header cache and passed to the success
     * dialog; it keeps its previous value when a later reply carries none.
     */
    String NAVIGATE_TO = null;

    /**
     * Returns the live static list, so callers see and change the same rows the adapters edit and
     * the save and submit requests send; it is null before the first load.
     */
    public static ArrayList<CriticalCheckListGrid> getCheckListGridArrayList() {
        return checkListGridArrayList;
    }

    /**
     * Returns the live general grid that the general adapter writes into.
     */
    public static ArrayList<GeneralCheckListGrid> getGeneralCheckListGrid_array() {
        return generalCheckListGrid_array;
    }

    /**
     * Replaces only the static reference. The general adapter reads through this field on every
     * event, so a new list takes effect at once and must keep the same row order, or existing list
     * rows would map to the wrong grid rows.
     */
    public static void setGeneralCheckListGrid_array(ArrayList<GeneralCheckListGrid> generalCheckListGrid_array) {
        InspectionDetails.generalCheckListGrid_array = generalCheckListGrid_array;
    }

    public static ArrayList<EscaltedCheckListGrid> getEscaltedCheckListGrid_array() {
        return escaltedCheckListGrid_array;
    }

    /**
     * Same as the general setter, for the escalated grid that the escalated adapter reads on every
     * event.
     */
    public static void setEscaltedCheckListGrid_array(ArrayList<EscaltedCheckListGrid> escaltedCheckListGrid_array) {
        InspectionDetails.escaltedCheckListGrid_array = escaltedCheckListGrid_array;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Every preference read in this class goes through this file.
        sharedpreferences = getSharedPreferences("al_tasnim_pess", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        setContentView(R.layout.activity_inspection_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The default title is hidden because title_txt shows the inspection number instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        // The floating button only shows a snackbar; it has no effect on the inspection data.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        //Defining Menu SliderBar
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        // Set after syncState so the app's menu icon replaces the icon the drawer toggle installs.
        toolbar.setNavigationIcon(R.drawable.navigation_menu_icon);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        //Header user name and role displaying
        LayoutInflater.from(context).inflate(R.layout.nav_header_dashboard, navigationView);

        // The header layout is inflated into the NavigationView, which is part of the activity's
        // view tree, so the activity's findViewById reaches its views.
        TextView userName_txt = (TextView) findViewById(R.id.userNameID);
        TextView role_txt = (TextView) findViewById(R.id.roleNameID);
        // Username_jms and ROLE_NAME come from preferences, with the AuthenticationConstants
        // values as defaults when the keys are missing.
        String user_name = sharedpreferences.getString("Username_jms", AuthenticationConstants.getUserId());
        String role_name = sharedpreferences.getString("ROLE_NAME", AuthenticationConstants.getRoleName());
        userName_txt.setText(user_name);
        role_txt.setText(role_name);

        listView = (ListView) findViewById(R.id.listView2);
        non_listView2 = (ListView) findViewById(R.id.non_listView2);
        title_txt = (TextView) findViewById(R.id.title_txt);
        vehicle_txt = (TextView) findViewById(R.id.vehicle_txt);
        trailer_txt = (TextView) findViewById(R.id.trailer_txt);
        driver_txt = (TextView) findViewById(R.id.driver_txt);
        status_txt = (TextView) findViewById(R.id.status_txt);
        cirtical_layout=(LinearLayout) findViewById(R.id.cirtical_layout);
        citical_row = (TableRow) findViewById(R.id.citical_row);
        critical_img = (ImageView) findViewById(R.id.critical_img);
        citical_txt = (TextView) findViewById(R.id.citical_txt);
        non_cirtical_layout=(LinearLayout) findViewById(R.id.non_cirtical_layout);
        non_citical_row = (TableRow) findViewById(R.id.non_citical_row);
        non_critical_img = (ImageView) findViewById(R.id.non_critical_img);
        non_citical_txt = (TextView) findViewById(R.id.non_citical_txt);
        esc_row=(TableRow) findViewById(R.id.esc_row);
        esc_listView=(ListView) findViewById(R.id.esc_listView);
        esc_layout=(LinearLayout) findViewById(R.id.esc_layout);
        esc_img=(ImageView) findViewById(R.id.esc_img);
        esc_txt=(TextView) findViewById(R.id.esc_txt);
        save_button=(Button) findViewById(R.id.save_button);
        submit_button=(Button) findViewById(R.id.submit_button);


        // Save and submit both send the in-memory grids as the list listeners have left them;
        // neither rereads the views.
        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAction();

            }
        });


        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAction();
            }
        });



        // Without the extra nothing is requested, the title keeps its layout text and all lists
        // stay empty.
        if (getIntent().getStringExtra("CLICKED_INSP_NUM") != null) {
            CLICKED_INSP_NUM = getIntent().getStringExtra("CLICKED_INSP_NUM");
            if (CLICKED_INSP_NUM != null) {

                title_txt.setText(CLICKED_INSP_NUM);
                //calling webservice
                loadData(CLICKED_INSP_NUM);

            }
        }

           // Each document label opens a dialog over its list; tapped before the reply arrives,
           // the list is still null and the dialog shows the not-found heading.
           vehicle_txt.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   showDocumentList(getString(R.string.vehicle_doc), vechHashMapArrayList);
               }
           });

        trailer_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDocumentList(getString(R.string.trailer_doc), trailerHashMapArrayList);
            }
        });

        driver_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDocumentList(getString(R.string.driver_doc), driverHashMapArrayList);
            }
        });

            // Collapses only sections whose flag is already true; at this point in onCreate all
            // three flags still hold false, so all three sections start expanded.
            intCollapse();

        // Flag false means expanded, so the first click collapses the section, shows the down
        // arrow and the "show" label, then records true; the next click replays the expand
        // animator measured at first draw and records false.
        citical_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!citicalStatus) {
                    collapse(cirtical_layout);
                   critical_img.setImageResource(R.drawable.down_arrow);
                    citical_txt.setText(getString(R.string.show_critical));
                    citicalStatus = true;
                } else {
                    expand(cirtical_layout);
                    critical_img.setImageResource(R.drawable.up_arrow);
                    citical_txt.setText(getString(R.string.critical_check_list));
                    citicalStatus =false;
                }
            }
        });

        // Same toggle for the general section, through collapse2, expand2 and non_citicalStatus.
        non_citical_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!non_citicalStatus) {
                    collapse2(non_cirtical_layout);
                    non_critical_img.setImageResource(R.drawable.down_arrow);
                    non_citical_txt.setText(getString(R.string.show_general));
                    non_citicalStatus = true;
                } else {
                    expand2(non_cirtical_layout);
                    non_critical_img.setImageResource(R.drawable.up_arrow);
                    non_citical_txt.setText(getString(R.string.general_check_list));
                    non_citicalStatus =false;
                }
            }
        });


        // Same toggle for the escalated section, through collapse3, expand3 and esc_Status.
        esc_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!esc_Status) {
                    collapse3(esc_layout);
                    esc_img.setImageResource(R.drawable.down_arrow);
                    esc_txt.setText(getString(R.string.show_escalate));
                    esc_Status = true;
                } else {
                    expand3(esc_layout);
                    esc_img.setImageResource(R.drawable.up_arrow);
                    esc_txt.setText(getString(R.string.escalated_check_list));
                    esc_Status =false;
                }
            }
        });





        // Runs once, just before the first draw: it removes itself, makes the section visible,
        // measures it with both specs UNSPECIFIED so the measured height is the full content
        // height whatever the current layout params say, and stores a 0-to-that-height animator
        // for expand. Returning true lets the draw proceed. The height is never re-measured, so
        // every later expand returns to this first measurement.
        cirtical_layout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        cirtical_layout.getViewTreeObserver().removeOnPreDrawListener(this);
                        cirtical_layout.setVisibility(View.VISIBLE);
                        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        cirtical_layout.measure(widthSpec, heightSpec);
                        mAnimator = slideAnimator(0, cirtical_layout.getMeasuredHeight(), cirtical_layout);
                        return true;
                    }
                });

        // Same one-time measurement for the general section, producing mAnimator2 for expand2.
        non_cirtical_layout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        non_cirtical_layout.getViewTreeObserver().removeOnPreDrawListener(this);
                        non_cirtical_layout.setVisibility(View.VISIBLE);
                        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        non_cirtical_layout.measure(widthSpec, heightSpec);
                        mAnimator2 = slideAnimator2(0, non_cirtical_layout.getMeasuredHeight(), non_cirtical_layout);
                        return true;
                    }
                });

        // Same one-time measurement for the escalated section, producing mAnimator3 for expand3.
        esc_layout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        esc_layout.getViewTreeObserver().removeOnPreDrawListener(this);
                        esc_layout.setVisibility(View.VISIBLE);
                        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        esc_layout.measure(widthSpec, heightSpec);
                        mAnimator3 = slideAnimator3(0, esc_layout.getMeasuredHeight(), esc_layout);
                        return true;
                    }
                });
        // A dimAmount of 0 turns off dimming behind the window, and a screenBrightness of 1
        // requests full brightness while this activity is in front, overriding the system
        // brightness setting.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.0f;
        params.screenBrightness = 1;
        getWindow().setAttributes(params);

    }

    /**
     * For each section already flagged collapsed, runs its collapse animation and sets the down
     * arrow and "show" label; reassigning true leaves the flag as it was.
     */
    private void intCollapse() {
        if (citicalStatus) {
            collapse(cirtical_layout);
            critical_img.setImageResource(R.drawable.down_arrow);
            citical_txt.setText(getString(R.string.show_critical));
            citicalStatus = true;
        }
        if (non_citicalStatus) {
            collapse2(non_cirtical_layout);
            non_critical_img.setImageResource(R.drawable.down_arrow);
            non_citical_txt.setText(getString(R.string.show_general));
            non_citicalStatus = true;
        }
        if (esc_Status) {
            collapse3(esc_layout);
            esc_img.setImageResource(R.drawable.down_arrow);
            esc_txt.setText(getString(R.string.show_escalate));
            esc_Status = true;
        }
    }

    /**
     * Replays the stored 0-to-full animator. Visibility is set first because collapse leaves the
     * section GONE, and a GONE view takes no space however its height param changes.
     */
    private void expand(LinearLayout citical_layout) {
        //set Visible
        citical_layout.setVisibility(View.VISIBLE);
        mAnimator.start();
    }

    /**
     * Shrinks the section from its current on-screen height to 0 with a fresh animator each time,
     * then hides it when the animation ends. Reading getHeight lets a collapse start from whatever
     * height the section has at that moment.
     */
    private void collapse(final LinearLayout citical_layout) {
        int finalHeight = citical_layout.getHeight();

        // This local animator shadows the mAnimator field, so the stored expand animator is never
        // replaced by a collapse.
        ValueAnimator mAnimator = slideAnimator(finalHeight, 0, citical_layout);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                citical_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mAnimator.start();
    }

    /**
     * Builds, without starting, an int animator from start to end whose every frame writes the
     * current value into the section's height param. setLayoutParams requests a new layout, so the
     * section and everything below it move each frame. Example: start 0 and end 480 step the
     * height from 0 to 480 pixels over the animator's default duration.
     */
    private ValueAnimator slideAnimator(int start, int end, final LinearLayout  cirtical_layout) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = cirtical_layout.getLayoutParams();
                layoutParams.height = value;
                cirtical_layout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }


    /**
     * Copy of expand for the general section, replaying mAnimator2.
     */
    private void expand2(LinearLayout non_citical_layout) {
        //set Visible
        non_citical_layout.setVisibility(View.VISIBLE);
        mAnimator2.start();
    }

    /**
     * Copy of collapse for the general section; its local animator likewise leaves mAnimator2
     * alone.
     */
    private void collapse2(final LinearLayout non_citical_layout) {
        int finalHeight = non_citical_layout.getHeight();

        ValueAnimator mAnimator = slideAnimator2(finalHeight, 0, non_citical_layout);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                non_citical_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mAnimator.start();
    }

    /**
     * Copy of slideAnimator that resizes the general section.
     */
    private ValueAnimator slideAnimator2(int start, int end, final LinearLayout  non_citical_layout) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = non_citical_layout.getLayoutParams();
                layoutParams.height = value;
                non_citical_layout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Copy of expand for the escalated section, replaying mAnimator3.
     */
    private void expand3(LinearLayout esc_layout) {
        //set Visible
        esc_layout.setVisibility(View.VISIBLE);
        mAnimator3.start();
    }

    /**
     * Copy of collapse for the escalated section; its local animator leaves mAnimator3 alone.
     */
    private void collapse3(final LinearLayout esc_layout) {
        int finalHeight = esc_layout.getHeight();

        ValueAnimator mAnimator = slideAnimator3(finalHeight, 0, esc_layout);

        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                //Height=0, but it set visibility to GONE
                esc_layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        mAnimator.start();
    }

    /**
     * Copy of slideAnimator that resizes the escalated section.
     */
    private ValueAnimator slideAnimator3(int start, int end, final LinearLayout  esc_layout) {

        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                //Update Height
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = esc_layout.getLayoutParams();
                layoutParams.height = value;
                esc_layout.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    /**
     * Fetches the inspection's header, document grids and checklist grids with one
     * initInspectionDetail request and fills the screen from the reply in the result callback.
     * TDPkey is sent as the inspection number. With no connection it only shows an alert and the
     * screen keeps its empty lists.
     */
    public void loadData(final String  TDPkey) {
        if (CheckInternetActivity.checkInternetActivity(context)) {
            WorkflowParamsReqBO ireq = new WorkflowParamsReqBO();
            ireq.setMethodName("initInspectionDetail");
            ireq.setStrScreenName("CueTrans.view.inspection.alInspectionDetail");
            ireq.setStrInspectionNo(TDPkey);
            // User id and token are read from preferences with AuthenticationConstants defaults,
            // the same way as in saveAction and submitAction.
            ireq.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            ireq.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));


            // RequestBodyGenerator wraps the request object for CoreInspectionService; the task
            // below posts the body with Constants_ct.altasnimLogin as its second argument and
            // shows the please-wait text while it runs.
            final String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CoreInspectionService", ireq);

            //AsyncTask on JSON Request
            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    // A null reply is dropped: nothing on screen changes and no message is shown.
                    if (jsonResponse != null) {
                        Log.i("RESULT Grid-->", jsonResponse.toString());
                        String status = null;
                        // When the header cache holds several entries, the last non-null
                        // inspection type and status win, because each entry overwrites the
                        // earlier value.
                        for (Header_CacheBo header_cacheBo : jsonResponse.getHdrcache()) {
                            if (header_cacheBo.getStrInspectionNo() != null) {
                                header_cacheBo.getStrInspectionNo();
                            }
                            if (header_cacheBo.getStrInspectionType() != null) {
                                strInspectionType = header_cacheBo.getStrInspectionType();
                                Log.i("INSP TYPE:-> ", strInspectionType);
                            }
                            if (header_cacheBo.getStrPriority() != null) {
                                header_cacheBo.getStrPriority();
                            }
                            if (header_cacheBo.getStrInsStatus() != null) {
                                status = header_cacheBo.getStrInsStatus();
                            }
                            if (header_cacheBo.getStrVehicleType() != null) {
                                header_cacheBo.getStrVehicleType();
                            }
                        }

                        status_txt.setText(status);


                        // Campaign inspections show only the general section: the critical and
                        // escalated headers and lists are hidden. Any other non-null type makes
                        // them visible again; a null type leaves the layout as inflated.
                        if (strInspectionType != null) {
                            if (strInspectionType.equalsIgnoreCase("Campaign Inspection")) {
                                listView.setVisibility(View.GONE);
                                citical_row.setVisibility(View.GONE);
                                esc_listView.setVisibility(View.GONE);
                                esc_row.setVisibility(View.GONE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                citical_row.setVisibility(View.VISIBLE);
                                esc_row.setVisibility(View.VISIBLE);
                                esc_listView.setVisibility(View.VISIBLE);
                            }

                        }

                        if (jsonResponse.getGrid_array() != null) {

                            ArrayList<Grid_Array> grid_array = jsonResponse.getGrid_array();
                            Log.i("GRID ARRAY", grid_array.toString());
                            // Each Grid_Array entry may carry any of the six grids, and a later
                            // entry's grid replaces an earlier one. Checklists are loaded the
                            // moment they are found, so their rows are bound before the document
                            // maps below are built.
                            for (Grid_Array grid : grid_array) {
                                //vec grid
                                if (grid.getVehicleGridField() != null) {
                                    vehicleGridFieldArrayList = grid.getVehicleGridField();
                                }
                                //trailer grid
                                if (grid.getTrailerGridField() != null) {
                                    trailerGridFieldArrayList = grid.getTrailerGridField();
                                }
                                //driver grid
                                if (grid.getDriverGridField() != null) {
                                    driverGridFieldArrayList = grid.getDriverGridField();
                                }

                                //check list grid
                                if (grid.getCriticalCheckListGrid() != null) {
                                    // The static is assigned before loadCriticalList runs because
                                    // that method walks the static field; the same order holds for
                                    // the general and escalated lists below.
                                    checkListGridArrayList = grid.getCriticalCheckListGrid();
                                    loadCriticalList(checkListGridArrayList);

                                }

                                //general list
                                if (grid.getGeneralCheckListGrid_array() != null) {
                                    generalCheckListGrid_array = grid.getGeneralCheckListGrid_array();
                                    loadNonCriticalList(generalCheckListGrid_array);
                                    Log.i("GENERAL LIST-->", generalCheckListGrid_array.toString());
                                }

                                //escalted list
                                if (grid.getEscaltedCheckListGrid_array() != null) {
                                    escaltedCheckListGrid_array = grid.getEscaltedCheckListGrid_array();
                                    loadEsacaltedList(escaltedCheckListGrid_array);
                                    Log.i("ESCALTED LIST-->", escaltedCheckListGrid_array.toString());
                                }
                            }



                            // Each document grid becomes a list of maps for SimpleAdapter. A null
                            // field leaves its key out and SimpleAdapter shows an empty cell for
                            // it; for example, a vehicle row with number and type but no expiry
                            // gives a map with DOC_NO and DOC_TYPE and a blank third column.
                            if (vehicleGridFieldArrayList != null) {
                                Log.i("VECH LIST", vehicleGridFieldArrayList.toString());
                                vechHashMapArrayList = new ArrayList<HashMap<String, String>>();
                                for (VehicleGridField vechGrid : vehicleGridFieldArrayList) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    if (vechGrid.getVEHICLE_DOC_NO() != null) {
                                        String vehi_doc_no = vechGrid.getVEHICLE_DOC_NO();
                                        map.put("DOC_NO", vehi_doc_no);
                                    }
                                    if (vechGrid.getVEHICLE_DOC_TYPE() != null) {
                                        map.put("DOC_TYPE", vechGrid.getVEHICLE_DOC_TYPE());
                                    }
                                    if (vechGrid.getVEHICLE_DOC_EXPIRY() != null) {
                                        map.put("DOC_EXPIRY", vechGrid.getVEHICLE_DOC_EXPIRY());
                                    }
                                    vechHashMapArrayList.add(map);
                                }
                            }
                            if (trailerGridFieldArrayList != null) {
                                Log.i("TRAILER LIST", trailerGridFieldArrayList.toString());
                                trailerHashMapArrayList = new ArrayList<HashMap<String, String>>();
                                for (TrailerGridField vechGrid : trailerGridFieldArrayList) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    if (vechGrid.getTRI_DOC_NO() != null) {
                                        map.put("DOC_NO", vechGrid.getTRI_DOC_NO());
                                    }
                                    if (vechGrid.getTRI_DOC_TYPE() != null) {
                                        map.put("DOC_TYPE", vechGrid.getTRI_DOC_TYPE());
                                    }
                                    if (vechGrid.getTRI_DOC_EXPIRY() != null) {
                                        map.put("DOC_EXPIRY", vechGrid.getTRI_DOC_EXPIRY());
                                    }
                                    trailerHashMapArrayList.add(map);
                                }
                            }
                            if (driverGridFieldArrayList != null) {
                                Log.i("Driver LIST", driverGridFieldArrayList.toString());
                                driverHashMapArrayList = new ArrayList<HashMap<String, String>>();
                                for (DriverGridField vechGrid : driverGridFieldArrayList) {
                                    HashMap<String, String> map = new HashMap<String, String>();
                                    // The driver grid fills the first column with the driver's
                                    // name, stored under DOC_NO so showDocumentList can use one
                                    // column layout for all three kinds.
                                    if (vechGrid.getDRI_NAME() != null) {
                                        String driver_name = vechGrid.getDRI_NAME();
                                        map.put("DOC_NO", driver_name);
                                        Log.i("Driver NAME", driver_name);
                                    }
                                    if (vechGrid.getDRI_DOC_TYPE() != null) {
                                        map.put("DOC_TYPE", vechGrid.getDRI_DOC_TYPE());
                                    }
                                    if (vechGrid.getDRI_DOC_EXPIRY() != null) {
                                        map.put("DOC_EXPIRY", vechGrid.getDRI_DOC_EXPIRY());
                                    }
                                   driverHashMapArrayList.add(map);
                                }
                            }
                        }


                    }
                }
            }, this.getString(R.string.please_wait));
            serverConnectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);


        } else {
            // Offline: nothing is requested, and the title is the only thing set from the intent.
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    /**
     * Opens a dialog listing document maps in three columns, DOC_NO, DOC_TYPE and DOC_EXPIRY. A
     * null or empty list gets no adapter, and the not-found string is appended to the heading
     * instead. Tapping the heading dismisses the dialog.
     */
    private void showDocumentList(String doc_text, ArrayList<HashMap<String, String>> hashMapArrayList) {
        View view = getLayoutInflater().inflate(R.layout.doucment_list, null);
        AlertDialog.Builder finalLocationUpdate = new AlertDialog.Builder(this);
        finalLocationUpdate.setView(view);
        final AlertDialog finalDialog = finalLocationUpdate.create();
        // The animation style is placed on the window attributes before show, so the opening
        // animation already uses it.
        finalDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        finalDialog.show();
        TextView list_txt = (TextView) view.findViewById(R.id.list_text_1);
        list_txt.setText(doc_text);
        ListView listView = (ListView) view.findViewById(R.id.docu_list);
        if (hashMapArrayList != null && !hashMapArrayList.isEmpty()) {
            Log.i("LIST VIEW ITEM", hashMapArrayList.toString());
            SimpleAdapter simpleAdapter = new SimpleAdapter(context, hashMapArrayList, R.layout.docum_list_item,
                    new String[]{"DOC_NO", "DOC_TYPE", "DOC_EXPIRY"},
                    new int[]{R.id.textView1, R.id.textView2, R.id.textView3});
            listView.setAdapter(simpleAdapter);

        } else {
            list_txt.setText(doc_text + getString(R.string.not_found));
        }
        list_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });
    }

    /**
     * The grid value a checklist row shows: VALUES for an odd serial number, VALUES_NXT otherwise,
     * as the rows' text watchers write them.
     */
    private static String shownValue(String serialNo, String values, String valuesNext) {
        // Example: serial "3" picks VALUES, "4" picks VALUES_NXT, and an empty serial also falls
        // to VALUES_NXT; a null pick becomes "" through process.
        return process((!serialNo.equals("") && Integer.parseInt(serialNo) % 2 != 0) ? values : valuesNext);
    }

    /**
     * Maps null and "" to "" and returns any other string unchanged, so later equals and
     * equalsIgnoreCase calls never receive null.
     */
    public static String process(String st) {
        if (st != null && !st.isEmpty()) {
            return st;
        } else {
            return "";
        }
    }


    /**
     * Normalises every field of each critical grid row to non-null, flattens the row into up to
     * two list rows, one per half, then binds the rows to listView. The loop walks the static
     * checkListGridArrayList, which loadData assigns to the same list just before calling this.
     */
    void loadCriticalList(ArrayList<CriticalCheckListGrid> checkListGridArrayList) {

        int i = 0;
        for (CriticalCheckListGrid criticalCheckListGrid : InspectionDetails.checkListGridArrayList) {

            String seq_no = process(criticalCheckListGrid.getSEQ_NO());
            criticalCheckListGrid.setSEQ_NO(seq_no);
            String code = process(criticalCheckListGrid.getCHK_LIST_CODE());
            criticalCheckListGrid.setCHK_LIST_CODE(code);
            String name = process(criticalCheckListGrid.getCHK_LIST_NAME());
            criticalCheckListGrid.setCHK_LIST_NAME(name);
            String dtl_desc = process(criticalCheckListGrid.getCHKLST_DTL_DESC());
            criticalCheckListGrid.setCHKLST_DTL_DESC(dtl_desc);
            String dess_csv = process(criticalCheckListGrid.getOPTION_DESCCSV());
            criticalCheckListGrid.setOPTION_DESCCSV(dess_csv);
            String seq_no_dtl = process(criticalCheckListGrid.getCHKLST_DTL_SEQ_NO());
            criticalCheckListGrid.setCHKLST_DTL_SEQ_NO(seq_no_dtl);
            String Nxt_seq_no = process(criticalCheckListGrid.getSEQ_NO_NXT());
            criticalCheckListGrid.setSEQ_NO_NXT(Nxt_seq_no);
            String Nxt_desc_st = process(criticalCheckListGrid.getCHKLST_DTL_DESC_NXT());
            criticalCheckListGrid.setCHKLST_DTL_DESC_NXT(Nxt_desc_st);
            String Nxt_desc_csv = process(criticalCheckListGrid.getOPTION_DESCCSV_NXT());
            criticalCheckListGrid.setOPTION_DESCCSV_NXT(Nxt_desc_csv);
            String Nxt_desc_key = process(criticalCheckListGrid.getCHKLST_DTL_SEQ_NO_NXT());
            criticalCheckListGrid.setCHKLST_DTL_SEQ_NO_NXT(Nxt_desc_key);
            String isValue = process(criticalCheckListGrid.getIsValue());
            String isValueNext = process(criticalCheckListGrid.getIsValueNext());

            String values=process(criticalCheckListGrid.getVALUES());
            String values_nxt=process(criticalCheckListGrid.getVALUES_NXT());
            // i is the one-based grid row number, raised before either half is added, so both
            // halves of a grid row share one index and the adapters find the row again with
            // getIndex()-1. Example: the third grid row gives both its halves index 3, and a tap
            // on either sets arrayPos to 2.
            i++;

            // Missing attachment ids become "", so the photo listener's null-or-empty test decides
            // between a download and an empty viewer.
            if(criticalCheckListGrid.getATTACH_DOCUMENT()!=null && !criticalCheckListGrid.getATTACH_DOCUMENT().isEmpty()){
                criticalCheckListGrid.setATTACH_DOCUMENT(criticalCheckListGrid.getATTACH_DOCUMENT());
            }else{
                criticalCheckListGrid.setATTACH_DOCUMENT("");
            }

            if(criticalCheckListGrid.getATTACH_DOCUMENT_NXT()!=null && !criticalCheckListGrid.getATTACH_DOCUMENT_NXT().isEmpty()){
                criticalCheckListGrid.setATTACH_DOCUMENT_NXT(criticalCheckListGrid.getATTACH_DOCUMENT_NXT());
            }else{
                criticalCheckListGrid.setATTACH_DOCUMENT_NXT("");
            }

            // A half is listed only when it has a sequence number and a non-null ANSWER; a null
            // ANSWER is replaced with "" and that half gets no list row. The box starts checked
            // when ANSWER equals the positive option ignoring case, for example ANSWER "yes"
            // against option "Yes".
            if(!seq_no.equals("")){
                Boolean status=false;
                if(criticalCheckListGrid.getANSWER()!=null){
                    if ( process(criticalCheckListGrid.getANSWER()).equalsIgnoreCase(process(criticalCheckListGrid.getPos_option())) ) {
                        status = true;
                    }
                    checkListViews.add(new CustomCheckListView(seq_no, dtl_desc, status, i,isValue,values,""));
                }else{
                    criticalCheckListGrid.setANSWER("");
                }

            }


            // Same rule for the _NXT half, with its own answer, positive option, flag and value;
            // it carries the same index i as the base half.
            if(!Nxt_seq_no.equals("")) {
                Boolean status2=false;
                if(criticalCheckListGrid.getANSWER_NXT()!=null){
                    if ( process(criticalCheckListGrid.getANSWER_NXT()).equalsIgnoreCase(process(criticalCheckListGrid.getPos_option_nxt())) ) {
                        status2 = true;
                    }
                    checkListViews.add(new CustomCheckListView(Nxt_seq_no, Nxt_desc_st, status2, i,isValueNext,values_nxt,""));
                }else {
                    criticalCheckListGrid.setANSWER_NXT("");
                }

            }


        }
        Log.i("TO CHECK -> ",checkListViews.toString());
         // The adapter copies checkListViews for getView; notifyDataSetChanged redraws the list
         // with the new rows at once.
         dataAdapter = new MyCustomAdapter(context, R.layout.check_list, checkListViews);
        listView.setAdapter(dataAdapter);
        dataAdapter.notifyDataSetChanged();
    }



    /**
     * Same normalise-and-flatten pass as loadCriticalList, over the static general grid, filling
     * checkListViews2 and binding non_listView2; loadData assigns the static just before the call.
     */
    void loadNonCriticalList(ArrayList<GeneralCheckListGrid> checkListGridArrayList) {

        int i = 0;
        for (GeneralCheckListGrid criticalCheckListGrid : InspectionDetails.generalCheckListGrid_array) {

            String seq_no = process(criticalCheckListGrid.getSEQ_NO());
            criticalCheckListGrid.setSEQ_NO(seq_no);
            String code = process(criticalCheckListGrid.getCHK_LIST_CODE());
            criticalCheckListGrid.setCHK_LIST_CODE(code);
            String name = process(criticalCheckListGrid.getCHK_LIST_NAME());
            criticalCheckListGrid.setCHK_LIST_NAME(name);
            String dtl_desc = process(criticalCheckListGrid.getCHKLST_DTL_DESC());
            criticalCheckListGrid.setCHKLST_DTL_DESC(dtl_desc);
            String dess_csv = process(criticalCheckListGrid.getOPTION_DESCCSV());
            criticalCheckListGrid.setOPTION_DESCCSV(dess_csv);
            String seq_no_dtl = process(criticalCheckListGrid.getCHKLST_DTL_SEQ_NO());
            criticalCheckListGrid.setCHKLST_DTL_SEQ_NO(seq_no_dtl);
            String Nxt_seq_no = process(criticalCheckListGrid.getSEQ_NO_NXT());
            criticalCheckListGrid.setSEQ_NO_NXT(Nxt_seq_no);
            String Nxt_desc_st = process(criticalCheckListGrid.getCHKLST_DTL_DESC_NXT());
            criticalCheckListGrid.setCHKLST_DTL_DESC_NXT(Nxt_desc_st);
            String Nxt_desc_csv = process(criticalCheckListGrid.getOPTION_DESCCSV_NXT());
            criticalCheckListGrid.setOPTION_DESCCSV_NXT(Nxt_desc_csv);
            String Nxt_desc_key = process(criticalCheckListGrid.getCHKLST_DTL_SEQ_NO_NXT());
            criticalCheckListGrid.setCHKLST_DTL_SEQ_NO_NXT(Nxt_desc_key);
            String isValue = process(criticalCheckListGrid.getIsValue());
            String isValueNext = process(criticalCheckListGrid.getIsValueNext());

            String values=process(criticalCheckListGrid.getVALUES());
            String values_nxt=process(criticalCheckListGrid.getVALUES_NXT());
            // One-based grid row number shared by both halves, read back by the general adapter as
            // getIndex()-1.
            i++;

            if(criticalCheckListGrid.getATTACH_DOCUMENT()!=null && !criticalCheckListGrid.getATTACH_DOCUMENT().isEmpty()){
                criticalCheckListGrid.setATTACH_DOCUMENT(criticalCheckListGrid.getATTACH_DOCUMENT());
            }else{
                criticalCheckListGrid.setATTACH_DOCUMENT("");
            }

            if(criticalCheckListGrid.getATTACH_DOCUMENT_NXT()!=null && !criticalCheckListGrid.getATTACH_DOCUMENT_NXT().isEmpty()){
                criticalCheckListGrid.setATTACH_DOCUMENT_NXT(criticalCheckListGrid.getATTACH_DOCUMENT_NXT());
            }else{
                criticalCheckListGrid.setATTACH_DOCUMENT_NXT("");
            }

            // Same listing rule as the critical list: a half appears only with a sequence number
            // and a non-null ANSWER, and starts checked when ANSWER matches the positive option
            // ignoring case.
            if(!seq_no.equals("")){
                Boolean status=false;
                if(criticalCheckListGrid.getANSWER()!=null){
                    if ( process(criticalCheckListGrid.getANSWER()).equalsIgnoreCase(process(criticalCheckListGrid.getPos_option())) ) {
                        status = true;
                    }

                    checkListViews2.add(new CustomCheckListView(seq_no, dtl_desc, status, i,isValue,values,""));
                }else{
                    criticalCheckListGrid.setANSWER("");
                }

            }

            if(!Nxt_seq_no.equals("")) {
                Boolean status2=false;
                if(criticalCheckListGrid.getANSWER_NXT()!=null){
                    if ( process(criticalCheckListGrid.getANSWER_NXT()).equalsIgnoreCase(process(criticalCheckListGrid.getPos_option_nxt())) ) {
                        status2 = true;
                    }
                    checkListViews2.add(new CustomCheckListView(Nxt_seq_no, Nxt_desc_st, status2, i, isValueNext,values_nxt,""));
                }else{
                    criticalCheckListGrid.setANSWER_NXT("");
                }

            }

        }

        // The general adapter copies checkListViews2 and is bound to non_listView2.
        dataAdapter2 = new MyCustomAdapter2(context, R.layout.check_list, checkListViews2);
        non_listView2.setAdapter(dataAdapter2);
        dataAdapter2.notifyDataSetChanged();

    }

    /**
     * Same normalise-and-flatten pass over the static escalated grid, filling checkListViews3 and
     * binding esc_listView; loadData assigns the static just before the call.
     */
    void loadEsacaltedList(ArrayList<EscaltedCheckListGrid> checkListGridArrayList) {

        int i = 0;
        for (EscaltedCheckListGrid criticalCheckListGrid : InspectionDetails.escaltedCheckListGrid_array) {


            String seq_no = process(criticalCheckListGrid.getSEQ_NO());
            criticalCheckListGrid.setSEQ_NO(seq_no);
            String code = process(criticalCheckListGrid.getCHK_LIST_CODE());
            criticalCheckListGrid.setCHK_LIST_CODE(code);
            String name = process(criticalCheckListGrid.getCHK_LIST_NAME());
            criticalCheckListGrid.setCHK_LIST_NAME(name);
            String dtl_desc = process(criticalCheckListGrid.getCHKLST_DTL_DESC());
            criticalCheckListGrid.setCHKLST_DTL_DESC(dtl_desc);
            String dess_csv = process(criticalCheckListGrid.getOPTION_DESCCSV());
            criticalCheckListGrid.setOPTION_DESCCSV(dess_csv);
            String seq_no_dtl = process(criticalCheckListGrid.getCHKLST_DTL_SEQ_NO());
            criticalCheckListGrid.setCHKLST_DTL_SEQ_NO(seq_no_dtl);
            String Nxt_seq_no = process(criticalCheckListGrid.getSEQ_NO_NXT());
            criticalCheckListGrid.setSEQ_NO_NXT(Nxt_seq_no);
            String Nxt_desc_st = process(criticalCheckListGrid.getCHKLST_DTL_DESC_NXT());
            criticalCheckListGrid.setCHKLST_DTL_DESC_NXT(Nxt_desc_st);
            String Nxt_desc_csv = process(criticalCheckListGrid.getOPTION_DESCCSV_NXT());
            criticalCheckListGrid.setOPTION_DESCCSV_NXT(Nxt_desc_csv);
            String Nxt_desc_key = process(criticalCheckListGrid.getCHKLST_DTL_SEQ_NO_NXT());
            criticalCheckListGrid.setCHKLST_DTL_SEQ_NO_NXT(Nxt_desc_key);
            String isValue = process(criticalCheckListGrid.getIsValue());
            String isValueNext = process(criticalCheckListGrid.getIsValueNext());

            String values=process(criticalCheckListGrid.getVALUES());
            String values_nxt=process(criticalCheckListGrid.getVALUES_NXT());

            // One-based grid row number shared by both halves, read back by the escalated adapter
            // as getIndex()-1.
            i++;

            if(criticalCheckListGrid.getATTACH_DOCUMENT()!=null && !criticalCheckListGrid.getATTACH_DOCUMENT().isEmpty()){
                criticalCheckListGrid.setATTACH_DOCUMENT(criticalCheckListGrid.getATTACH_DOCUMENT());
            }else{
                criticalCheckListGrid.setATTACH_DOCUMENT("");
            }

            if(criticalCheckListGrid.getATTACH_DOCUMENT_NXT()!=null && !criticalCheckListGrid.getATTACH_DOCUMENT_NXT().isEmpty()){
                criticalCheckListGrid.setATTACH_DOCUMENT_NXT(criticalCheckListGrid.getATTACH_DOCUMENT_NXT());
            }else{
                criticalCheckListGrid.setATTACH_DOCUMENT_NXT("");
            }

            if(!seq_no.equals("")){
                Boolean status=false;
                if(criticalCheckListGrid.getANSWER()!=null){
                    // ANSWER is compared here without process, but the line above has already
                    // ruled out null, so the outcome follows the same rule as the other halves.
                    if ( criticalCheckListGrid.getANSWER().equalsIgnoreCase(process(criticalCheckListGrid.getPos_option())) ) {
                        status = true;
                    }
                    checkListViews3.add(new CustomCheckListView(seq_no, dtl_desc, status, i,isValue,values,""));

                }else{
                    criticalCheckListGrid.setANSWER("");
                }

            }

            if(!Nxt_seq_no.equals("")) {
                Boolean status2=false;
                if(criticalCheckListGrid.getANSWER_NXT()!=null){
                    if ( process(criticalCheckListGrid.getANSWER_NXT()).equalsIgnoreCase(process(criticalCheckListGrid.getPos_option_nxt())) ) {
                        status2 = true;
                    }
                    checkListViews3.add(new CustomCheckListView(Nxt_seq_no, Nxt_desc_st,status2, i,isValueNext,values_nxt,""));
                }else{
                    criticalCheckListGrid.setANSWER_NXT("");
                }

            }
        }
        // The escalated adapter copies checkListViews3 and is bound to esc_listView.
        dataAdapter3 = new MyCustomAdapter3(context, R.layout.check_list, checkListViews3);
        esc_listView.setAdapter(dataAdapter3);
        dataAdapter3.notifyDataSetChanged();
    }


    /**
     * Sends the inspection number and all three grids, with whatever answers and values the list
     * listeners have written, as a saveinspDetails request. A success message shows a toast and
     * starts a new InspectionDetails on the same number, which reloads everything from the server.
     * A failure message opens an alert; a reply carrying both messages triggers both.
     */
    void saveAction(){
        if (CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO ireq = new WorkflowParamsReqBO();
            ireq.setMethodName("saveinspDetails");
            ireq.setStrInspectionNo(CLICKED_INSP_NUM);
            // The static grids go as they stand, including "" answers set by the loaders for
            // halves that had none.
            ireq.setCriticalCheckListGrid_array(checkListGridArrayList);
            ireq.setGeneralCheckListGrid_array(generalCheckListGrid_array);
            ireq.setEscaltedCheckListGrid_array(escaltedCheckListGrid_array);
            ireq.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            ireq.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));

            final String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CoreInspectionService", ireq);
            //AsyncTask on JSON Request
            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    if (jsonResponse != null) {

                        if (jsonResponse.getStrSuccessMsg() != null) {
                            // here its success
                            Toasty.success(context, jsonResponse.getStrSuccessMsg(), Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(context, InspectionDetails.class);
                            intent.putExtra("CLICKED_INSP_NUM", CLICKED_INSP_NUM);
                            startActivity(intent);
                        }
                        if (jsonResponse.getStrFailureMsg() != null) {

                            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.fail), jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                        }
                    }
                }
            }, this.getString(R.string.please_wait));
            serverConnectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);


        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }

    /**
     * Sends the same payload as saveAction under submitInspDetails. A navigation target found in
     * the reply's header cache goes, normalised by utill.processString, to the success dialog; a
     * failure message gets the same alert as save.
     */
    void submitAction(){
        if (CheckInternetActivity.checkInternetActivity(context)) {

            WorkflowParamsReqBO ireq = new WorkflowParamsReqBO();
            ireq.setMethodName("submitInspDetails");
            ireq.setStrInspectionNo(CLICKED_INSP_NUM);
            ireq.setCriticalCheckListGrid_array(checkListGridArrayList);
            ireq.setGeneralCheckListGrid_array(generalCheckListGrid_array);
            ireq.setEscaltedCheckListGrid_array(escaltedCheckListGrid_array);
            ireq.setStrUserId(sharedpreferences.getString("LoggedUserID", AuthenticationConstants.getUserId()));
            ireq.setStrToken(sharedpreferences.getString(Constants_ct.AK_TOKEN, AuthenticationConstants.getStrSessionToken()));


            final String requestBody = RequestBodyGenerator.makeCuetransServerRequest("CoreInspectionService", ireq);

            //AsyncTask on JSON Request
            ServerConnectorAsyncTask serverConnectorAsyncTask = new ServerConnectorAsyncTask(context, new ServerConnectorAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(JsonResponse jsonResponse) {
                    if (jsonResponse != null) {
                        // Each header entry with a non-null target overwrites NAVIGATE_TO, so the
                        // last one wins; without any, the previous value is kept.
                        if (jsonResponse.getHdrcache() != null) {
                            for (Header_CacheBo header_cacheBo : jsonResponse.getHdrcache()) {
                                if (header_cacheBo.getStrNavigateTo() != null) {
                                    NAVIGATE_TO = utill.processString(header_cacheBo.getStrNavigateTo());
                                }
                            }
                        }

                        if (jsonResponse.getStrSuccessMsg() != null) {

                            AlertDialogMsgUtil.inspectionSucessAlertMsg(context, context.getString(R.string.success), jsonResponse.getStrSuccessMsg(), "INFORMATION",NAVIGATE_TO);

                        }
                        if (jsonResponse.getStrFailureMsg() != null) {

                            AlertDialogMsgUtil.showSimpleAlertMsg(context, context.getString(R.string.fail), jsonResponse.getStrFailureMsg(), "Please enter valid credentials");
                        }

                    }
                }
            }, this.getString(R.string.please_wait));
            serverConnectorAsyncTask.execute(requestBody, Constants_ct.altasnimLogin);


        } else {
            AlertDialogMsgUtil.showSimpleAlertMsg(context, getString(R.string.alert), "No Internet Connection !", "INFORMATION");
        }
    }


    /**
     * Back closes an open drawer first; otherwise it starts InspectionList rather than calling
     * super, so this screen is not simply popped off.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Intent intent=new Intent(context,InspectionList.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.dashboard, menu);
        return true;
    }

    /**
     * Only the logout item is handled here, through LogoutMsg's confirmation; any other id goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_logout) {
            LogoutMsg.logOutAlertMsg(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Every drawer item goes to SliderBar along with the activity context; the drawer then closes
     * and the item is reported as handled.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        new SliderBar().sliderbarfuncation(item,context);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Opens a dialog holding a ViewPager of ImageAdapter pages with a circle indicator bound to
     * it; tapping list_text_1 dismisses it. Its views are looked up on the dialog after show, once
     * the dialog's content has been set.
     */
    public void showImage(View view) {
        View vw=getLayoutInflater().inflate(R.layout.show_ins_image, null);
        android.app.AlertDialog.Builder finalLocationUpdate=new android.app.AlertDialog.Builder(context);
        finalLocationUpdate.setView(vw);
        final android.app.AlertDialog finalDialog=finalLocationUpdate.create();
        // The window is sized to wrap its content before show.
        finalDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT , WindowManager.LayoutParams.WRAP_CONTENT);
        finalDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        finalDialog.show();
        myPager = new ImageAdapter(context);
        TextView list_txt=(TextView) finalDialog.findViewById(R.id.list_text_1);
        viewPager = (ViewPager) finalDialog.findViewById(R.id.view_pager);
        viewPager.setAdapter(myPager);
        circleIndicator = (CircleIndicator)finalDialog. findViewById(R.id.circle);
        circleIndicator.setViewPager(viewPager);
        list_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalDialog.dismiss();
            }
        });

    }

    public static void setCheckListGridArrayList(ArrayList<CriticalCheckListGrid> checkListGridArrayList) {
    }

    /**
     * Adapter for the escalated list. Each row's checkbox, value field and photo icon act on
     * escaltedCheckListGrid_array at the row's index, pick the base or _NXT half by serial parity,
     * and record the touch in escarrayPos and escvalPos.
     */
    private class MyCustomAdapter3 extends ArrayAdapter<CustomCheckListView> {

        private ArrayList<CustomCheckListView> customCheckListViewArrayList;
        public MyCustomAdapter3(Context context, int textViewResourceId,
                               ArrayList<CustomCheckListView> customCheckListViewArrayList) {
            super(context, textViewResourceId, customCheckListViewArrayList);
            // getView reads rows from this copy while the superclass keeps the passed list for its
            // count; both hold the same rows when the adapter is built.
            this.customCheckListViewArrayList = new ArrayList<CustomCheckListView>();
            this.customCheckListViewArrayList.addAll(customCheckListViewArrayList);
            con=context;
        }

        /**
         * Requests the given image ids with an imageDownload request. On the reply it collects
         * each returned image string while draining the reply map, then opens
         * ViewEsacaltedlListImage on the first collected string through its static imgSTRN.
         * Nothing opens when the reply has no map or no strings.
         */
        public void downloadImages(ArrayList<String> imageIds,final FragmentManager fragmentManager){
            String imageRequest = RequestBodyGenerator.makeImageRequest("imageDownload",imageIds, null);
            Log.d("ImageReq",imageRequest);
            final ArrayList<String> allImages=new ArrayList<>();
            ImageAsyncTask.OnGotResultListener onGotResultListener = new ImageAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(ImageModel jsonResponse) {
                    if(jsonResponse.getDownloaded_mobile_image_reference_ids() != null){
                        Iterator<Map.Entry<String, String>> itr = jsonResponse.getDownloaded_mobile_image_reference_ids().entrySet().iterator();
                        while (itr.hasNext()) {
                            // Starts as an empty array so the decode calls below still receive a
                            // valid array when Base64 decoding throws.
                            byte[] arr1 = new byte[0];
                            Map.Entry<String,String> entry = itr.next();
                            try {
                                allImages.add(entry.getValue().toString());
                                arr1 = Base64.decode(entry.getValue().toString());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.d("Check", " "+entry.getKey());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // Two-pass decode: with inJustDecodeBounds set only the image size is
                            // read, calculateInSampleSize picks a reduction for a 300 by 300
                            // target, and the second call decodes at that reduced size.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(arr1, 0, arr1.length, options);
                            options.inSampleSize = ImageUploadUtility.calculateInSampleSize(options, 300, 300);
                            options.inJustDecodeBounds = false;
                            BitmapFactory.decodeByteArray(arr1, 0, arr1.length, options);
                            // Removing through the iterator is the way to delete while iterating
                            // without a ConcurrentModificationException; the reply map is empty
                            // once the loop ends.
                            itr.remove();
                        }
                        if(allImages!=null && !allImages.isEmpty() && allImages.get(0)!=null){
                            ViewEsacaltedlListImage viewEsacaltedlListImage=new ViewEsacaltedlListImage();
                            // The viewer reads its image string from a static field, so the field
                            // is set before show.
                            ViewEsacaltedlListImage.imgSTRN=allImages.get(0);
                            viewEsacaltedlListImage.show(fragmentManager,"viewImage");
                        }
                    }
                }
            };
            // Uses the context captured at construction and shows the please-wait text while the
            // download runs.
            ImageAsyncTask serverConnectorAsyncTask = new ImageAsyncTask(con,onGotResultListener,InspectionDetails.this.getString(R.string.please_wait));
            serverConnectorAsyncTask.execute(imageRequest);
        }

        private Context con;

        /**
         * Holds a row's views so recycled rows skip findViewById; the listeners attached at
         * inflation read this holder and find the row's current item through view tags at event
         * time.
         */
        public class ViewHolder {

            CheckBox name;
            ImageView imgPhoto;
            TextView checkList,serNumber,is_mat_txt;
            EditText value_edt;

        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;  // to reference the child views for later actions

            // cell is not recycled, initialize some attributes
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.check_list, null);

                holder = new ViewHolder();
                holder.name = (CheckBox) convertView.findViewById(R.id.checkBox1);
                holder.imgPhoto = (ImageView) convertView.findViewById(R.id.imageView3);
                holder.serNumber = (TextView) convertView.findViewById(R.id.sno);
                holder.is_mat_txt =(TextView) convertView.findViewById(R.id.is_mat_txt);
                holder.checkList = (TextView) convertView.findViewById(R.id.checklist);
                holder.value_edt = (EditText) convertView.findViewById(R.id.value_edt);
                convertView.setTag(holder);


                // On a tap, the row item stores the new checked state so getView can restore it,
                // and the grid half's answer is rewritten: checked stores the positive option,
                // cleared stores the first CSV option that differs from it. Example: CSV "Yes,No"
                // with positive "Yes" stores "Yes" when checked and "No" when cleared; a CSV
                // without a comma stores "".
                holder.name.setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {

                        cb = (CheckBox) v ;
                        CustomCheckListView customCheckListView = (CustomCheckListView) cb.getTag();
                        customCheckListView.setSelected(cb.isChecked());
                        Boolean result=cb.isChecked();
                        String serialNo= holder.serNumber.getText().toString();
                        int number = 0;

                        // The serial text must be an integer string or empty; empty counts as 0,
                        // which is even, so it selects the _NXT half.
                        if (serialNo != null && !serialNo.equals("")) {
                            number = Integer.parseInt(serialNo);
                        }
                        // even serial numbers are the "next" half of a grid row
                        if (number % 2 == 0) {
                            System.out.println("Even ");
                            escvalPos=2;
                        } else {
                            System.out.println("Odd ");
                            escvalPos=1;
                        }
                        // Row indexes are one-based, hence the minus one to reach the grid
                        // position.
                        escarrayPos=customCheckListView.getIndex()-1;
                        Log.i("ARRAY POS ->  ",escarrayPos+"");
                        Log.i("VALUE POS -> ",escvalPos+"");
                        String selVal = "";
                        String ansAltValue = "";
                        String selAltVal = "";
                        String selAltValNxt = "";


                        String posOptData=process(escaltedCheckListGrid_array.get(escarrayPos).getPos_option());
                        String optCSV=process(escaltedCheckListGrid_array.get(escarrayPos).getOPTION_DESCCSV());

                        // Only the first two CSV entries are examined; when both equal the
                        // positive option, the base alternative stays "".
                        if (!optCSV.equals("") && optCSV.contains(",")) {
                            String[] csvVal = optCSV.split(",");
                            if (csvVal[0] != null) {
                                if (!csvVal[0].equalsIgnoreCase(posOptData)) {
                                    selAltVal = csvVal[0];
                                } else if (!csvVal[1].equalsIgnoreCase(posOptData)) {
                                    selAltVal = csvVal[1];
                                } else {
                                    selAltVal = "";
                                }
                            } else {
                                selAltVal = "";
                            }
                        } else {
                            selAltVal = "";
                        }

                        if (escvalPos == 1){
                            if(result){
                                selVal = posOptData;
                                escaltedCheckListGrid_array.get(escarrayPos).setANSWER(selVal);
                            } else {
                                ansAltValue = selAltVal;
                                escaltedCheckListGrid_array.get(escarrayPos).setANSWER(ansAltValue);
                            }
                        }


                        // The _NXT alternative is worked out on every tap but written only when
                        // the row is an even, _NXT half; when no differing entry is found it stays
                        // "".
                        String posOptDataNxt=process(escaltedCheckListGrid_array.get(escarrayPos).getPos_option_nxt());
                        String optCSVNxt=process(escaltedCheckListGrid_array.get(escarrayPos).getOPTION_DESCCSV_NXT());

                        if (!optCSVNxt.equals("") && optCSVNxt.contains(",")) {
                            String[] csvVal = optCSVNxt.split(",");
                            if (csvVal[0] != null) {
                                if (!csvVal[0].equalsIgnoreCase(posOptDataNxt)) {
                                    selAltValNxt = csvVal[0];
                                } else if (!csvVal[1].equalsIgnoreCase(posOptDataNxt)) {
                                    selAltValNxt = csvVal[1];
                                }
                            }
                        }

                        if (escvalPos == 2){
                            if(result){
                                selVal = posOptDataNxt;
                                escaltedCheckListGrid_array.get(escarrayPos).setANSWER_NXT(selVal);
                            } else {
                                ansAltValue = selAltValNxt;
                                escaltedCheckListGrid_array.get(escarrayPos).setANSWER_NXT(ansAltValue);
                            }
                        }

                    }
                });

                // Each change copies the whole field text into VALUES for an odd serial or
                // VALUES_NXT for an even one, at the grid row of the item tagged on the field at
                // that moment. It also fires for the setText in getView, which is why getView sets
                // the tag and serial text before that call.
                holder.value_edt.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable str) {

                    }

                    public void beforeTextChanged(CharSequence s,
                                                  int start, int count, int after) {

                    }

                    public void onTextChanged(CharSequence s,
                                              int start, int before, int count) {
                        editText = (EditText)holder.value_edt;
                        CustomCheckListView checkListItem = (CustomCheckListView) editText.getTag();
                        Log.i("VALUE ESC- > ",s.toString());
                        String serialNo= holder.serNumber.getText().toString();
                        int number = 0;

                        if (serialNo != null && !serialNo.equals("")) {
                            number = Integer.parseInt(serialNo);
                        }
                        if (number % 2 == 0) {
                            System.out.println("Even ");
                            escvalPos=2;
                        } else {
                            System.out.println("Odd ");
                            escvalPos=1;
                        }

                        escarrayPos=checkListItem.getIndex()-1;
                        Log.i("ARRAY POS ->  ",escarrayPos+"");
                        Log.i("VALUE POS -> ",escvalPos+"");
                        if(escvalPos==1){
                            escaltedCheckListGrid_array.get(escarrayPos).setVALUES(s.toString());
                        }
                        if(escvalPos==2){
                            escaltedCheckListGrid_array.get(escarrayPos).setVALUES_NXT(s.toString());
                        }

                    }


                });




                // Reads the half's attachment id; a non-empty id is cut at its first underscore
                // and that prefix is downloaded and shown, otherwise the viewer opens with no
                // image. Example: an attachment "123_front" requests id "123".
                holder.imgPhoto.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        imageView = (ImageView) v ;
                        String serialNo= holder.serNumber.getText().toString();
                        int number = 0;

                        if (serialNo != null && !serialNo.equals("")) {
                            number = Integer.parseInt(serialNo);
                        }

                        if (number % 2 == 0) {
                            System.out.println("Even ");
                            escvalPos=2;
                        } else {
                            System.out.println("Odd ");
                            escvalPos=1;
                        }


                        CustomCheckListView checkListItem = (CustomCheckListView) imageView.getTag();
                        escarrayPos=checkListItem.getIndex()-1;
                        Log.i("ARRAY POS ->  ",escarrayPos+"");
                        Log.i("VALUE POS -> ",escvalPos+"");
                        // The activity's support fragment manager hosts the viewer dialog in both
                        // branches.
                        FragmentManager fragmentManager=getSupportFragmentManager();

                        if(escvalPos==1){
                            if(escaltedCheckListGrid_array.get(escarrayPos).getATTACH_DOCUMENT()!=null && !escaltedCheckListGrid_array.get(escarrayPos).getATTACH_DOCUMENT().equals("")){

                                ArrayList<String> imgList=new ArrayList<>();
                                String imgSTRN=escaltedCheckListGrid_array.get(escarrayPos).getATTACH_DOCUMENT().split("_")[0];
                                Log.d("Image",imgSTRN);
                                imgList.add(imgSTRN);
                                downloadImages(imgList,fragmentManager);



                            }else{
                                ViewEsacaltedlListImage viewEsacaltedlListImage=new ViewEsacaltedlListImage();
                                ViewEsacaltedlListImage.imgSTRN=null;
                                viewEsacaltedlListImage.show(fragmentManager,"viewImage");
                            }


                        }


                        if(escvalPos==2){
                            if(escaltedCheckListGrid_array.get(escarrayPos).getATTACH_DOCUMENT_NXT()!=null && !escaltedCheckListGrid_array.get(escarrayPos).getATTACH_DOCUMENT_NXT().equals("")){

                                String imgSTRN=escaltedCheckListGrid_array.get(escarrayPos).getATTACH_DOCUMENT_NXT().split("_")[0];
                                Log.d("ValCheck","ImageWorking");
                                Log.d("Image",imgSTRN);
                                ArrayList<String> imgList=new ArrayList<>();
                                imgList.add(imgSTRN);
                                downloadImages(imgList,fragmentManager);

                            }else{
                                ViewEsacaltedlListImage viewEsacaltedlListImage=new ViewEsacaltedlListImage();
                                ViewEsacaltedlListImage.imgSTRN=null;
                                viewEsacaltedlListImage.show(fragmentManager,"viewImage");
                            }
                        }

                    }
                });
            } else {
                holder = (ViewHolder) convertView.getTag();

            }



            // Rebinding order matters: tags and serial text are set before the value field's
            // setText below, because that setText fires the watcher, which uses them to pick the
            // grid cell it writes. setChecked does not fire the click listener, so restoring the
            // box leaves ANSWER untouched.
            checkListItem = customCheckListViewArrayList.get(position);
            holder.checkList.setText(checkListItem.getName());
            holder.name.setChecked(checkListItem.isSelected());
            holder.serNumber.setText(checkListItem.getSerialNo());
            holder.name.setTag(checkListItem);
            holder.imgPhoto.setTag(checkListItem);
            holder.value_edt.setTag(checkListItem);

            // isValue must be exactly "true" here; the mark is made INVISIBLE rather than GONE, so
            // the row keeps its layout space either way.
            if(checkListItem.getIsValue().equals("true")){
                holder.is_mat_txt.setVisibility(View.VISIBLE);
            } else {
                holder.is_mat_txt.setVisibility(View.INVISIBLE);
            }

            // The field shows the grid's value, also an empty one, so a recycled field never keeps
            // another row's text.
            EscaltedCheckListGrid escGrid = escaltedCheckListGrid_array.get(checkListItem.getIndex()-1);
            String escValue = shownValue(holder.serNumber.getText().toString(), escGrid.getVALUES(), escGrid.getVALUES_NXT());
            // Calling setText only when the text differs avoids a needless watcher write and keeps
            // the cursor in place when the row being typed in is rebound.
            if (!holder.value_edt.getText().toString().equals(escValue)) {
                holder.value_edt.setText(escValue);
            }

            return convertView;

        }
    }
    /**
     * Adapter for the general list, built like the escalated one but over
     * generalCheckListGrid_array, recording touches in genarrayPos and genvalPos and showing
     * images with ViewGeneralListImage.
     */
    private class MyCustomAdapter2 extends ArrayAdapter<CustomCheckListView> {

        private ArrayList<CustomCheckListView> customCheckListViewArrayList;
        public MyCustomAdapter2(Context context, int textViewResourceId,
                               ArrayList<CustomCheckListView> customCheckListViewArrayList) {
            super(context, textViewResourceId, customCheckListViewArrayList);
            // getView reads this copy; the superclass keeps the passed list for its count.
            this.customCheckListViewArrayList = new ArrayList<CustomCheckListView>();
            this.customCheckListViewArrayList.addAll(customCheckListViewArrayList);
            con=context;
        }

        /**
         * Same download, drain and first-image display as the escalated adapter, ending in
         * ViewGeneralListImage.
         */
        public void downloadImages(ArrayList<String> imageIds,final FragmentManager fragmentManager){
            String imageRequest = RequestBodyGenerator.makeImageRequest("imageDownload",imageIds, null);
            Log.d("ImageReq",imageRequest);
            final ArrayList<String> allImages=new ArrayList<>();
            ImageAsyncTask.OnGotResultListener onGotResultListener = new ImageAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(ImageModel jsonResponse) {
                    if(jsonResponse.getDownloaded_mobile_image_reference_ids() != null){
                        Iterator<Map.Entry<String, String>> itr = jsonResponse.getDownloaded_mobile_image_reference_ids().entrySet().iterator();
                        while (itr.hasNext()) {
                            byte[] arr1 = new byte[0];
                            Map.Entry<String,String> entry = itr.next();
                            try {
                                allImages.add(entry.getValue().toString());
                                arr1 = Base64.decode(entry.getValue().toString());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.d("Check", " "+entry.getKey());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(arr1, 0, arr1.length, options);
                            options.inSampleSize = ImageUploadUtility.calculateInSampleSize(options, 300, 300);
                            // Bounds-only pass, then a decode reduced toward 300 by 300, as in the
                            // escalated adapter.
                            options.inJustDecodeBounds = false;
                            BitmapFactory.decodeByteArray(arr1, 0, arr1.length, options);
                            itr.remove();
                        }
                        // Only the first collected string is shown, in the reply map's iteration
                        // order.
                        if(allImages!=null && !allImages.isEmpty() && allImages.get(0)!=null){
                            ViewGeneralListImage viewGeneralListImage=new ViewGeneralListImage();
                            ViewGeneralListImage.imgSTRN=allImages.get(0);
                            viewGeneralListImage.show(fragmentManager,"viewImage");
                        }
                    }
                }
            };
            ImageAsyncTask serverConnectorAsyncTask = new ImageAsyncTask(con,onGotResultListener,InspectionDetails.this.getString(R.string.please_wait));
            serverConnectorAsyncTask.execute(imageRequest);
        }

        private Context con;

        /**
         * Row views cached per inflated row, as in the escalated adapter.
         */
        public class ViewHolder {
            CheckBox name;
            ImageView imgPhoto;
            TextView checkList,serNumber,is_mat_txt;
            EditText value_edt;

        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;  // to reference the child views for later actions

            // cell is not recycled, initialize some attributes
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.check_list, null);

                holder = new ViewHolder();
                holder.name = (CheckBox) convertView.findViewById(R.id.checkBox1);
                holder.imgPhoto = (ImageView) convertView.findViewById(R.id.imageView3);
                holder.serNumber = (TextView) convertView.findViewById(R.id.sno);
                holder.is_mat_txt =(TextView) convertView.findViewById(R.id.is_mat_txt);
                holder.checkList = (TextView) convertView.findViewById(R.id.checklist);
                holder.value_edt = (EditText) convertView.findViewById(R.id.value_edt);
                convertView.setTag(holder);


                // Same answer rule as the escalated list: checked stores the positive option,
                // cleared stores the first differing CSV option, written to ANSWER or ANSWER_NXT
                // by serial parity into generalCheckListGrid_array.
                holder.name.setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {

                        cb = (CheckBox) v ;
                        CustomCheckListView customCheckListView = (CustomCheckListView) cb.getTag();
                        customCheckListView.setSelected(cb.isChecked());
                        Boolean result=cb.isChecked();
                        String serialNo= holder.serNumber.getText().toString();
                        int number = 0;

                        // An empty serial counts as 0 and therefore selects the _NXT half.
                        if (serialNo != null && !serialNo.equals("")) {
                            number = Integer.parseInt(serialNo);
                        }

                        // even serial numbers are the "next" half of a grid row
                        if (number % 2 == 0) {
                            System.out.println("Even ");
                            genvalPos=2;
                        } else {
                            System.out.println("Odd ");
                            genvalPos=1;
                        }


                        // One-based row index turned into the general grid position.
                        genarrayPos=customCheckListView.getIndex()-1;

                        Log.i("ARRAY POS ->  ",genarrayPos+"");
                        Log.i("VALUE POS -> ",genvalPos+"");

                        String selVal = "";
                        String ansAltValue = "";
                        String selAltVal = "";
                        String selAltValNxt = "";


                        String posOptData=process(generalCheckListGrid_array.get(genarrayPos).getPos_option());
                        String optCSV=process(generalCheckListGrid_array.get(genarrayPos).getOPTION_DESCCSV());


                        // Only the first two CSV entries are compared; if both equal the positive
                        // option the alternative is "".
                        if (!optCSV.equals("") && optCSV.contains(",")) {
                            String[] csvVal = optCSV.split(",");
                            if (csvVal[0] != null) {
                                if (!csvVal[0].equalsIgnoreCase(posOptData)) {
                                    selAltVal = csvVal[0];
                                } else if (!csvVal[1].equalsIgnoreCase(posOptData)) {
                                    selAltVal = csvVal[1];
                                } else {
                                    selAltVal = "";
                                }
                            } else {
                                selAltVal = "";
                            }
                        } else {
                            selAltVal = "";
                        }

                        if (genvalPos == 1){
                            if(result){
                                selVal = posOptData;
                                generalCheckListGrid_array.get(genarrayPos).setANSWER(selVal);
                            } else {
                                ansAltValue = selAltVal;
                                generalCheckListGrid_array.get(genarrayPos).setANSWER(ansAltValue);
                            }
                        }


                        // Computed on every tap but used only for even-serial rows; stays "" when
                        // no differing entry exists.
                        String posOptDataNxt=process(generalCheckListGrid_array.get(genarrayPos).getPos_option_nxt());
                        String optCSVNxt=process(generalCheckListGrid_array.get(genarrayPos).getOPTION_DESCCSV_NXT());

                        if (!optCSVNxt.equals("") && optCSVNxt.contains(",")) {
                            String[] csvVal = optCSVNxt.split(",");
                            if (csvVal[0] != null) {
                                if (!csvVal[0].equalsIgnoreCase(posOptDataNxt)) {
                                    selAltValNxt = csvVal[0];
                                } else if (!csvVal[1].equalsIgnoreCase(posOptDataNxt)) {
                                    selAltValNxt = csvVal[1];
                                }
                            }
                        }

                        if (genvalPos == 2){
                            if(result){
                                selVal = posOptDataNxt;
                                generalCheckListGrid_array.get(genarrayPos).setANSWER_NXT(selVal);
                            } else {
                                ansAltValue = selAltValNxt;
                                generalCheckListGrid_array.get(genarrayPos).setANSWER_NXT(ansAltValue);
                            }
                        }

                    }
                });

                // Copies the field text into VALUES or VALUES_NXT of the general grid row, by
                // serial parity; it also fires for getView's own setText.
                holder.value_edt.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable str) {

                    }

                    public void beforeTextChanged(CharSequence s,
                                                  int start, int count, int after) {

                    }

                    public void onTextChanged(CharSequence s,
                                              int start, int before, int count) {
                        editText = (EditText)holder.value_edt;
                        CustomCheckListView checkListItem = (CustomCheckListView) editText.getTag();
                        Log.i("VALUE GEN- > ",s.toString());
                        String serialNo= holder.serNumber.getText().toString();
                        int number = 0;

                        if (serialNo != null && !serialNo.equals("")) {
                            number = Integer.parseInt(serialNo);
                        }

                        if (number % 2 == 0) {
                            System.out.println("Even ");
                            genvalPos=2;
                        } else {
                            System.out.println("Odd ");
                            genvalPos=1;
                        }


                        genarrayPos=checkListItem.getIndex()-1;

                        Log.i("ARRAY POS ->  ",genarrayPos+"");
                        Log.i("VALUE POS -> ",genvalPos+"");


                        if(genvalPos==1){
                            generalCheckListGrid_array.get(genarrayPos).setVALUES(s.toString());
                        }
                        if(genvalPos==2){
                            generalCheckListGrid_array.get(genarrayPos).setVALUES_NXT(s.toString());
                        }

                    }


                });
                // Opens the general viewer on the half's attachment prefix before the first
                // underscore, or with no image when the attachment is "".
                holder.imgPhoto.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        imageView = (ImageView) v ;

                        String serialNo= holder.serNumber.getText().toString();
                        int number = 0;

                        if (serialNo != null && !serialNo.equals("")) {
                            number = Integer.parseInt(serialNo);
                        }
                        if (number % 2 == 0) {
                            System.out.println("Even ");
                            genvalPos=2;
                        } else {
                            System.out.println("Odd ");
                            genvalPos=1;
                        }

                        CustomCheckListView checkListItem = (CustomCheckListView) imageView.getTag();

                        genarrayPos=checkListItem.getIndex()-1;

                        Log.i("ARRAY POS ->  ",genarrayPos+"");
                        Log.i("VALUE POS -> ",genvalPos+"");

                        FragmentManager fragmentManager=getSupportFragmentManager();

                        if(genvalPos==1){
                            if(generalCheckListGrid_array.get(genarrayPos).getATTACH_DOCUMENT()!=null && !generalCheckListGrid_array.get(genarrayPos).getATTACH_DOCUMENT().equals("")){
                                ArrayList<String> imgList=new ArrayList<>();
                                String imgSTRN=generalCheckListGrid_array.get(genarrayPos).getATTACH_DOCUMENT().split("_")[0];
                                Log.d("Image",imgSTRN);
                                imgList.add(imgSTRN);
                                downloadImages(imgList,fragmentManager);

                            }else{
                                ViewGeneralListImage viewGeneralListImage=new ViewGeneralListImage();
                                ViewGeneralListImage.imgSTRN=null;
                                viewGeneralListImage.show(fragmentManager,"viewImage");
                            }
                        }

                        if(genvalPos==2){
                            if(generalCheckListGrid_array.get(genarrayPos).getATTACH_DOCUMENT_NXT()!=null && !generalCheckListGrid_array.get(genarrayPos).getATTACH_DOCUMENT_NXT().equals("")){
                                String imgSTRN=generalCheckListGrid_array.get(genarrayPos).getATTACH_DOCUMENT_NXT().split("_")[0];
                                Log.d("ValCheck","ImageWorking");
                                Log.d("Image",imgSTRN);
                                ArrayList<String> imgList=new ArrayList<>();
                                imgList.add(imgSTRN);
                                downloadImages(imgList,fragmentManager);
                            }else{
                                ViewGeneralListImage viewGeneralListImage=new ViewGeneralListImage();
                                ViewGeneralListImage.imgSTRN=null;
                                viewGeneralListImage.show(fragmentManager,"viewImage");
                            }
                        }

                    }
                });
            } else {
                holder = (ViewHolder) convertView.getTag();

            }



            // Same binding order as the escalated adapter: tags and serial text first, so the
            // value field's setText feeds the watcher the right grid cell.
            checkListItem = customCheckListViewArrayList.get(position);
            holder.checkList.setText(checkListItem.getName());
            holder.name.setChecked(checkListItem.isSelected());
            holder.serNumber.setText(checkListItem.getSerialNo());
            holder.name.setTag(checkListItem);
            holder.imgPhoto.setTag(checkListItem);
            holder.value_edt.setTag(checkListItem);

            // Exact match on "true", as in the escalated adapter.
            if(checkListItem.getIsValue().equals("true")){
                holder.is_mat_txt.setVisibility(View.VISIBLE);
            } else {
                holder.is_mat_txt.setVisibility(View.INVISIBLE);
            }

            // Rows come only from loadNonCriticalList, which walks this same static list, so the
            // row's index points inside it unless the static is later replaced by a shorter list.
            GeneralCheckListGrid genGrid = generalCheckListGrid_array.get(checkListItem.getIndex()-1);
            String genValue = shownValue(holder.serNumber.getText().toString(), genGrid.getVALUES(), genGrid.getVALUES_NXT());
            // Skipping an unchanged setText avoids a redundant watcher write and keeps the cursor
            // steady.
            if (!holder.value_edt.getText().toString().equals(genValue)) {
                holder.value_edt.setText(genValue);
            }

            return convertView;

        }
    }
    /**
     * Adapter for the critical list over checkListGridArrayList, recording touches in arrayPos and
     * valPos and showing images with ViewImage; its checkbox holder field is named checkBox1 where
     * the other two use name.
     */
    private class MyCustomAdapter extends ArrayAdapter<CustomCheckListView> {

        private ArrayList<CustomCheckListView> customCheckListViewArrayList;
        public MyCustomAdapter(Context context, int textViewResourceId,
                               ArrayList<CustomCheckListView> customCheckListViewArrayList) {
            super(context, textViewResourceId, customCheckListViewArrayList);
            // getView reads this copy; the superclass keeps the passed list for its count.
            this.customCheckListViewArrayList = new ArrayList<CustomCheckListView>();
            this.customCheckListViewArrayList.addAll(customCheckListViewArrayList);
            con=context;
        }

        /**
         * Same download, drain and first-image display as the other adapters, ending in ViewImage;
         * it also logs the class name of the activity context.
         */
        public void downloadImages(ArrayList<String> imageIds,final FragmentManager fragmentManager){
            String imageRequest = RequestBodyGenerator.makeImageRequest("imageDownload",imageIds, null);
            System.out.println("CLASSNAME-->"+context.getClass().getSimpleName());
            Log.d("IMAGE_DOWN",imageRequest);
            final ArrayList<String> allImages=new ArrayList<>();
            ImageAsyncTask.OnGotResultListener onGotResultListener = new ImageAsyncTask.OnGotResultListener() {
                @Override
                public void onGotResult(ImageModel jsonResponse) {
                    if(jsonResponse.getDownloaded_mobile_image_reference_ids() != null){
                        Iterator<Map.Entry<String, String>> itr = jsonResponse.getDownloaded_mobile_image_reference_ids().entrySet().iterator();
                        while (itr.hasNext()) {
                            byte[] arr1 = new byte[0];
                            Map.Entry<String,String> entry = itr.next();
                            try {
                                allImages.add(entry.getValue().toString());
                                arr1 = Base64.decode(entry.getValue().toString());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Log.d("Check", " "+entry.getKey());
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeByteArray(arr1, 0, arr1.length, options);
                            // Bounds-only pass, then a decode reduced toward 300 by 300.
                            options.inSampleSize = ImageUploadUtility.calculateInSampleSize(options, 300, 300);
                            options.inJustDecodeBounds = false;
                            BitmapFactory.decodeByteArray(arr1, 0, arr1.length, options);
                            itr.remove();
                        }
                        // Only the first collected string is handed to ViewImage.
                        if(allImages!=null && !allImages.isEmpty() && allImages.get(0)!=null){
                            ViewImage viewImage=new ViewImage();
                            ViewImage.imgSTRN=allImages.get(0);
                            viewImage.show(fragmentManager,"viewImage");
                        }
                    }
                }
            };
            ImageAsyncTask serverConnectorAsyncTask = new ImageAsyncTask(con,onGotResultListener,InspectionDetails.this.getString(R.string.please_wait));
            serverConnectorAsyncTask.execute(imageRequest);
        }

        private Context con;

        /**
         * Row views cached per inflated row for reuse.
         */
        public class ViewHolder {

            CheckBox checkBox1;
            ImageView imgPhoto;
            TextView checkList,serNumber,is_mat_txt;
            EditText value_edt;

        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;  // to reference the child views for later actions

            // cell is not recycled, initialize some attributes
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.check_list, null);

                holder = new ViewHolder();
                holder.checkBox1 = (CheckBox) convertView.findViewById(R.id.checkBox1);
                holder.imgPhoto = (ImageView) convertView.findViewById(R.id.imageView3);
                holder.serNumber = (TextView) convertView.findViewById(R.id.sno);
                holder.checkList = (TextView) convertView.findViewById(R.id.checklist);
                holder.is_mat_txt =(TextView) convertView.findViewById(R.id.is_mat_txt);
                holder.value_edt = (EditText) convertView.findViewById(R.id.value_edt);
                convertView.setTag(holder);


                // Checked stores the positive option, cleared stores the first differing CSV
                // option, written into ANSWER for odd serials or ANSWER_NXT for even ones in
                // checkListGridArrayList. Example: CSV "Pass,Fail" with positive "Fail" stores
                // "Pass" when cleared.
                holder.checkBox1.setOnClickListener( new View.OnClickListener() {
                    public void onClick(View v) {

                        cb = (CheckBox) v ;
                        CustomCheckListView customCheckListView = (CustomCheckListView) cb.getTag();
                        customCheckListView.setSelected(cb.isChecked());
                        Boolean result=cb.isChecked();
                        String serialNo= holder.serNumber.getText().toString();
                        int number = 0;

                        // An empty serial counts as 0, which selects the _NXT half.
                        if (serialNo != null && !serialNo.equals("")) {
                            number = Integer.parseInt(serialNo);
                        }

                        // even serial numbers are the "next" half of a grid row
                        if (number % 2 == 0) {
                            System.out.println("Even ");
                            valPos=2;
                        } else {
                            System.out.println("Odd ");
                            valPos=1;
                        }
                        // One-based row index turned into the critical grid position.
                        arrayPos=customCheckListView.getIndex()-1;

                        Log.i("ARRAY POS ->  ",arrayPos+"");
                        Log.i("VALUE POS -> ",valPos+"");

                        String selVal = "";
                        String ansAltValue = "";
                        String selAltVal = "";
                        String selAltValNxt = "";


                        String posOptData=process(checkListGridArrayList.get(arrayPos).getPos_option());
                        String optCSV=process(checkListGridArrayList.get(arrayPos).getOPTION_DESCCSV());


                        // Only the first two CSV entries are compared; if both equal the positive
                        // option the alternative is "".
                        if (!optCSV.equals("") && optCSV.contains(",")) {
                            String[] csvVal = optCSV.split(",");
                            if (csvVal[0] != null) {
                                if (!csvVal[0].equalsIgnoreCase(posOptData)) {
                                    selAltVal = csvVal[0];
                                } else if (!csvVal[1].equalsIgnoreCase(posOptData)) {
                                    selAltVal = csvVal[1];
                                } else {
                                    selAltVal = "";
                                }
                            } else {
                                selAltVal = "";
                            }
                        } else {
                            selAltVal = "";
                        }

                        if (valPos == 1){
                            if(result){
                                selVal = posOptData;
                                checkListGridArrayList.get(arrayPos).setANSWER(selVal);
                            } else {
                                ansAltValue = selAltVal;
                                checkListGridArrayList.get(arrayPos).setANSWER(ansAltValue);
                            }
                        }


                        String posOptDataNxt=process(checkListGridArrayList.get(arrayPos).getPos_option_nxt());
                        String optCSVNxt=process(checkListGridArrayList.get(arrayPos).getOPTION_DESCCSV_NXT());

                        // Worked out on every tap but written only for even-serial rows.
                        if (!optCSVNxt.equals("") && optCSVNxt.contains(",")) {
                            String[] csvVal = optCSVNxt.split(",");
                            if (csvVal[0] != null) {
                                if (!csvVal[0].equalsIgnoreCase(posOptDataNxt)) {
                                    selAltValNxt = csvVal[0];
                                } else if (!csvVal[1].equalsIgnoreCase(posOptDataNxt)) {
                                    selAltValNxt = csvVal[1];
                                }
                            }
                        }

                        if (valPos == 2){
                            if(result){
                                selVal = posOptDataNxt;
                                checkListGridArrayList.get(arrayPos).setANSWER_NXT(selVal);
                            } else {
                                ansAltValue = selAltValNxt;
                                checkListGridArrayList.get(arrayPos).setANSWER_NXT(ansAltValue);
                            }
                        }

                    }
                });

                // Copies the field text into VALUES or VALUES_NXT of the critical grid row by
                // serial parity; getView's own setText also triggers it.
                holder.value_edt.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable str) {


                    }

                    public void beforeTextChanged(CharSequence s,
                                                  int start, int count, int after) {

                    }

                    public void onTextChanged(CharSequence s,
                                              int start, int before, int count) {
                        editText = (EditText)holder.value_edt;
                        CustomCheckListView checkListItem = (CustomCheckListView) editText.getTag();
                        Log.i("VALUE - > ",s.toString());
                        String serialNo= holder.serNumber.getText().toString();
                        int number = 0;

                        if (serialNo != null && !serialNo.equals("")) {
                            number = Integer.parseInt(serialNo);
                        }

                        if (number % 2 == 0) {
                            System.out.println("Even ");
                            valPos=2;
                        } else {
                            System.out.println("Odd ");
                            valPos=1;
                        }
                        arrayPos=checkListItem.getIndex()-1;

                        Log.i("ARRAY POS ->  ",arrayPos+"");
                        Log.i("VALUE POS -> ",valPos+"");
                        if(valPos==1){
                            checkListGridArrayList.get(arrayPos).setVALUES(s.toString());
                        }
                        if(valPos==2){
                            checkListGridArrayList.get(arrayPos).setVALUES_NXT(s.toString());
                        }

                    }


                });
                // Opens ViewImage on the half's attachment prefix before the first underscore, or
                // with no image when the attachment is "".
                holder.imgPhoto.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        imageView = (ImageView) v ;
                        String serialNo= holder.serNumber.getText().toString();
                        int number = 0;

                        if (serialNo != null && !serialNo.equals("")) {
                            number = Integer.parseInt(serialNo);
                        }

                        if (number % 2 == 0) {
                            System.out.println("Even ");
                            valPos=2;
                        } else {
                            System.out.println("Odd ");
                            valPos=1;
                        }
                        CustomCheckListView checkListItem = (CustomCheckListView) imageView.getTag();
                        arrayPos=checkListItem.getIndex()-1;
                        Log.i("ARRAY POS ->  ",arrayPos+"");
                        Log.i("VALUE POS -> ",valPos+"");
                        FragmentManager fragmentManager=getSupportFragmentManager();

                        if(valPos==1){
                            if(checkListGridArrayList.get(arrayPos).getATTACH_DOCUMENT()!=null && !checkListGridArrayList.get(arrayPos).getATTACH_DOCUMENT().equals("")){
                                ArrayList<String> imgList=new ArrayList<>();
                                String imgSTRN=checkListGridArrayList.get(arrayPos).getATTACH_DOCUMENT().split("_")[0];
                                Log.d("Image",imgSTRN);
                                imgList.add(imgSTRN);
                                downloadImages(imgList,fragmentManager);
                            }else{
                                ViewImage viewImage=new ViewImage();
                                ViewImage.imgSTRN=null;
                                viewImage.show(fragmentManager,"viewImage");
                            }
                        }

                        if(valPos==2){
                            if(checkListGridArrayList.get(arrayPos).getATTACH_DOCUMENT_NXT()!=null && !checkListGridArrayList.get(arrayPos).getATTACH_DOCUMENT_NXT().equals("")){

                                String imgSTRN=checkListGridArrayList.get(arrayPos).getATTACH_DOCUMENT_NXT().split("_")[0];
                                Log.d("ValCheck","ImageWorking");
                                Log.d("Image",imgSTRN);
                                ArrayList<String> imgList=new ArrayList<>();
                                imgList.add(imgSTRN);
                                downloadImages(imgList,fragmentManager);
                            }else{
                                ViewImage viewImage=new ViewImage();
                                ViewImage.imgSTRN=null;
                                viewImage.show(fragmentManager,"viewImage");
                            }
                        }

                    }
                });
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            // Tags and serial text are set before the value field's setText below, so the watcher
            // it fires writes into this row's grid cell; setChecked leaves ANSWER alone because it
            // does not fire the click listener.
            checkListItem = customCheckListViewArrayList.get(position);
            holder.checkList.setText(checkListItem.getName());
            holder.checkBox1.setChecked(checkListItem.isSelected());
            holder.serNumber.setText(checkListItem.getSerialNo());
            holder.checkBox1.setTag(checkListItem);
            holder.imgPhoto.setTag(checkListItem);
            holder.value_edt.setTag(checkListItem);
            // Unlike the other two adapters this match ignores case, so "TRUE" also shows the
            // mark.
            if(checkListItem.getIsValue().equalsIgnoreCase("true")){
                holder.is_mat_txt.setVisibility(View.VISIBLE);
            } else {
                holder.is_mat_txt.setVisibility(View.INVISIBLE);
            }

            // Rows are created only by loadCriticalList, which runs after loadData has assigned
            // checkListGridArrayList, so the lookup reads the list those rows came from.
            CriticalCheckListGrid critGrid = checkListGridArrayList.get(checkListItem.getIndex()-1);
            String critValue = shownValue(holder.serNumber.getText().toString(), critGrid.getVALUES(), critGrid.getVALUES_NXT());
            // Skipping an unchanged setText avoids a redundant watcher write and keeps the cursor
            // steady while typing.
            if (!holder.value_edt.getText().toString().equals(critValue)) {
                holder.value_edt.setText(critValue);
            }
            return convertView;

        }
    }
}
