/*
 * Shows categories for MainMenusActivity as RecyclerView cards. On each bind, both the image and
 * the card are sized as percentages of the display, the image is loaded with Picasso, and the name
 * is trimmed before it is shown. Tapping a card starts SubProductActivity with the category id and
 * name as extras. The category list is kept by reference from the constructor, so getItemCount
 * follows its current size.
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
import com.lanridor.foodiesapp.activities.MainMenusActivity;
import com.lanridor.foodiesapp.activities.SubProductActivity;
import com.lanridor.foodiesapp.object.CategoryObject;
import com.lanridor.foodiesapp.object.SubCategories;
import com.lanridor.foodiesapp.views.ExpandableHeightGridView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainCategoriseAdapter extends RecyclerView.Adapter<MainCategoriseAdapter.ViewHolder> {

    private List<CategoryObject> listCategories;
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
     * Only a MainMenusActivity is accepted, but it is stored as a plain Context. The list must be
     * non-null for getItemCount.
     */
    public MainCategoriseAdapter(final MainMenusActivity context, List<CategoryObject> list) {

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

        // Example on a 1080x1920 display: the image is 334 wide (31% gives 334.8, and the cast
        // drops the fraction) and 288 high (15%).
        double heightPx = holder.categoryImage.getResources().getDisplayMetrics().heightPixels ;
        double widthPx = holder.categoryImage.getResources().getDisplayMetrics().widthPixels ;

        holder.categoryImage.getLayoutParams().width = (int)((widthPx * 31.0)/100.0);
        holder.categoryImage.getLayoutParams().height = (int)((heightPx * 15.0)/100.0);

        Picasso.with(context).load(listCategories.get(position).Image).placeholder(R.drawable.app_logo_circle).into(holder.categoryImage);
        // Only the displayed name is trimmed; the untrimmed CategoryName goes into the Intent.
        holder.categoryName.setText(listCategories.get(position).CategoryName.trim());

        // The card is sized from the display too. Example on 1080x1920: 507 wide (47% of 1080 is
        // 507.6) and 441 high (23% of 1920 is 441.6), with fractions dropped.
        double heightPxCard = holder.card.getResources().getDisplayMetrics().heightPixels ;
        double widthPxCard = holder.card.getResources().getDisplayMetrics().widthPixels ;

        holder.card.getLayoutParams().width = (int)((widthPxCard * 47.0)/100.0);
        holder.card.getLayoutParams().height = (int)((heightPxCard * 23.0)/100.0);

        itemDataList = listCategories.get(position).objectList;
        // The listener is replaced on each bind, so a recycled card opens the category it
        // currently shows, using the position captured at that bind.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, SubProductActivity.class);
                in.putExtra("CategoryId", listCategories.get(position).CategoryId);
                in.putExtra("CategoryName", listCategories.get(position).CategoryName);
                context.startActivity(in);
            }
        });

    }


    @Override
    public int getItemCount() {
        return listCategories.size();
    }

}
