/*
 * Shows one banquet booking passed as the serializable "OrderDetails" extra. onCreate fills the
 * header at once from that object, then getOrderMenu fetches the booking's dishes on a worker
 * thread. It groups them with BaquetOrderActivity.byCategory for CheckOutBanquetAdapter. No
 * progress dialog is shown, and the list stays empty until the runnable posted by the worker sets
 * its adapter.
 */
package com.lanridor.foodiesapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.CheckOutBanquetAdapter;
import com.lanridor.foodiesapp.object.BanquetObject;
import com.lanridor.foodiesapp.object.OrderListBanquetObject;
import com.lanridor.foodiesapp.utils.Utils;
import com.lanridor.foodiesapp.webcalls.OrderServices;

import java.util.List;

/**
 * Shows one banquet booking received from OrderListBanquetActivity, then loads its chosen dishes
 * and lists them by sub-menu.
 */
public class MyOrderBanquetDetails extends BaseActivity {

	private Toolbar mToolbar;
	private ListView listBanquetMenu;
	/**
	 * Must be present in the intent: every header line reads its fields directly.
	 */
	private OrderListBanquetObject orderObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banquet_order_details);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle("ORDER DETAILS");
		mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		listBanquetMenu = (ListView) findViewById(R.id.listBanquetMenu);

		orderObject = (OrderListBanquetObject) getIntent().getSerializableExtra("OrderDetails");
		((TextView) findViewById(R.id.txtOrderNumber)).setText("OrderId: " + orderObject.OrderNumber);
		((TextView) findViewById(R.id.txtHotelName)).setText(orderObject.HotelName);
		((TextView) findViewById(R.id.txtPackageName)).setText(orderObject.PackageName);
		// If Utils.getDateFormat throws, the raw OrderDate string is shown unchanged.
		String date = orderObject.OrderDate;
		try {
			date = Utils.getDateFormat(orderObject.OrderDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.txtEventDate)).setText("Event date: " + date);
		((TextView) findViewById(R.id.txtPax)).setText("Guests: " + orderObject.PackageQuantity);
		((TextView) findViewById(R.id.txtTotal)).setText("Total " + getString(R.string.rupee) + " " + orderObject.TotalAmount);

		if (isNetworkAvailable()) {
			getOrderMenu();
		} else {
			Toast.makeText(this, "Check Internet Connection...!", Toast.LENGTH_SHORT).show();
		}
	}

	private void getOrderMenu() {
		new Thread() {
			public void run() {
				// The call stores the order's dishes in the banquet choices: the choices in
				// progress are put back as they were afterwards.
				dataManager.open();
				// The snapshot is taken and the connection closed before dataManager is handed to
				// the service. The connection is reopened only after the service returns.
				List<BanquetObject> choices = dataManager.getBanquetItems();
				dataManager.close();
				final List<BanquetObject> items = OrderServices.GetOrderBanquetDetailByOrderId(orderObject.OrderId, dataManager);
				dataManager.open();
				// Deleting and re-inserting each saved row leaves the table with the same rows it
				// had before the call, however many the order added.
				dataManager.deleteBanquet();
				for (BanquetObject choice : choices) {
					dataManager.insertBanquet(choice);
				}
				dataManager.close();
				runOnUiThread(new Runnable() {
					public void run() {
						// byCategory regroups the fetched dishes, the same way the ordering screen
						// groups its choices.
						listBanquetMenu.setAdapter(new CheckOutBanquetAdapter(MyOrderBanquetDetails.this, BaquetOrderActivity.byCategory(items)));
					}
				});
			}
		}.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.call_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_call:
			// Opens the dialer with the number filled in; the user places the call.
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+91 5550000000", null)));
			return true;
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
