/*
 * Robolectric tests that walk the banquet booking screens. Each screen is built from the intent
 * the previous one started, driven by clicks, and has its result handed back by hand. The helpers
 * wrap the repeated steps: reading a text view, checking an intent's target and building it,
 * collecting the dish grids once every sub-menu row is laid out, ticking dishes, and setting the
 * event date through the dialog. Every test calls signInDemo from StandInTest first and gates
 * steps on waitFor. The store field reads the same local database the screens write to, so tests
 * can seed or check banquet choices around the screens.
 */
package com.lanridor.foodiesapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanridor.foodiesapp.activities.BanquetDetailsActivity;
import com.lanridor.foodiesapp.activities.BanquetMainActivity;
import com.lanridor.foodiesapp.activities.BanquetSelectedActivity;
import com.lanridor.foodiesapp.activities.BaquetOrderActivity;
import com.lanridor.foodiesapp.activities.HomeActivity;
import com.lanridor.foodiesapp.activities.MyOrderBanquetDetails;
import com.lanridor.foodiesapp.activities.OrderComplete;
import com.lanridor.foodiesapp.activities.OrderListBanquetActivity;
import com.lanridor.foodiesapp.data.DataManager;
import com.lanridor.foodiesapp.data.SharedPreferenceManager;
import com.lanridor.foodiesapp.object.BanquetObject;
import com.lanridor.foodiesapp.object.OrderListBanquetObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a banquet package, banquet orders. */
public class BanquetTest extends StandInTest {

    /**
     * Built on the Robolectric application context; DataManager opens foodies.db by name, so it
     * sees the rows the screens write. Each use is wrapped in open and close.
     */
    private final DataManager store = new DataManager(RuntimeEnvironment.getApplication());

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T build(Class<T> type, Intent i) {
        // Fails early if the intent targets a different screen than expected.
        assertEquals(type.getName(), i.getComponent().getClassName());
        // setup creates, starts and resumes the activity before the caller touches its views.
        return Robolectric.buildActivity(type, i).setup().get();
    }

    /** The dish grids of BanquetSelectedActivity, one per sub-menu, once loaded. */
    private static List<GridView> grids(BanquetSelectedActivity menu) {
        RecyclerView subMenus = menu.findViewById(R.id.recyclerViewMenu);
        // getChildAt reaches only rows that are laid out, so this waits until the adapter is set
        // and every sub-menu has a child; otherwise some grids would be missing from the list.
        waitFor(() -> subMenus.getAdapter() != null && subMenus.getChildCount() == subMenus.getAdapter().getItemCount());
        List<GridView> grids = new ArrayList<>();
        // Grid i belongs to sub-menu i, in adapter order.
        for (int i = 0; i < subMenus.getChildCount(); i++) grids.add(subMenus.getChildAt(i).findViewById(R.id.gridSubCat));
        return grids;
    }

    private static void tick(GridView grid, int... dishes) {
        // Each click on a dish's row toggles it, so ticking a dish twice unticks it; the numbers
        // are positions in the grid.
        for (int d : dishes) grid.getChildAt(d).findViewById(R.id.subItem).performClick();
    }

    private static boolean ticked(GridView grid, int dish) {
        return ((CheckBox) grid.getChildAt(dish).findViewById(R.id.checkboxSubMenu)).isChecked();
    }

