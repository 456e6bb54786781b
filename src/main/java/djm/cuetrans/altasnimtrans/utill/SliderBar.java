/*
 * Maps the id of the tapped drawer item to an activity class and starts that activity with a
 * custom enter and exit animation. The logout item shows the confirm dialog instead, and any other
 * id does nothing. No state is kept, so one instance can serve any screen.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import djm.cuetrans.altasnimtrans.R;
import djm.cuetrans.altasnimtrans.fcm_kit.NotificationListActivity;
import djm.cuetrans.altasnimtrans.settings.AppSettingList;
import djm.cuetrans.altasnimtrans.view.ChangePassword;
import djm.cuetrans.altasnimtrans.view.Dashboard;
import djm.cuetrans.altasnimtrans.view.Driver.DriverDashboard;
import djm.cuetrans.altasnimtrans.view.Driver.DriverTripHistory;
import djm.cuetrans.altasnimtrans.view.Inspection.InspectionList;
import djm.cuetrans.altasnimtrans.view.Intercarting.InterCartingTripList;
import djm.cuetrans.altasnimtrans.view.JourneyMangement.JourneyMangSummary;
import djm.cuetrans.altasnimtrans.view.Loading.LoadingHome;
import djm.cuetrans.altasnimtrans.view.Request.PassengerTripHistory;
import djm.cuetrans.altasnimtrans.view.Request.ViewRequests;

/**
 * The navigation drawer (menu activity_main_drawer) of every screen that has one: opens the screen
 * of the chosen item. Dashboard hides the items of the modules the user may not open.
 */
public class SliderBar {

    public void sliderbarfuncation(MenuItem item, Context context) {
        int id = item.getItemId();
        // Stays null for logout and for unknown ids, which is how those cases start no screen.
        Class<?> screen = null;

        if (id == R.id.nav_home) {
            screen = Dashboard.class;
        } else if (id == R.id.nav_driver_portal) {
            screen = DriverDashboard.class;
        } else if (id == R.id.nav_trip_history) {
            screen = DriverTripHistory.class;
        } else if (id == R.id.nav_inspection) {
            screen = InspectionList.class;
        } else if (id == R.id.nav_loading) {
            screen = LoadingHome.class;
        } else if (id == R.id.nav_intercarting) {
            screen = InterCartingTripList.class;
        } else if (id == R.id.nav_journey_plans) {
            screen = JourneyMangSummary.class;
        } else if (id == R.id.nav_view_requests) {
            screen = ViewRequests.class;
        } else if (id == R.id.nav_request_history) {
            screen = PassengerTripHistory.class;
        } else if (id == R.id.nav_notifications) {
            screen = NotificationListActivity.class;
        } else if (id == R.id.nav_app_settings) {
            screen = AppSettingList.class;
        } else if (id == R.id.nav_change_password) {
            screen = ChangePassword.class;
        } else if (id == R.id.nav_logout) {
            // Leaves screen null; LogoutMsg opens LoginActivity itself, and only after the server
            // confirms.
            LogoutMsg.logOutAlertMsg(context);
        }

        if (screen != null) {
            Intent intent = new Intent(context, screen);
            // The two animation resources become the enter and exit animations, passed as an
            // options bundle with startActivity.
            Bundle bundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation, R.anim.animation2).toBundle();
            // The current screen is not finished, so it stays on the back stack under the new one.
            context.startActivity(intent, bundle);
        }
    }
}
