package com.lanridor.foodiesapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanridor.foodiesapp.activities.ExploreRestaurantList;
import com.lanridor.foodiesapp.activities.HomeActivity;
import com.lanridor.foodiesapp.activities.LoginActivity;
import com.lanridor.foodiesapp.activities.MyNotifications;
import com.lanridor.foodiesapp.activities.OrderListActivity;
import com.lanridor.foodiesapp.activities.OrderListBanquetActivity;
import com.lanridor.foodiesapp.data.SharedPreferenceManager;
import com.lanridor.foodiesapp.webcalls.OrderServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in, Home with the area picker, the review prompt, notifications. */
public class SignInHomeTest extends StandInTest {

    /**
     * Writes need connectDB before and closeDB after, as in the area-picker test.
     */
    private final SharedPreferenceManager prefs = new SharedPreferenceManager(RuntimeEnvironment.getApplication());

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Takes the next intent the activity started, checks its target class and builds that activity
     * from it with setup().
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The launcher, signed in already, goes straight to Home. */
    private HomeActivity home() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A signed-in launcher finishes itself at once and starts Home.
        assertTrue(login.isFinishing());
        return next(login, HomeActivity.class);
    }

    /** The showing dialog (another window) that holds the view, or null. */
    private static Dialog showing(int id) {
        // Dismissed dialogs stay in this list, so isShowing is checked, and the scan runs newest
        // first so the latest matching dialog wins.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    private static Dialog dialogWith(int id) {
        // The dialog opens after a background answer, so the test waits for it, then looks it up
        // again to return it.
        waitFor(() -> showing(id) != null);
        return showing(id);
    }

    @Test
    public void newNumberRegistersVerifiesAndLandsOnHome() {
        String mobile = "9123456780";
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.txtMobile, mobile);
        a.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> a.findViewById(R.id.lytSignUp).getVisibility() == View.VISIBLE);
        // The test expects this number to lead to the sign-up panel; with empty name and e-mail
        // the click is refused at once and no code is issued.
        a.findViewById(R.id.btnSignUp).performClick(); // no name, no e-mail: refused here
        assertEquals("Please enter your name and a valid e-mail", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode(mobile));
        type(a, R.id.txtName, "Asha Patil");
        type(a, R.id.txtEmail, "asha@example.com");
        a.findViewById(R.id.btnSignUp).performClick();
        waitFor(() -> a.findViewById(R.id.lytVerify).getVisibility() == View.VISIBLE);
        type(a, R.id.txtCode, server.lastCode(mobile));
        a.findViewById(R.id.btnVerify).performClick();
        waitFor(a::isFinishing);
        HomeActivity home = next(a, HomeActivity.class);
        assertTrue(prefs.getBoolean("isLogging"));
        assertEquals(mobile, home.mobNo);
        assertEquals("2", home.custID);
        assertEquals("Asha Patil", prefs.getString("usereName"));
    }

    @Test
    public void signInRefusesShortNumbersAndWrongCodes_knownNumberSkipsRegistration() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty number gives the first toast, and a five-digit one the second.
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals("Please enter a valid 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        type(a, R.id.txtMobile, "98765");
        a.findViewById(R.id.btnLogin).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        // No code is issued for a number that is too short.
        assertNull(server.lastCode("98765"));

        type(a, R.id.txtMobile, DEMO_MOBILE);
        a.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> a.findViewById(R.id.lytVerify).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.lytSignUp).getVisibility());
        type(a, R.id.txtCode, "0000"); // codes are 1000-9999
        // A wrong code leaves the screen open and the user signed out.
        a.findViewById(R.id.btnVerify).performClick();
        waitFor(() -> "Invalid verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertFalse(prefs.getBoolean("isLogging"));
    }

    @Test
    public void homeShowsSliderAndTypes_areaPickerRefusesPosition0AndSavesTheArea() {
        signInDemo();
        prefs.connectDB();
        prefs.setBoolean("isAreaSelected", false); // as after sign-in: no area confirmed yet
        prefs.closeDB();
        HomeActivity home = home();
        // The picker is the dialog that holds the city spinner.
        Dialog picker = dialogWith(R.id.spinnerState); // opens by itself
        RecyclerView types = home.findViewById(R.id.mainMenus);
        ViewPager slider = home.findViewById(R.id.landingPager);
        waitFor(() -> types.getAdapter() != null && slider.getAdapter() != null);
        assertEquals(4, types.getAdapter().getItemCount());
        assertEquals(3, slider.getAdapter().getCount());

        Spinner cities = picker.findViewById(R.id.spinnerState);
        // Position 0 is the placeholder, which Find Restaurants refuses, keeping the picker open.
        assertEquals("Select City", cities.getAdapter().getItem(0));
        picker.findViewById(R.id.btnFindRestaurants).performClick();
        assertEquals("Please Select City", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        assertFalse(prefs.getBoolean("isAreaSelected"));

        // Picking a city loads its areas into the second spinner, so the test waits for its
        // adapter.
        cities.setSelection(2, false); // Nashik
        Spinner areas = picker.findViewById(R.id.spinnerCity);
        waitFor(() -> areas.getAdapter() != null);
        assertEquals(2, areas.getAdapter().getCount());
        // Area position 1 is saved as id 202, and its name is shown on Home.
        areas.setSelection(1); // Gangapur Road
        picker.findViewById(R.id.btnFindRestaurants).performClick();
        assertFalse(picker.isShowing());
        assertTrue(prefs.getBoolean("isAreaSelected"));
        assertEquals("202", prefs.getString("AreaID"));
        assertEquals("Gangapur Road", prefs.getString("AreaName"));
        assertEquals("Gangapur Road", text(home.getWindow().getDecorView(), R.id.txtSelectedArea));

        // The arrays run in step: clicking items[i] must start screens[i], and each check uses up
        // one started intent.
        int[] items = {R.id.navigation_explore, R.id.navigation_orders, R.id.navigation_banquet_orders, R.id.navigation_notifications};
        Class<?>[] screens = {ExploreRestaurantList.class, OrderListActivity.class, OrderListBanquetActivity.class, MyNotifications.class};
        for (int i = 0; i < items.length; i++) {
            home.findViewById(items[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void ratesTheLastCompletedOrder() {
        signInDemo();
        home();
        // For the demo number the prompt opens by itself, about completed order FD1003.
        AlertDialog rating = (AlertDialog) dialogWith(R.id.smile_rating_one);
        assertEquals("FD1003", text(rating.getWindow().getDecorView(), R.id.txtOrderId));
        assertEquals("14 Mar 2025", text(rating.getWindow().getDecorView(), R.id.txtOrderDate));
        ((ViewGroup) rating.findViewById(R.id.smile_rating_one)).getChildAt(3).performClick();
        ((ViewGroup) rating.findViewById(R.id.smile_rating_two)).getChildAt(4).performClick();
        ((EditText) rating.findViewById(R.id.feedbackText)).setText("Hot and on time");
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Review submitted successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(OrderServices.ReviewOrder(DEMO_MOBILE).contains("FD1003")); // stored: not asked again
    }

    @Test
    public void aReviewThatIsNotStoredSaysSoAndThePromptComesBack() {
        signInDemo();
        home();
        AlertDialog rating = (AlertDialog) dialogWith(R.id.smile_rating_one);
        // With the server stopped, the submit fails, and isDailog stays false so the prompt is
        // asked again.
        server.stop(); // the network is down
        rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Review could not be submitted. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs.getBoolean("isDailog"));
    }

    @Test
    public void reviewPromptIsShownOnce_laterKeepsTheOrderUnreviewed() throws Exception {
        signInDemo();
        home();
        AlertDialog rating = (AlertDialog) dialogWith(R.id.smile_rating_one);
        // Later dismisses the prompt without a review, so FD1003 stays unreviewed.
        rating.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(OrderServices.ReviewOrder(DEMO_MOBILE).contains("FD1003"));

        HomeActivity again = home();
        // The second Home waits for its area card, sleeps a real second for the off-thread answer,
        // then idles the main looper to deliver it. A null means the prompt did not open again.
        waitFor(() -> again.findViewById(R.id.cardSelectArea).getVisibility() == View.VISIBLE); // review check starts here
        Thread.sleep(1000); // let its answer come back
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(showing(R.id.smile_rating_one));
    }

    private static long sliderTimers() {
        // java.util.Timer names its threads Timer- plus a number by default, so this counts the
        // live timers.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void homeOutlivesRecreation_sliderTimerRunsOnlyWhileShown() {
        signInDemo();
        // Timers already running before Home opens form the baseline.
        long others = sliderTimers();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // After three pause and resume cycles and one recreation, at most one timer beyond the
        // baseline may still run.
        for (int i = 0; i < 3; i++) home.pause().resume(); // back from other screens
        home.recreate(); // as after a rotation: the dashboard is rebuilt by the system
        waitFor(() -> sliderTimers() <= others + 1);
    }

    @Test
    public void notificationsListTitleAndMessageForTheNumber() {
        signInDemo();
        HomeActivity home = home();
        home.findViewById(R.id.navigation_notifications).performClick();
        MyNotifications n = next(home, MyNotifications.class);
        ListView list = n.findViewById(R.id.listNotifications);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The demo number has four notifications; row 1 is the delivery of FD1003.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Order delivered", text(row, R.id.txtTitle));
        assertEquals("Your order FD1003 from Green Leaf Pure Veg was delivered. Tell us how it was!", text(row, R.id.txtMessage));
    }
}