    private static void pickDate(BaquetOrderActivity order, int year, int month, int day) {
        order.findViewById(R.id.txtEventDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as DatePicker takes it, so 4 is the fifth month and 0 is the
        // first.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any main-thread work the dialog's click posted before the caller reads the date or
        // the total.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result of a finished screen to the one that started it for result. */
    private static void result(Activity to, Intent started, Activity from) {
        // Passes the finished screen's result code and intent to onActivityResult of the screen
        // that started it with this intent.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void booksAPackageWithDishesWithinTheLimits() {
        signInDemo();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView types = home.findViewById(R.id.mainMenus);
        // The home screen shows four service types; the fourth opens the banquet halls.
        waitFor(() -> types.getChildCount() == 4);
        types.getChildAt(3).findViewById(R.id.card_view).performClick(); // Banquet Halls (5001)
        BanquetMainActivity main = build(BanquetMainActivity.class, shadowOf(home).getNextStartedActivity());
        ListView halls = main.findViewById(R.id.list_banquets);
        waitFor(() -> halls.getAdapter().getCount() == 2);
        shadowOf(main).clickMenuItem(R.id.menu_cart);
        // With no saved choices, the cart menu shows a toast and opens nothing.
        assertEquals("Your Cart is Empty", ShadowToast.getTextOfLatestToast());
        View hall = halls.getAdapter().getView(0, null, halls);
        assertEquals("Royal Orchid Banquets", text(hall, R.id.txtHotelName));
        hall.findViewById(R.id.card_view_Banquet).performClick();

        Intent toDetails = shadowOf(main).getNextStartedActivity();
        BanquetDetailsActivity details = build(BanquetDetailsActivity.class, toDetails);
        ListView packages = details.findViewById(R.id.listPackages);
        waitFor(() -> packages.getAdapter() != null);
        assertEquals(2, packages.getAdapter().getCount());
        View silver = packages.getAdapter().getView(0, null, packages);
        assertEquals("Silver Package", text(silver, R.id.txtPackageName));
        assertEquals("₹ 450 per person", text(silver, R.id.txtPackagePrice));
        assertEquals("Minimum 100 people", text(silver, R.id.txtMinPeople));
        // Picking the first package, 450 per person with at least 100 people, opens its menu.
        packages.performItemClick(silver, 0, 0);

        // Silver: Starters max 2, Main Course max 3, Desserts max 1
        Intent toMenu = shadowOf(details).getNextStartedActivity();
        BanquetSelectedActivity menu = build(BanquetSelectedActivity.class, toMenu);
        List<GridView> grids = grids(menu);
        // Silver's limits allow 2 + 3 + 1 = 6 dishes, and these ticks fill every sub-menu to its
        // maximum.
        tick(grids.get(0), 0, 2);
        tick(grids.get(1), 0, 1, 4);
        tick(grids.get(2), 1);
        shadowOf(main).clickMenuItem(R.id.menu_cart); // the cart reopens the saved package's choices
        // 301 is the Silver package's id, passed on as PackageID.
        assertEquals("301", shadowOf(main).getNextStartedActivity().getStringExtra("PackageID"));
        menu.findViewById(R.id.btnSubmit).performClick();

        Intent toOrder = shadowOf(menu).getNextStartedActivity();
        BaquetOrderActivity order = build(BaquetOrderActivity.class, toOrder);
        ListView chosen = order.findViewById(R.id.listBanquetMenu);
        // There is one row per sub-menu with choices, in the menu's order.
        assertEquals(3, chosen.getChildCount());
        View starters = chosen.getChildAt(0);
        RecyclerView starterDishes = starters.findViewById(R.id.gridSubCat);
        assertEquals("Starters", text(starters, R.id.txtPakageName));
        assertEquals("Paneer Tikka", ((TextView) starterDishes.getChildAt(0)).getText().toString());
        assertEquals("Hara Bhara Kebab", ((TextView) starterDishes.getChildAt(1)).getText().toString());
        // 450 per person times 200 guests is 90000.
        assertEquals("Total ₹ 90000", text(order.getWindow().getDecorView(), R.id.txtTotal)); // the 200 guests stored as "Pax"
        ((EditText) order.findViewById(R.id.edtPax)).setText("250");
        // Editing the guest count recomputes the total at once: 450 × 250 = 112500.
        assertEquals("Total ₹ 112500", text(order.getWindow().getDecorView(), R.id.txtTotal));
        pickDate(order, 2030, 4, 1);
        order.findViewById(R.id.btnBookNow).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);

        Intent toDone = shadowOf(order).getNextStartedActivity();
        assertTrue(toDone.getBooleanExtra("Banquet", false));
        // Booking cleared the saved banquet choices from the local store.
        store.open();
        assertEquals(0, store.getBanquetCartCount());
        store.close();
        OrderComplete done = build(OrderComplete.class, toDone);
        // The chosen event date is shown as day, short month and year; month 4 from pickDate
        // appears as the fifth month.
        assertEquals("01 May 2030", text(done.getWindow().getDecorView(), R.id.order_datetime));
        done.findViewById(R.id.btn_chk_order_status).performClick();
        // OrderComplete's RESULT_OK unwinds the banquet screens behind it
        result(order, toDone, done);
        result(menu, toOrder, order);
        result(details, toMenu, menu);
        result(main, toDetails, details);
        // Each screen finishes when it receives RESULT_OK from the one above it, so the whole
        // banquet stack closes.
        assertTrue(order.isFinishing() && menu.isFinishing() && details.isFinishing() && main.isFinishing());

        // The order-status button started the bookings list, whose first entry is the booking just
        // made.
        OrderListBanquetActivity bookings = build(OrderListBanquetActivity.class, shadowOf(done).getNextStartedActivity());
        ListView list = bookings.findViewById(R.id.listViewOrders);
        waitFor(() -> list.getAdapter() != null);
        OrderListBanquetObject booked = (OrderListBanquetObject) list.getAdapter().getItem(0);
        assertEquals(toDone.getStringExtra("orderid"), booked.OrderId);
        assertEquals("Silver Package", booked.PackageName);
        // The service kept the edited guest count, not the stored default of 200.
        assertEquals("250", booked.PackageQuantity);
        assertEquals("112500", booked.TotalAmount);
        // OrderDate holds the event date in the service's timestamp form, with a midnight time.
        assertEquals("2030-05-01T00:00:00", booked.OrderDate);
    }

    @Test
    public void showsABookingWithItsDishesAndLeavesTheChoicesAlone() {
        signInDemo();
        // a dish chosen for a booking not made yet
        BanquetObject inProgress = new BanquetObject();
        inProgress.menuId = "30211"; inProgress.menuName = "Paneer Tikka"; inProgress.categoryId = "Starters"; inProgress.positionId = "0";
        store.open();
        // Seeded straight into the banquet table, so the end of the test can show that it
        // survived.
        store.insertBanquet(inProgress);
        store.close();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.navigation_banquet_orders).performClick();
        OrderListBanquetActivity bookings = build(OrderListBanquetActivity.class, shadowOf(home).getNextStartedActivity());
        ListView list = bookings.findViewById(R.id.listViewOrders);
        // The demo user has two bookings; this waits until both rows are laid out.
        waitFor(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, 0); // the newest: Silver Oak Lawns, Pure Veg Classic

        MyOrderBanquetDetails details = build(MyOrderBanquetDetails.class, shadowOf(bookings).getNextStartedActivity());
        View screen = details.getWindow().getDecorView();
        assertEquals("OrderId: BQ502", text(screen, R.id.txtOrderNumber));
        assertEquals("Event date: 04 May 2025", text(screen, R.id.txtEventDate));
        assertEquals("Guests: 120", text(screen, R.id.txtPax));
        // 48000 for 120 guests is 400 per guest.
        assertEquals("Total ₹ 48000", text(screen, R.id.txtTotal));
        ListView dishes = details.findViewById(R.id.listBanquetMenu);
        // Three sub-menu rows are expected; the second, Main Course, holds two dishes.
        waitFor(() -> dishes.getAdapter() != null && dishes.getChildCount() == 3);
        View mains = dishes.getChildAt(1);
        RecyclerView mainDishes = mains.findViewById(R.id.gridSubCat);
        assertEquals("Main Course", text(mains, R.id.txtPakageName));
        assertEquals(2, mainDishes.getChildCount());
        assertEquals("Chole", ((TextView) mainDishes.getChildAt(1)).getText().toString());

        store.open();
        List<BanquetObject> choices = store.getBanquetItems();
        store.close();
        // Opening a past booking left the in-progress choice alone: there is still one row, the
        // seeded one.
        assertEquals(1, choices.size());
        assertEquals("30211", choices.get(0).menuId);
    }

