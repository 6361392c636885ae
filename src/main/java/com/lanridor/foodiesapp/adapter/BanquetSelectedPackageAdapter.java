/*
 * A RecyclerView adapter for a chosen banquet package: each row is one sub-menu, showing its name
 * with its item limit and a grid of its dishes. The constructor adds up every sub-menu's limit
 * into allowedQuentities. Each bind gives the row's grid a new SelectMenuListAdapter over that
 * sub-menu's dishes, with the menu name, the limit string, the holder and the position. A one-shot
 * global layout listener then makes the first grid to finish layout tall enough for all of its
 * rows.
 */
package com.lanridor.foodiesapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.BanquetSelectedActivity;
import com.lanridor.foodiesapp.object.PackageDecriptionObject;
import com.lanridor.foodiesapp.object.PackageSubMenu;
import com.lanridor.foodiesapp.views.ExpandableHeightGridView;

import java.util.List;

public class BanquetSelectedPackageAdapter extends RecyclerView.Adapter<BanquetSelectedPackageAdapter.ViewHolder>
{

    private BanquetSelectedActivity context;
    /**
     * Public and read outside the adapter. It starts at 0, so an empty sub-menu list leaves it at
     * 0.
     */
    public int allowedQuentities = 0;
    private boolean gridViewResized;
    private DisplayMetrics metrics;
    private List<PackageSubMenu> packageSubMenus;
    /**
     * Holds the dish list of the row bound most recently, because each onBindViewHolder call
     * overwrites it.
     */
    private List<PackageDecriptionObject> packageDecriptionObjectList;
    private SelectMenuListAdapter selectMenuListAdapter;

    public BanquetSelectedPackageAdapter(BanquetSelectedActivity context, List<PackageSubMenu> packageSubList)
    {

        this.context = context;
        this.packageSubMenus = packageSubList;
        metrics = this.context.getResources().getDisplayMetrics();
        // AllowedQuentities is held as a string and must parse as an integer, or
        // NumberFormatException is thrown. The total is the sum of every sub-menu's limit.
        for (PackageSubMenu subMenu : packageSubList)
            allowedQuentities += Integer.parseInt(subMenu.AllowedQuentities);

    }

    @Override
    public BanquetSelectedPackageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {


        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.banquet_expandeble_list, parent, false);
        final BanquetSelectedPackageAdapter.ViewHolder viewHolder = new BanquetSelectedPackageAdapter.ViewHolder(view);

        return viewHolder;


    }

    @Override
    public void onBindViewHolder(final BanquetSelectedPackageAdapter.ViewHolder holder, final int position)
    {

        // The menu name, not a numeric ID, is what SelectMenuListAdapter receives as the category
        // ID.
        final String categoryID = packageSubMenus.get(position).MenuName;
        holder.packageName.setText(packageSubMenus.get(position).MenuName + " (Max " + packageSubMenus.get(position).AllowedQuentities + " item)");
        System.out.println("List " + packageSubMenus.get(position).MenuName.toUpperCase());
        packageDecriptionObjectList = packageSubMenus.get(position).arrayPackageDecriptionObjects;

        // A fresh inner adapter is built on every bind. It also receives the limit as its raw
        // string, together with this row's holder and position.
        SelectMenuListAdapter selectMenuListAdapter = new SelectMenuListAdapter(context, packageDecriptionObjectList, categoryID, packageSubMenus.get(position).AllowedQuentities, holder, position);
        holder.subCategoryGrid.setAdapter(selectMenuListAdapter);

        holder.subCategoryGrid.setExpanded(true);
        holder.subCategoryGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // gridViewResized is one field for the whole adapter, not one per row, so after it
                // is set no later layout pass resizes any grid. Each listener runs once.
                holder.subCategoryGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (!gridViewResized)
                {
                    gridViewResized = true;
                    resizeGridView(holder.subCategoryGrid, holder.subCategoryGrid.getCount() - 1, 3);
                }
            }
        });


    }


    /**
     * New height is the current height times the number of rows. For example, 7 items pass
     * childCount 6, and 6 / 3 + 1 = 3 rows; 1 to 3 items make one row.
     */
    private void resizeGridView(ExpandableHeightGridView gridView, int childCount, int maxCol)
    {
        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
        // For an empty grid getCount() is 0, so childCount is -1. Java integer division gives -1 /
        // 3 = 0, which means one row and leaves the height unchanged.
        layoutParams.height = gridView.getHeight() * (childCount / maxCol + 1);
        gridView.setLayoutParams(layoutParams);

    }

    @Override
    public long getItemId(int i)
    {
        // The item ID is simply the position.
        return i;
    }

    @Override
    public int getItemCount()
    {
        // One row per sub-menu.
        return packageSubMenus.size();
    }

    /**
     * Looks up the title and grid once for each inflated row, so binds can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {


        TextView packageName;
        ExpandableHeightGridView subCategoryGrid;

        public ViewHolder(View v)
        {
            super(v);

            packageName = (TextView) v.findViewById(R.id.txtPakageName);
            subCategoryGrid = (ExpandableHeightGridView) v.findViewById(R.id.gridSubCat);

        }
    }


}
