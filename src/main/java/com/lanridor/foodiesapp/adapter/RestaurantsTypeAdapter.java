/*
 * Fills a ListView of restaurants of one hotel type, showing rating, name, cuisines, landmark,
 * minimum order, hours, photo, food-type icon and a closed overlay. Row layout alternates by the
 * parity of each restaurant's evenrow value, with the list view recycling rows only within the
 * same type. The hotel type id given at construction is passed on when a card opens
 * MainMenusActivity. Only open restaurants react to a tap: it writes the restaurant's id and
 * upper-cased name to the activity's prefManager, then starts the menu activity.
 */
package com.lanridor.foodiesapp.adapter;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.MainMenusActivity;
import com.lanridor.foodiesapp.activities.RestaurantTypeActivity;
import com.lanridor.foodiesapp.object.RestaurantsObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RestaurantsTypeAdapter extends BaseAdapter
{
	  private RestaurantTypeActivity appContext;

	  private List<RestaurantsObject> list = new ArrayList<RestaurantsObject>();
	  private int	evenrow;
	  /**
	   * Set once in the constructor and sent as the "hotelTypeId" extra with every menu intent
	   * this adapter starts.
	   */
	  private String hotelTypeId;

	  /**
	   * Swaps in the new list by reference without notifying, so the list view shows it only once
	   * notifyDataSetChanged is called or it redraws.
	   */
	  public void setList(List<RestaurantsObject> list)
	  {
		this.list = list;
	  }

	  public List<RestaurantsObject> getList()
	  {
		return list;
	  }


	  public RestaurantsTypeAdapter(RestaurantTypeActivity appContext, String hotelTypeId)
	  {
	    this.appContext =  appContext;
		this.hotelTypeId =  hotelTypeId;

	  }

	  @Override
	  public int getCount()
	  {
		return list.size();
	  }

	  @Override
	  public Object getItem(int position)
	  {
		// Returns the position index, not the restaurant object at that position.
		return position;
	  }

	  @Override
	  public long getItemId(int position)
	  {
	    return position;
	  }

	  @Override
	  public int getViewTypeCount()
	  {
	    // Matches the two values returned by getItemViewType, so the list view keeps one recycle
	    // pool per layout.
	    return 2;
	  }

	  @Override
	  public int getItemViewType(int position)
	  {
		  // The evenrow string must parse as an integer, or NumberFormatException is thrown; "6"
		  // gives type 0 (even layout) and "7" gives type 1 (odd layout).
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
		  /**
		   * Overlay that marks a closed restaurant; both row layouts must contain the rl_closed
		   * id, or it stays null and the visibility calls below fail.
		   */
		  private RelativeLayout rl_closed;
	  }

	  @Override
	  public View getView(final int position, View view, ViewGroup parent) {

	    int type = getItemViewType(position);

	    ViewHolder holder = null;

	    if (view == null) {
		  
	      holder = new ViewHolder();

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
	      holder.rl_closed = (RelativeLayout) view.findViewById(R.id.rl_closed);

	      view.setTag(holder);
	    }
	    else {
	      holder = (ViewHolder) view.getTag();
	    }
	    
	    holder.starText.setText(list.get(position).StarRating);
	    holder.hotelNameText.setText(list.get(position).HotelName);
	    holder.menusText.setText(list.get(position).Cuisines);
	    holder.addressText.setText(list.get(position).Landmark);
	    // Only the exact text "0.0" means no minimum; otherwise "150" is shown as "Min order : ",
	    // the rupee string, a space, then 150.
	    if (list.get(position).MinOrderValue.equals("0.0"))
	    {
		holder.minOrderText.setText("No Min Order");
	    }
	    else
	    {
	    holder.minOrderText.setText("Min order : " + appContext.getString(R.string.rupee) + " " + list.get(position).MinOrderValue);
		}
	    holder.timeFromText.setText(list.get(position).TimeFrom);
	    holder.timeToText.setText(list.get(position).TimeTo);

	    Picasso
			  .with(appContext)
			  .load(list.get(position).ImagePath.replace(",", ""))
			  .placeholder(R.drawable.app_logo_circle)
			  .into(holder.hotelImage);

	    // "1" selects the veg icon, "2" the non-veg icon, and anything else the mixed icon.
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

		// Check Hotel if it's open or closed
		if(list.get(position).IsOpen)
		{
			holder.rl_closed.setVisibility(View.GONE);
		}
		else
		{
			holder.rl_closed.setVisibility(View.VISIBLE);
		}
	    
	    // Rebound on each getView, so the click always refers to the current position.
	    holder.cardView.setOnClickListener(new View.OnClickListener()
		{
		  
		  @Override
		  public void onClick(View v)
		  {

			// A tap on a closed restaurant does nothing: no preferences are written and no
			// activity starts.
			if (list.get(position).IsOpen)
			{
				// Both preferences are stored between connectDB and closeDB before the menu
				// activity is started.
				appContext.prefManager.connectDB();
				appContext.prefManager.setString("HotelId", list.get(position).HotelId);
				appContext.prefManager.setString("HotelName", list.get(position).HotelName.toUpperCase());
				appContext.prefManager.closeDB();

				Intent intent = new Intent(appContext, MainMenusActivity.class);
				intent.putExtra("hotelTypeId", hotelTypeId);
				appContext.startActivity(intent);
			}
		  }
		});


	    
		return view;
      }

}
