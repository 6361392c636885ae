/*
 * Lists the notifications for the signed-in user. onCreate attaches an empty
 * NotificationAdapterNew to the list view before anything is loaded, so the screen has an adapter
 * even without a network. fetchNotifications asks DashboardServices on a worker thread for the
 * list that belongs to mobNo, which is inherited from BaseActivity. It then hands that list to the
 * adapter on the UI thread.
 */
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
import android.widget.ListView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.adapter.NotificationAdapterNew;
import com.lanridor.foodiesapp.object.NotificationObject;
import com.lanridor.foodiesapp.webcalls.DashboardServices;

import java.util.List;

/**
 * Lists the notifications the service holds for the signed-in mobile number.
 */
public class MyNotifications extends BaseActivity {

    /**
     * Kept as a field so the worker's result can be handed to the same adapter that was attached
     * in onCreate.
     */
    private NotificationAdapterNew adapter;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notifications);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("NOTIFICATIONS");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adapter = new NotificationAdapterNew(this);
        ((ListView) findViewById(R.id.listNotifications)).setAdapter(adapter);

        if (isNetworkAvailable()) {
            fetchNotifications();
        } else {
            Toast.makeText(this, "Check Internet Connection...!", Toast.LENGTH_SHORT).show();
        }
    }

    private void fetchNotifications() {
        pDialog = ProgressDialog.show(this, null, null, true);
        pDialog.setContentView(R.layout.progress_dialog);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        new Thread() {
            public void run() {
                // The code calls isEmpty on this list with no null check, so a non-null list is
                // required from the service.
                final List<NotificationObject> list = DashboardServices.getNotifications(mobNo);
                runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.dismiss();
                        if (list.isEmpty()) {
                            Toast.makeText(MyNotifications.this, "No notifications", Toast.LENGTH_SHORT).show();
                        }
                        // The list is set even when empty, and an empty list comes with a message.
                        adapter.setList(list);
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

    /**
     * This overrides the activity method even without the annotation. Up goes back, and the call
     * item opens the dialer.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_call:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+91 9000000000", null)));
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
