/*
 * Shows one dish, passed as the serializable "CartObj" extra, and lets the user choose a quantity
 * and, for a spicy dish, a spice level. The quantity starts at 1, or at the dish's current
 * quantity in local cart "1". The plus and minus buttons change it with a floor of 1. Add-to-cart
 * copies the dish into a MyCartData row with the chosen values, saves it through dataManager and
 * finishes back to the caller.
 */
package com.lanridor.foodiesapp.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.object.ItemData;
import com.lanridor.foodiesapp.object.MyCartData;
import com.squareup.picasso.Picasso;

/**
 * One dish ("CartObj") of the restaurant "hotelId": the user sets the quantity (and the spice level
 * of a spicy dish) and puts it in the cart.
 */
public class ProductDetailNew extends BaseActivity implements View.OnClickListener {

    /**
     * Every view on the screen and every cart field is filled from this object.
     */
    private ItemData item;
    private TextView txtQty;
    private RadioGroup radioSpicy;
    private boolean spicy;
    /**
     * Never below 1; plus has no upper limit.
     */
    private int quantity = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        item = (ItemData) getIntent().getSerializableExtra("CartObj");
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(item.ItemName);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.ToolbarText));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.txtItemName)).setText(item.ItemName);
        ((TextView) findViewById(R.id.txtItemDescription)).setText(item.Description);
        ((TextView) findViewById(R.id.txtItemMRP)).setText(getString(R.string.rupee) + item.DiscountRate);
        TextView txtDiscountPrice = (TextView) findViewById(R.id.txtDiscountPrice);
        // Strings are compared, not numbers. With Rate "250" and DiscountRate "200", the main
        // price reads ₹200 and ₹250 is shown struck through. "200" against "200.0" would also
        // count as a discount.
        if (!item.DiscountRate.equals(item.Rate)) {
            txtDiscountPrice.setText(getString(R.string.rupee) + item.Rate);
            // setPaintFlags replaces the text's paint flags with strike-through alone.
            txtDiscountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        ((ImageView) findViewById(R.id.imgFoodType)).setImageResource(item.FoodType.equals("1") ? R.drawable.ic_veg : R.drawable.in_nonveg);
        // The logo is shown while the image loads.
        Picasso.with(this).load(item.ImagePath).placeholder(R.drawable.app_logo_circle).into((ImageView) findViewById(R.id.imgItemImage));

        // Only "true", in any case, counts as spicy; null or any other text hides the spice panel,
        // and the dish is saved with level "0".
        spicy = Boolean.parseBoolean(item.isSpicyType);
        radioSpicy = (RadioGroup) findViewById(R.id.radioSpicy);
        findViewById(R.id.lytSpicy).setVisibility(spicy ? View.VISIBLE : View.GONE);

        // a dish already in the cart starts from its quantity there
        dataManager.open();
        // Cart id "1" is the same id addToCart writes. The stored quantity must parse as an int,
        // or parseInt throws.
        if (dataManager.isProductPresentinCart("1", item.ItemId)) {
            quantity = Integer.parseInt(dataManager.getProductQuantity("1", item.ItemId));
        }
        dataManager.close();
        txtQty = (TextView) findViewById(R.id.txtQty);
        txtQty.setText(String.valueOf(quantity));
        findViewById(R.id.btnPlus).setOnClickListener(this);
        findViewById(R.id.btnMinus).setOnClickListener(this);
        findViewById(R.id.btnAddToCart).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPlus:
                quantity++;
                break;
            case R.id.btnMinus:
                if (quantity > 1) quantity--;
                break;
            case R.id.btnAddToCart:
                addToCart();
                // Returning skips the quantity redraw, since addToCart finishes the activity.
                return;
        }
        txtQty.setText(String.valueOf(quantity));
    }

    private void addToCart() {
        prefManager.connectDB();
        // The restaurant name always comes from preferences, while the id from preferences is used
        // only as a fallback.
        String hotelId = prefManager.getString("HotelId");
        String hotelName = prefManager.getString("HotelName");
        prefManager.closeDB();
        String extraHotelId = getIntent().getStringExtra("hotelId");

        MyCartData cart = new MyCartData();
        cart.cartID = "1";
        cart.itemID = item.ItemId;
        cart.itemName = item.ItemName;
        cart.rate = item.Rate;
        cart.discountRate = item.DiscountRate;
        cart.foodType = item.FoodType;
        cart.catID = item.CategoryId;
        cart.itemDesc = item.Description;
        cart.isSpicy = item.isSpicyType;
        cart.imagePath = item.ImagePath;
        // levels 1-3 for a spicy dish (Mild, Medium, Hot), 0 for the others
        cart.spicylevel = spicy ? String.valueOf(radioSpicy.indexOfChild(findViewById(radioSpicy.getCheckedRadioButtonId())) + 1) : "0";
        cart.quantity = quantity;
        // A null or empty "hotelId" extra falls back to the saved id; SearchItemActivity and
        // SubProductActivity both pass one.
        cart.hotelID = extraHotelId == null || extraHotelId.isEmpty() ? hotelId : extraHotelId;
        cart.hotelName = hotelName;

        dataManager.open();
        dataManager.addProductToCart(cart);
        dataManager.close();
        Toast.makeText(this, quantity + " " + item.ItemName + " added to cart", Toast.LENGTH_SHORT).show();
        // Going back lets SubProductActivity's onResume redraw its rows with the new cart
        // quantity.
        finish();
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
                // Opens the dialer with the number filled in; the user places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+91 5550100000", null)));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
