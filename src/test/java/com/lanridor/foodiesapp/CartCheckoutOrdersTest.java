/*
 * Robolectric tests of the food-ordering flow: a cart seeded through DataManager, the cart
 * screen's quantity buttons and total, checkout with an address added on the way, cash payment,
 * and the order list and details. Each test calls signInDemo from StandInTest, seeds or reads the
 * local cart through the cart field, and builds each next screen from the intent the previous one
 * started. next takes that intent off the queue, so when a test needs the intent again to return a
 * result, it peeks first. Results between screens are passed by hand with receiveResult.
 */
package com.lanridor.foodiesapp;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanridor.foodiesapp.activities.AddAddressActivity;
import com.lanridor.foodiesapp.activities.CartProductsActivity;
import com.lanridor.foodiesapp.activities.CheckoutActivityNew;
import com.lanridor.foodiesapp.activities.MyOrderDetails;
import com.lanridor.foodiesapp.activities.OrderComplete;
import com.lanridor.foodiesapp.activities.OrderListActivity;
import com.lanridor.foodiesapp.activities.PaymentActivity;
import com.lanridor.foodiesapp.data.DataManager;
import com.lanridor.foodiesapp.object.MyCartData;
import com.lanridor.foodiesapp.object.OrderListObject;
import com.lanridor.foodiesapp.object.OrderProductListObject;
import com.lanridor.foodiesapp.webcalls.AddressServices;
import com.lanridor.foodiesapp.webcalls.OrderServices;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cart, checkout with a new address and cash on delivery, my orders. */
public class CartCheckoutOrdersTest extends StandInTest {

    /**
     * Uses the same foodies.db as the app; each use is wrapped in open and close.
     */
    private final DataManager cart = new DataManager(RuntimeEnvironment.getApplication());

