/*
 * Searches the dishes of the restaurant saved in preferences. A tap on the search button sends the
 * trimmed text to HotelListingServices.searchProduct on a worker thread and shows the result
 * through SearchItemsAdapter. The adapter reports ADD taps back through OnListButtonListener, and
 * onButtonClicked opens ProductDetailNew for the tapped dish. The items field links the two: a
 * reported position indexes the last list given to the adapter.
 */
package com.lanridor.foodiesapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.SearchItemsAdapter;
import com.lanridor.foodiesapp.databinding.ActivitySearchProductBinding;
import com.lanridor.foodiesapp.interfaces.OnListButtonListener;
import com.lanridor.foodiesapp.object.ItemData;
import com.lanridor.foodiesapp.webcalls.HotelListingServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the dishes of the restaurant saved as "HotelId" that match the typed text; ADD opens the
 * dish to put it in the cart.
 */
public class SearchItemActivity extends BaseActivity implements OnListButtonListener {

    private ActivitySearchProductBinding binding;
    private SearchItemsAdapter searchAdapter;
    /**
     * Replaced by each search. A null result becomes an empty list, so a click never indexes null.
     */
    private List<ItemData> items;
    /**
     * hotelId goes to the service and to ProductDetailNew; hotelTypeId comes from the caller and
     * is only passed to the adapter with each result list.
     */
    private String hotelId, hotelTypeId;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_product);
        prefManager.connectDB();
        hotelId = prefManager.getString("HotelId");
        String hotelName = prefManager.getString("HotelName");
        prefManager.closeDB();
        hotelTypeId = getIntent().getStringExtra("hotelTypeId");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(hotelName);
        binding.toolbar.setTitleTextColor(getResources().getColor(R.color.ToolbarText));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed both as context and as the listener for ADD taps.
        searchAdapter = new SearchItemsAdapter(this, this);
        binding.recyclerSearch.setAdapter(searchAdapter);
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = binding.edtSearch.getText().toString().trim();
                // Blank text is refused before the network is checked, so no empty query is ever
                // sent.
                if (text.isEmpty()) {
                    Toast.makeText(SearchItemActivity.this, "Please type a dish to search", Toast.LENGTH_SHORT).show();
                } else if (isNetworkAvailable()) {
                    search(text);
                } else {
                    Toast.makeText(SearchItemActivity.this, "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void search(final String text) {
        // Each search shows a fresh dialog held in the same field, which the posted runnable
        // dismisses.
        pDialog = ProgressDialog.show(this, null, null, true);
        pDialog.setContentView(R.layout.progress_dialog);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        new Thread() {
            public void run() {
                // Assigned on the worker thread and read only in the runnable the worker posts
                // afterwards.
                items = HotelListingServices.searchProduct(text, hotelId);
                runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.dismiss();
                        if (items == null) {
                            Toast.makeText(SearchItemActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            // An empty list here makes setList clear the previous results as well.
                            items = new ArrayList<>();
                        } else if (items.isEmpty()) {
                            Toast.makeText(SearchItemActivity.this, "No dishes found", Toast.LENGTH_SHORT).show();
                        }
                        searchAdapter.setList(items, hotelTypeId);
                    }
                });
            }
        }.start();
    }

    @Override
    public void onButtonClicked(int position, boolean isNewAdded, boolean isIncrement, boolean isEdited, boolean isDeleted) {
        Intent detailIntent = new Intent(this, ProductDetailNew.class);
        detailIntent.putExtra("CartObj", items.get(position));
        // ProductDetailNew prefers this id over its own saved value, and here the two are the
        // same.
        detailIntent.putExtra("hotelId", hotelId);
        startActivity(detailIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.call_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_call:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+91 5550100000", null)));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
