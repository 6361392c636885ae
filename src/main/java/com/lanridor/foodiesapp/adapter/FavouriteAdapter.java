/*
 * Shows a list of ItemData rows in a RecyclerView, building each row from the subcategory_row
 * layout and binding it with ItemsAdapter's ViewHolder. setList swaps in a whole list and redraws
 * every row, and getList returns that same list object. Each bind fills the name and prices, picks
 * a veg or non-veg icon, and reads the item's cart quantity through the HomeActivity's
 * dataManager, which it opens only if it is closed and then closes again. Tapping the add-to-bag
 * view reads HotelId from prefManager and starts ProductDetailNew with the item and that id.
 */
package com.lanridor.foodiesapp.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.HomeActivity;
import com.lanridor.foodiesapp.activities.ProductDetailNew;
import com.lanridor.foodiesapp.interfaces.OnListButtonListener;
import com.lanridor.foodiesapp.object.ItemData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is typed on ItemsAdapter.ViewHolder, so the views it binds are the ones that class's
 * constructor looks up, not the ones looked up by the nested ViewHolder below.
 */
public class FavouriteAdapter  extends RecyclerView.Adapter<ItemsAdapter.ViewHolder> {

    /**
     * Supplies the inflater, string resources, the dataManager and prefManager fields, and
     * startActivity.
     */
    private HomeActivity appContext;
    private OnListButtonListener listBtnListener;
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    private List<ItemData> list=new ArrayList<>();
    /**
     * hotelid is set on each add-to-bag tap just before it goes into the Intent, so it only ever
     * holds the value from the latest tap.
     */
    private String quantity,hotelid;

    public FavouriteAdapter(HomeActivity appContext, OnListButtonListener listBtnListener) {
        this.appContext = appContext;
    }


    /**
     * Keeps the caller's list itself rather than a copy. The list must not be null, because
     * getItemCount calls size() on it.
     */
    public void setList(List<ItemData> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public List<ItemData> getList(){
        return list;
    }

    @Override
    public ItemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=appContext.getLayoutInflater().inflate(R.layout.subcategory_row, parent, false);

        return new ItemsAdapter.ViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ItemsAdapter.ViewHolder holder, final int position) {
        holder.itemName.setText(list.get(position).ItemName);
        holder.itemName.setTextColor(Color.BLACK);
        holder.itemMrp.setText(appContext.getString(R.string.rupee)+list.get(position).DiscountRate);
        // Prices are compared as strings here, so "100" against "100.0" counts as a discount and
        // the struck-through Rate is shown.
        if(list.get(position).DiscountRate.equals(list.get(position).Rate)){

            holder.discountPrice.setVisibility(View.GONE);
        }else {

            holder.discountPrice.setVisibility(View.VISIBLE);
            holder.discountPrice.setText(appContext.getString(R.string.rupee)+list.get(position).Rate);
            // The strike-through is applied each time Rate is shown, because a recycled row may
            // have been a no-discount row before.
            holder.discountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Any FoodType other than exactly "1" gets the non-veg icon.
        if(list.get(position).FoodType.equals("1")){
            holder.foodTypeImage.setImageResource(R.drawable.ic_veg);
        }else {
            holder.foodTypeImage.setImageResource(R.drawable.in_nonveg);
        }
        // Opening only if closed and later closing if open leaves the database closed after every
        // bind, even when it was open before this bind.
        if(appContext.dataManager.isDbOpen()==false){
            appContext.dataManager.open();
        }
        // Example: if the stored quantity is "2", the row reads "2 ITEM IN CART". If the item is
        // not in the cart, the text is cleared instead.
        if(appContext.dataManager.isProductPresentinCart("1", list.get(position).ItemId))
        {
            String qua=appContext.dataManager.getProductQuantity("1", list.get(position).ItemId);
            System.out.println(qua+" ITEM IN CART");
            holder.itemQty.setText(qua+" ITEM IN CART");

        }else {

            // Clearing is needed because rows are recycled; otherwise a row that last showed an
            // in-cart item would keep that old quantity text.
            holder.itemQty.setText("");
            holder.addToBag.setVisibility(View.VISIBLE);
        }
        if(appContext.dataManager.isDbOpen()){
            appContext.dataManager.close();
        }

        // Float.parseFloat throws NumberFormatException on a rate that is not numeric, which would
        // abort this bind.
        if(Float.parseFloat(list.get(position).DiscountRate)<Float.parseFloat(list.get(position).Rate)){

            holder.itemMrp.setTextColor(Color.DKGRAY);
        }else if(Float.parseFloat(list.get(position).DiscountRate)==Float.parseFloat(list.get(position).Rate)){

            holder.itemMrp.setTextColor(Color.DKGRAY);
        }else {

            holder.itemMrp.setTextColor(Color.DKGRAY);
        }

        //Add Button Click
        holder.addToBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prefManager is connected only for the single HotelId read and is closed right
                // after it.
                appContext.prefManager.connectDB();
                hotelid = appContext.prefManager.getString("HotelId");
                appContext.prefManager.closeDB();
                Intent detailIntent = new Intent(appContext,ProductDetailNew.class);
                // The cast requires ItemData to implement Serializable, or it throws
                // ClassCastException at tap time. position is the one captured at bind time.
                detailIntent.putExtra("CartObj", (Serializable) list.get(position));
                detailIntent.putExtra("hotelId", hotelid);
                appContext.startActivity(detailIntent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return  position;
    }

    /**
     * Matches ItemsAdapter.ViewHolder except that discountPrice is looked up by txtItemMRPOffer.
     * onCreateViewHolder builds ItemsAdapter.ViewHolder, not this class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        TextView itemName,itemDescription,itemQty,itemMrp;
        ImageView addImage,subtractImage,  foodTypeImage;
        LinearLayout addSubLayout;
        TextView discountPrice,addToBag;

        public ViewHolder(View itemView) {
            super(itemView);

            addSubLayout=(LinearLayout) itemView.findViewById(R.id.lytAddSub);
            addToBag=(TextView) itemView.findViewById(R.id.txtAddToBag);
            itemName=(TextView) itemView.findViewById(R.id.txtItemName);
            itemDescription=(TextView) itemView.findViewById(R.id.txtItemDescription);
            itemMrp=(TextView) itemView.findViewById(R.id.txtItemMRP);
            discountPrice=(TextView)itemView.findViewById(R.id.txtItemMRPOffer);

            itemQty=(TextView) itemView.findViewById(R.id.txtItemQty);
            foodTypeImage=(ImageView) itemView.findViewById(R.id.imgFoodType);
            addImage=(ImageView) itemView.findViewById(R.id.imgAdd);
            subtractImage=(ImageView)itemView.findViewById(R.id.imgSubtract);
        }
    }
}