    /** As ProductDetailNew puts a dish of hotel 11 (Spice Garden) in the cart. */
    private void addToCart(String itemId, String catId, String name, String rate, String discountRate, int qty) {
        MyCartData d = new MyCartData();
        // Every dish uses cartID 1, so calls with the same itemId match the same row and replace
        // its quantity.
        d.cartID = "1"; d.hotelID = "11"; d.itemID = itemId; d.catID = catId; d.itemName = name; d.itemDesc = name;
        d.rate = rate; d.discountRate = discountRate; d.quantity = qty; d.spicylevel = "1"; d.isSpicy = "true";
        d.imagePath = server.baseUrl() + "/images/" + itemId + ".png";
        cart.open();
        cart.addProductToCart(d);
        cart.close();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Reads from the window's whole view tree, so views outside the content layout are found
        // too.
        return text(a.getWindow().getDecorView(), id);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the one
        // after it.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    @Test
    public void cartChangesQuantitiesAndTotalAndEmpties() {
        signInDemo();
        addToCart("1104", "112", "Butter Chicken", "320", "289", 1);
        addToCart("1101", "111", "Paneer Tikka", "220", "199", 1);
        addToCart("1104", "112", "Butter Chicken", "320", "289", 2); // a dish already there: quantity replaced
        CartProductsActivity a = Robolectric.buildActivity(CartProductsActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listViewCart);
        BaseAdapter adapter = (BaseAdapter) list.getAdapter();
        assertEquals(2, adapter.getCount());
        // The total uses discountRate: 289 × 2 + 199 × 1 = 777.
        assertEquals("\u20B9 777.0", text(a, R.id.txtTotal));

        // Row 1 is Paneer Tikka: rows follow insertion order, and replacing Butter Chicken's
        // quantity kept it in first place.
        View row = adapter.getView(1, null, list);
        assertEquals("1", text(row, R.id.txtQty));
        row.findViewById(R.id.imgAdd).performClick();
        row = adapter.getView(1, row, list); // the list rebinds its row
        assertEquals("2", text(row, R.id.txtQty));
        // With one more Paneer Tikka: 289 × 2 + 199 × 2 = 976.
        assertEquals("\u20B9 976.0", text(a, R.id.txtTotal));

        row.findViewById(R.id.imgRemove).performClick();
        adapter.getView(1, row, list).findViewById(R.id.imgRemove).performClick(); // at 0 it leaves
        // With Paneer Tikka gone, only Butter Chicken at 2 remains: 289 × 2 = 578.
        assertEquals(1, adapter.getCount());
        assertEquals("2", text(adapter.getView(0, row, list), R.id.txtQty));
        assertEquals("\u20B9 578.0", text(a, R.id.txtTotal));

        // Two more removes take Butter Chicken from 2 to 0, which empties the cart.
        for (int i = 0; i < 2; i++) adapter.getView(0, null, list).findViewById(R.id.imgRemove).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtEmpty).getVisibility());
        a.findViewById(R.id.btnCheckout).performClick();
        assertEquals("Your Cart is Empty", ShadowToast.getTextOfLatestToast());
        // Checkout on an empty cart shows a toast and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void checkoutWithNewAddressAndCashOnDelivery() {
        signInDemo();
        addToCart("1104", "112", "Butter Chicken", "320", "289", 2);
        addToCart("1101", "111", "Paneer Tikka", "220", "199", 1);
        CartProductsActivity cartScreen = Robolectric.buildActivity(CartProductsActivity.class).setup().get();
        cartScreen.findViewById(R.id.btnCheckout).performClick();
        final CheckoutActivityNew checkout = next(cartScreen, CheckoutActivityNew.class);
        final RadioGroup addresses = checkout.findViewById(R.id.radioAddressGroup);
        // The demo user has two saved addresses before one is added.
        waitFor(() -> addresses.getChildCount() == 2);
        assertEquals("Sub Total: \u20B9 777.0", text(checkout, R.id.txtSubTotal));
        // The sub total is 777 and there is no delivery charge.
        assertEquals("Delivery Charges: \u20B9 0", text(checkout, R.id.txtDeliveryCharge));
        ListView dishes = checkout.findViewById(R.id.listViewCheckout);
        View row = dishes.getAdapter().getView(0, null, dishes); // Butter Chicken x2, reused for Paneer Tikka x1
        // Passing row 0's view as convertView checks that the reused row shows Paneer Tikka's
        // quantity, not Butter Chicken's 2.
        assertEquals("1\t x", text(dishes.getAdapter().getView(1, row, dishes), R.id.txtQty));
        checkout.findViewById(R.id.btnProceed).performClick();
        assertEquals("Please select a delivery address", ShadowToast.getTextOfLatestToast());
        // Peeking leaves the queue untouched, so the later next calls still find their intents.
        assertNull(shadowOf(checkout).peekNextStartedActivity());

        checkout.findViewById(R.id.btnAddAddress).performClick();
        // Peeked so the same intent can be handed back later with the add screen's result.
        Intent toAdd = shadowOf(checkout).peekNextStartedActivity();
        final AddAddressActivity add = next(checkout, AddAddressActivity.class);
        final Spinner state = add.findViewById(R.id.spinnerState), city = add.findViewById(R.id.spinnerCity);
        waitFor(() -> state.getCount() == 3);
        state.setSelection(1); // Pune
        // Choosing a state fills the city spinner, so each selection waits for the next list to
        // load.
        waitFor(() -> city.getCount() == 4);
        city.setSelection(1); // Kothrud
        ((EditText) add.findViewById(R.id.txtFlatNo)).setText("Flat 7, Lake View");
        ((EditText) add.findViewById(R.id.txtStreetNo)).setText("Paud Road");
        ((EditText) add.findViewById(R.id.txtZip)).setText("411038");
        add.findViewById(R.id.radioOffice).performClick();
        add.findViewById(R.id.btnSave).performClick();
        waitFor(add::isFinishing);
        // The add screen finishes with result code 1, and checkout is given that code so it
        // reloads its addresses.
        assertEquals(1, shadowOf(add).getResultCode());
        shadowOf(checkout).receiveResult(toAdd, 1, null);
        // The new address is appended as the third radio button.
        waitFor(() -> addresses.getChildCount() == 3);
        RadioButton added = (RadioButton) addresses.getChildAt(2);
        assertEquals("Office: Demo Customer, Flat 7, Lake View, Paud Road, Kothrud, Pune - 411038", added.getText().toString());
        added.performClick();
        ((EditText) checkout.findViewById(R.id.txtRemark)).setText("No onions");
        checkout.findViewById(R.id.btnProceed).performClick();
        Intent toPay = shadowOf(checkout).peekNextStartedActivity();
        // The amount passed on is the 777 sub total plus the 0 delivery charge.
        assertEquals("777.0", toPay.getStringExtra("paybleAmount"));

