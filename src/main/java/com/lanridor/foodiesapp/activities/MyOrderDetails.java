/*
 * Shows one order passed in by the order list: its header, totals, delivery address and status
 * panel are filled straight from the received order, then its product rows are fetched on a worker
 * thread and appended as views built in code. The fields hold the looked-up views, so
 * initialiseVariable must run before setDataToTextView or any fetch callback touches them. Worker
 * threads hand results back through runOnUiThread, and the loading panel and scroll view are
 * swapped so only one shows while products load. CancelOrder sends a cancel request and, on
 * success, marks the order with status code "5" and redraws the same views.
 */
package com.lanridor.foodiesapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.object.OrderListObject;
import com.lanridor.foodiesapp.object.OrderProductListObject;
import com.lanridor.foodiesapp.webcalls.OrderServices;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetails extends BaseActivity {

	/**
	 * Container that setProducts appends one built row to for each product, in list order.
	 */
	private LinearLayout rlOrderList;
	private Toolbar mToolbar;
	private TextView tvForDeliveryChargesAmountRowMyOrdersList,
			tvForTotalAmountRowMyOrdersList,
			tvForPayableTotalAmountRowMyOrdersList,
			tvForOrderIdRowMyOrderList, tvForTimeRowMyOrdersList,
			tvForSubTotalAmountRowMyOrdersList, tvForPaymentTypeOrderDetails,
			tvFoDeliveryAddressOrderDetails, tvForStatus, tvOrderStatusFinal;
	private ImageView ivForStartRowMyOrdersList, ivForMiddleRowMyOrdersList,
			ivForEndRowMyOrdersList, ivForOrderCancelledMyOrdersList,
			ivForPaymentTypeOrderDetails;
	private LinearLayout llForOrderCancelledRowMyOrdersList;
	private LinearLayout llForOrderStatusRowMyOrdersList;
	/**
	 * Written on the worker thread in GetProductsByOrderId and read only inside the runnable it
	 * posts to the UI thread, after the assignment.
	 */
	private List<OrderProductListObject> productList;
	/**
	 * Loaded once in onCreate; the same animation object is started on all three step icons in
	 * setDataToTextView.
	 */
	private Animation animSideDown;
	/**
	 * Only CancelOrder creates and shows this dialog; its worker dismisses it in finally whether
	 * the request succeeds or throws.
	 */
	private ProgressDialog pDialog;
	/**
	 * The order received under the "OrderDetails" extra; CancelOrder changes its isStatus in place
	 * before redrawing.
	 */
	private OrderListObject orderObject;
	/**
	 * Shown while products load; GetProductsByOrderId always sets it to the opposite visibility of
	 * orderDetailScroll.
	 */
	private LinearLayout orderDetailLoading;
	private ScrollView orderDetailScroll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle("ORDER DETAILS");
		mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Loaded before setDataToTextView runs, since that method starts this animation on the
		// step icons.
		animSideDown = AnimationUtils.loadAnimation(this, R.anim.scale);
		initialiseVariable();

		// get Data from Previous Activity
		Intent getObjectData = getIntent();
		// Requires the "OrderDetails" extra holding an OrderListObject, as OrderListActivity puts
		// on its intent; if it is absent, orderObject is null and the next call throws a
		// NullPointerException.
		orderObject = (OrderListObject) getObjectData
				.getSerializableExtra("OrderDetails");
		setDataToTextView(orderObject);

		// Get products from Order Id
		if (isNetworkAvailable()) {
			// OrderId must be a decimal integer string such as "42"; anything else makes parseInt
			// throw NumberFormatException here on the UI thread.
			GetProductsByOrderId(Integer.parseInt(orderObject.OrderId));
		} else {
			// Without a network the products are never requested, so the loading panel and scroll
			// view keep whatever visibility the layout gives them.
			Toast.makeText(MyOrderDetails.this, "Check Internet Connection...!",
					Toast.LENGTH_SHORT).show();
		}
	}

	/* Initialising Variables */
	private void initialiseVariable() {
		tvForTimeRowMyOrdersList = (TextView) findViewById(R.id.tvForTimeRowMyOrdersList);
		tvForOrderIdRowMyOrderList = (TextView) findViewById(R.id.tvForOrderIdRowMyOrderList);
		tvForSubTotalAmountRowMyOrdersList = (TextView) findViewById(R.id.tvForSubTotalAmountRowMyOrdersList);
		tvForDeliveryChargesAmountRowMyOrdersList = (TextView) findViewById(R.id.tvForDeliveryChargesAmountRowMyOrdersList);
		tvForStatus = (TextView) findViewById(R.id.tvForStatus);
		tvOrderStatusFinal = (TextView) findViewById(R.id.tvOrderStatusFinal);
		tvForTotalAmountRowMyOrdersList = (TextView) findViewById(R.id.tvForTotalAmountRowMyOrdersList);
		tvForPayableTotalAmountRowMyOrdersList = (TextView) findViewById(R.id.tvForPayableTotalAmountRowMyOrdersList);
		tvForPaymentTypeOrderDetails = (TextView) findViewById(R.id.tvForPaymentTypeOrderDetails);
		tvFoDeliveryAddressOrderDetails = (TextView) findViewById(R.id.tvFoDeliveryAddressOrderDetails);
		ivForStartRowMyOrdersList = (ImageView) findViewById(R.id.ivForStartRowMyOrdersList);
		ivForMiddleRowMyOrdersList = (ImageView) findViewById(R.id.ivForMiddleRowMyOrdersList);
		ivForEndRowMyOrdersList = (ImageView) findViewById(R.id.ivForEndRowMyOrdersList);
		ivForOrderCancelledMyOrdersList = (ImageView) findViewById(R.id.ivForOrderCancelledMyOrdersList);
		ivForPaymentTypeOrderDetails = (ImageView) findViewById(R.id.ivForPaymentTypeOrderDetails);
		llForOrderCancelledRowMyOrdersList = (LinearLayout) findViewById(R.id.llForOrderCancelledRowMyOrdersList);
		llForOrderStatusRowMyOrdersList = (LinearLayout) findViewById(R.id.llForOrderStatusRowMyOrdersList);
		rlOrderList = (LinearLayout) findViewById(R.id.rlProductsLayout);

		orderDetailLoading = (LinearLayout) findViewById(R.id.loadingOrderDetailsLayout);
		orderDetailScroll = (ScrollView) findViewById(R.id.orderDetailScroll);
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
			// ACTION_DIAL only opens the dialer with this fixed number filled in; the user still
			// has to place the call, so no call permission is involved.
			Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
					Uri.fromParts("tel", "+91 5550000000", null));
			startActivity(phoneIntent);
			return true;
		// The toolbar's up arrow, enabled in onCreate, behaves like the back key.
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* Setting Data to Text Views*/
	private void setDataToTextView(OrderListObject orderObject) {
		// Each string field is shown as it comes; DeliveryCharge and isStatus must be non-null,
		// since equals is called on them below.
		tvForTimeRowMyOrdersList.setText(orderObject.OrderDate);
		tvForOrderIdRowMyOrderList.setText("OrderId: "
				+ orderObject.OrderNumber);
		// Subtotal, total and payable amount all show the same TotalAmount; the delivery charge is
		// displayed separately and is not added in.
		tvForSubTotalAmountRowMyOrdersList.setText(getString(R.string.rupee)
				+ orderObject.TotalAmount);
		tvForTotalAmountRowMyOrdersList.setText(getString(R.string.rupee)
				+ orderObject.TotalAmount);
		// The charge is compared as text: exactly "0" shows "Free", while "40" shows the rupee
		// sign followed by 40, and "0.00" also takes the else branch.
		if (orderObject.DeliveryCharge.equals("0")) {
			tvForDeliveryChargesAmountRowMyOrdersList.setText("Free");
		} else {
			tvForDeliveryChargesAmountRowMyOrdersList
					.setText(getString(R.string.rupee)
							+ orderObject.DeliveryCharge);
		}

		tvForPayableTotalAmountRowMyOrdersList
				.setText(getString(R.string.rupee) + orderObject.TotalAmount);
		tvForStatus.setText(orderObject.isStatus);

		// The same scale animation restarts on all three step icons on every call, including the
		// redraw after a cancel.
		ivForStartRowMyOrdersList.startAnimation(animSideDown);
		ivForMiddleRowMyOrdersList.startAnimation(animSideDown);
		ivForEndRowMyOrdersList.startAnimation(animSideDown);

		// Address parts are joined with ", " as they stand, so an empty part still leaves its
		// separator: "A", "", "City" gives "A, , City".
		tvFoDeliveryAddressOrderDetails.setText(orderObject.Address1 + ", "
				+ orderObject.Address2 + ", " + orderObject.City + ", "
				+ orderObject.State + ", " + orderObject.ZIP);

		// Codes "5" and "4" are final states: they hide the step row and show the single result
		// panel with a cancel or completed icon; any other code takes the else branch and shows
		// the step row.
		if (orderObject.isStatus.equals("5")) {
			llForOrderCancelledRowMyOrdersList.setVisibility(View.VISIBLE);
			llForOrderStatusRowMyOrdersList.setVisibility(View.GONE);
			ivForOrderCancelledMyOrdersList
					.setImageResource(R.drawable.ic_cancel_small);
			tvOrderStatusFinal.setText("Order Cancelled");
		}

		else if (orderObject.isStatus.equals("4")) {
			llForOrderCancelledRowMyOrdersList.setVisibility(View.VISIBLE);
			llForOrderStatusRowMyOrdersList.setVisibility(View.GONE);
			ivForOrderCancelledMyOrdersList
					.setImageResource(R.drawable.ic_order_complete);
			tvOrderStatusFinal.setText("Order Completed");
		} else {
			llForOrderCancelledRowMyOrdersList.setVisibility(View.GONE);
			llForOrderStatusRowMyOrdersList.setVisibility(View.VISIBLE);

			// Each later stage shows more step icons: "1" shows the first icon, "2" the first two and
			// "3" all three. A code outside these leaves the icons as they were.
			if (orderObject.isStatus.equals("1")) {
				ivForStartRowMyOrdersList.setVisibility(View.VISIBLE);
				ivForMiddleRowMyOrdersList.setVisibility(View.GONE);
				ivForEndRowMyOrdersList.setVisibility(View.GONE);
				tvForStatus.setText("Waiting for confirmation");
			}
			if (orderObject.isStatus.equals("2")) {
				ivForStartRowMyOrdersList.setVisibility(View.VISIBLE);
				ivForMiddleRowMyOrdersList.setVisibility(View.VISIBLE);
				ivForEndRowMyOrdersList.setVisibility(View.GONE);
				tvForStatus.setText("Confirmed");
			}
			if (orderObject.isStatus.equals("3")) {
				ivForStartRowMyOrdersList.setVisibility(View.VISIBLE);
				ivForMiddleRowMyOrdersList.setVisibility(View.VISIBLE);
				ivForEndRowMyOrdersList.setVisibility(View.VISIBLE);
				tvForStatus.setText("In Transit");
			}
			if (orderObject.isStatus.equals("4")) {
				ivForStartRowMyOrdersList.setVisibility(View.VISIBLE);
				ivForMiddleRowMyOrdersList.setVisibility(View.VISIBLE);
				ivForEndRowMyOrdersList.setVisibility(View.VISIBLE);
				tvForStatus.setText("Order Completed");
			}
		}

	}

	/**
	 * Runs the cancel call for orderId off the UI thread behind a cancelable progress dialog, then
	 * parses the reply on the UI thread. A Status containing "failed" shows a toast; otherwise one
	 * containing "success" sets status "5" and redraws, which swaps in the cancelled panel. Other
	 * Status text, or a reply that fails to parse, changes nothing on screen.
	 */
	private void CancelOrder(final int orderId) {

		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.setIndeterminate(true);
		pDialog.setCancelable(true);
		pDialog.show();

		Thread thread = new Thread() {
			public void run() {
				try {
					// Any exception from the service call is caught below and only printed, so the
					// user sees just the dialog closing.
					final String responseText = OrderServices.CancelOrder(orderId);
					runOnUiThread(new Runnable() {
						public void run() {
							try {
								JSONObject jsonObject = new JSONObject(
										responseText);
								// Checked first, so a Status containing both words counts as
								// failed; a reply with no Status key throws JSONException, which
								// is only printed.
								if (jsonObject.getString("Status").contains(
										"failed")) {
									Toast.makeText(MyOrderDetails.this,
											"Failed !", Toast.LENGTH_LONG)
											.show();
								} else if (jsonObject.getString("Status")
										.contains("success")) {
									orderObject.isStatus = "5";
									setDataToTextView(orderObject);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
					});
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					pDialog.dismiss();
				}
			}
		};
		thread.start();
	}

	/* Getting Products List */
	private void GetProductsByOrderId(final int orderId) {
		// The scroll view is hidden until the products call ends. An empty list (how a failed call
		// comes back) or an exception shows the order without products and tells the user.
		orderDetailLoading.setVisibility(View.VISIBLE);
		orderDetailScroll.setVisibility(View.GONE);

		Thread thread = new Thread() {
			public void run() {
				try {
					// Blocks this worker thread on the network call; the assignment happens before
					// the runnable is posted, so the UI thread reads the filled list.
					productList = OrderServices.GetOrderDetailByOrderId(orderId);
					runOnUiThread(new Runnable() {
						public void run() {
							// Rows are added in list order together with their index, which
							// setProducts uses to build distinct view ids.
							if (productList.size() > 0) {
								for (int i = 0; i < productList
										.size(); i++) {
									setProducts(productList.get(i), i);
								}
							} else {
								Toast.makeText(MyOrderDetails.this, "Something went wrong!", Toast.LENGTH_LONG).show();
							}
							orderDetailLoading.setVisibility(View.GONE);
							orderDetailScroll.setVisibility(View.VISIBLE);
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(MyOrderDetails.this, "Something went wrong!", Toast.LENGTH_LONG).show();
							orderDetailLoading.setVisibility(View.GONE);
							orderDetailScroll.setVisibility(View.VISIBLE);
						}
					});
				}
			}
		};
		thread.start();
	}

	// add products to layout
	private void setProducts(OrderProductListObject product, int index) {
		// Builds one row as a RelativeLayout: price pinned right, name beside the image, a
		// one-pixel grey divider under the name, and unit price times quantity right of the name
		// and above the divider. The image is created GONE, so it takes no space in the row, yet
		// Picasso still loads into it.
		RelativeLayout mainLayout = new RelativeLayout(this);
		ImageView image = new ImageView(MyOrderDetails.this);
		TextView nameproduct = new TextView(MyOrderDetails.this);
		TextView quantity = new TextView(MyOrderDetails.this);
		TextView price = new TextView(MyOrderDetails.this);
		View productDevider = new View(MyOrderDetails.this);
		image.setVisibility(View.GONE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Margins here are raw pixels, not dp, so the same 10 looks smaller on denser screens.
		lp.setMargins(10, 10, 10, 10);
		mainLayout.setLayoutParams(lp);

		RelativeLayout.LayoutParams lpp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		lpp.setMargins(0, 0, 0, 10);
		String path = product.ImagePath.replace("\\", "");
		Picasso.with(MyOrderDetails.this).load(path)
				.placeholder(R.drawable.app_logo_circle).into(image);
		// Ids are offset by 100, 200 and 300 so the three anchored views in one row get different
		// ids, e.g. index 2 gives 102, 202 and 302; the RIGHT_OF, BELOW and ABOVE rules below look
		// them up by these ids.
		image.setId(100 + index);
		image.setLayoutParams(lpp);

		// A fresh params object for each view; changing the previous one instead would also change
		// the rules of the view already holding it.
		lpp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lpp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		price.setText(getString(R.string.rupee) + product.TotalRate);
		price.setLayoutParams(lpp);

		lpp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lpp.addRule(RelativeLayout.RIGHT_OF, image.getId());
		lpp.setMargins(20, 0, 0, 10);
		nameproduct.setText(product.ItemName);
		nameproduct.setId(200 + index);
		nameproduct.setLayoutParams(lpp);

		// A height of 1 pixel with MATCH_PARENT width makes the divider a thin line across the
		// row.
		lpp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		lpp.addRule(RelativeLayout.BELOW, nameproduct.getId());
		productDevider
				.setBackgroundColor(getResources().getColor(R.color.greyColor));
		productDevider.setLayoutParams(lpp);
		productDevider.setId(300 + index);

		lpp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lpp.addRule(RelativeLayout.RIGHT_OF, nameproduct.getId());
		lpp.addRule(RelativeLayout.ABOVE, productDevider.getId());
		lpp.setMargins(20, 20, 0, 10);
		// Shows unit price and count, e.g. Price "120" and Quantity "2" gives the rupee sign then
		// "120 X 2"; the line total sits in price on the right.
		quantity.setText(getString(R.string.rupee) + product.Price + " X "
				+ product.Quantity);
		quantity.setLayoutParams(lpp);

		mainLayout.addView(image);
		mainLayout.addView(productDevider);
		mainLayout.addView(price);
		mainLayout.addView(nameproduct);
		mainLayout.addView(quantity);

		rlOrderList.addView(mainLayout);
		// The image becomes a square one eighth of metrices.widthPixels, e.g. 1080 gives 135 by
		// 135; the fields are changed on the params the image already holds, and requestLayout
		// asks for a new layout pass.
		int w = metrices.widthPixels / 8;
		image.requestLayout();
		image.getLayoutParams().width = w;
		image.getLayoutParams().height = w;
	}
}
