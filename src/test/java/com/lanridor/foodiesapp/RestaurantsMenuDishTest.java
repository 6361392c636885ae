package com.lanridor.foodiesapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanridor.foodiesapp.activities.CartProductsActivity;
import com.lanridor.foodiesapp.activities.ExploreRestaurantList;
import com.lanridor.foodiesapp.activities.HomeActivity;
import com.lanridor.foodiesapp.activities.LoginActivity;
import com.lanridor.foodiesapp.activities.MainMenusActivity;
import com.lanridor.foodiesapp.activities.ProductDetailNew;
import com.lanridor.foodiesapp.activities.RestaurantTypeActivity;
import com.lanridor.foodiesapp.activities.SearchItemActivity;
import com.lanridor.foodiesapp.activities.SubProductActivity;
import com.lanridor.foodiesapp.data.DataManager;
import com.lanridor.foodiesapp.data.SharedPreferenceManager;
import com.lanridor.foodiesapp.object.ItemData;
import com.lanridor.foodiesapp.object.MyCartData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Restaurants of a type and of the area, a restaurant's menu and search, a dish into the cart. */
public class RestaurantsMenuDishTest extends StandInTest {

    /**
     * The tests read HotelId and HotelName here after a restaurant click; writes need connectDB
     * before and closeDB after, as the coming-soon test does.
     */
    private final SharedPreferenceManager prefs = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
    /**
     * Every read goes between open() and close(), as in the cart tests.
     */
    private final DataManager cart = new DataManager(RuntimeEnvironment.getApplication());

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * parent does not hold the id.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next intent the activity started off the shadow's queue, so a second call on the
     * same activity reads the following intent. It fails with NullPointerException when nothing
     * was started.
     */
    private static Intent started(Activity from, Class<?> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * setup() runs create, start and resume with the started intent itself, so the new screen sees
     * the same extras the app put in.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The launcher (signed in) -> Home. */
    private static HomeActivity home() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return next(login, HomeActivity.class);
    }

    /** Home's hotel-type card (0 Restaurants, 1 Cafes) -> the type's restaurants, once loaded. */
    private static RestaurantTypeActivity restaurantsOfType(int type) {
        HomeActivity home = home();
        // The count 4 makes row wait until all four Home cards are loaded before position `type`
        // is clicked.
        row((RecyclerView) home.findViewById(R.id.mainMenus), type, 4).findViewById(R.id.card_view).performClick();
        RestaurantTypeActivity a = next(home, RestaurantTypeActivity.class);
        ListView list = a.findViewById(R.id.list_restaurants);
        // Either outcome ends loading: rows in the list, or the coming-soon text when the area has
        // none of that type, which the coming-soon test relies on.
        waitFor(() -> list.getAdapter().getCount() > 0
                || a.findViewById(R.id.txtComingSoon).getVisibility() == View.VISIBLE);
        return a;
    }

    private static View row(ListView list, int position) {
        // With a null convertView the adapter inflates a fresh row each call, detached from the
        // list, so every call shows the current data and its click listeners still run.
        return list.getAdapter().getView(position, null, list);
    }

    /** The view of a RecyclerView row once its list has loaded. */
    private static View row(RecyclerView r, int position, int count) {
        // The expected count doubles as an assertion: a list that loads with another size never
        // meets the condition in waitFor.
        waitFor(() -> r.getAdapter() != null && r.getAdapter().getItemCount() == count);
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition returns null; a position whose row would fall below the
        // 1280 px laid out would still be null.
        r.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 720, 1280);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Restaurants -> Spice Route's menu, as a user gets there. */
    private MainMenusActivity spiceRouteMenu() {
        // The sign-in has to come first, so that the launcher started by restaurantsOfType hands
        // over straight to Home.
        signInDemo();
        RestaurantTypeActivity a = restaurantsOfType(0);
        // Row 0 is the open Spice Route row, which the first test checks.
        row((ListView) a.findViewById(R.id.list_restaurants), 0).findViewById(R.id.card_view).performClick();
        return next(a, MainMenusActivity.class);
    }