        final PaymentActivity pay = next(checkout, PaymentActivity.class);
        ListView modes = pay.findViewById(R.id.listViewPaymentOption);
        // Chooses the first payment option and confirms it in the dialog.
        modes.performItemClick(modes.getAdapter().getView(0, null, modes), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent toComplete = shadowOf(pay).peekNextStartedActivity();
        String orderId = toComplete.getStringExtra("orderid");
        cart.open();
        // Placing the order cleared the local cart.
        assertTrue(cart.getCartItems().isEmpty());
        cart.close();

        // What the service stored: lines sorted by category, the remark, the new address, the offer.
        List<OrderProductListObject> lines = OrderServices.GetOrderDetailByOrderId(Integer.parseInt(orderId));
        assertEquals("Paneer Tikka x1, Butter Chicken x2", lines.get(0).ItemName + " x" + lines.get(0).Quantity
                + ", " + lines.get(1).ItemName + " x" + lines.get(1).Quantity);
        // The listed total becomes 699.30, which is 777 less 10 percent (77.70).
        waitFor(() -> OrderServices.getMyList(DEMO_MOBILE).get(0).TotalAmount.equals("699.30")); // AppendDiscount
        OrderListObject order = OrderServices.getMyList(DEMO_MOBILE).get(0);
        assertEquals(orderId + " Paud Road", order.OrderId + " " + order.Address2);

        OrderComplete complete = next(pay, OrderComplete.class);
        assertEquals("Your Order Number " + orderId, text(complete, R.id.order_id));
        complete.findViewById(R.id.btn_chk_order_status).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(complete).getNextStartedActivity().getComponent().getClassName());
        shadowOf(pay).receiveResult(toComplete, Activity.RESULT_OK, shadowOf(complete).getResultIntent());
        shadowOf(checkout).receiveResult(toPay, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        // Both screens finish once RESULT_OK comes back up from the completion screen.
        assertTrue(pay.isFinishing() && checkout.isFinishing());
    }

    @Test
    public void myOrdersShowStatusAndDetailsShowLines() {
        signInDemo();
        OrderListActivity a = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        final ListView list = a.findViewById(R.id.listViewOrders);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(6, list.getAdapter().getCount()); // newest first: statuses 1, 2, 3, 4, 5, 4
        String[] status = {"Waiting for confirmation", "Confirmed", "In Transit"};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(status[i], text(row, R.id.tvForStatus));
            // The end-row marker shows only on the In Transit row, index 2.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.ivForEndRowMyOrdersList).getVisibility());
        }
        View done = list.getAdapter().getView(3, null, list), cancelled = list.getAdapter().getView(4, null, list);
        // A completed or cancelled order hides the status-step layout and shows a final status
        // text instead.
        assertEquals(View.GONE, done.findViewById(R.id.llForOrderStatusRowMyOrdersList).getVisibility());
        assertEquals("Order Completed", text(done, R.id.tvOrderStatusFinal));
        assertEquals("Order Cancelled", text(cancelled, R.id.tvOrderStatusFinal));

