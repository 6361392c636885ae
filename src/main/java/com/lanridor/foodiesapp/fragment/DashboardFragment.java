/*
 * Drives the home dashboard: on view creation it sizes and fills an auto-advancing image slider,
 * loads restaurant categories into a two-column grid, and opens a city-then-area picker whose
 * choice is saved in preferences when the stored area flag reads false. Each network call runs on
 * its own thread and hands results back through runOnUiThread, so fields such as the area id,
 * slider list and page index are shared between those threads. Once categories arrive, it asks the
 * server for an order to review and, unless the stored prompt flag is set, shows a two-part smiley
 * rating dialog that posts the review. A timer started in onResume and cancelled in onPause
 * advances the slider.
 */
package com.lanridor.foodiesapp.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.HomeActivity;
import com.lanridor.foodiesapp.adapter.HotelTypeAdapter;
import com.lanridor.foodiesapp.adapter.MyPagerAdapter;
import com.lanridor.foodiesapp.data.SharedPreferenceManager;
import com.lanridor.foodiesapp.object.CityAreaObject;
import com.lanridor.foodiesapp.object.HotelTypeObject;
import com.lanridor.foodiesapp.object.ImageSliderObject;
import com.lanridor.foodiesapp.object.OrderCompleteObject;
import com.lanridor.foodiesapp.webcalls.AddressServices;
import com.lanridor.foodiesapp.webcalls.DashboardServices;
import com.lanridor.foodiesapp.webcalls.OrderServices;
import com.lanridor.foodiesapp.webcalls.RestaurantServices;
import com.lanridor.foodiesapp.webcalls.ReviewsAndRatingOfProduct;
import com.hsalf.smilerating.SmileRating;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private HotelTypeAdapter adapter;
    private List<HotelTypeObject> listCategories;
    private SharedPreferenceManager prefManager;
    private List<String> stateList;
    private RelativeLayout rlslider;
    private ViewPager landingPager;
    private List<CityAreaObject> cityList;
    /**
     * pDialog1 backs fetchCity and pDialog2 the review submission; pDialog is assigned by both
     * fetchArea and getAllCategories.
     */
    private ProgressDialog pDialog, pDialog1, pDialog2;
    private MyPagerAdapter mpAdapter;
    private TextView txtOrderDate, txtOrderId;
    private Timer timer;
    /**
     * areaid and areaName follow the latest area spinner selection made in fetchArea and are what
     * the find button stores; area is the name read from preferences when the view is built; mobNo
     * is the stored mobile number used for the review lookup.
     */
    private String areaid, areaName, area, mobNo;
    private HomeActivity appContext;
    private LinearLayout lytSelectedArea;
    private CardView cardSelectArea;
    private TextView txtSelectedArea;
    private RecyclerView mainMenus;
    private ListView list_slider;
    private ArrayList<ImageSliderObject> sliderImagelist;
    /**
     * Index the timer will show next; both RemindTask and onPageSelected write it, so a manual
     * swipe moves the automatic sequence too.
     */
    private int page = 0;
    /**
     * Filled by getReviewDialog before it calls showReviewDialog, which reads it.
     */
    private OrderCompleteObject orderCompleteObject;
    /**
     * The two rating strings stay null until the user touches the matching smiley control.
     */
    private String orderdate, orderID, HotelRating, DeliveryRating;
    private SmileRating mSmileRatingOne;
    private EditText feedbackText;
    private SmileRating mSmileRatingTwo;
    private String feedbackcomment;

    private boolean isAreaSelected = false;


    public DashboardFragment() {
    }

    /**
     * Keeps the host activity directly; the lint check against fragments with non-default
     * constructors is suppressed here.
     */
    @SuppressLint("ValidFragment")
    public DashboardFragment(HomeActivity appContext) {
        this.appContext = appContext;
    }

    /**
     * Stores the two strings in the argument bundle so they survive fragment recreation and are
     * read back in onCreate.
     */
    public static DashboardFragment newInstance(String param1, String param2) {
        DashboardFragment fragment = new DashboardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Set here too, as the factory method and the system's recreation use the no-arg constructor.
        appContext = (HomeActivity) getActivity();
        prefManager = new SharedPreferenceManager(appContext);

        rlslider = (RelativeLayout) view.findViewById(R.id.rlslider);
        // The slider gets 27 percent of the screen height, truncated: a 1920-pixel-tall screen
        // gives 1920 * 27 / 100 = 518.4, so 518 pixels.
        double value = rlslider.getResources().getDisplayMetrics().heightPixels;
        double calculatedValue = (value * 27) / 100;
        rlslider.getLayoutParams().height = (int) calculatedValue;
        landingPager = (ViewPager) view.findViewById(R.id.landingPager);
        lytSelectedArea = (LinearLayout) view.findViewById(R.id.lytSelectedArea);
        cardSelectArea = (CardView) view.findViewById(R.id.cardSelectArea);
        cardSelectArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchCity();
            }
        });
        txtSelectedArea = (TextView) view.findViewById(R.id.txtSelectedArea);
        // If reading the stored area throws a NullPointerException, the label shows "NA" instead.
        try {
            prefManager.connectDB();
            area = prefManager.getString("AreaName");
            prefManager.closeDB();
        } catch (NullPointerException e) {
            area = "NA";
        }
        txtSelectedArea.setText(area);
        txtSelectedArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchCity();
            }
        });
        mainMenus = (RecyclerView) view.findViewById(R.id.mainMenus);
        mainMenus.setLayoutManager(new GridLayoutManager(appContext, 2));
        // Read now because the review lookup started after the categories load needs it.
        prefManager.connectDB();
        mobNo = prefManager.getString("mobileNo");
        prefManager.closeDB();
        // Starts its own thread and returns at once, so slider images and categories load in
        // parallel.
        getImageSlider();
        prefManager.connectDB();
        // Only the find button in the picker writes this flag as true, so until then every view
        // creation opens the picker.
        if (!prefManager.getBoolean("isAreaSelected")) {
            fetchCity();
        }
        prefManager.closeDB();
        // Also starts the review prompt once the categories are shown.
        getAllCategories();

        return view;
    }

    /**
     * Builds the city/area picker: Districtlist fills the first spinner, and picking any entry
     * past position 0 loads that city's areas into the second spinner through fetchArea, whose
     * listener keeps areaid and areaName current.
     */
    private void selectAreaDialog(List<String> Districtlist) {
        // Cancelling with back closes the picker without saving, so the stored flag stays unset.
        final Dialog dialog = new Dialog(appContext, R.style.FullHeightDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_diaolog_area);

        Button btnFindRestaurants = (Button) dialog.findViewById(R.id.btnFindRestaurants);
        final Spinner spinnerState, spinnerCity;
        spinnerState = (Spinner) dialog.findViewById(R.id.spinnerState);
        spinnerCity = (Spinner) dialog.findViewById(R.id.spinnerCity);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(appContext, R.layout.spinnertext, R.id.txtSpinnerText, Districtlist);
        spinnerState.setAdapter(dataAdapter);
        spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as a prompt entry and never triggers an area fetch.
                if (position > 0) {
                    String strCity = spinnerState.getSelectedItem().toString();
                    fetchArea(strCity, spinnerCity);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnFindRestaurants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stores areaid and areaName as last set by the area spinner listener; before any
                // area list has loaded, they still hold their earlier values, null at first.
                if (spinnerState.getSelectedItemPosition() == 0) {
                    Toast.makeText(appContext, "Please Select City", Toast.LENGTH_SHORT).show();
                } else {
                    prefManager.connectDB();
                    // Writing the flag stops onCreateView from opening the picker on its own next
                    // time.
                    prefManager.setBoolean("isAreaSelected", true);

                    prefManager.setString("AreaID", areaid);
                    prefManager.setString("AreaName", areaName);
                    prefManager.closeDB();
                    txtSelectedArea.setText(areaName);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Loads the city list off the UI thread behind a progress dialog, then opens selectAreaDialog
     * with it on the UI thread; if the call throws, no picker opens but finally still dismisses
     * the progress dialog.
     */
    private void fetchCity() {
        pDialog1 = ProgressDialog.show(appContext, null, null, true);
        // The dialog's content is swapped for a custom layout and its window made transparent, so
        // only that layout shows.
        pDialog1.setContentView(R.layout.progress_dialog);
        pDialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    // Written on this thread and read by the posted runnable.
                    stateList = AddressServices.getAllCity();
                    appContext.runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       selectAreaDialog(stateList);
                                                   }
                                               }
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    pDialog1.dismiss();
                }
            }
        };
        thread.start();
    }

    /**
     * Replaces cityList with the areas of stateName and rebinds spinnerCity; labels are taken from
     * AreaName in list order, so a spinner position indexes straight into cityList.
     */
    private void fetchArea(final String stateName, final Spinner spinnerCity) {
        pDialog = ProgressDialog.show(appContext, null, null, true);
        pDialog.setContentView(R.layout.progress_dialog);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Empty until the thread replaces it with the server result.
        cityList = new ArrayList<>();
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    cityList = RestaurantServices.getAllArea(stateName);
                    appContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            List<String> strings = new ArrayList<>();
                            for (int i = 0; i < cityList.size(); i++) {
                                strings.add(cityList.get(i).AreaName);
                            }
                            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(appContext, R.layout.spinnertext, R.id.txtSpinnerText, strings);
                            spinnerCity.setAdapter(dataAdapter);
                            spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Valid because the adapter was built from cityList in the
                                    // same order, so position 3 is cityList.get(3).
                                    areaid = cityList.get(position).CityAreaId;
                                    areaName = cityList.get(position).AreaName;
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    pDialog.dismiss();
                }
            }
        };
        thread.start();
    }

    /**
     * Fetches slider images in the background and binds them to the pager on the UI thread; an
     * exception is only printed and the pager keeps no adapter.
     */
    private void getImageSlider() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    sliderImagelist = (ArrayList<ImageSliderObject>) DashboardServices.getSliderImages();
                    appContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mpAdapter = new MyPagerAdapter(appContext, sliderImagelist);
                            landingPager.setAdapter(mpAdapter);

                            landingPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int i) {
                                    // Syncs the timer's counter with the page the user or the
                                    // timer landed on.
                                    page = i;
                                    // On reaching the last image, a jump back to the first is
                                    // queued for 2000 ms later; with 4 images that is on selecting
                                    // index 3.
                                    if (i == sliderImagelist.size() - 1) {
                                        // Created inside a UI-thread callback, so the delayed jump
                                        // also runs on the UI thread.
                                        Handler handler = new Handler();
                                        Runnable runnable = new Runnable() {
                                            public void run() {
                                                landingPager.setCurrentItem(0);
                                            }
                                        };
                                        handler.postDelayed(runnable, 2000);
                                    }
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Loads hotel types off the UI thread, binds them to the grid, reveals the area card and then
     * starts the review lookup.
     */
    private void getAllCategories() {

        pDialog = ProgressDialog.show(appContext, null, null, true);
        pDialog.setContentView(R.layout.progress_dialog);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Thread thread = new Thread() {
            @Override
            public void run() {

                listCategories = DashboardServices.getHotelTypes();
                appContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter = new HotelTypeAdapter(appContext, listCategories);
                        mainMenus.setAdapter(adapter);
                        pDialog.dismiss();
                        // The area card is revealed only after categories have arrived.
                        cardSelectArea.setVisibility(View.VISIBLE);

                        // Chained here so the review lookup starts only after the grid is
                        // populated.
                        getReviewDialog(mobNo);
                    }
                });
            }
        };
        thread.start();
    }

    /**
     * Asks the server for an order awaiting review for mobileNumber; the body must be JSON with a
     * StatusCode and a Data field holding an array, of which only the first element is used.
     */
    private void getReviewDialog(final String mobileNumber) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    final String response = OrderServices.ReviewOrder(mobileNumber);
                    appContext.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                // Any other status code does nothing; parse errors, including an
                                // empty Data array failing getJSONObject(0), are printed and no
                                // dialog appears.
                                if (jsonObj.getInt("StatusCode") == 200) {
                                    Log.e("JSON_login", response);
                                    String data = jsonObj.getString("Data");
                                    JSONArray jsonarray = new JSONArray(data);
                                    JSONObject jsonobject = jsonarray.getJSONObject(0);
                                    orderCompleteObject = new OrderCompleteObject();
                                    orderCompleteObject.orderNumber = jsonobject.getString("OrderNumber");
                                    orderCompleteObject.Date = jsonobject.getString("ModifiedDate");
                                    orderCompleteObject.orderID = jsonobject.getString("OrderId");
                                    // This code already runs on the UI thread, where runOnUiThread
                                    // executes the runnable immediately.
                                    appContext.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            prefManager.connectDB();
                                            // Set when the user taps Done or Later, which
                                            // suppresses later prompts; a failed submission clears
                                            // it again.
                                            boolean reviewPrompted = prefManager.getBoolean("isDailog");
                                            prefManager.closeDB();
                                            if (!reviewPrompted) {
                                                showReviewDialog();
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                System.out.println("error in login ::"
                                        + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    /**
     * Builds the rating dialog from orderCompleteObject, so it must run after getReviewDialog has
     * filled that object.
     */
    private void showReviewDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        View view = getLayoutInflater().inflate(R.layout.custom_dialog_rating, null);
        builder.setView(view);
        txtOrderId = (TextView) view.findViewById(R.id.txtOrderId);
        txtOrderDate = (TextView) view.findViewById(R.id.txtOrderDate);
        feedbackText = (EditText) view.findViewById(R.id.feedbackText);
        // The field is read again when Done is tapped, and that later value is the one submitted.
        feedbackcomment = feedbackText.getText().toString();
        txtOrderId.setText(orderCompleteObject.orderNumber);
        orderID = orderCompleteObject.orderID;
        orderdate = orderCompleteObject.Date;
        // ModifiedDate is split at "T" and its date part parsed as yyyy-MM-dd, then shown as day,
        // short month name and year; if parsing fails, the date label keeps its layout text.
        String[] dateStrings = orderdate.split("T");
        System.out.println("Date" + dateStrings[0]);
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM yyyy");
        try {
            Date date = df.parse(dateStrings[0]);
            String finalDay = format1.format(date);
            txtOrderDate.setText(finalDay);
        } catch (Exception e) {
        }

        mSmileRatingOne = (SmileRating) view.findViewById(R.id.smile_rating_one);

        mSmileRatingOne.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
            }
        });

        mSmileRatingOne.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {
                // The chosen level is kept as a string because that is what the submission call
                // takes.
                HotelRating = Integer.toString(level);
                System.out.println("HotelRating" + HotelRating);

            }
        });

        mSmileRatingTwo = (SmileRating) view.findViewById(R.id.smile_rating_two);

        mSmileRatingTwo.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
            }
        });

        mSmileRatingTwo.setOnRatingSelectedListener(new SmileRating.OnRatingSelectedListener() {
            @Override
            public void onRatingSelected(int level, boolean reselected) {
                // Same conversion for the delivery rating, sent as the third argument.
                DeliveryRating = Integer.toString(level);
                System.out.println("DeliveryRating" + DeliveryRating);
            }
        });

        // Done marks the prompt as shown, shows a cancellable progress dialog, and posts order id,
        // both ratings and the feedback on a background thread, reporting the result on the UI
        // thread.
        builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                prefManager.connectDB();
                // The flag is stored before submitting; a failed submission clears it again, so
                // the prompt returns.
                prefManager.setBoolean("isDailog", true);
                prefManager.closeDB();
                pDialog2 = ProgressDialog.show(appContext, null, null, true);
                pDialog2.setContentView(R.layout.progress_dialog);
                pDialog2.setCancelable(true);
                pDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Read at submission time so the text the user typed is sent.
                            feedbackcomment = feedbackText.getText().toString();
                            final boolean submitted = ReviewsAndRatingOfProduct.addreviewandRating(orderID, HotelRating, DeliveryRating, feedbackcomment);

                            appContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // True shows a success message; false clears the flag so the
                                    // prompt can appear again on a later load.
                                    if (submitted) {
                                        Toast.makeText(appContext, "Review submitted successfully.", Toast.LENGTH_LONG).show();
                                    } else {
                                        prefManager.connectDB();
                                        prefManager.setBoolean("isDailog", false);
                                        prefManager.closeDB();
                                        Toast.makeText(appContext, "Review could not be submitted. Please try again later.", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });

                        } catch (Exception e) {
                            // An exception leaves the flag set and shows no message; only the
                            // progress dialog is closed.
                            e.printStackTrace();
                        } finally {
                            // Runs on success, failure and exception alike, so the progress dialog
                            // always closes on the UI thread.
                            appContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog2.dismiss();
                                }
                            });
                        }
                    }
                };
                thread.start();
            }
        });

        // Postponing also sets the flag, so the prompt does not return after Later.
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                prefManager.connectDB();
                prefManager.setBoolean("isDailog", true);
                prefManager.closeDB();
            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With 3 the first advance comes after 4000 ms and then one every 3 * 2000 = 6000 ms.
        pageSwitcher(3);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops this resume's timer; the next resume starts a new one.
        timer.cancel();
    }

    /**
     * The period in milliseconds is seconds * 2000.
     */
    private void pageSwitcher(int seconds) {
        timer = new Timer();
        timer.scheduleAtFixedRate(new RemindTask(), 4000, seconds * 2000);
    }

    /**
     * Runs on the Timer's own thread, so it posts to the UI thread before touching the pager.
     */
    class RemindTask extends TimerTask {
        @Override
        public void run() {
            appContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    landingPager.setCurrentItem(page, true);
                    // With 5 images, the counter is reset to 0 once it grows from 5 to 6.
                    page = page + 1;
                    try {
                        if (page > sliderImagelist.size()) {
                            page = 0;
                        }
                    } catch (NullPointerException e) {
                        // slider images not loaded yet
                    }
                }
            });
        }
    }
}
