/*
 * Shows hotel types as RecyclerView cards, each with a Picasso-loaded image and the type name in
 * upper case. On every bind, the image is sized as a share of the whole display. Tapping a card
 * starts BanquetMainActivity when the type id is "5001" and RestaurantTypeActivity otherwise, and
 * passes the id and name as extras in both cases. The list given to the constructor is kept by
 * reference, so getItemCount follows its current size.
 */
package com.lanridor.foodiesapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.BanquetMainActivity;
import com.lanridor.foodiesapp.activities.HomeActivity;
import com.lanridor.foodiesapp.activities.RestaurantTypeActivity;
import com.lanridor.foodiesapp.object.HotelTypeObject;
import com.lanridor.foodiesapp.object.SubCategories;
import com.lanridor.foodiesapp.views.ExpandableHeightGridView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HotelTypeAdapter extends RecyclerView.Adapter<HotelTypeAdapter.ViewHolder> {

    private List<HotelTypeObject> listCategories;
    private DisplayMetrics metrics;
    private Context context;
    /**
     * Overwritten on every bind with that row's objectList, so it holds the list of whichever row
     * was bound last.
     */
    private List<SubCategories>  itemDataList;

    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView categoryName;
        ImageView categoryImage;
        RelativeLayout rowContainer;
        LinearLayout rowLayout;
        CardView card;
        ExpandableHeightGridView subCategoryGrid;

        public ViewHolder(View itemView) {
            super(itemView);
            card = (CardView) itemView.findViewById(R.id.card_view);
            rowLayout = (LinearLayout) itemView.findViewById(R.id.ll_row);
            categoryImage = (ImageView) itemView.findViewById(R.id.imgCategoryImage);
            categoryName = (TextView) itemView.findViewById(R.id.txtCategoryName);
            rowContainer = (RelativeLayout) itemView.findViewById(R.id.row);
            subCategoryGrid = (ExpandableHeightGridView) itemView.findViewById(R.id.gridSubCat);
        }
    }

    /**
     * The list must be non-null, since getItemCount calls size() on it. The activity is stored as
     * a plain Context, which is enough for inflation, Picasso and startActivity.
     */
    public HotelTypeAdapter(final HomeActivity context, List<HotelTypeObject> list) {

        this.context = context;
        this.listCategories = list;
        this.metrics = new DisplayMetrics();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_main_categories, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Sizes come from the full display, not from the parent view. Example: on a 1080x1920
        // display, the image is set to 270 wide (25%) and 288 high (15%). The int cast drops
        // fractions, so 25% of 1081 also gives 270.
        double heightPx = holder.categoryImage.getResources().getDisplayMetrics().heightPixels ;
        double widthPx = holder.categoryImage.getResources().getDisplayMetrics().widthPixels ;

        holder.categoryImage.getLayoutParams().width = (int)((widthPx * 25.0)/100.0);
        holder.categoryImage.getLayoutParams().height = (int)((heightPx * 15.0)/100.0);

        // Picasso loads into the recycled ImageView, and a new request for the same view replaces
        // any earlier one still pending. The placeholder shows while the load is in progress.
        Picasso.with(context).load(listCategories.get(position).Image).placeholder(R.drawable.app_logo_circle).into(holder.categoryImage);
        // A null HotelType throws here. toUpperCase uses the device's default locale.
        holder.categoryName.setText(listCategories.get(position).HotelType.toUpperCase());
        itemDataList = listCategories.get(position).objectList;
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is compared as an exact string, so a value such as " 5001" with a space
                // goes to RestaurantTypeActivity.
                if (listCategories.get(position).HotelTypeId.equals("5001")){
                    Intent in = new Intent(context,BanquetMainActivity.class);
                    in.putExtra("HotelTypeId",listCategories.get(position).HotelTypeId);
                    in.putExtra("HotelType",listCategories.get(position).HotelType);
                    context.startActivity(in);
                }else{
                    Intent in = new Intent(context,RestaurantTypeActivity.class);
                    in.putExtra("HotelTypeId",listCategories.get(position).HotelTypeId);
                    in.putExtra("HotelType",listCategories.get(position).HotelType);
                    context.startActivity(in);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return listCategories.size();
    }

}
