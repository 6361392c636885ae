/*
 * Lists the user's orders: they are fetched for mobNo on a worker thread, and one of three panels
 * is shown on the UI thread, the loading panel, the no-orders panel or the order list. Tapping a
 * row hands that OrderListObject, as a Serializable extra named "OrderDetails", to MyOrderDetails,
 * which reads it back under the same key.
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
import com.lanridor.foodiesapp.adapter.MyOrdersAdapter;
import com.lanridor.foodiesapp.object.OrderListObject;
import com.lanridor.foodiesapp.webcalls.OrderServices;

import java.io.Serializable;
import java.util.List;

public class OrderListActivity extends BaseActivity {
	/**
	 * Assigned by the worker thread in fetchOrders and read by the posted UI runnable and by the
	 * item click handler.
	 */
	private List<OrderListObject> list;
	private ListView listViewOrders;
	private TextView txtEmpty;
	private ProgressBar progress;
	private MyOrdersAdapter pAdapter;
	private Toolbar mToolbar;
	private LinearLayout noOrdersLayout, ordersLoadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_orders);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle("MY ORDERS");
		mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		listViewOrders = (ListView) findViewById(R.id.listViewOrders);
		txtEmpty = (TextView) findViewById(R.id.txtEmpty);
		progress = (ProgressBar) findViewById(R.id.loading_spinner);
		ordersLoadingLayout = (LinearLayout) findViewById(R.id.loadingOrdersLayout);
		noOrdersLayout = (LinearLayout) findViewById(R.id.noOrdersLayout);

		// Without a network fetchOrders is skipped, so no panel visibility changes from what the
		// layout sets.
		if (isNetworkAvailable()) {
			fetchOrders();
		} else {
			Toast.makeText(OrderListActivity.this,
					"Check Internet Connetion...!", Toast.LENGTH_SHORT).show();
		}

		listViewOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent i = new Intent(OrderListActivity.this,
						MyOrderDetails.class);
				// arg2 is the clicked row's position, used as an index into the same list given to
				// the adapter; the cast requires OrderListObject to implement Serializable, or a
				// ClassCastException is thrown here.
				i.putExtra("OrderDetails", (Serializable) list.get(arg2));
				startActivity(i);
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.call_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.menu_call:
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
					"tel", "+91 5550000000", null));
			startActivity(phoneIntent);
			return true;
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	private void fetchOrders() {
		// Starts with only the loading panel visible; the worker's posted runnable then replaces
		// it with either the no-orders panel or the list.
		ordersLoadingLayout.setVisibility(View.VISIBLE);
		noOrdersLayout.setVisibility(View.GONE);
		listViewOrders.setVisibility(View.GONE);
		Thread thread = new Thread() {
			public void run() {
				try {
					// A null result fails at list.size() on the next line and is handled by the
					// catch below like any exception from the service call.
					list = OrderServices.getMyList(mobNo);
					System.out.println("orders " + list.size());

					runOnUiThread(new Runnable() {
						public void run() {
							// An empty list shows the no-orders panel; otherwise a new adapter is
							// built on each fetch and given the list.
							if (list.isEmpty()) {
								ordersLoadingLayout
										.setVisibility(View.GONE);
								noOrdersLayout.setVisibility(View.VISIBLE);
								listViewOrders.setVisibility(View.GONE);
							} else {
								ordersLoadingLayout
										.setVisibility(View.GONE);
								noOrdersLayout.setVisibility(View.GONE);
								listViewOrders.setVisibility(View.VISIBLE);
								pAdapter = new MyOrdersAdapter(
										OrderListActivity.this);
								pAdapter.setList(list);
								listViewOrders.setAdapter(pAdapter);
							}
						}
					});

				} catch (Exception e) {
					// On failure the list view is shown without a new adapter, so it keeps
					// whatever it held before, and a toast reports the error.
					e.printStackTrace();
					// views may only be touched on the UI thread
					runOnUiThread(new Runnable() {
						public void run() {
							ordersLoadingLayout.setVisibility(View.GONE);
							noOrdersLayout.setVisibility(View.GONE);
							listViewOrders.setVisibility(View.VISIBLE);
							Toast.makeText(OrderListActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		};
		thread.start();
	}


}
