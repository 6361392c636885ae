/*
 * Shows a package's menu options as list rows, each with an image, a name and a checkbox. The user
 * picks options into a banquet cart that the activity's dataManager stores. Each row's checkbox is
 * read from the cart whenever the row is drawn. Tapping the row's sub-item area either removes
 * that menu from the cart or, if the menuId category is still under the allow limit, inserts it.
 * Each dataManager call in this adapter is wrapped in its own open and close pair, so the store is
 * not kept open between calls.
 */
package com.lanridor.foodiesapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.BanquetSelectedActivity;
import com.lanridor.foodiesapp.object.BanquetObject;
import com.lanridor.foodiesapp.object.PackageDecriptionObject;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectMenuListAdapter extends BaseAdapter {
    private BanquetSelectedActivity context;
    private List<PackageDecriptionObject> itemDataList;
    /**
     * This is the category id shared by every row, and the per-category item limit is counted
     * against it.
     */
    private String menuId;
    /**
     * Holds the maximum number of items for this category as a decimal string, parsed on each add
     * tap. A non-numeric value makes Integer.parseInt throw.
     */
    private String allow;
    private BanquetSelectedPackageAdapter.ViewHolder holder;
    private int pos;

    public SelectMenuListAdapter(BanquetSelectedActivity activity, List<PackageDecriptionObject> itemDataList, String menuId, String allow, BanquetSelectedPackageAdapter.ViewHolder holder, int pos) {
        context = activity;
        this.itemDataList = itemDataList;
        this.menuId = menuId;
        this.allow = allow;
        this.holder = holder;
        this.pos = pos;
    }

    @Override
    public int getCount() {
        return itemDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // A null convertView means a fresh row, so its views are looked up once and stored in the
        // tag. Recycled rows reuse that holder, so the code below has to reset every piece of
        // per-row state.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.banquet_selected_menu_list, parent, false);

            holder.menuItemText = (TextView) convertView.findViewById(R.id.txtMenuItems);

            holder.menuImage = (ImageView) convertView.findViewById(R.id.image_menu);
            holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.row);
            holder.subItemLayout = (LinearLayout) convertView.findViewById(R.id.subItem);
            holder.subMenuCheckBox = (CheckBox) convertView.findViewById(R.id.checkboxSubMenu);


            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();


        int height = holder.rowLayout.getResources().getDisplayMetrics().heightPixels;
        double width = holder.rowLayout.getResources().getDisplayMetrics().widthPixels;

        // Reflect the cart state, also for recycled rows
        context.dataManager.open();
        holder.subMenuCheckBox.setChecked(context.dataManager.isBanquetPresentInCart(itemDataList.get(position).MasterMenuID));
        context.dataManager.close();

        // The image is a square 10% of screen width and the sub-item area takes 30%. On a
        // 1080-pixel-wide screen, (int)(1080*10)/100 gives 108 and (int)(1080*30)/100 gives 324.
        holder.menuImage.getLayoutParams().width = (int) (width * 10) / 100;
        holder.menuImage.getLayoutParams().height = (int) (width * 10) / 100;
        holder.subItemLayout.getLayoutParams().width = (int) (width * 30) / 100;

        holder.menuItemText.setText(itemDataList.get(position).MenuName);

        // Picasso shows the app logo while the image loads. Because the request targets the
        // ImageView itself, a recycled row's earlier request for that view is replaced.
        Picasso.with(context).load(itemDataList.get(position).Mimage).placeholder(R.drawable.app_logo_circle).into(holder.menuImage);
        // Taps are taken on the sub-item area, and the checkbox changes only after the cart write
        // succeeds, which keeps it in step with the stored cart.
        holder.subItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A checked box means this menu is in the cart, so the tap deletes it by
                // MasterMenuID. A false result leaves the box checked and shows an error.
                if (holder.subMenuCheckBox.isChecked()) {
                    context.dataManager.open();
                    boolean isDeleted = context.dataManager.deleteBanquetByMenuId(itemDataList.get(position).MasterMenuID);
                    context.dataManager.close();
                    if (isDeleted) {
                        holder.subMenuCheckBox.setChecked(false);
                    } else {
                        Toast.makeText(context, "Error in removing, try again", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    context.dataManager.open();
                    // Counts what the category would hold after this add. With allow "3" and two
                    // items already chosen, count is 3 and the add goes ahead. With three chosen,
                    // count is 4 and the limit message appears instead.
                    int count = context.dataManager.getBanquetCount(String.valueOf(menuId)) + 1;
                    context.dataManager.close();
                    if (count <= Integer.parseInt(allow)) {
                        // Initialized BanquetObject in order to enter menu details in Object
                        BanquetObject ob = new BanquetObject();
                        // positionId records the row index as text, so it refers to this list's
                        // order at the moment of adding.
                        ob.positionId = String.valueOf(position);
                        ob.categoryId = String.valueOf(menuId);
                        ob.menuId = itemDataList.get(position).MasterMenuID;
                        ob.menuName = itemDataList.get(position).MenuName;

                        context.dataManager.open();
                        long isInserted = context.dataManager.insertBanquet(ob);
                        context.dataManager.close();

                        // Only a result of -1 or below is treated as failure, so any other value,
                        // including 0, counts as added and checks the box.
                        if (isInserted > -1) {
                            System.out.println("BanquetObject " + ob.menuId);
                            holder.subMenuCheckBox.setChecked(true);
                        } else {
                            Toast.makeText(context, "Error in adding, try again", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Max Allow only " + allow + " Item", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        TextView menuItemText;
        ImageView menuImage;
        CheckBox subMenuCheckBox;
        LinearLayout rowLayout;
        LinearLayout subItemLayout;
    }
}
