/*
 * Lets the user confirm cash on delivery and places the order built from the local cart. onCreate
 * reads the amount, address id, date and specification from the Intent and fills the payment-mode
 * list from resource arrays. Tapping any mode asks for confirmation. Yes, with a network, calls
 * AddOrderToServer, which builds the order with addOrder and posts it on a worker thread under a
 * blocking progress dialog. On success the cart is emptied, a discount call is started on its own
 * thread, and OrderComplete is opened for a result. When OrderComplete answers with finish=true,
 * onActivityResult passes that result up and closes this screen, so the chain of screens unwinds.
 */
package com.lanridor.foodiesapp.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.PaymentModeAdapter;
import com.lanridor.foodiesapp.object.AddOrderObject;
import com.lanridor.foodiesapp.object.MyCartData;
import com.lanridor.foodiesapp.object.PaymentModeObject;
import com.lanridor.foodiesapp.webcalls.OrderServices;
import com.lanridor.foodiesapp.webcalls.ProductsServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;

public class PaymentActivity extends BaseActivity {

    private ListView listViewPaymentMode;

    private List<PaymentModeObject> paymentModeList;
    private PaymentModeAdapter pAdapter;
    private ProgressDialog pDialog;

    private TextView paybleAmountTxt;

    private String addressId;

    /**
     * Request code that identifies OrderComplete's reply in onActivityResult.
     */
    private final static int TO_COMPLETE = 2458;

    private Toolbar mToolbar;

    /**
     * Read in parallel with the two string arrays in setPaymentAdapter: entry i is the icon for
     * name i. It holds one entry, so payment_name may have at most one element.
     */
    private int[] paymentImg = {
            R.drawable.ic_cashondelivery
    };

    private List<MyCartData> list;
    private AddOrderObject orderObject;
    /**
     * onCreate overwrites this with getStringExtra, which gives null when the caller did not
     * supply a date.
     */
    private String dateTime = "";
    private String specific;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("PAYMENT OPTIONS");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent i = getIntent();
        String paybleAmount = i.getStringExtra("paybleAmount");
        addressId = i.getStringExtra("address_id");
        dateTime = i.getStringExtra("date");
        specific = i.getStringExtra("specific");

        paybleAmountTxt = (TextView) findViewById(R.id.txt_amount);
        paybleAmountTxt.setText(paybleAmount);

        listViewPaymentMode = (ListView) findViewById(R.id.listViewPaymentOption);

        setPaymentAdapter();

