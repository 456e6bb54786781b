/*
 * Static helpers that each build and show one AlertDialog from the Context passed in. Most share
 * one setup: a title and message, no dismissal on outside touch, a white window background, an
 * icon, and an OK button that dismisses the dialog. In the success variants, OK then starts one
 * fixed screen with the shared animation pair; the inspection variant picks that screen from a
 * routing string. The two signature dialogs build their own message from an upload status and, on
 * success, record a signature file name in the app preferences. No state is shared between calls;
 * each dialog lives only in its own closures.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.fcm_kit.NotificationListActivity;
import djm.cuetrans.altasnimtrans.view.Driver.DriverDashboard;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionList;
import djm.cuetrans.altasnimtrans.view.Intercarting.InterCartingTripList;
import djm.cuetrans.altasnimtrans.view.JourneyMangement.JourneyMangSummary;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingHome;
import djm.cuetrans.altasnimtrans.view.LoginActivity;
import djm.cuetrans.altasnimtrans.view.Request.ViewRequests;

public class AlertDialogMsgUtil {

   /**
    * Plain information dialog with the info icon. OK only dismisses it, and no navigation follows.
    */
   public static void showSimpleAlertMsg(Context context, String title, String msg, String RESULT_CODE) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        // Only outside taps are blocked. setCancelable is not called here, so the back key can
        // still dismiss the dialog without running the OK handler.
        alertDialog.setCanceledOnTouchOutside(false);
        // The window exists once create() has run, so its background can be set before show().
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setIcon(R.mipmap.info_icn);

        alertDialog.setButton(context.getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });



        alertDialog.show();
    }


    /**
     * Success dialog whose OK dismisses it and then opens LoadingHome. The Context must be able to
     * host a dialog window, which typically means an Activity.
     */
    public static void loadingSucessAlertMsg(Context dialgContx, String title, String msg, String RESULT_CODE) {
        final AlertDialog alertDialog = new AlertDialog.Builder(dialgContx).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setIcon(R.mipmap.sucess_icn);

        alertDialog.setButton(dialgContx.getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                // The Context captured from the parameter is used both for the Intent and to start
                // the activity. The caller's screen stays underneath the new one.
                Intent op = new Intent(dialgContx, LoadingHome.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation, R.anim.animation2).toBundle();
                dialgContx.startActivity(op, bundle);
            }
        });

        alertDialog.show();
    }


    /**
     * Same success dialog, but OK leads to JourneyMangSummary.
     */
    public static void journeyMangementSucessAlertMsg(Context dialgContx, String title, String msg, String RESULT_CODE) {
        final AlertDialog alertDialog = new AlertDialog.Builder(dialgContx).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setIcon(R.mipmap.sucess_icn);

        alertDialog.setButton(dialgContx.getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                Intent op = new Intent(dialgContx, JourneyMangSummary.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation, R.anim.animation2).toBundle();
                dialgContx.startActivity(op, bundle);
            }
        });

        alertDialog.show();
    }


    /**
     * Success dialog that sends the user to LoginActivity. Its animation pair is in reverse order
     * compared with the other helpers.
     */
    public static void passwordResetSucess(Context dialgContx,String title, String msg) {
        final AlertDialog alertDialog = new AlertDialog.Builder(dialgContx).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setIcon(R.mipmap.sucess_icn);

        alertDialog.setButton(dialgContx.getString(R.string.Ok), (dialog, which) -> {
            alertDialog.dismiss();
            Intent op = new Intent(dialgContx, LoginActivity.class);
            Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation2, R.anim.animation).toBundle();
            dialgContx.startActivity(op, bundle);
        });

        alertDialog.show();

    }


    /**
     * Same success dialog, but OK leads to ViewRequests.
     */
    public static void tripRequestSucessAlertMsg(Context dialgContx, String title, String msg, String RESULT_CODE) {
        final AlertDialog alertDialog = new AlertDialog.Builder(dialgContx).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setIcon(R.mipmap.sucess_icn);

        alertDialog.setButton(dialgContx.getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                Intent op = new Intent(dialgContx, ViewRequests.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation, R.anim.animation2).toBundle();
                dialgContx.startActivity(op, bundle);
            }
        });

        alertDialog.show();
    }


    /**
     * Same success dialog, but OK leads to DriverDashboard.
     */
    public static void tripCompleteSucessAlertMsg(Context dialgContx, String title, String msg, String RESULT_CODE) {
        final AlertDialog alertDialog = new AlertDialog.Builder(dialgContx).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setIcon(R.mipmap.sucess_icn);

        alertDialog.setButton(dialgContx.getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                Intent op = new Intent(dialgContx, DriverDashboard.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation, R.anim.animation2).toBundle();
                dialgContx.startActivity(op, bundle);
            }
        });

        alertDialog.show();
    }


    /**
     * Success dialog whose OK target depends on NAVIGATE_TO, compared without regard to case.
     * "DRIVER_PORTAL" goes to DriverDashboard, "LOAD_UNLOAD" to LoadingHome and "INTER_CARTING" to
     * InterCartingTripList. Any other value, and null, go to InspectionList. For example,
     * "load_unload" opens LoadingHome.
     */
    public static void inspectionSucessAlertMsg(Context dialgContx, String title, String msg, String RESULT_CODE, String NAVIGATE_TO) {
        final AlertDialog alertDialog = new AlertDialog.Builder(dialgContx).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setIcon(R.mipmap.sucess_icn);

        alertDialog.setButton(dialgContx.getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();

                // The null check comes first because the comparisons call methods on NAVIGATE_TO.
                if(NAVIGATE_TO!=null){
                    if(NAVIGATE_TO.equalsIgnoreCase("DRIVER_PORTAL")) {
                        Intent op = new Intent(dialgContx, DriverDashboard.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation, R.anim.animation2).toBundle();
                        dialgContx.startActivity(op, bundle);
                    }
                    else if(NAVIGATE_TO.equalsIgnoreCase("LOAD_UNLOAD")) {
                        Intent op = new Intent(dialgContx, LoadingHome.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation, R.anim.animation2).toBundle();
                        dialgContx.startActivity(op, bundle);
                    } else if(NAVIGATE_TO.equalsIgnoreCase("INTER_CARTING")) {
                        Intent op = new Intent(dialgContx, InterCartingTripList.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation, R.anim.animation2).toBundle();
                        dialgContx.startActivity(op, bundle);
                    } else {
                        Intent op = new Intent(dialgContx, InspectionList.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation, R.anim.animation2).toBundle();
                        dialgContx.startActivity(op, bundle);
                    }

                }else{
                    Intent op = new Intent(dialgContx, InspectionList.class);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation, R.anim.animation2).toBundle();
                    dialgContx.startActivity(op, bundle);
                }


            }
        });

        alertDialog.show();
    }


    /**
     * Reports an inspector signature upload. status must be non-null, because equals is called on
     * it. Only an exact, case-sensitive match with the success text counts as success. Anything
     * else shows the failure message.
     */
    public static void showSignatureAlertMsg(Context DialgContx, String title, String status, String ref_no) {

        AlertDialog dialog = new AlertDialog.Builder(DialgContx).create();
        boolean boolVal = false;
        String msg = "";
        if (status.equals("File Uploaded Successfully")) {
            msg = "The Inspector's Signature is saved successfully !!!";
            boolVal=true;
        } else {
            msg = "The Inspector's Signature is not saved due to some problem !!!";
            boolVal=false;
        }

        dialog.setMessage(msg);



        // Copied into a variable that is never reassigned so the anonymous OK listener can capture
        // it.
        boolean finalBoolVal = boolVal;
        dialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (finalBoolVal) {

                    // Saving happens only when the user presses OK after a success. For ref_no
                    // "R12", the value stored under "strSignature" is "R12_mobSign.JPG".
                    SharedPreferences signRef = DialgContx.getSharedPreferences("al_tasnim_pess", 0);
                    SharedPreferences.Editor editor = signRef.edit();
                    editor.putString("strSignature",ref_no+ "_mobSign.JPG");
                    editor.apply();
                }
                dialog.dismiss();

            }
        });

        dialog.show();
        // Set after show() but before any user input, so neither the back key nor an outside tap
        // can close the dialog, and OK is the only way out.
        dialog.setCancelable(false);

    }


    /**
     * Same flow as the inspector version, with driver wording. On success the file name is stored
     * under "strDriverSignature" instead.
     */
    public static void showDriverSignatureAlertMsg(Context DialgContx, String title, String status, String ref_no) {

        AlertDialog dialog = new AlertDialog.Builder(DialgContx).create();
        boolean boolVal = false;
        String msg = "";
        if (status.equals("File Uploaded Successfully")) {
            msg = "The Driver's Signature is saved successfully !!!";
            boolVal=true;
        } else {
            msg = "The Driver's Signature is not saved due to some problem !!!";
            boolVal=false;
        }

        dialog.setMessage(msg);



        boolean finalBoolVal = boolVal;
        dialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (finalBoolVal) {

                    SharedPreferences signRef = DialgContx.getSharedPreferences("al_tasnim_pess", 0);
                    SharedPreferences.Editor editor = signRef.edit();
                    // Uses the same naming rule as the inspector signature: ref_no followed by the
                    // fixed "_mobSign.JPG" suffix.
                    editor.putString("strDriverSignature",ref_no+ "_mobSign.JPG");
                    editor.apply();
                }
                dialog.dismiss();

            }
        });

        dialog.show();
        dialog.setCancelable(false);

    }


    /**
     * Success dialog whose OK reopens NotificationListActivity.
     */
    public static void deleteAllNotiSucess(Context dialgContx, String title, String msg, String RESULT_CODE) {
        final AlertDialog alertDialog = new AlertDialog.Builder(dialgContx).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setIcon(R.mipmap.sucess_icn);

        alertDialog.setButton(dialgContx.getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                Intent op = new Intent(dialgContx, NotificationListActivity.class);
                Bundle bundle = ActivityOptions.makeCustomAnimation(dialgContx, R.anim.animation, R.anim.animation2).toBundle();
                dialgContx.startActivity(op, bundle);
            }
        });

        alertDialog.show();
    }


    /**
     * Asks the user to turn on GPS, using a fixed English message and the alert title from
     * resources. OK only dismisses it and opens no settings screen.
     */
    public static void locationRefresh(Context context, String RESULT_CODE) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(context.getString(R.string.alert));

        alertDialog.setMessage("Please turn on device location(GPS)!");

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
        alertDialog.setIcon(R.drawable.tl);

        alertDialog.setButton(context.getString(R.string.Ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });



        alertDialog.show();
    }


    /**
     * Update prompt with fixed English text. Unlike the others, it leaves the window background
     * unchanged. OK dismisses it and sends an ACTION_VIEW intent for the store details page of
     * this app.
     */
    public static void showUpdateAlertMsg(Context dialgContx) {
        final AlertDialog alertDialog = new AlertDialog.Builder(dialgContx).create();
        alertDialog.setTitle("App Update!");
        alertDialog.setMessage("Latest version available in Play store please update!");
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setIcon(R.drawable.tl);

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                // The package name comes from the context, so the store link always points at the
                // installed app's own listing.
                final String appPackageName = dialgContx.getPackageName();
                dialgContx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));

            }
        });

        alertDialog.show();
    }
}
