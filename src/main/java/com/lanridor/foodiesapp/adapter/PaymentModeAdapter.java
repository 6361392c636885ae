/*
 * Lists payment modes in a ListView, each row showing a mode's name and its icon. The activity
 * hands in data through setList, which triggers a redraw, and getView fills each row from the
 * object at that position. Rows are recycled through a ViewHolder kept as the view tag.
 */
package com.lanridor.foodiesapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.PaymentActivity;
import com.lanridor.foodiesapp.object.PaymentModeObject;

import java.util.ArrayList;
import java.util.List;

public class PaymentModeAdapter extends BaseAdapter
{
	  private PaymentActivity context;
	  /**
	   * Empty until setList is called, so no rows are shown before that.
	   */
	  private List<PaymentModeObject> list = new ArrayList<PaymentModeObject>();

	  /**
	   * Keeps the given list by reference and calls notifyDataSetChanged so the list view rebuilds
	   * its rows.
	   */
	  public void setList(List<PaymentModeObject> list)
	  {
		this.list = list;
		notifyDataSetChanged();
	  }

	  public List<PaymentModeObject> getList()
	  {
		return list;
	  }


	  public PaymentModeAdapter(PaymentActivity context)
	  {
	    this.context = context;

	  }

	  @Override
	  public int getCount()
	  {
		return list.size();
	  }

	  @Override
	  public Object getItem(int position)
	  {
		return list.get(position);
	  }

	  @Override
	  public long getItemId(int position)
	  {
	    return position;
	  }


	  /**
	   * Holds the two widgets of a row so recycled rows are not searched again.
	   */
	  static class ViewHolder
	  {
		TextView nameText;
		ImageView paymentImage;
	  }

	  @Override
	  public View getView(final int position, View view, ViewGroup parent) {

	    ViewHolder holder = null;

	    // A row is inflated only when the list view has none to recycle; otherwise the holder
	    // saved in the tag is reused.
	    if (view == null) {
		  
	      holder = new ViewHolder();

	      view = context.getLayoutInflater().inflate(R.layout.activity_payment_option_listitem, parent, false);
	      holder.nameText = (TextView) view.findViewById(R.id.txtProductName);
	      holder.paymentImage = (ImageView) view.findViewById(R.id.imgPaymentType);

	      view.setTag(holder);
	    } else {
	      holder = (ViewHolder) view.getTag();
	    }

	    holder.nameText.setText(list.get(position).name);
	    // imagId is used directly as a drawable resource id, so it must name an existing resource.
	    holder.paymentImage.setImageResource(list.get(position).imagId);

		return view;
      }

}
