/*
 * Lists the dishes of one category, named by the "CategoryId" and "CategoryName" extras. onCreate
 * attaches an empty ItemsAdapter, and getItems fetches the dishes on a worker thread and passes
 * them to that adapter. ADD taps come back through onButtonClicked, which opens ProductDetailNew
 * with the dish and the saved hotel id. onResume redraws the rows when the user comes back. The
 * options menu offers Up, the cart and a dial action.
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
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.ItemsAdapter;
import com.lanridor.foodiesapp.databinding.ActivitySubProductBinding;
import com.lanridor.foodiesapp.interfaces.OnListButtonListener;
import com.lanridor.foodiesapp.object.ItemData;
import com.lanridor.foodiesapp.webcalls.HotelListingServices;

import java.util.List;

/**
 * The dishes of one menu category ("CategoryId"); ADD opens the dish to put it in the cart.
 */
public class SubProductActivity extends BaseActivity implements OnListButtonListener {

    private ActivitySubProductBinding binding;
    private ItemsAdapter itemsAdapter;
    /**
     * Null until a fetch returns; after a null result it stays null and the adapter is never given
     * a list.
     */
    private List<ItemData> items;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_product);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("CategoryName"));
        binding.toolbar.setTitleTextColor(getResources().getColor(R.color.ToolbarText));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.recyclerItems.setLayoutManager(new LinearLayoutManager(this));
        // Attached before the fetch so onResume always has an adapter to refresh.
        itemsAdapter = new ItemsAdapter(this, this);
        binding.recyclerItems.setAdapter(itemsAdapter);

        if (isNetworkAvailable()) {
            // The extra is passed as is, even when it is missing.
            getItems(getIntent().getStringExtra("CategoryId"));
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void getItems(final String categoryId) {
        pDialog = ProgressDialog.show(this, null, null, true);
        pDialog.setContentView(R.layout.progress_dialog);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        new Thread() {
            public void run() {
                items = HotelListingServices.fetchCategoryItems(categoryId);
                runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.dismiss();
                        if (items == null) {
                            Toast.makeText(SubProductActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                            // Returning here leaves the adapter without a list, so the screen
                            // keeps showing no rows.
                            return;
                        }
                        itemsAdapter.setList(items);
                    }
                });
            }
        }.start();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so the first refresh happens before the fetch
        // returns.
        super.onResume();
        // shows the quantities a visit to the dish or the cart may have changed
        itemsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onButtonClicked(int position, boolean isNewAdded, boolean isIncrement, boolean isEdited, boolean isDeleted) {
        // The id is read at tap time, so it is the restaurant saved in preferences when the user
        // taps.
        prefManager.connectDB();
        String hotelId = prefManager.getString("HotelId");
        prefManager.closeDB();
        Intent detailIntent = new Intent(this, ProductDetailNew.class);
        // The position indexes items as handed to setList, and rows exist only after a non-null
        // fetch.
        detailIntent.putExtra("CartObj", items.get(position));
        detailIntent.putExtra("hotelId", hotelId);
        startActivity(detailIntent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This menu holds the same cart and call items as MainMenusActivity and is handled the
        // same way below.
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
                // Opens the dialer with the number filled in; the user places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+91 5550100000", null)));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
