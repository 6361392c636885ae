package com.lanridor.foodiesapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.fragment.DashboardFragment;
import com.lanridor.foodiesapp.utils.BottomNavigationViewHelper;

/**
 * Home: hosts the dashboard; the bottom navigation opens explore, my orders, banquet orders and
 * notifications.
 */
public class HomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(getString(R.string.app_name));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, new DashboardFragment(this)).commit();

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Class<?> screen;
                switch (item.getItemId()) {
                    case R.id.navigation_explore:
                        screen = ExploreRestaurantList.class;
                        break;
                    case R.id.navigation_orders:
                        screen = OrderListActivity.class;
                        break;
                    case R.id.navigation_banquet_orders:
                        screen = OrderListBanquetActivity.class;
                        break;
                    case R.id.navigation_notifications:
                        screen = MyNotifications.class;
                        break;
                    default:
                        return true;
                }
                // Home stays the selected item; the other screens open on top of it.
                startActivity(new Intent(HomeActivity.this, screen));
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.call_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_call) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+91 9000000000", null)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