    @Test
    public void restaurantsOfATypeAndOfTheArea() {
        signInDemo();
        RestaurantTypeActivity a = restaurantsOfType(0);
        ListView list = a.findViewById(R.id.list_restaurants);
        // Type 0 lists three restaurants; row 2 is the closed one.
        assertEquals(3, list.getAdapter().getCount());
        View closed = row(list, 2);
        assertEquals("Coastal Curry House", text(closed, R.id.txtHotelName));
        assertEquals(View.VISIBLE, closed.findViewById(R.id.rl_closed).getVisibility());
        closed.findViewById(R.id.card_view).performClick();
        // Clicking a closed row's card starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());

        View open = row(list, 0);
        assertEquals(View.GONE, open.findViewById(R.id.rl_closed).getVisibility());
        assertEquals("Min order : \u20B9 150", text(open, R.id.txtMinOrder));
        open.findViewById(R.id.card_view).performClick();
        // The click passes the type id as an extra and stores the restaurant's id and name in
        // preferences, read back below.
        assertEquals("1001", started(a, MainMenusActivity.class).getStringExtra("hotelTypeId"));
        assertEquals("11", prefs.getString("HotelId"));
        assertEquals("SPICE ROUTE", prefs.getString("HotelName"));

        // Explore: every restaurant of Kothrud but its banquet halls
        HomeActivity home = home();
        home.findViewById(R.id.navigation_explore).performClick();
        ExploreRestaurantList explore = next(home, ExploreRestaurantList.class);
        ListView all = explore.findViewById(R.id.list_restaurants);
        // Explore lists five restaurants.
        waitFor(() -> all.getAdapter().getCount() == 5);
        View cafe = row(all, 3);
        assertEquals("Bean There Cafe", text(cafe, R.id.txtHotelName));
        cafe.findViewById(R.id.card_view).performClick();
        started(explore, MainMenusActivity.class);
        assertEquals("14", prefs.getString("HotelId"));
    }

