/*
 * Lists the restaurants of one type for the area saved in preferences, and can follow that with a
 * one-time rating prompt for the user's latest order. onCreate reads the area and the type, then
 * getAllHotel fetches the list on a worker thread and shows it on the UI thread. Only a non-empty
 * list leads to getReviewDialog, which looks up the order by mobile number and stores it in
 * orderCompleteObject. showReviewDialog reads that object and gathers two smiley ratings and a
 * comment into fields that the Done handler uploads. The saved "isDailog" flag decides whether the
 * prompt appears and is set or cleared by the dialog's buttons.
 */
package com.lanridor.foodiesapp.activities;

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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.RestaurantsTypeAdapter;
import com.lanridor.foodiesapp.object.OrderCompleteObject;
import com.lanridor.foodiesapp.object.RestaurantsObject;
import com.lanridor.foodiesapp.webcalls.OrderServices;
import com.lanridor.foodiesapp.webcalls.RestaurantServices;
import com.lanridor.foodiesapp.webcalls.ReviewsAndRatingOfProduct;
import com.hsalf.smilerating.SmileRating;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RestaurantTypeActivity extends BaseActivity {

    private Toolbar mToolbar;
    private ListView list_restaurants;
    private TextView txtComingSoon;
    private RestaurantsTypeAdapter restaurantsListAdapter;
    private ArrayList<RestaurantsObject> restaurantslist;
    private ProgressDialog pDialog, pDialog1,pDialog2;
    /**
     * HotelTypeId and HotelType come from the launching intent; areaId and areaName come from
     * preferences.
     */
    private String HotelTypeId, HotelType;
    private String areaId, areaName;
    private String mobNo,orderID;
    /**
     * Filled by getReviewDialog and read by showReviewDialog, so the dialog must only be built
     * after the lookup succeeds.
     */
    private OrderCompleteObject orderCompleteObject;
    private SmileRating mSmileRatingOne, mSmileRatingTwo;
    private TextView txtOrderId, txtOrderDate;
    /**
     * The two ratings start as empty strings in onCreate and are only replaced when a face is
     * picked; an untouched rating is sent as it is.
     */
    private String HotelRating,DeliveryRating,feedbackcomment;
    private EditText feedbackText;
    private String orderdate;
 @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_type);
        // Each preference access is wrapped in connectDB and closeDB, and the same pattern repeats
        // for every read and write below.
        prefManager.connectDB();
        areaId = prefManager.getString("AreaID");
        areaName= prefManager.getString("AreaName");
        prefManager.closeDB();
        HotelTypeId = getIntent().getStringExtra("HotelTypeId");
        HotelType = getIntent().getStringExtra("HotelType");
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The type name is upper-cased after the prefix, so a type of "veg" gives the title " OUR
        // VEG".
        getSupportActionBar().setTitle(" OUR " + HotelType.toUpperCase() );

        mToolbar.setTitleTextColor(getResources().getColor(R.color.ToolbarText));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtComingSoon = (TextView) findViewById(R.id.txtComingSoon);
        prefManager.connectDB();
        mobNo = prefManager.getString("mobileNo");
        prefManager.closeDB();
        list_restaurants = (ListView) findViewById(R.id.list_restaurants);
        HotelRating="";
        DeliveryRating="";
        // An empty adapter is attached at once so the list has one before the data arrives;
        // getAllHotel swaps in a filled one.
        restaurantsListAdapter = new RestaurantsTypeAdapter(RestaurantTypeActivity.this, HotelTypeId);
        list_restaurants.setAdapter(restaurantsListAdapter);

        // Without a network neither the fetch nor the review lookup that follows it runs.
        if (isNetworkAvailable()) {
            getAllHotel(HotelTypeId,areaId);

         } else {
            Toast.makeText(RestaurantTypeActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shows a progress dialog and loads restaurants for the given type and area off the UI thread,
     * then updates views through runOnUiThread.
     */
    private void getAllHotel(final String hotelTypeId,final String areaId) {
        pDialog = ProgressDialog.show(RestaurantTypeActivity.this, null, null, true);
        pDialog.setContentView(R.layout.progress_dialog);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Placeholder until the service result replaces it on the worker thread.
        restaurantslist = new ArrayList<RestaurantsObject>();

        new Thread() {
            public void run() {
                try {
                    restaurantslist = (ArrayList<RestaurantsObject>) RestaurantServices.getAllOrHotel(hotelTypeId,areaId);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // An empty result shows the "coming soon" text from the layout; a
                            // non-empty one gets a new adapter bound to the list.
                            if (restaurantslist.size() != 0) {
                                restaurantsListAdapter = new RestaurantsTypeAdapter(RestaurantTypeActivity.this, hotelTypeId);
                                restaurantsListAdapter.setList(restaurantslist);
                                list_restaurants.setAdapter(restaurantsListAdapter);
                                // The review lookup starts only after restaurants were found.
                                getReviewDialog(mobNo);

                            } else {
                                txtComingSoon.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Failures reuse the same text view, replacing its text with a
                            // connection message.
                            txtComingSoon.setVisibility(View.VISIBLE);
                            txtComingSoon.setText("Check your internet connection");
                        }
                    });
                } finally {
                    pDialog.dismiss();
                }
            }
        }.start();
    }

    /**
     * Asks the order service about the user's order on a worker thread and parses the reply on the
     * UI thread.
     */
    private void getReviewDialog(final String mobileNo) {
        new Thread() {
            public void run() {
                try {
                    final String s = OrderServices.ReviewOrder(mobileNo);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {


                            try {
                                // Any parse error or missing key lands in the catch below, and no
                                // dialog is shown.
                                JSONObject jsonObject = new JSONObject(s);
                                int StatusCode = jsonObject.getInt("StatusCode");
                                // Any status other than 200 ends here silently with no prompt.
                                if (StatusCode == 200) {
                                    Log.e("JSON_login", s);

                                    String Data = jsonObject.getString("Data");
                                    // Data holds a JSON array as a string, so it is parsed a
                                    // second time; getJSONObject(0) throws on an empty array and
                                    // only the first entry is used.
                                    JSONArray jsonArray = new JSONArray(Data);
                                    jsonObject = jsonArray.getJSONObject(0);
                                    orderCompleteObject = new OrderCompleteObject();
                                    orderCompleteObject.orderNumber = jsonObject.getString("OrderNumber");
                                    orderCompleteObject.Date = jsonObject.getString("ModifiedDate");
                                    orderCompleteObject.orderID = jsonObject.getString("OrderId");


                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // The flag is read fresh for each lookup, so a reset
                                            // after a failed upload lets the prompt show on the
                                            // next list load.
                                            prefManager.connectDB();
                                            boolean isDailog = prefManager.getBoolean("isDailog");
                                            prefManager.closeDB();
                                            // Only prompt for a review once
                                            if (!isDailog) {
                                                showReviewDialog();
                                            }

                                        }

                                    });

                                }
                            } catch (Exception e) {
                                System.out.println("error in login ::" + e.getMessage());
                                e.printStackTrace();

                            }


                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();

    }

    /**
     * Builds the rating dialog from orderCompleteObject, wires both smiley widgets to the rating
     * fields, and handles Done and Later.
     */
    private void showReviewDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.custom_dialog_rating, null);
        builder.setView(alertLayout);
        txtOrderId = (TextView) alertLayout.findViewById(R.id.txtOrderId);
        txtOrderDate = (TextView) alertLayout.findViewById(R.id.txtOrderDate);
        feedbackText = (EditText) alertLayout.findViewById(R.id.feedbackText);
        // Read before the user can type, so the submit handler reads the field again.
        feedbackcomment = feedbackText.getText().toString();
        txtOrderId.setText(orderCompleteObject.orderNumber);

        orderID = orderCompleteObject.orderID;
        orderdate=orderCompleteObject.Date;
        // The date is split on "T" and only the date part is kept; "yyyy-MM-ddTHH:mm:ss" keeps
        // "yyyy-MM-dd", which is reformatted as day, short month name and year.
        String[] parts = orderdate.split("T");
        System.out.println("Date" + parts[0]);
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");

        try {
            // If parsing fails the exception is swallowed and the date label keeps its layout
            // text.
            String ofdate = outputFormat.format(inputFormat.parse(parts[0]));
            txtOrderDate.setText(ofdate);

        } catch (Exception e) {

        }
        mSmileRatingOne = (SmileRating) alertLayout.findViewById(R.id.smile_rating_one);
        // Selection callbacks are empty; the values used come from the rating listeners.
        mSmileRatingOne.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(@SmileRating.Smiley int smiley, boolean reselected) {
            }
        });
        mSmileRatingOne.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {
                // The level becomes a string for the upload, so level 4 is stored as "4".
                HotelRating = Integer.toString(level);
                System.out.println("HotelRating" + HotelRating);
            }
        });

        mSmileRatingTwo = (SmileRating) alertLayout.findViewById(R.id.smile_rating_two);
        mSmileRatingTwo.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(@SmileRating.Smiley int smiley, boolean reselected) {
            }
        });
        mSmileRatingTwo.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {
                // Same conversion as the hotel rating, stored separately for the delivery rating.
                DeliveryRating = Integer.toString(level);
                System.out.println("DeliveryRating" + DeliveryRating);
            }
        });


        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                // The flag is set before the upload; a failed submission clears it again, so the
                // prompt returns.
                prefManager.connectDB();
                prefManager.setBoolean("isDailog", true);
                prefManager.closeDB();

                // A second progress dialog covers the upload while the worker thread runs.
                pDialog2 = ProgressDialog.show(RestaurantTypeActivity.this, null, null, true);
                pDialog2.setContentView(R.layout.progress_dialog);
                // Cancelable, so the user can close the spinner with back while the upload keeps
                // going.
                pDialog2.setCancelable(true);
                pDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                new Thread() {
                    public void run() {
                        try {

                            feedbackcomment=feedbackText.getText().toString();
                            // Sends the order id, both ratings and the comment; the boolean result
                            // picks the message shown.
                            final boolean submitted = ReviewsAndRatingOfProduct.addreviewandRating(orderID, HotelRating, DeliveryRating, feedbackcomment);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On success the flag stays true, so the prompt is not offered
                                    // again.
                                    if (submitted) {
                                        Toast.makeText(RestaurantTypeActivity.this, "Review submitted successfully.", Toast.LENGTH_LONG).show();
                                    } else {
                                        // Clearing the flag lets the next successful restaurant
                                        // load prompt again.
                                        prefManager.connectDB();
                                        prefManager.setBoolean("isDailog", false);
                                        prefManager.closeDB();
                                        Toast.makeText(RestaurantTypeActivity.this, "Review could not be submitted. Please try again later.", Toast.LENGTH_LONG).show();
                                    }

                                }

                            });
                        }

                        catch (Exception e) {
                            // An exception skips the result message and leaves the flag as it was
                            // set before the upload.
                            e.printStackTrace();
                        } finally {
                            // Dismissal is posted to the UI thread and runs whether the upload
                            // returned or threw.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog2.dismiss();

                                }

                            });
                        }
                    }
                }.start();
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Choosing Later sets the same flag as Done, so the prompt is also suppressed
                // after a postponement.
                prefManager.connectDB();
                prefManager.setBoolean("isDailog", true);
                prefManager.closeDB();

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.call_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow arrives as android.R.id.home and is treated as a back press.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.menu_call:
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                Intent call = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+91 5550100000", null));
                startActivity(call);
                return true;

        }
        // Items not handled above fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
