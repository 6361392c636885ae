/*
 * A package-private RecyclerView adapter used by CheckOutBanquetAdapter for the horizontal list
 * inside each checkout row. It keeps the given list by reference and shows one text row per
 * BanquetObject, filled from its menuName.
 */
package com.lanridor.foodiesapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.object.BanquetObject;

import java.util.List;

class CheckOutBanquetSubAdapter extends RecyclerView.Adapter<CheckOutBanquetSubAdapter.ViewHolder>
{

    private Context baquetOrderActivity;
    private List<BanquetObject> listMain;

    public CheckOutBanquetSubAdapter(Context baquetOrderActivity, List<BanquetObject> listMain)
    {
        this.baquetOrderActivity = baquetOrderActivity;
        this.listMain = listMain;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        LayoutInflater inflater = LayoutInflater.from(baquetOrderActivity);
        View view = inflater.inflate(R.layout.row_banquet_sub, parent, false);
        ViewHolder holder = new ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i)
    {
        // Only the menu name is shown, and the other fields are ignored.
        holder.itemName.setText(listMain.get(i).menuName);
    }

    @Override
    public int getItemCount()
    {
        return listMain.size();
    }



    /**
     * Caches the single name view of a row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView itemName;
        public ViewHolder(View v)
        {
            super(v);

            itemName= (TextView) v.findViewById(R.id.txtItemName);


        }
    }

}
