/*
 * Fills a ListView of restaurants on the home screen, each row showing rating, name, cuisines,
 * landmark, minimum order, hours, photo and food-type icon. Rows alternate between two layouts,
 * chosen from each restaurant's evenrow value, and the list view recycles rows only within the
 * same type. Tapping a row's card writes the restaurant's id and upper-cased name to the
 * activity's prefManager, then opens MainMenusActivity.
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
import com.lanridor.foodiesapp.activities.HomeActivity;
import com.lanridor.foodiesapp.activities.MainMenusActivity;
import com.lanridor.foodiesapp.object.RestaurantsObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RestaurantsListAdapter extends BaseAdapter
{
	  private HomeActivity appContext;

	  /**
	   * Empty until setList is called, so getCount is 0 before that.
	   */
	  private List<RestaurantsObject> list = new ArrayList<RestaurantsObject>();
	  private int	evenrow;

	  /**
	   * Replaces the list by reference without calling notifyDataSetChanged, so the new rows
	   * appear only once the list view is told to redraw.
	   */
	  public void setList(List<RestaurantsObject> list)
	  {
		this.list = list;
	  }

	  public List<RestaurantsObject> getList()
	  {
		return list;
	  }


	  public RestaurantsListAdapter(HomeActivity appContext)
	  {
	    this.appContext =  appContext;

	  }

	  @Override
	  public int getCount()
	  {
		return list.size();
	  }

	  @Override
	  public Object getItem(int position)
	  {
		// Returns the position index itself, not the restaurant object.
		return position;
	  }

	  @Override
	  public long getItemId(int position)
	  {
	    return position;
	  }

	  /**
	   * Two view types let the list view keep separate recycle pools, so a view handed to getView
	   * always comes from the same layout as the position's type.
	   */
	  @Override
	  public int getViewTypeCount()
	  {
	    return 2;
	  }

	  @Override
	  public int getItemViewType(int position)
	  {
		  // evenrow must be an integer string; anything else makes parseInt throw
		  // NumberFormatException. For example "4" gives 4 % 2 = 0, type 0, and "3" gives type 1.
		  int evenrow = Integer.parseInt(list.get(position).evenrow);


		if (evenrow % 2 == 0) return 0;
		else return 1;
	  }

	  static class ViewHolder
	  {
           CardView cardView;
           ImageView hotelImage;
           ImageView foodTypeImage;
           TextView starText;
           TextView hotelNameText;
           TextView menusText;
           TextView addressText;
           TextView minOrderText;
           TextView timeFromText;
           TextView timeToText;
	  }

	  @Override
	  public View getView(final int position, View view, ViewGroup parent) {

	    int type = getItemViewType(position);

	    ViewHolder holder = null;

	    if (view == null) {
		  
	      holder = new ViewHolder();

	      // Type 0 inflates the even-row layout and type 1 the odd-row one; both must define every
	      // id looked up below.
	      if (type == 0) {

	        view = appContext.getLayoutInflater().inflate(R.layout.restaurant_list_even_row, parent, false);

	      }
	      else {

	        view = appContext.getLayoutInflater().inflate(R.layout.restaurant_list_odd_row, parent, false);
	      }
	      
	      holder.cardView = (CardView) view.findViewById(R.id.card_view);
	      holder.hotelImage = (ImageView) view.findViewById(R.id.imgHotel);
	      holder.foodTypeImage = (ImageView) view.findViewById(R.id.imgFoodType);
	      holder.starText = (TextView) view.findViewById(R.id.txtStar);
	      holder.hotelNameText = (TextView) view.findViewById(R.id.txtHotelName);
	      holder.menusText = (TextView) view.findViewById(R.id.txtMenus);
	      holder.addressText = (TextView) view.findViewById(R.id.txtAddress);
	      holder.minOrderText = (TextView) view.findViewById(R.id.txtMinOrder);
	      holder.timeFromText = (TextView) view.findViewById(R.id.txtTimeFrom);
	      holder.timeToText = (TextView) view.findViewById(R.id.txtTimeTo);

	      view.setTag(holder);
	    }
	    else {
	      holder = (ViewHolder) view.getTag();
	    }
	    
	    holder.starText.setText(list.get(position).StarRating);
	    holder.hotelNameText.setText(list.get(position).HotelName);
	    holder.menusText.setText(list.get(position).Cuisines);
	    holder.addressText.setText(list.get(position).Landmark);
	    // Only the exact string "0.0" shows "No Min Order"; "0" or "150" is shown as it stands.
	    if (list.get(position).MinOrderValue.equals("0.0"))
	    {
		holder.minOrderText.setText("No Min Order");
	    }
	    else
	    {
	    holder.minOrderText.setText(list.get(position).MinOrderValue);
		}
	    holder.timeFromText.setText(list.get(position).TimeFrom);
	    holder.timeToText.setText(list.get(position).TimeTo);

	    Picasso
			  .with(appContext)
			  .load(list.get(position).ImagePath)
			  .placeholder(R.mipmap.ic_launcher)
			  .into(holder.hotelImage);

	    // "1" shows the veg icon and "2" the non-veg icon, and any other value shows the mixed
	    // icon.
	    if (list.get(position).VegNonVeg.equals("1"))
	    {
		holder.foodTypeImage.setImageResource(R.drawable.ic_veg);
	    }
	    else if (list.get(position).VegNonVeg.equals("2"))
	    {
		holder.foodTypeImage.setImageResource(R.drawable.in_nonveg);
	    }
	    else
	    {
		holder.foodTypeImage.setImageResource(R.drawable.ic_veg_nonveg);
	    }

	    
	    // A new listener is set on every bind, so a recycled card opens the restaurant now at this
	    // position and not the one it first showed.
	    holder.cardView.setOnClickListener(new View.OnClickListener()
		{
		  
		  @Override
		  public void onClick(View v)
		  {
			  

			Intent intent = new Intent(appContext, MainMenusActivity.class);

			// The values are written between connectDB and closeDB and before startActivity, so
			// they are stored by the time MainMenusActivity is launched.
			appContext.prefManager.connectDB();
			appContext.prefManager.setString("HotelId", list.get(position).HotelId);
			appContext.prefManager.setString("HotelName", list.get(position).HotelName.toUpperCase());
			appContext.prefManager.closeDB();

			appContext.startActivity(intent);

		  }
		});


	    
		return view;
      }

}
