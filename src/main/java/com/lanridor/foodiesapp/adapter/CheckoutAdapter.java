/*
 * A ListView adapter for the checkout summary in CheckoutActivityNew, with one row per cart item
 * showing quantity, name and line total. The list is given at construction and kept by reference.
 * Each bind also reads the quantity text from the activity's dataManager.
 */
package com.lanridor.foodiesapp.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.CheckoutActivityNew;
import com.lanridor.foodiesapp.object.MyCartData;

import java.util.ArrayList;
import java.util.List;

public class CheckoutAdapter extends BaseAdapter
{
    private List<MyCartData> list = new ArrayList<>();
    private CheckoutActivityNew context;

    public CheckoutAdapter(CheckoutActivityNew context, List<MyCartData> list)
    {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int i)
    {
        return list.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        CheckoutAdapter.ViewHolder holder;

        if(convertView==null)
        {
            holder=new CheckoutAdapter.ViewHolder();
            convertView= context.getLayoutInflater().inflate(R.layout.checkout_row,parent,false);
            holder.quantityText=(TextView)convertView.findViewById(R.id.txtQty);
            holder.productName=(TextView)convertView.findViewById(R.id.txtProductName);
            holder.priceText=(TextView)convertView.findViewById(R.id.txtPrice);
            // The text colour is set once, when the row is created, and recycled rows keep it.
            holder.quantityText.setTextColor(Color.BLACK);
            convertView.setTag(holder);
        }
        else
        {
            holder=(CheckoutAdapter.ViewHolder)convertView.getTag();
        }
        // The quantity text comes from the database, for each row bound. The line total below
        // uses the object's own quantity field instead.
        context.dataManager.open();
        String quantity = context.dataManager.getProductQuantity("1", list.get(position).itemID);
        context.dataManager.close();
        // Shows the quantity followed by a tab and "x", for example "2\t x".
        holder.quantityText.setText(quantity+"\t x");
        holder.productName.setText(list.get(position).itemName);
        holder.productName.setTextColor(Color.BLACK);

        // discountRate must parse as a double, or NumberFormatException is thrown. For example,
        // "120.5" × 2 gives 241.0, which Double's string form prints as "241.0".
        double price = Double.parseDouble(list.get(position).discountRate)*list.get(position).quantity;
        holder.priceText.setText(context.getResources().getString(R.string.rupee)+" "+price);
        holder.priceText.setTextColor(Color.BLACK);

        return convertView;
    }

    static class ViewHolder
    {
        TextView quantityText;
        TextView productName;
        TextView priceText;
    }
}