    @Test
    public void menuLimitsTheExactCountOnSubmitAndTheBookingChecks() {
        signInDemo();
        SharedPreferenceManager prefs = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
        // Writes go through connectDB, setString and closeDB; closeDB commits, so the package name
        // is stored before the menu screen starts.
        prefs.connectDB();
        prefs.setString("Packagename", "Gold Package");
        prefs.closeDB();
        // as BanquetDetailsActivity opens it; Gold: Starters max 3, Main Course max 4, Desserts max 2
        Intent toMenu = new Intent(RuntimeEnvironment.getApplication(), BanquetSelectedActivity.class)
                .putExtra("PackageID", "302").putExtra("HotelID", "21").putExtra("MinRate", "650");
        // Built from a hand-made intent carrying the extras the details screen sends: package 302
        // of hotel 21 at 650 per person.
        BanquetSelectedActivity menu = build(BanquetSelectedActivity.class, toMenu);
        List<GridView> grids = grids(menu);

        tick(grids.get(0), 0, 1, 2, 3);
        // Gold allows 3 starters, so the fourth tick is refused with a toast and the dish stays
        // unticked.
        assertEquals("Max Allow only 3 Item", ShadowToast.getTextOfLatestToast());
        assertFalse(ticked(grids.get(0), 3));
        tick(grids.get(0), 0); // untick frees a place
        assertFalse(ticked(grids.get(0), 0));
        // After dish 0 is unticked only two starters are ticked, so dish 3 now fits; starters end
        // at 1, 2 and 3.
        tick(grids.get(0), 3);
        assertTrue(ticked(grids.get(0), 3));

        tick(grids.get(1), 0, 1, 2, 3);
        tick(grids.get(2), 0);
        // 3 + 4 + 1 = 8 dishes against the 3 + 4 + 2 = 9 required, so submit must be refused and
        // start nothing.
        menu.findViewById(R.id.btnSubmit).performClick(); // 8 of 9
        assertEquals("Please select item", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
        tick(grids.get(2), 2);
        ((RecyclerView) menu.findViewById(R.id.recyclerViewMenu)).getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle(); // the rows bound again: still 9 to pick
        // With the ninth dish ticked, and the ticks still counted after the rows were refreshed,
        // submit goes through.
        menu.findViewById(R.id.btnSubmit).performClick();

        BaquetOrderActivity order = build(BaquetOrderActivity.class, shadowOf(menu).getNextStartedActivity());
        View book = order.findViewById(R.id.btnBookNow);
        // Booking with no event date is refused first.
        book.performClick();
        assertEquals("Please select event date", ShadowToast.getTextOfLatestToast());
        pickDate(order, 2030, 0, 15);
        ((EditText) order.findViewById(R.id.edtPax)).setText("");
        // An empty guest field gives a total of 0 rather than failing.
        assertEquals("Total ₹ 0", text(order.getWindow().getDecorView(), R.id.txtTotal));
        book.performClick();
        assertEquals("Please enter number of guests", ShadowToast.getTextOfLatestToast());
        // Neither refusal opened the completion screen.
        assertNull(shadowOf(order).getNextStartedActivity());
    }
}