        View row = list.getAdapter().getView(2, null, list); // FD1004: in transit
        assertEquals("OrderId: FD1004", text(row, R.id.tvForOrderIdRowMyOrderList));
        list.performItemClick(row, 2, 2);
        MyOrderDetails d = next(a, MyOrderDetails.class);
        final LinearLayout lines = d.findViewById(R.id.rlProductsLayout);
        // Waits until both product lines of the order have been added.
        waitFor(() -> lines.getChildCount() == 2);
        assertEquals("Cappuccino", ((TextView) lines.getChildAt(0).findViewById(200)).getText().toString());
        assertEquals("\u20B940", text(d, R.id.tvForDeliveryChargesAmountRowMyOrdersList));
        // For this order the delivery charge is 40 and the payable total 500.
        assertEquals("\u20B9500", text(d, R.id.tvForPayableTotalAmountRowMyOrdersList));
        assertEquals("In Transit", text(d, R.id.tvForStatus));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ivForEndRowMyOrdersList).getVisibility());

        server.stop(); // the lines can't be had: the order is shown without them, and the user is told
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MyOrderDetails failed = next(a, MyOrderDetails.class);
        // Waits for the details to appear; by then the loading layout must be gone.
        waitFor(() -> failed.findViewById(R.id.orderDetailScroll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.findViewById(R.id.loadingOrderDetailsLayout).getVisibility());
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressFormShowsEveryFieldErrorAndSendsNothing() {
        signInDemo();
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        final Spinner state = a.findViewById(R.id.spinnerState);
        waitFor(() -> state.getCount() == 3);
        ((EditText) a.findViewById(R.id.txtUserName)).setText("");
        // One save gives every empty field its own error, not just the first.
        a.findViewById(R.id.btnSave).performClick();
        assertEquals("Please enter name", String.valueOf(((TextInputLayout) a.findViewById(R.id.userName)).getError()));
        assertEquals("Please enter Flat/House/Office Number", String.valueOf(((TextInputLayout) a.findViewById(R.id.flatNo)).getError()));
        assertEquals("Street/Society/Office Name", String.valueOf(((TextInputLayout) a.findViewById(R.id.streetNo)).getError()));
        assertEquals("Please enter zip code", String.valueOf(((TextInputLayout) a.findViewById(R.id.zip)).getError()));

        ((EditText) a.findViewById(R.id.txtUserName)).setText("Demo Customer");
        ((EditText) a.findViewById(R.id.txtFlatNo)).setText("Flat 7");
        ((EditText) a.findViewById(R.id.txtStreetNo)).setText("Paud Road");
        ((EditText) a.findViewById(R.id.txtZip)).setText("41103"); // five digits
        a.findViewById(R.id.btnSave).performClick();
        assertNull(((TextInputLayout) a.findViewById(R.id.userName)).getError());
        // A five-digit zip is still rejected, while the name, now filled, loses its error.
        assertEquals("Please enter zip code", String.valueOf(((TextInputLayout) a.findViewById(R.id.zip)).getError()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Nothing was sent: no dialog opened and the screen is still open.
        assertTrue(!a.isFinishing() && ShadowDialog.getLatestDialog() == null);

        ((EditText) a.findViewById(R.id.txtZip)).setText("411038");
        state.setSelection(1); // Pune, its area left at "Select Area"
        final Spinner city = a.findViewById(R.id.spinnerCity);
        waitFor(() -> city.getCount() == 4);
        a.findViewById(R.id.btnSave).performClick();
        // A state with no area chosen is refused with a toast.
        assertEquals("Please select city and area", ShadowToast.getTextOfLatestToast());
        // The demo user still has two addresses, so none of these saves reached the service.
        assertEquals(2, AddressServices.getAddressByUser("1").size());
    }

    @Test
    public void orderRefusedByTheServiceKeepsTheCart() {
        signInDemo();
        addToCart("1101", "111", "Paneer Tikka", "220", "199", 1);
        // Built directly with address id 99 and empty date and remark extras.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("paybleAmount", "239.0").putExtra("address_id", "99").putExtra("date", "").putExtra("specific", "");
        final PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, i).setup().get();
        ListView modes = pay.findViewById(R.id.listViewPaymentOption);
        modes.performItemClick(modes.getAdapter().getView(0, null, modes), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the latest dialog is dismissed, then drains the main looper so any follow-up
        // work has run.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No completion screen was started.
        assertNull(shadowOf(pay).getNextStartedActivity());
        cart.open();
        // The dish is still in the cart at quantity 1.
        assertEquals("1", cart.getProductQuantity("1", "1101"));
        cart.close();
    }
}
