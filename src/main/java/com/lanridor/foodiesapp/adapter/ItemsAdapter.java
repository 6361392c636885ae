/*
 * Lists ItemData rows for SubProductActivity in a RecyclerView built from subcategory_row. Each
 * bind shows the name and the DiscountRate as the price; when DiscountRate differs from Rate, the
 * Rate is also shown struck through. It also sets a veg or non-veg icon and shows the item's cart
 * quantity read through the activity's dataManager. The add-to-bag tap is passed to the
 * OnListButtonListener with the row position, and the listener decides what happens.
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
import com.lanridor.foodiesapp.activities.SubProductActivity;
import com.lanridor.foodiesapp.interfaces.OnListButtonListener;
import com.lanridor.foodiesapp.object.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * FavouriteAdapter also creates and binds this adapter's ViewHolder, so changing its fields or
 * view ids affects both lists.
 */
public class ItemsAdapter  extends RecyclerView.Adapter<ItemsAdapter.ViewHolder> {

    private SubProductActivity context;
    private OnListButtonListener listBtnListener;
    private List<ItemData> list=new ArrayList<>();
    private String quantity;

    public ItemsAdapter(SubProductActivity context, OnListButtonListener listBtnListener) {
        this.context = context;
        this.listBtnListener = listBtnListener;
    }


    /**
     * Stores the caller's list rather than a copy, then redraws every row. The list must be
     * non-null, because getItemCount calls size() on it.
     */
    public void setList(List<ItemData> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public List<ItemData> getList(){
        return list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=context.getLayoutInflater().inflate(R.layout.subcategory_row, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.itemName.setText(list.get(position).ItemName);
        holder.itemName.setTextColor(Color.BLACK);
        holder.itemMrp.setText(context.getString(R.string.rupee)+list.get(position).DiscountRate);
        // String equality decides the case, so "99" against "99.00" counts as a discount and the
        // Rate is shown struck through.
        if(list.get(position).DiscountRate.equals(list.get(position).Rate)){

            holder.discountPrice.setVisibility(View.GONE);
        }else {

            holder.discountPrice.setVisibility(View.VISIBLE);
            holder.discountPrice.setText(context.getString(R.string.rupee)+list.get(position).Rate);
            holder.discountPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Any FoodType other than exactly "1" gets the non-veg icon, and a null FoodType throws.
        if(list.get(position).FoodType.equals("1")){
            holder.foodTypeImage.setImageResource(R.drawable.ic_veg);
        }else {
            holder.foodTypeImage.setImageResource(R.drawable.in_nonveg);
        }
        // This open-if-closed step, together with the close-if-open step after the lookup, leaves
        // the database closed after every bind, even when it was open before.
        if(context.dataManager.isDbOpen()==false){
            context.dataManager.open();
        }
        // Cart lookups use cart id "1". The quantity text shows only while the product is in the
        // cart.
        if(context.dataManager.isProductPresentinCart("1", list.get(position).ItemId))
        {
            String qua=context.dataManager.getProductQuantity("1", list.get(position).ItemId);
            System.out.println(qua+" ITEM IN CART");
            holder.itemQty.setText(qua+" ITEM IN CART");

        }else {

            // The text is reset because a recycled row would otherwise keep the previous item's
            // quantity.
            holder.itemQty.setText("");
            holder.addToBag.setVisibility(View.VISIBLE);
        }
        if(context.dataManager.isDbOpen()){
            context.dataManager.close();
        }
        // A new listener is set on each bind, so a recycled row reports the position it was bound
        // to last. The boolean flags are passed as-is, and what they mean is up to the listener.
        holder.addToBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listBtnListener.onButtonClicked(position, true, false, false, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes whenever the list is reordered or
        // replaced.
        return  position;
    }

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
            // The view id here is txtDiscountPrice; FavouriteAdapter's own nested holder uses
            // txtItemMRPOffer instead.
            discountPrice=(TextView)itemView.findViewById(R.id.txtDiscountPrice);

            itemQty=(TextView) itemView.findViewById(R.id.txtItemQty);
            foodTypeImage=(ImageView) itemView.findViewById(R.id.imgFoodType);
            addImage=(ImageView) itemView.findViewById(R.id.imgAdd);
            subtractImage=(ImageView)itemView.findViewById(R.id.imgSubtract);
        }
    }
}
