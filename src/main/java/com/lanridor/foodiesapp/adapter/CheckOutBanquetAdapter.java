/*
 * A ListView adapter for the banquet checkout: each row shows one category's name and, beneath it,
 * a horizontal list of the items chosen in it. Each bind builds a new CheckOutBanquetSubAdapter
 * over that BanquetObject's objectArrayList and attaches it to the row's ExpandableHeight list,
 * using a horizontal LinearLayoutManager.
 */
package com.lanridor.foodiesapp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.object.BanquetObject;
import com.lanridor.foodiesapp.views.ExpandableHeight;

import java.util.List;

public class CheckOutBanquetAdapter extends BaseAdapter
{

    private Context baquetOrderActivity;
    private List<BanquetObject> listMain;
    /**
     * Holds the item list of the row bound most recently, because each getView call overwrites it.
     */
    private List<BanquetObject> listMainSub;
    public CheckOutBanquetAdapter(Context baquetOrderActivity, List<BanquetObject> listMain)
    {
        this.baquetOrderActivity = baquetOrderActivity;
        this.listMain = listMain;
    }



    @Override
    public int getCount()
    {
        return listMain.size();
    }

    @Override
    public Object getItem(int i)
    {
        return listMain.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        Log.e("Mytag","getview");
        CheckOutBanquetAdapter.ViewHolder holder;
        if (view == null)
        {
            Log.e("Mytag","banquetAdapternull");
            holder = new CheckOutBanquetAdapter.ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(baquetOrderActivity);
            view = inflater.inflate(R.layout.checkout_banquest_row, viewGroup, false);
            holder.categoryName = (TextView) view.findViewById(R.id.txtPakageName);
            holder.subItemsList = (ExpandableHeight) view.findViewById(R.id.gridSubCat);

            view.setTag(holder);

        }else
        {
            Log.e("Mytag","banquetAdapter");

        }
        // Read from the tag in both branches, so a newly inflated view and a recycled one are
        // handled the same way.
        holder = (CheckOutBanquetAdapter.ViewHolder) view.getTag();

        // The row title is the categoryId field.
        holder.categoryName.setText(listMain.get(position).categoryId);
        // objectArrayList must not be null, because size() is called on it right away.
        listMainSub=listMain.get(position).objectArrayList;
        System.out.println("ArraySize "+listMainSub.size());
        CheckOutBanquetSubAdapter checkOutBanquetSubAdapter = new CheckOutBanquetSubAdapter(baquetOrderActivity, listMainSub);
        // A LayoutManager can serve only one RecyclerView, so each bind makes its own.
        LinearLayoutManager layoutManager=new LinearLayoutManager(baquetOrderActivity,LinearLayoutManager.HORIZONTAL,false);
        holder.subItemsList.setLayoutManager(layoutManager);
        holder.subItemsList.setExpanded(true);
        holder.subItemsList.setAdapter(checkOutBanquetSubAdapter);

        return view;
    }

    public class ViewHolder
    {
        TextView categoryName;
        ExpandableHeight subItemsList;

    }
}
