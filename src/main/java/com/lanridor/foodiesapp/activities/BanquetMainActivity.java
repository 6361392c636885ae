/*
 * Lists the venues of one hotel type for the area saved in preferences, and after a non-empty list
 * arrives it may offer a one-time rating dialog for an order tied to the user's mobile number.
 * onCreate reads the area and mobile number from prefManager and the type from the intent, then
 * getAllHotel fetches on a worker thread and swaps in a filled adapter on the UI thread. Only a
 * non-empty list triggers getReviewDialog, whose reply fills orderCompleteObject before
 * showReviewDialog reads it, and the isDailog preference gates the dialog. The cart menu item
 * opens BanquetSelectedActivity, and a RESULT_OK from it closes this screen too.
 */
package com.lanridor.foodiesapp.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.BanquetTypeAdapter;
import com.lanridor.foodiesapp.object.OrderCompleteObject;
import com.lanridor.foodiesapp.object.RestaurantsObject;
import com.lanridor.foodiesapp.webcalls.OrderServices;
import com.lanridor.foodiesapp.webcalls.RestaurantServices;
import com.lanridor.foodiesapp.webcalls.ReviewsAndRatingOfProduct;
import com.hsalf.smilerating.SmileRating;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BanquetMainActivity extends BaseActivity 
{
	private TextView txtComingSoon;
	public BanquetTypeAdapter banquetListAdapter;
	private ListView list_banquets;
	/**
	 * Both come from the launching intent; HotelType must be present because onCreate upper-cases
	 * it for the toolbar title.
	 */
	private String HotelTypeId;
	private String HotelType;
	private Toolbar mToolbar;
	private ProgressDialog pDialog;
	private String areaId;
	private String areaName;
	private ArrayList<RestaurantsObject> restaurantslist;
	private ProgressDialog pDialog2;
	private SmileRating mSmileRatingTwo;
	private TextView txtOrderId,txtOrderDate;
	private EditText feedbackText;
	private SmileRating mSmileRatingOne;
	/**
	 * HotelRating and DeliveryRating hold the smiley levels as text; onCreate sets them empty, and
	 * they stay empty if the user submits without touching a rating bar.
	 */
	private String HotelRating;
	private String DeliveryRating;
	private String feedbackcomment;
	private String mobNo;
	private String orderID;
	private String orderdate;
	private ProgressDialog pDialog1;
	/**
	 * Set by getReviewDialog from the first element of the reply's Data array; showReviewDialog
	 * reads it, so it must be filled before that dialog is built.
	 */
	private OrderCompleteObject orderCompleteObject;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banquet_main);
		Log.e("Mytag","Hello1");
		prefManager.connectDB();
		areaId=prefManager.getString("AreaID");
		areaName=prefManager.getString("AreaName");
		prefManager.closeDB();

		HotelTypeId = getIntent().getStringExtra("HotelTypeId");
		HotelType = getIntent().getStringExtra("HotelType");
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		// For a HotelType of "Hall" the title reads " OUR HALL", with the leading space kept.
		getSupportActionBar().setTitle(" OUR "+HotelType.toUpperCase());
		mToolbar.setTitleTextColor(getResources().getColor(R.color.ToolbarText));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		txtComingSoon = (TextView) findViewById(R.id.txtComingSoon);
		prefManager.connectDB();
		mobNo = prefManager.getString("mobileNo");
		prefManager.closeDB();
		list_banquets = (ListView) findViewById(R.id.list_banquets);
		HotelRating="";
		DeliveryRating="";
		// An empty adapter is attached at once so the list has one while the fetch runs;
		// getAllHotel replaces it with a filled one.
		banquetListAdapter = new BanquetTypeAdapter(BanquetMainActivity.this,HotelTypeId);
		list_banquets.setAdapter(banquetListAdapter);
		if(isNetworkAvailable())
		{
			getAllHotel(HotelTypeId,areaId);

		}
		else
		{
			txtComingSoon.setVisibility(View.VISIBLE);
			// Only here: an empty hotel list in getAllHotel keeps the layout's "Coming soon".
			txtComingSoon.setText("Check your internet connection");
		}
	}

	/**
	 * Shows a modal spinner, fetches the hotels for the type and area off the UI thread, and
	 * touches views only inside runOnUiThread. Any exception from the service shows the
	 * connectivity message instead of the list, and the finally block dismisses the spinner on
	 * both the success and the failure path.
	 */
	private void getAllHotel(final String hotelTypeId, final String area) {

		Log.e("Mytag","Hello2");
		pDialog = ProgressDialog.show(BanquetMainActivity.this, null, null, true);
		pDialog.setContentView(R.layout.progress_dialog);
		pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Reset before the thread starts; the worker overwrites the field with the service result,
		// and the UI runnable reads the field.
		restaurantslist = new ArrayList<RestaurantsObject>();
		new Thread()
		{
			public void run() 
			{
				try 
				{
					restaurantslist = (ArrayList<RestaurantsObject>) RestaurantServices.getAllOrHotel(hotelTypeId, area);
					runOnUiThread(new Runnable()
					{		
						public void run()
						{
							if (restaurantslist.size() != 0)
							{	
								// A new adapter is built around the fetched list rather than
								// filling the one created in onCreate.
								banquetListAdapter = new BanquetTypeAdapter(BanquetMainActivity.this, hotelTypeId);
								banquetListAdapter.setList(restaurantslist);
								list_banquets.setAdapter(banquetListAdapter);
								// The review check runs only here, so an empty or failed fetch
								// never offers the rating dialog.
								getReviewDialog(mobNo);
							}
							else
							{	
								txtComingSoon.setVisibility(View.VISIBLE);
							}
						}
					});
				}
				catch (Exception e)
				{
					runOnUiThread(new Runnable()
					{
						public void run()
						{
							txtComingSoon.setVisibility(View.VISIBLE);
							txtComingSoon.setText("Check your internet connection");
						}
					});
					e.printStackTrace();
				}
				finally 
				{
					pDialog.dismiss();
				}
			}
		}.start();

	}


	/**
	 * Asks OrderServices for the user's reviewable order on a worker thread and parses the reply
	 * on the UI thread. A network exception is only logged and nothing is shown.
	 */
	private void getReviewDialog(final String mobNo) {

		new Thread()
		{
			public void run()
			{
				try 
				{
					final String s = OrderServices
							.ReviewOrder(mobNo);

					runOnUiThread(new Runnable() 
					{
						public void run() 
						{
							try
							{
								JSONObject json = new JSONObject(s);
								// Any StatusCode other than 200 does nothing; a malformed body, an
								// empty Data array or a missing key throws, is only logged, and no
								// dialog appears.
								if(json.getInt("StatusCode")==200)
								{

									Log.e("JSON_login", s);									
									// Data is read as text and parsed again as a JSONArray; only
									// the element at index 0 is used.
									String Data = json.getString("Data")+"";
									JSONArray data = new JSONArray(Data);
									JSONObject jsondata = data.getJSONObject(0);		

									orderCompleteObject = new OrderCompleteObject();
									orderCompleteObject.orderNumber =jsondata.getString("OrderNumber");
									orderCompleteObject.Date= jsondata.getString("ModifiedDate");
									orderCompleteObject.orderID= jsondata.getString("OrderId");
									// This already runs on the UI thread, so the nested post only
									// queues the preference check behind the current runnable.
									runOnUiThread(new Runnable()
									{
										public void run() 
										{
											prefManager.connectDB();
											boolean isDailog = prefManager.getBoolean("isDailog");
											prefManager.closeDB();
											// show the review dialog only once
											if(isDailog==false)
											{
												showReviewDialog();
											}

										}
									});
								}

							}
							catch(Exception e)
							{
								System.out.println("error in login ::" +e.getMessage());
								e.printStackTrace();
							}
						}
					});
					}
				catch(Exception e)
				{
					e.printStackTrace();
				}

			}
		}.start();
		}

	/**
	 * Builds the rating dialog from orderCompleteObject. The two smiley bars write HotelRating and
	 * DeliveryRating; Done sends them with the typed comment on a worker thread, while Later only
	 * sets isDailog, so the check in getReviewDialog will not show the dialog again.
	 */
	private void showReviewDialog()
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		View rateDialog = getLayoutInflater().inflate(R.layout.custom_dialog_rating, null);
		dialogBuilder.setView(rateDialog);
		txtOrderId=(TextView) rateDialog.findViewById(R.id.txtOrderId);
		txtOrderDate=(TextView) rateDialog.findViewById(R.id.txtOrderDate);
		feedbackText=(EditText)rateDialog.findViewById(R.id.feedbackText);
		feedbackcomment=feedbackText.getText().toString();    
		txtOrderId.setText(orderCompleteObject.orderNumber);
		orderID=orderCompleteObject.orderID;
		orderdate=orderCompleteObject.Date;    
	    
	    // ModifiedDate is expected in the form yyyy-MM-dd'T'time; splitting on "T" keeps the
	    // yyyy-MM-dd part, which is then reformatted as dd MMM yyyy.
	    String[] s1 = orderdate.split("T");
	    System.out.println("Date"+s1[0]);
         
        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
		// If the date part does not parse, the exception is swallowed and txtOrderDate keeps the
		// text from the layout.
		try {
			String formattedDate = sdf.format(dt.parse(s1[0]));
			txtOrderDate.setText(formattedDate);
		} catch (Exception e) {
			
			
		}
	   
		mSmileRatingOne=(SmileRating) rateDialog.findViewById(R.id.smile_rating_one);
		mSmileRatingOne.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() 
		{
			@Override
			public void onSmileySelected(int smiley, boolean reselected) 
			{
			}
		});
		mSmileRatingOne.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() 
		{
			@Override
			public void onRatingSelected(int level, boolean reselected) 
			{
				// The level reported by the rating bar is stored as text because the review web
				// call takes strings.
				HotelRating=Integer.toString(level);
				System.out.println("HotelRating"+HotelRating);
			}
		});

		mSmileRatingTwo=(SmileRating) rateDialog.findViewById(R.id.smile_rating_two);
		mSmileRatingTwo.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() 
		{
			@Override
			public void onSmileySelected(int smiley, boolean reselected) 
			{
			}
		});
		mSmileRatingTwo.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() 
		{
			@Override
			public void onRatingSelected(int level, boolean reselected) 
			{
				// Same handling as the hotel rating; only the last selected level is kept.
				DeliveryRating=Integer.toString(level);
				System.out.println("DeliveryRating"+DeliveryRating);
			}
		});
		dialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				prefManager.connectDB();
				// The dialog is marked as shown before submitting; a failed submit clears the mark
				// again, so it is offered again.
				prefManager.setBoolean("isDailog",true);
				prefManager.closeDB();
				pDialog2 = ProgressDialog.show(BanquetMainActivity.this, null, null, true);
				pDialog2.setContentView(R.layout.progress_dialog);
				// The spinner can be cancelled during a slow submit, and the finally block still
				// dismisses it on the UI thread.
				pDialog2.setCancelable(true);
				pDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				new Thread()
				{
					public void run() 
					{
						try
						{
							// The comment is read again when Done is pressed, because the value
							// read while the dialog was being built holds only what the field
							// contained then.
							feedbackcomment=feedbackText.getText().toString();
							// The service reports whether the review was accepted; a rating bar
							// that was never touched passes an empty string.
							final boolean submitted = ReviewsAndRatingOfProduct.addreviewandRating(orderID,HotelRating,DeliveryRating,feedbackcomment);
							runOnUiThread(new Runnable() 
							{
								public void run() 
								{

									if (submitted)
									{
										Toast.makeText(BanquetMainActivity.this, "Review submitted successfully.", Toast.LENGTH_LONG).show();
									}
									else
									{
										prefManager.connectDB();
										prefManager.setBoolean("isDailog",false);
										prefManager.closeDB();
										Toast.makeText(BanquetMainActivity.this, "Review could not be submitted. Please try again later.", Toast.LENGTH_LONG).show();
									}

								}
							});
						}
						catch (Exception e)
						{
							// An exception skips both toasts and leaves isDailog true, so the
							// dialog is not offered again after a failed call.
							e.printStackTrace();
						}
						finally 
						{
							runOnUiThread(new Runnable() 
							{
								public void run() 
								{
									pDialog2.dismiss();

								}
							});
						}
					}
				}.start();
			}
		});
		dialogBuilder.setNegativeButton("Later", new DialogInterface.OnClickListener() 
		{    

			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				prefManager.connectDB();
				prefManager.setBoolean("isDailog",true);
				prefManager.closeDB();



			}
		});

		AlertDialog b = dialogBuilder.create();
		b.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{        
		getMenuInflater().inflate(R.menu.banquest_call_menu, menu);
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
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		case R.id.menu_call:
			startActivity(new android.content.Intent(
					android.content.Intent.ACTION_DIAL, Uri.fromParts("tel","+91 9000000000",null)));
			return true;
		case R.id.menu_cart:
			dataManager.open();
			// The cart count decides between opening the package screen and showing a toast. The
			// package, hotel, rate and name passed on are read from preferences.
			int banquetCount = dataManager.getBanquetCartCount();
			dataManager.close();
			if (banquetCount > 0)
			{
				prefManager.connectDB();
				String packageId = prefManager.getString("PackageID");
				String hotelId = prefManager.getString("HotelID");
				String minval = prefManager.getString("MinRate");
				String pacName = prefManager.getString("Packagename");
				prefManager.closeDB();
				Intent intent = new Intent(this,BanquetSelectedActivity.class);
				intent.putExtra("PackageID", packageId);
				intent.putExtra("HotelID", hotelId);
				intent.putExtra("MinRate", minval);
				intent.putExtra("Packagename", pacName);
				// onActivityResult ignores request code 200 and acts only on the result code.
				startActivityForResult(intent, 200);
			}
			else
			{
				Toast.makeText(BanquetMainActivity.this, "Your Cart is Empty", Toast.LENGTH_SHORT).show();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// BanquetSelectedActivity passes on RESULT_OK from the order screen, so this screen closes
		// as well.
		if (resultCode == Activity.RESULT_OK)
		{
			finish();
		}
	}

}
