package com.lanridor.foodiesapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.ExploreRestaurantAdapter;
import com.lanridor.foodiesapp.object.RestaurantsObject;
import com.lanridor.foodiesapp.webcalls.RestaurantServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every restaurant of the saved area (ExploreByArea); a tap opens its menu.
 */
public class ExploreRestaurantList extends BaseActivity {

    private ListView list_restaurants;
    private TextView txtComingSoon;
    private ExploreRestaurantAdapter exploreAdapter;
    private List<RestaurantsObject> restaurantslist = new ArrayList<>();
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restaurant_type);
        prefManager.connectDB();
        String areaId = prefManager.getString("AreaID");
        String areaName = prefManager.getString("AreaName");
        prefManager.closeDB();
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(" EXPLORE " + areaName.toUpperCase());
        mToolbar.setTitleTextColor(getResources().getColor(R.color.ToolbarText));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtComingSoon = (TextView) findViewById(R.id.txtComingSoon);
        list_restaurants = (ListView) findViewById(R.id.list_restaurants);
        exploreAdapter = new ExploreRestaurantAdapter(this);
        list_restaurants.setAdapter(exploreAdapter);

        if (isNetworkAvailable()) {
            exploreByArea(areaId);
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void exploreByArea(final String areaId) {
        pDialog = ProgressDialog.show(this, null, null, true);
        pDialog.setContentView(R.layout.progress_dialog);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        new Thread() {
            public void run() {
                restaurantslist = RestaurantServices.getHotelByArea(areaId, "0");
                runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.dismiss();
                        if (restaurantslist.isEmpty()) {
                            txtComingSoon.setVisibility(View.VISIBLE);
                        } else {
                            exploreAdapter.setList(restaurantslist);
                            exploreAdapter.notifyDataSetChanged();
                        }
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
