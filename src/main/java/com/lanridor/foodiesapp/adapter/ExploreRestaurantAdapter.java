/*
 * A ListView adapter for the restaurant list in ExploreRestaurantList. It uses the same two-layout
 * parity scheme and bind steps as the banquet venue list, with views held in
 * RestaurantsListAdapter.ViewHolder. Tapping a card saves the hotel ID and name through the
 * activity's prefManager and then starts MainMenusActivity, which gets no extras.
 */
package com.lanridor.foodiesapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.ExploreRestaurantList;
import com.lanridor.foodiesapp.activities.MainMenusActivity;
import com.lanridor.foodiesapp.object.RestaurantsObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ExploreRestaurantAdapter extends BaseAdapter
{
    private List<RestaurantsObject> list = new ArrayList<>();
    private ExploreRestaurantList appContext;
    private Context apppContext;

    public ExploreRestaurantAdapter(ExploreRestaurantList appContext)
    {
        this.appContext=appContext;
    }

    /**
     * Keeps the caller's list reference and does not call notifyDataSetChanged, so the caller must
     * refresh the view.
     */
    public void setList(List<RestaurantsObject> list)
    {
        this.list=list;
    }

    public List<RestaurantsObject> getList()
    {
        return list;
    }


    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position, boxed as an Integer, not the RestaurantsObject.
        return position;
    }

    @Override
    public int getViewTypeCount()
    {
        // One recycle pool for each of the two row layouts.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // evenrow must parse as an integer: an even value picks the even layout, and an odd or
        // negative-odd value picks the odd one.
        if(Integer.parseInt(list.get(position).evenrow) % 2 == 0)
            return 0;
        else
            return 1;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        int viewType=getItemViewType(position);
        // The holder type comes from RestaurantsListAdapter, so the view fields assigned below
        // must keep the names that class declares.
        RestaurantsListAdapter.ViewHolder holder;

        if(convertView==null)
        {
            holder=new RestaurantsListAdapter.ViewHolder();
            if(viewType == 0)
                convertView= appContext.getLayoutInflater().inflate(R.layout.restaurant_list_even_row,parent,false);
            else
                convertView= appContext.getLayoutInflater().inflate(R.layout.restaurant_list_odd_row,parent,false);

            holder.cardView=(CardView)convertView.findViewById(R.id.card_view);
            holder.hotelImage=(ImageView)convertView.findViewById(R.id.imgHotel);
            holder.foodTypeImage=(ImageView)convertView.findViewById(R.id.imgFoodType);
            holder.starText=(TextView)convertView.findViewById(R.id.txtStar);
            holder.hotelNameText=(TextView)convertView.findViewById(R.id.txtHotelName);
            holder.menusText=(TextView)convertView.findViewById(R.id.txtMenus);
            holder.addressText=(TextView)convertView.findViewById(R.id.txtAddress);
            holder.minOrderText=(TextView)convertView.findViewById(R.id.txtMinOrder);
            holder.timeFromText=(TextView)convertView.findViewById(R.id.txtTimeFrom);
            holder.timeToText=(TextView)convertView.findViewById(R.id.txtTimeTo);

            convertView.setTag(holder);
        }
        else
        {
            holder=(RestaurantsListAdapter.ViewHolder)convertView.getTag();
        }

        holder.starText.setText(list.get(position).StarRating);
        holder.hotelNameText.setText(list.get(position).HotelName);
        holder.menusText.setText(list.get(position).Cuisines);
        holder.addressText.setText(list.get(position).Landmark);
        // Any value other than the exact string "0.0" is shown raw, with no rupee sign or label.
        if(list.get(position).MinOrderValue.equals("0.0"))
            holder.minOrderText.setText("No Min Order");
        else
            holder.minOrderText.setText(list.get(position).MinOrderValue);
        holder.timeFromText.setText(list.get(position).TimeFrom);
        holder.timeToText.setText(list.get(position).TimeTo);
        // The launcher icon shows until Picasso has loaded the image.
        Picasso.with(appContext).load(list.get(position).ImagePath).placeholder(R.mipmap.ic_launcher).into(holder.hotelImage);
        // "1" shows veg, "2" shows non-veg, and anything else shows the combined icon.
        if(list.get(position).VegNonVeg.equals("1"))
            holder.foodTypeImage.setImageResource(R.drawable.ic_veg);
        else if(list.get(position).VegNonVeg.equals("2"))
            holder.foodTypeImage.setImageResource(R.drawable.in_nonveg);
        else
            holder.foodTypeImage.setImageResource(R.drawable.ic_veg_nonveg);
        // Set again on every bind, so recycled cards act on their current position.
        holder.cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                Intent i=new Intent(appContext,MainMenusActivity.class);
                // The preferences store is opened before the two writes and closed before the
                // activity starts, so both values are written first. The name is stored as given,
                // not upper-cased.
                appContext.prefManager.connectDB();
                appContext.prefManager.setString("HotelId", list.get(position).HotelId);
                appContext.prefManager.setString("HotelName",list.get(position).HotelName);
                appContext.prefManager.closeDB();
                appContext.startActivity(i);
            }
        });


        return convertView;
    }

    static class ViewHolder
    {

    }
}