        // Every row shows the same cash-on-delivery confirmation; position is not used.
        listViewPaymentMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PaymentActivity.this, R.style.AppCompatAlertDialogStyle);

                alertDialogBuilder.setTitle("Place Order");
                alertDialogBuilder
                        .setMessage("Proceed with cash on delivery");

                alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {

                        if (isNetworkAvailable()) {
                            AddOrderToServer();
                        } else {
                            Toast.makeText(PaymentActivity.this, "Check Internet Connection...!", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
                // No only closes the dialog, and nothing is sent.
                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                alertDialogBuilder.show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.call_menu, menu);

        return true;
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_call:
                Intent callIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.fromParts("tel", "+91 9000000000", null));
                startActivity(callIntent);
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one PaymentModeObject per name, taking the id and icon from the same index.
     * payment_id must be at least as long as payment_name.
     */
    private void setPaymentAdapter() {

        paymentModeList = new ArrayList<PaymentModeObject>();

        String[] payment_name = getResources().getStringArray(
                R.array.paymet_name);
        String[] payment_id = getResources().getStringArray(R.array.payment_id);

        for (int i = 0; i < payment_name.length; i++) {
            PaymentModeObject object = new PaymentModeObject();

            object.id = payment_id[i];
            object.name = payment_name[i];
            object.imagId = paymentImg[i];

            paymentModeList.add(object);

        }

        pAdapter = new PaymentModeAdapter(this);
        pAdapter.setList(paymentModeList);

        listViewPaymentMode.setAdapter(pAdapter);

    }

    /**
     * Runs on AddOrderToServer's worker thread. It reads the cart from dataManager, then sorts it
     * by catID compared as Integer, so items are sent grouped by category in ascending order.
     */
    private AddOrderObject addOrder() {

        orderObject = new AddOrderObject();

        dataManager.open();
        list = dataManager.getCartItems();
        dataManager.close();

        Collections.sort(list, new Comparator<MyCartData>() {
            public int compare(MyCartData v1, MyCartData v2) {
                return Integer.valueOf(v1.catID).compareTo(Integer.valueOf(v2.catID));
            }
        });

        String Order = "";
        // Flat array with three values per cart item in order: the item id as a string, the
        // quantity and the spicy level. Two items with ids 5 and 9 give six entries: "5", its
        // quantity, its level, then "9", its quantity, its level.
        JSONArray ja = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            ja.put("" + list.get(i).itemID);
            ja.put(list.get(i).quantity);
            ja.put(list.get(i).spicylevel);

            if (i == list.size() - 1) {
                Order += list.get(i).itemID + ","
                        + list.get(i).quantity + ","
                        + list.get(i).spicylevel;
            } else {
                Order += list.get(i).itemID + ","
                        + list.get(i).quantity + "," + list.get(i).spicylevel
                        + ",";

            }

        }

        // mobNo and custID are not declared in this class and come from BaseActivity.
        orderObject.Mobile = mobNo;
        orderObject.customerid = custID;
        orderObject.AddressId = addressId;
        orderObject.ExpectedDeliveryDate = dateTime;
        orderObject.OrderSpecification = specific;
        orderObject.PaymentParams = "1#FALSE";
        // The order lines travel as the JSON text of ja.
        orderObject.OrderDetailString = ja.toString();

        System.out.println("ORderDetail"+orderObject.OrderDetailString);

        return orderObject;
    }

    public void AddOrderToServer() {

        // The dialog cannot be cancelled, so the screen stays blocked until the finally block
        // dismisses it.
        pDialog = new ProgressDialog(this);
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(false);
        pDialog.setMessage("Placing your order...");
        if (!pDialog.isShowing()) {
            pDialog.show();
        }

        Thread t = new Thread() {
            public void run() {
                try {
                    // addOrder runs here on the worker thread, so the cart read and sort happen
                    // off the UI thread as well.
                    final String orderId = OrderServices.AddOrderToServer(addOrder());

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            System.out.println(orderId.toString());
                            // An id of "-1" keeps the cart, stays on this screen and says so.
                            if (!orderId.equals("-1")) {

                                dataManager.open();
                                dataManager.deleteProductsFromCart();
                                dataManager.close();

                                // Started on its own thread and not awaited; its result is only
                                // printed and does not affect navigation.
                                appendDiscount(orderId);

                                Intent i = new Intent(PaymentActivity.this, OrderComplete.class);
                                i.putExtra("orderid", orderId);
                                i.putExtra("dateTime", dateTime);
                                // Started for a result so that OrderComplete's finish flag can
                                // come back to onActivityResult.
                                startActivityForResult(i, TO_COMPLETE);
                            } else {
                                Toast.makeText(PaymentActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                            }

                        }
                    });

                } catch (Exception e) {
                    // Any exception while building or posting the order only shows a toast; the
                    // cart is not touched.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PaymentActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    });
                } finally {
                    // Runs on success and failure alike, so the dialog is always dismissed; this
                    // can happen before the posted UI runnable runs.
                    pDialog.dismiss();
                }
            }

        };

        t.start();

    }

    private void appendDiscount(final String orderId) {

        final Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                String result = ProductsServices.appendDiscount(orderId);
                System.out.println(result);
            }
        });

        t.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on OrderComplete returning RESULT_OK. A null Intent or a missing finish flag
        // leaves this screen open. Otherwise the same data is forwarded to this activity's caller
        // before finishing.
        if (resultCode == RESULT_OK && requestCode == TO_COMPLETE) {
            if (data != null) {
                if (data.getBooleanExtra("finish", false)) {
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }
}
