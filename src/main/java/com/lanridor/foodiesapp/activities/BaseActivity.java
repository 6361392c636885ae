package com.lanridor.foodiesapp.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.lanridor.foodiesapp.data.DataManager;
import com.lanridor.foodiesapp.data.SharedPreferenceManager;

/**
 * What every screen shares: the saved settings, the local cart store, the screen size and the
 * signed-in customer's mobile number and id.
 */
public class BaseActivity extends AppCompatActivity {

    public SharedPreferenceManager prefManager;
    public DataManager dataManager;
    public DisplayMetrics metrices;
    public String mobNo;
    public String custID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefManager = new SharedPreferenceManager(this);
        dataManager = new DataManager(this);
        metrices = getResources().getDisplayMetrics();
        prefManager.connectDB();
        mobNo = prefManager.getString("mobileNo");
        custID = prefManager.getString("customerid");
        prefManager.closeDB();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
