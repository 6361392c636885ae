/*
 * Shows the menu categories of the restaurant saved in preferences. onCreate reads the hotel id
 * and name, and getCategories fetches the categories on a worker thread, then fills a two-column
 * grid through MainCategoriseAdapter. The "hotelTypeId" extra is never used here; it is only
 * forwarded to the search screen. The options menu offers Up, the cart and a dial action.
 */
package com.lanridor.foodiesapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.MainCategoriseAdapter;
import com.lanridor.foodiesapp.databinding.ActivityMainMenuBinding;
import com.lanridor.foodiesapp.object.CategoryObject;
import com.lanridor.foodiesapp.webcalls.ProductsServices;

import java.util.List;

/**
 * The menu of the restaurant saved as "HotelId": its categories; a card opens the category's
 * dishes. Search and the cart are reached from here.
 */
public class MainMenusActivity extends BaseActivity {

    private ActivityMainMenuBinding binding;
    /**
     * Written on the worker thread and read only inside the runnable that the worker posts
     * afterwards.
     */
    private List<CategoryObject> categories;
    private String hotelId, hotelTypeId;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_menu);
        prefManager.connectDB();
        hotelId = prefManager.getString("HotelId");
        String hotelName = prefManager.getString("HotelName");
        prefManager.closeDB();
        // This may be null if the caller put no extra; it is forwarded unchanged.
        hotelTypeId = getIntent().getStringExtra("hotelTypeId");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(hotelName);
        binding.toolbar.setTitleTextColor(getResources().getColor(R.color.ToolbarText));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.recyclerCategories.setLayoutManager(new GridLayoutManager(this, 2));
        binding.txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent search = new Intent(MainMenusActivity.this, SearchItemActivity.class);
                search.putExtra("hotelTypeId", hotelTypeId);
                startActivity(search);
            }
        });

        if (isNetworkAvailable()) {
            // Without a network nothing is fetched, and the grid keeps no adapter.
            getCategories();
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getCategories() {
        pDialog = ProgressDialog.show(this, null, null, true);
        pDialog.setContentView(R.layout.progress_dialog);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        new Thread() {
            public void run() {
                categories = ProductsServices.getAllCategories(hotelId);
                runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.dismiss();
                        // An empty list still gets an adapter below, so the grid is emptied rather
                        // than left as it was.
                        if (categories.isEmpty()) {
                            Toast.makeText(MainMenusActivity.this, "No menu available", Toast.LENGTH_SHORT).show();
                        }
                        binding.recyclerCategories.setAdapter(new MainCategoriseAdapter(MainMenusActivity.this, categories));
                    }
                });
            }
        }.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu resource holds the cart and call items handled below.
        getMenuInflater().inflate(R.menu.banquest_call_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_cart:
                startActivity(new Intent(this, CartProductsActivity.class));
                return true;
            case R.id.menu_call:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+91 5550100000", null)));
                return true;
        }
        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
