/*
 * Binds a list of ItemData search results to RecyclerView rows built from the subcategory_row
 * layout. The hosting SearchItemActivity supplies the inflater, the string resources and the
 * screen metrics. The activity passes data in through setList, which replaces the whole list and
 * redraws every row. onBindViewHolder then fills in each row's name, its prices and its veg or
 * non-veg icon. A tap on a row's add-to-bag text is not handled here; it goes to the
 * OnListButtonListener with the row position, so the caller decides what adding means.
 */
package com.lanridor.foodiesapp.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.SearchItemActivity;
import com.lanridor.foodiesapp.interfaces.OnListButtonListener;
import com.lanridor.foodiesapp.object.ItemData;

import java.util.ArrayList;
import java.util.List;

public class SearchItemsAdapter extends RecyclerView.Adapter<SearchItemsAdapter.ViewHolder> {

    private SearchItemActivity context;
    private OnListButtonListener listBtnListener;
    /**
     * Starts as an empty list, so getItemCount returns 0 before setList is first called instead of
     * failing on null.
     */
    private List<ItemData> list = new ArrayList<>();
    private String hotelTypeId;
    private String quantity;

    public SearchItemsAdapter(SearchItemActivity context, OnListButtonListener listBtnListener){
        this.context = context;
        this.listBtnListener = listBtnListener;
    }

    /**
     * Keeps the caller's list instance without copying it, so later changes the caller makes to
     * that list appear on the next bind. notifyDataSetChanged makes every visible row rebind. A
     * null list would make getItemCount throw.
     */
    public void setList(List<ItemData> list, String hotelTypeId) {
        this.list = list;
        this.hotelTypeId = hotelTypeId;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter draws from, so a listener that receives only a position
     * can look up the tapped ItemData here.
     */
    public List<ItemData> getList() {
        return list;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = context.getLayoutInflater().inflate(R.layout.subcategory_row, viewGroup, false);
        return new ViewHolder(view);
    }

    // Set the data for each row.
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.itemNameText.setText(list.get(position).ItemName);
        holder.itemNameText.setTextColor(Color.BLACK);
        // mrpText shows DiscountRate, prefixed with the rupee string resource, even though the
        // view is named after MRP.
        holder.mrpText.setText(context.getString(R.string.rupee) + list.get(position).DiscountRate);

        // The rates are compared as strings, so "100" and "100.0" count as different and leave the
        // struck-through Rate visible. When the strings match, the second price is hidden.
        if (list.get(position).DiscountRate.equals(list.get(position).Rate)) {
            holder.discountPriceText.setVisibility(View.GONE);
        } else {
            holder.discountPriceText.setVisibility(View.VISIBLE);
            holder.discountPriceText.setText(context.getString(R.string.rupee) + list.get(position).Rate);
            holder.discountPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // FoodType "1" selects the veg icon, and any other value gets the non-veg icon. A null
        // FoodType throws here.
        if(list.get(position).FoodType.equals("1")){
            holder.foodTypeImage.setImageResource(R.drawable.ic_veg);
        } else {
            holder.foodTypeImage.setImageResource(R.drawable.in_nonveg);
        }

        // Float.parseFloat throws NumberFormatException unless both rates hold plain numbers such
        // as "120" or "99.5".
        if (Float.parseFloat(list.get(position).DiscountRate) < Float.parseFloat(list.get(position).Rate)) {
            holder.mrpText.setTextColor(Color.DKGRAY);
        } else {
            if (Float.parseFloat(list.get(position).DiscountRate) == Float.parseFloat(list.get(position).Rate)) {
                holder.mrpText.setTextColor(Color.DKGRAY);
            } else {
                holder.mrpText.setTextColor(Color.DKGRAY);
            }
        }
        int dimen =  context.metrices.widthPixels/3;
        // The listener captures the position at bind time. Because setList redraws every row, that
        // position matches the current list after each replacement.
        holder.addToBagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listBtnListener.onButtonClicked(position, true, false, false, false);
            }
        });

    }

    // Return the size of your data set (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The row position doubles as the item id, so an item's id changes if it moves within the
     * list.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }
    // Provide a reference to the views for each data item.
// Complex data items may need more than one view per item, and
// you provide access to all the views for a data item in a view holder.
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout addSubContainer;
        TextView addToBagText, itemNameText, itemDescriptionText, mrpText, discountPriceText, itemQtyText;
        ImageView foodTypeImage, addImage, subtractImage, itemImage;

        public ViewHolder(View v) {

            super(v);

            // The lookups run once per holder, so binding a recycled row does not search the view
            // tree again.
            addSubContainer = (LinearLayout) itemView.findViewById(R.id.lytAddSub);

            addToBagText = (TextView) itemView.findViewById(R.id.txtAddToBag);
            itemNameText = (TextView) itemView.findViewById(R.id.txtItemName);
            itemDescriptionText = (TextView) itemView.findViewById(R.id.txtItemDescription);
            mrpText = (TextView) itemView.findViewById(R.id.txtItemMRP);
            discountPriceText = (TextView) itemView.findViewById(R.id.txtDiscountPrice);
            itemQtyText = (TextView) itemView.findViewById(R.id.txtItemQty);

            foodTypeImage = (ImageView) itemView.findViewById(R.id.imgFoodType);
            addImage = (ImageView) itemView.findViewById(R.id.imgAdd);
            subtractImage = (ImageView) itemView.findViewById(R.id.imgSubtract);
            itemImage = (ImageView) itemView.findViewById(R.id.imgItemImage);
        }
    }
}
