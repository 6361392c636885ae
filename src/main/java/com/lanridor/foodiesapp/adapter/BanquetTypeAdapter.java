/*
 * A ListView adapter listing banquet venues, each held as a RestaurantsObject. Rows use one of two
 * layouts, chosen by the parity of each item's evenrow string, and ViewHolder tags let recycled
 * rows be rebound. Binding fills the rating, name, cuisines, landmark, minimum order, opening
 * times, image and veg/non-veg icon. Tapping a card opens BanquetDetailsActivity for a result with
 * request code 200, passing the hotel ID and the upper-cased name as extras.
 */
package com.lanridor.foodiesapp.adapter;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.BanquetDetailsActivity;
import com.lanridor.foodiesapp.activities.BanquetMainActivity;
import com.lanridor.foodiesapp.object.RestaurantsObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BanquetTypeAdapter extends BaseAdapter
{
    /**
     * Starts empty, so getCount() returns 0 until setList is called.
     */
    private List<RestaurantsObject> list = new ArrayList<>();
    private  BanquetMainActivity appContext;
    private int evenrow;
    private String hotelId;

    public BanquetTypeAdapter(BanquetMainActivity appContext,String hotelId)
    {
        this.appContext=appContext;
        this.hotelId=hotelId;
    }
    /**
     * Keeps the caller's list reference and does not call notifyDataSetChanged, so the caller must
     * refresh the list view itself.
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
        // Two types give ListView a separate recycle pool for each layout, so a recycled
        // convertView always matches the type that getItemViewType reports.
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        // evenrow must parse as an integer, or NumberFormatException is thrown. For example, "4"
        // gives type 0 and the even layout, "3" gives type 1, and "-3" % 2 = -1 also gives 1.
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
        BanquetTypeAdapter.ViewHolder holder;
        // Views are inflated and their children looked up only when there is no recycled view.
        // After that the holder from the tag is reused.
        if(convertView==null)
        {
            holder=new BanquetTypeAdapter.ViewHolder();
            if(viewType == 0)
                convertView= appContext.getLayoutInflater().inflate(R.layout.banquet_list_even_row,parent,false);
            else
                convertView= appContext.getLayoutInflater().inflate(R.layout.banquet_list_odd_row,parent,false);

            holder.cardView=(CardView)convertView.findViewById(R.id.card_view_Banquet);
            holder.hotelImage=(ImageView)convertView.findViewById(R.id.imgHotel);
            holder.foodTypeImage=(ImageView)convertView.findViewById(R.id.imgFoodType);
            holder.starRating=(TextView)convertView.findViewById(R.id.txtStar);
            holder.hotelName=(TextView)convertView.findViewById(R.id.txtHotelName);
            holder.cuisines=(TextView)convertView.findViewById(R.id.txtMenus);
            holder.address=(TextView)convertView.findViewById(R.id.txtAddress);
            holder.minOrder=(TextView)convertView.findViewById(R.id.txtMinOrder);
            holder.timeFrom=(TextView)convertView.findViewById(R.id.txtTimeFrom);
            holder.timeTo=(TextView)convertView.findViewById(R.id.txtTimeTo);

            convertView.setTag(holder);
        }
        else
        {
            holder=(BanquetTypeAdapter.ViewHolder)convertView.getTag();
        }

        holder.starRating.setText(list.get(position).StarRating);
        holder.hotelName.setText(list.get(position).HotelName);
        holder.cuisines.setText(list.get(position).Cuisines);
        holder.address.setText(list.get(position).Landmark);

        // This is an exact string compare: only "0.0" shows "No Min Order", while "0" or "0.00"
        // would show the rupee line.
        if(list.get(position).MinOrderValue.equals("0.0"))
            holder.minOrder.setText("No Min Order");
        else
            holder.minOrder.setText("Min order : " + appContext.getString(R.string.rupee)+ " " + list.get(position).MinOrderValue);
        holder.timeFrom.setText(list.get(position).TimeFrom);
        holder.timeTo.setText(list.get(position).TimeTo);
        // Picasso loads the image asynchronously and shows the circle logo until it arrives.
        Picasso.with(appContext).load(list.get(position).ImagePath).placeholder(R.drawable.app_logo_circle).into(holder.hotelImage);
        // VegNonVeg "1" shows the veg icon and "2" shows the non-veg icon. Any other value,
        // including an empty string, shows the combined icon.
        if(list.get(position).VegNonVeg.equals("1"))
            holder.foodTypeImage.setImageResource(R.drawable.ic_veg);
        else if(list.get(position).VegNonVeg.equals("2"))
            holder.foodTypeImage.setImageResource(R.drawable.in_nonveg);
        else
            holder.foodTypeImage.setImageResource(R.drawable.ic_veg_nonveg);
        // The listener is set again on every bind, so a recycled card always opens the item at its
        // current position.
        holder.cardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                Intent i=new Intent(appContext,BanquetDetailsActivity.class);
                i.putExtra("HotelId", list.get(position).HotelId);
                i.putExtra("HotelName",list.get(position).HotelName.toUpperCase());
                // Started for a result, so BanquetMainActivity is called back with request code
                // 200 when the details screen finishes.
                appContext.startActivityForResult(i,200);
            }
        });


        return convertView;
    }




    static class ViewHolder
    {
        CardView cardView;
        ImageView hotelImage;
        ImageView foodTypeImage;
        TextView starRating;
        TextView hotelName;
        TextView cuisines;
        TextView address;
        TextView minOrder;
        TextView timeFrom;
        TextView timeTo;

    }


}