    @Test
    public void noRestaurantOfTheTypeInTheAreaShowsComingSoon() {
        signInDemo();
        // Area 102 is saved before Home opens, so the Cafes list loads for that area and comes
        // back empty.
        prefs.connectDB();
        prefs.setString("AreaID", "102");
        prefs.closeDB();
        RestaurantTypeActivity a = restaurantsOfType(1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtComingSoon).getVisibility());
        assertEquals(0, ((ListView) a.findViewById(R.id.list_restaurants)).getAdapter().getCount());
    }

    @Test
    public void menuCategoryDishesAndSearch() {
        MainMenusActivity menu = spiceRouteMenu();
        RecyclerView categories = menu.findViewById(R.id.recyclerCategories);
        // The menu has four categories; position 1 is Main Course, whose screen lists three
        // dishes.
        View mainCourse = row(categories, 1, 4);
        assertEquals("Main Course", text(mainCourse, R.id.txtCategoryName));
        mainCourse.findViewById(R.id.card_view).performClick();
        SubProductActivity dishes = next(menu, SubProductActivity.class);
        View dal = row((RecyclerView) dishes.findViewById(R.id.recyclerItems), 1, 3);
        assertEquals("Dal Makhani", text(dal, R.id.txtItemName));
        assertEquals("\u20B9210", text(dal, R.id.txtItemMRP));
        // clickMenuItem fires the options-menu item, as tapping the cart icon in the toolbar
        // would.
        shadowOf(dishes).clickMenuItem(R.id.menu_cart);
        started(dishes, CartProductsActivity.class);

        menu.findViewById(R.id.txtSearch).performClick();
        SearchItemActivity search = next(menu, SearchItemActivity.class);
        search.findViewById(R.id.btnSearch).performClick();
        // The toast is checked right after the click, without waiting, so the empty field is
        // refused on the main thread.
        assertEquals("Please type a dish to search", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edtSearch)).setText("paneer");
        search.findViewById(R.id.btnSearch).performClick();
        // Paneer Puff is another restaurant's
        View found = row((RecyclerView) search.findViewById(R.id.recyclerSearch), 0, 1);
        assertEquals("Paneer Tikka", text(found, R.id.txtItemName));
        found.findViewById(R.id.txtAddToBag).performClick();
        Intent detail = started(search, ProductDetailNew.class);
        // The detail screen gets the dish as a serialized ItemData under CartObj, along with the
        // restaurant's id.
        assertEquals("1101", ((ItemData) detail.getSerializableExtra("CartObj")).ItemId);
        assertEquals("11", detail.getStringExtra("hotelId"));

        ((EditText) search.findViewById(R.id.edtSearch)).setText("pizza");
        search.findViewById(R.id.btnSearch).performClick();
        // Here the answer comes after the click, so the test waits for the toast.
        waitFor(() -> "No dishes found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addADishToTheCart() {
        MainMenusActivity menu = spiceRouteMenu();
        row((RecyclerView) menu.findViewById(R.id.recyclerCategories), 0, 4).findViewById(R.id.card_view).performClick();
        // The controller is kept so the dishes screen can be paused and resumed after the detail
        // screen closes.
        ActivityController<SubProductActivity> starters =
                Robolectric.buildActivity(SubProductActivity.class, started(menu, SubProductActivity.class)).setup();
        RecyclerView dishes = starters.get().findViewById(R.id.recyclerItems);
        row(dishes, 0, 3).findViewById(R.id.txtAddToBag).performClick();

        ProductDetailNew detail = next(starters.get(), ProductDetailNew.class);
        assertEquals("Paneer Tikka", text(detail.getWindow().getDecorView(), R.id.txtItemName));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lytSpicy).getVisibility());
        // One plus takes the quantity from 1 to 2, and radioMedium gives spice level 2, both seen
        // in the cart line below.
        detail.findViewById(R.id.btnPlus).performClick();
        detail.findViewById(R.id.radioMedium).performClick();
        detail.findViewById(R.id.btnAddToCart).performClick();
        // Adding finishes the detail screen.
        assertTrue(detail.isFinishing());

        // The test expects a pause and resume to bring the dishes' row up to date with the cart.
        starters.pause().resume();
        assertEquals("2 ITEM IN CART", text(row(dishes, 0, 3), R.id.txtItemQty));
        cart.open();
        List<MyCartData> lines = cart.getCartItems();
        cart.close();
        assertEquals(1, lines.size());
        MyCartData line = lines.get(0);
        // Reading the fields in order: item 1101, quantity 2, spice level 2, restaurant 11, SPICE
        // ROUTE, discount rate 199, rate 220, category 111.
        assertEquals("1101 2 2 11 SPICE ROUTE 199 220 111",
                line.itemID + " " + line.quantity + " " + line.spicylevel + " " + line.hotelID + " "
                        + line.hotelName + " " + line.discountRate + " " + line.rate + " " + line.catID);

        // taken out in the cart: the dish's row shows no quantity any more
        shadowOf(starters.get()).clickMenuItem(R.id.menu_cart);
        CartProductsActivity inCart = next(starters.get(), CartProductsActivity.class);
        ListView cartRows = inCart.findViewById(R.id.listViewCart);
        // row() builds a fresh row for each click, so two removals take the quantity of 2 down to
        // nothing.
        for (int i = 0; i < 2; i++) row(cartRows, 0).findViewById(R.id.imgRemove).performClick();
        starters.pause().resume();
        // An empty quantity text means the dish has left the cart.
        assertEquals("", text(row(dishes, 0, 3), R.id.txtItemQty));
    }

    @Test
    public void dishScreenStartsFromTheCartQuantityAndGivesPlainDishesSpiceLevelZero() {
        MainMenusActivity menu = spiceRouteMenu();
        row((RecyclerView) menu.findViewById(R.id.recyclerCategories), 0, 4).findViewById(R.id.card_view).performClick();
        SubProductActivity starters = next(menu, SubProductActivity.class);
        // Position 2 is the dish with id 1103, which has no spice choice.
        View manchurian = row((RecyclerView) starters.findViewById(R.id.recyclerItems), 2, 3);
        // Round 1: the screen starts at 1, and two plus clicks give 3. Round 2: the screen starts
        // from the cart's 3, and three minus clicks stop at 1.
        for (int qty : new int[]{3, 1}) {
            manchurian.findViewById(R.id.txtAddToBag).performClick();
            ProductDetailNew detail = next(starters, ProductDetailNew.class);
            assertEquals(View.GONE, detail.findViewById(R.id.lytSpicy).getVisibility());
            assertEquals(qty == 3 ? "1" : "3", text(detail.getWindow().getDecorView(), R.id.txtQty));
            View change = detail.findViewById(qty == 3 ? R.id.btnPlus : R.id.btnMinus);
            for (int i = qty == 3 ? 2 : 3; i > 0; i--) change.performClick(); // minus stops at 1
            detail.findViewById(R.id.btnAddToCart).performClick();
            cart.open();
            assertEquals(String.valueOf(qty), cart.getProductQuantity("1", "1103"));
            // With the spice panel hidden, the line is stored with spice level 0.
            assertEquals("0", cart.getCartItems().get(0).spicylevel);
            cart.close();
        }
    }
}
