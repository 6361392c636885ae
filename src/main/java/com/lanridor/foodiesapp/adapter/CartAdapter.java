/*
 * A ListView adapter for the cart screen of CartProductsActivity. Each bind reads the item's
 * current quantity from the activity's dataManager and shows the name, description, charged price
 * and struck-through original price. It also sizes the image square at one fifth of the screen
 * width. Add and remove taps are passed to the OnListButtonListener with the row position and
 * action flags; the listener does the change, and setList refreshes the view afterwards.
 */
package com.lanridor.foodiesapp.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.CartProductsActivity;
import com.lanridor.foodiesapp.interfaces.OnListButtonListener;
import com.lanridor.foodiesapp.object.MyCartData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseAdapter
{
    private CartProductsActivity context;
    private OnListButtonListener listBtnListener;
    private List<MyCartData> list = new ArrayList<>();
    boolean enabled = false;

    private int lastFocussedPosition = -1;
    private Handler handler = new Handler();

    public CartAdapter(CartProductsActivity context, OnListButtonListener listBtnListener)
    {
        this.context = context;
        this.listBtnListener = listBtnListener;
    }

    /**
     * Keeps the caller's list reference and refreshes the list view straight away.
     */
    public void setList(List<MyCartData> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<MyCartData> getList()
    {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Unlike the restaurant adapters, this returns the MyCartData itself.
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        CartAdapter.ViewHolder holder;

        if(convertView==null)
        {
            holder=new CartAdapter.ViewHolder();
            convertView= context.getLayoutInflater().inflate(R.layout.activity_cart_listitem,parent,false);
            holder.itemImage=(ImageView)convertView.findViewById(R.id.imgItemImage);
            holder.itemName=(TextView)convertView.findViewById(R.id.txtItemName);
            holder.itemDescription=(TextView)convertView.findViewById(R.id.txtItemDescription);
            holder.mrpText=(TextView)convertView.findViewById(R.id.txtItemMRP);
            holder.discountText=(TextView)convertView.findViewById(R.id.txtItemDiscount);
            holder.addButton=(ImageView)convertView.findViewById(R.id.imgAdd);
            holder.removeButton=(ImageView)convertView.findViewById(R.id.imgRemove);
            holder.quantityText=(TextView)convertView.findViewById(R.id.txtQty);


            convertView.setTag(holder);
        }
        else
        {
            holder=(CartAdapter.ViewHolder)convertView.getTag();
        }

        // The database is opened for this single quantity lookup and closed right after.
        context.dataManager.open();
        String quantity = context.dataManager.getProductQuantity("1", list.get(position).itemID);
        context.dataManager.close();
        // The quantity shown comes from the database, not from the MyCartData object, so it
        // reflects the stored cart.
        holder.quantityText.setText(quantity);
        holder.quantityText.setTextColor(Color.BLACK);

        holder.itemName.setText(list.get(position).itemName);
        holder.itemName.setTextColor(Color.BLACK);
        holder.itemDescription.setText(list.get(position).itemDesc);
        holder.itemDescription.setTextColor(Color.BLACK);
        // The main price shows discountRate, the price charged. The original rate goes into the
        // struck-through text below it.
        holder.mrpText.setText(context.getString(R.string.rupee)+list.get(position).discountRate);
        // Plain string equality: "100" against "100" hides the original price, but "100" against
        // "100.0" would show both.
        if(list.get(position).discountRate.equals(list.get(position).rate))
            holder.discountText.setVisibility(View.GONE);
        else
            holder.discountText.setVisibility(View.VISIBLE);
        holder.discountText.setText(context.getString(R.string.rupee)+list.get(position).rate);
        // setPaintFlags replaces the whole flag set with strike-through only.
        holder.discountText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The first flag marks an add. The remove button sets only the second flag, and
                // the last two flags stay false for both.
                listBtnListener.onButtonClicked(position, true, false, false, false);
            }
        });
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                listBtnListener.onButtonClicked(position, false, true, false, false);
            }
        });

        // Integer division of the screen width: 1080 px gives a square of 216 px.
        int size=context.metrices.widthPixels/5;
        holder.itemImage.requestLayout();
        holder.itemImage.getLayoutParams().width=size;
        holder.itemImage.getLayoutParams().height=size;

        // Every backslash is removed from the path before loading, so an escaped path such as
        // a\/b.jpg becomes a/b.jpg. Picasso then scales the image to the same square size.
        Picasso.with(context).load(list.get(position).imagePath.replace("\\", "")).
                resize(size,size).
                placeholder(R.drawable.app_logo_circle).into(holder.itemImage);

        return convertView;
    }

    static class ViewHolder
    {
        TextView itemName;
        TextView itemDescription;
        TextView mrpText;
        TextView discountText;
        TextView quantityText;
        ImageView itemImage;
        ImageView addButton;
        ImageView removeButton;
    }
}
