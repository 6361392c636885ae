/*
 * Shows the menu items of one banquet package and moves on to ordering only when the banquet cart
 * holds the package's allowed number of items. onCreate reads the package, hotel and minimum rate
 * from the intent and the title from the Packagename preference, then getPackageDescription loads
 * the items on a worker thread into a RecyclerView adapter. The submit button compares the cart
 * count from dataManager with the adapter's allowedQuentities before it starts
 * BaquetOrderActivity. A RESULT_OK from that screen is passed back to the caller before this one
 * finishes.
 */
package com.lanridor.foodiesapp.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.BanquetSelectedPackageAdapter;
import com.lanridor.foodiesapp.object.AddOrderObject;
import com.lanridor.foodiesapp.object.BanquetObject;
import com.lanridor.foodiesapp.object.PackageSubMenu;
import com.lanridor.foodiesapp.webcalls.BanquetService;

import java.util.List;

public class BanquetSelectedActivity extends BaseActivity {

	private Button btnSubmit;
	private RecyclerView recyclerViewMenu;
	private String packageID;
	private List<BanquetObject> list;
	private ProgressDialog pDialog;
	private List<PackageSubMenu> packagedecriptionList;
	/**
	 * Created only after a non-empty item list arrives; the submit button reads allowedQuentities
	 * from it.
	 */
	private BanquetSelectedPackageAdapter banquetSelectedAdapter;
	private TextView txtComingSoon;
	private AddOrderObject orderObject;
	private Toolbar mToolbar;
	private String hotelId;
	private String minRate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banquet_selected);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		prefManager.connectDB();
		// The title comes from the stored Packagename preference, not from an intent extra.
		getSupportActionBar().setTitle(prefManager.getString("Packagename"));
		prefManager.closeDB();
		mToolbar.setTitleTextColor(getResources().getColor(R.color.ToolbarText));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		packageID = getIntent().getStringExtra("PackageID");
		hotelId  = getIntent().getStringExtra("HotelID");
		minRate  = getIntent().getStringExtra("MinRate");
		prefManager.connectDB();
		mobNo = prefManager.getString("mobileNo");
		prefManager.closeDB();
		txtComingSoon = (TextView) findViewById(R.id.txtComingSoon);
		recyclerViewMenu = (RecyclerView) findViewById(R.id.recyclerViewMenu);
		if(isNetworkAvailable())
		{
			getPackageDescription(packageID);

		}
		else
		{
			txtComingSoon.setVisibility(View.VISIBLE);
			txtComingSoon.setText("Check your internet connection");
		}
		btnSubmit  = (Button) findViewById(R.id.btnSubmit);
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dataManager.open();
				int banquetCount = dataManager.getBanquetCartCount();
				dataManager.close();
				// proceed only when the cart holds exactly the allowed number of items
				if(banquetCount == banquetSelectedAdapter.allowedQuentities)
				{
					prefManager.connectDB();
					// Before the order screen opens, isFirstTime is cleared and Pax is set to 200;
					// the intent itself carries only the package, hotel and minimum rate.
					prefManager.setBoolean("isFirstTime",false);
					prefManager.setInt("Pax",200);
					prefManager.closeDB();

					Intent intent = new Intent(BanquetSelectedActivity.this,BaquetOrderActivity.class);
					intent.putExtra("PackageID", packageID);
					intent.putExtra("HotelID", hotelId);
					intent.putExtra("MinRate", minRate);
					// Request code 200 is not checked in onActivityResult; only RESULT_OK matters
					// there.
					startActivityForResult(intent, 200);
				}
				else
				{
					Toast.makeText(BanquetSelectedActivity.this, "Please select item", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}



	/**
	 * Loads the package's menu items off the UI thread, then attaches the adapter and a vertical
	 * LinearLayoutManager on it. An empty list shows the coming-soon text instead. The finally
	 * block dismisses the spinner once the UI update has been queued, which can be before the
	 * adapter is attached.
	 */
	private void getPackageDescription(final String packageId) 
	{
		pDialog = ProgressDialog.show(BanquetSelectedActivity.this, null, null, true);
		pDialog.setContentView(R.layout.progress_dialog);
		pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		new Thread() 
		{
			@Override
			public void run() 
			{
				packagedecriptionList = BanquetService.getBanquetPackagesDescription(packageId);
				System.out.println("banquetPackagelist: " + packagedecriptionList.size());
				try
				{
					runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							if(packagedecriptionList.size() !=0)
							{
								Log.e("Mytag","Adapteracall");
								banquetSelectedAdapter = new BanquetSelectedPackageAdapter(BanquetSelectedActivity.this, packagedecriptionList);
								final LinearLayoutManager manager = new  LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
								recyclerViewMenu.setLayoutManager(manager);
								recyclerViewMenu.setAdapter(banquetSelectedAdapter);	
							}
							else
							{
								Log.e("Mytag","error");
								txtComingSoon.setVisibility(View.VISIBLE);
							}
						}
					});
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					System.out.println("errrrr"+" "+e.getMessage());
					txtComingSoon.setVisibility(View.VISIBLE);
				}
				finally
				{
					pDialog.dismiss();
				}
			}
		}.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{        
		getMenuInflater().inflate(R.menu.call_menu, menu);
		return true;
	}        

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{ 
		switch (item.getItemId()) 
		{
		case android.R.id.home:
			onBackPressed();
			return true;

		case R.id.menu_call:
			// The same dialer intent as in BanquetMainActivity, with the number filled in for the
			// user to confirm.
			startActivity(new android.content.Intent(
					android.content.Intent.ACTION_DIAL, Uri.fromParts("tel","+91 9000000000",null)));
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) 
		{
			// data is forwarded as received, so BanquetMainActivity, which started this screen,
			// also gets RESULT_OK and closes.
			setResult(Activity.RESULT_OK, data);
			finish();
		}
	}


}
