/*
 * Thank-you screen after an order is placed: it shows the order number in bold and the date text
 * taken from the starting intent. Each button, the back key and the up arrow return RESULT_OK with
 * a "finish" extra set to true, finish this screen and open the next one with
 * FLAG_ACTIVITY_CLEAR_TOP. A "Banquet" extra set to true hides the delivery text and sends the
 * status button to the banquet order list instead of the regular one.
 */
package com.lanridor.foodiesapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;

public class OrderComplete extends BaseActivity {

	private TextView text_orderId, text_datetime,txt_deliver_text;
	private Button btn_orderStatus, btnShopping;
	private Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_success);
		Intent in = getIntent();
		// Both extras are expected; a missing "orderid" leaves order_id null and the
		// SpannableStringBuilder below throws NullPointerException.
		String order_id = in.getStringExtra("orderid");
		String date = in.getStringExtra("dateTime");
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle("THANK YOU");
		mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		text_orderId = (TextView) findViewById(R.id.order_id);
		text_datetime = (TextView) findViewById(R.id.order_datetime);
		txt_deliver_text = (TextView) findViewById(R.id.txt_deliver_text);
		Boolean bol=getIntent().getBooleanExtra("Banquet", false);
		if (bol == true) {
			txt_deliver_text.setVisibility(View.GONE);
		}

		btn_orderStatus = (Button) findViewById(R.id.btn_chk_order_status);
		btnShopping = (Button) findViewById(R.id.btn_countinue_shopping);
		SpannableStringBuilder str = new SpannableStringBuilder(order_id);
		// The span covers the whole id, e.g. "1023" is bold from 0 to 4; EXCLUSIVE_EXCLUSIVE keeps
		// it from spreading to text inserted at either edge, so the appended id stays bold after
		// the plain prefix.
		str.setSpan(new StyleSpan(Typeface.BOLD), 0, order_id.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		text_orderId.setText(new SpannableStringBuilder("Your Order Number ").append(str));
		text_datetime.setText(date);

		btn_orderStatus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The flag is read again from the intent here, not from bol; the banquet list also
				// gets an "OrderComplete" extra.
				if(getIntent().getBooleanExtra("Banquet", false)) {
					Intent i = new Intent();
					i.putExtra("finish", true);
					setResult(Activity.RESULT_OK, i);
					// finish only marks this activity to close; the lines after it still run, so
					// the next screen starts after the result is set.
					finish();
					Intent in = new Intent(OrderComplete.this,
							OrderListBanquetActivity.class);
					// With CLEAR_TOP, if the list is already in the task, the activities above it
					// are removed and it is brought forward.
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					in.putExtra("OrderComplete", true);
					startActivity(in);
				}else{
					Intent i = new Intent();
					i.putExtra("finish", true);
					setResult(Activity.RESULT_OK, i);
					finish();

					Intent in = new Intent(OrderComplete.this,
							OrderListActivity.class);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(in);
				}



			}
		});
		btnShopping.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent();
				i.putExtra("finish", true);
				setResult(Activity.RESULT_OK, i);
				finish();
				Intent in = new Intent(OrderComplete.this, HomeActivity.class);
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);
			}
		});
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent();
		i.putExtra("finish", true);
		setResult(Activity.RESULT_OK, i);
		finish();
		Intent in = new Intent(OrderComplete.this, HomeActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(in);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
