/*
 * Shows the logged-in customer's banquet orders in a list and opens the details of the order that
 * is tapped. onCreate wires the views and, when a network is available, calls fetchOrders.
 * fetchOrders reads the customer id from prefManager and loads the orders on a worker thread. Back
 * on the UI thread it shows exactly one of three states: loading, no orders, or the list. The list
 * field is shared by the worker thread, the adapter and the click listener. When the screen was
 * opened with the OrderComplete flag, back and up both return to HomeActivity instead of the
 * previous screen.
 */
package com.lanridor.foodiesapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.MyOrdersBanquetAdapter;
import com.lanridor.foodiesapp.object.OrderListBanquetObject;
import com.lanridor.foodiesapp.webcalls.OrderServices;

import java.io.Serializable;
import java.util.List;

public class OrderListBanquetActivity extends BaseActivity {

    private ListView listViewOrders;
    private ProgressBar progress;
    private LinearLayout noOrdersLayout, ordersLoadingLayout;

    private String customerId;
    private MyOrdersBanquetAdapter pAdapter;
    private TextView txtEmpty;
    /**
     * Assigned on the worker thread in fetchOrders and read on the UI thread by the adapter and
     * the click listener; it is null until the fetch returns.
     */
    private List<OrderListBanquetObject> list;

    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("MY ORDERS BANQUET");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listViewOrders = (ListView) findViewById(R.id.listViewOrders);

        txtEmpty = (TextView) findViewById(R.id.txtEmpty);

        progress = (ProgressBar) findViewById(R.id.loading_spinner);

        ordersLoadingLayout = (LinearLayout) findViewById(R.id.loadingOrdersLayout);
        noOrdersLayout = (LinearLayout) findViewById(R.id.noOrdersLayout);

        // Without a network fetchOrders is not called, so no layout visibility is changed and list
        // stays null.
        if (isNetworkAvailable()) {
            fetchOrders();
        } else {
            Toast.makeText(this, "Check Internet Connetion...!", Toast.LENGTH_SHORT).show();
        }

        listViewOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                Intent i = new Intent(OrderListBanquetActivity.this, MyOrderBanquetDetails.class);
                // The position indexes list directly because the adapter was given this same list
                // in fetchOrders. The cast needs OrderListBanquetObject to implement Serializable,
                // or it throws ClassCastException at runtime.
                i.putExtra("OrderDetails", (Serializable) list.get(position));
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.call_menu, menu);

        return true;
    }

    /**
     * The call item opens the dialer with the number filled in but does not place the call. Up is
     * routed through onBackPressed so that the OrderComplete handling applies to it too.
     */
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

    private void fetchOrders() {

        // The loading layout is shown and the other two are hidden before the fetch starts.
        ordersLoadingLayout.setVisibility(View.VISIBLE);
        noOrdersLayout.setVisibility(View.GONE);
        listViewOrders.setVisibility(View.GONE);

        // The preference store is opened only for this single read and closed right after it.
        prefManager.connectDB();
        customerId = prefManager.getString("customerid");
        prefManager.closeDB();

        Thread t = new Thread() {
            public void run() {
                try {
                    // The network call runs off the main thread.
                    list = OrderServices.getMyListBanquet(customerId);

                    // If the service returns null, this size call throws, and the catch block
                    // below handles it.
                    System.out.println("orders "+list.size());

                    // Views may only be changed on the UI thread, so the result is handed over
                    // with runOnUiThread.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (list.isEmpty()) {
                                ordersLoadingLayout.setVisibility(View.GONE);
                                noOrdersLayout.setVisibility(View.VISIBLE);
                                listViewOrders.setVisibility(View.GONE);
                            } else {
                                ordersLoadingLayout.setVisibility(View.GONE);
                                noOrdersLayout.setVisibility(View.GONE);
                                listViewOrders.setVisibility(View.VISIBLE);
                                // A new adapter is built on every fetch rather than refreshing an
                                // existing one.
                                pAdapter = new MyOrdersBanquetAdapter(OrderListBanquetActivity.this);
                                pAdapter.setList(list);
                                listViewOrders.setAdapter(pAdapter);
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // On any exception the spinner is hidden and the list view is shown with
                    // whatever adapter it already had, and the user is told. The no-orders layout
                    // stays hidden.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ordersLoadingLayout.setVisibility(View.GONE);
                            noOrdersLayout.setVisibility(View.GONE);
                            listViewOrders.setVisibility(View.VISIBLE);
                            Toast.makeText(OrderListBanquetActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }//run
        };//thread

        t.start();
    }

    @Override
    public void onBackPressed() {
        // The flag defaults to false when the caller did not set it. When it is true, RESULT_OK
        // with finish=true is set for the caller. HomeActivity is then started with CLEAR_TOP,
        // which removes the activities above an existing HomeActivity in the task.
        Boolean completed = getIntent().getBooleanExtra("OrderComplete", false);
        if (completed) {
            Intent i = new Intent();
            i.putExtra("finish", true);
            setResult(RESULT_OK, i);

            Intent iHome = new Intent(this, HomeActivity.class);
            iHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(iHome);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
