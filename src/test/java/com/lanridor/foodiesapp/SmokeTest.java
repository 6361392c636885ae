package com.lanridor.foodiesapp;

import com.lanridor.foodiesapp.activities.LoginActivity;
import com.lanridor.foodiesapp.data.DataManager;
import com.lanridor.foodiesapp.object.MyCartData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(a.prefManager);
        DataManager d = a.dataManager;
        d.open();
        MyCartData m = new MyCartData(); m.cartID = "1"; m.itemID = "7"; m.quantity = 2;
        d.addProductToCart(m);
        assertEquals("2", d.getProductQuantity("1", "7"));
        d.close();
        assertEquals("Foodies", a.getString(R.string.app_name));
    }
}
