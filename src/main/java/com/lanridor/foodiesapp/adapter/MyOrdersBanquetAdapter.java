/*
 * Backs a list view of banquet orders, turning each order object into one row showing date, order
 * number, amounts, extra charges and a status display. The owning activity hands in data through
 * setList, and the list view then calls getCount and getView for each visible row. Rows are
 * recycled through a ViewHolder stored as the view tag, so every bind must reset any widget whose
 * state depends on the order. One animation, loaded once from the activity, is shared by the three
 * progress images of every row.
 */
package com.lanridor.foodiesapp.adapter;

import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.OrderListBanquetActivity;
import com.lanridor.foodiesapp.object.OrderListBanquetObject;
import com.lanridor.foodiesapp.utils.Utils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class MyOrdersBanquetAdapter extends BaseAdapter
{
	  private OrderListBanquetActivity	context;
	  /**
	   * Loaded once in the constructor and restarted on the same three images each time a row is
	   * bound.
	   */
	  private Animation					animSideDown;
	  private ProgressDialog			pDialog;
	  /**
	   * Starts empty, so getCount is 0 and no row is drawn until setList supplies data.
	   */
	  private List<OrderListBanquetObject> list = new ArrayList<OrderListBanquetObject>();

	  /**
	   * Keeps the caller's list by reference, not a copy, and calls notifyDataSetChanged so the
	   * list view asks for its rows again.
	   */
	  public void setList(List<OrderListBanquetObject> list)
	  {
		this.list = list;
		notifyDataSetChanged();
	  }
	  public List<OrderListBanquetObject> getList()
	  {
		return list;
	  }

	  /**
	   * The activity is kept both as the source of the layout inflater and for string resources,
	   * and it loads the shared animation.
	   */
	  public MyOrdersBanquetAdapter(OrderListBanquetActivity context)
	  {
		  this.context = context;

		  animSideDown = AnimationUtils.loadAnimation(context, R.anim.scale);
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
		// Uses the row position as its id, so ids are not stable when the list is replaced.
		return position;
	  }

	  /**
	   * Caches the widget lookups of one inflated row, so findViewById runs only when a new row is
	   * inflated.
	   */
	  static class ViewHolder
	  {
		TextView timeText, orderIdText, subTotalText, totalAmountText, deliveryChargesAmountText, deliveryChargesLabel, statusText, orderStatusFinalText;
		ImageView startImage, middleImage, endImage, cancelledImage;
		LinearLayout cancelledLayout, orderStatusLayout;
	  }

	  @Override
	  public View getView(final int position, View view, ViewGroup parent)
	  {
		ViewHolder holder = null;

		// A null view means no recycled row is available, so a row is inflated and its widgets are
		// looked up once; otherwise the holder saved in the tag is reused.
		if (view == null)
		{
		  holder = new ViewHolder();

		  view = context.getLayoutInflater().inflate(R.layout.activity_orders_listitem, parent, false);
		  holder.timeText = (TextView) view.findViewById(R.id.tvForTimeRowMyOrdersList);
		  holder.orderIdText = (TextView) view.findViewById(R.id.tvForOrderIdRowMyOrderList);
		  holder.subTotalText = (TextView) view.findViewById(R.id.tvForSubTotalAmountRowMyOrdersList);
		  holder.deliveryChargesLabel = (TextView) view.findViewById(R.id.tvForDeliveryChargesRowMyOrdersList);
		  holder.deliveryChargesAmountText = (TextView) view.findViewById(R.id.tvForDeliveryChargesAmountRowMyOrdersList);
		  holder.totalAmountText = (TextView) view.findViewById(R.id.tvForTotalAmountAmountRowMyOrdersList);
		  holder.statusText = (TextView) view.findViewById(R.id.tvForStatus);
		  holder.orderStatusFinalText = (TextView) view.findViewById(R.id.tvOrderStatusFinal);
		  holder.startImage = (ImageView) view.findViewById(R.id.ivForStartRowMyOrdersList);
		  holder.middleImage = (ImageView) view.findViewById(R.id.ivForMiddleRowMyOrdersList);
		  holder.endImage = (ImageView) view.findViewById(R.id.ivForEndRowMyOrdersList);
		  holder.cancelledImage = (ImageView) view.findViewById(R.id.ivForOrderCancelledMyOrdersList);
		  holder.cancelledLayout = (LinearLayout) view.findViewById(R.id.llForOrderCancelledRowMyOrdersList);
		  holder.orderStatusLayout = (LinearLayout) view.findViewById(R.id.llForOrderStatusRowMyOrdersList);

		  view.setTag(holder);
		}
		else
		{
		  holder = (ViewHolder) view.getTag();
		}

		// Utils.getDateFormat can throw ParseException; in that case the raw OrderDate string is
		// shown instead of leaving the text from a recycled row.
		try
		{
		  holder.timeText.setText(Utils.getDateFormat(list.get(position).OrderDate));
		}
		catch (ParseException e)
		{
		  holder.timeText.setText(list.get(position).OrderDate);
		  e.printStackTrace();
		}

		holder.orderIdText.setText("OrderId: " + list.get(position).OrderNumber);

		holder.subTotalText.setText(context.getString(R.string.rupee) + list.get(position).TotalAmount);

		holder.deliveryChargesLabel.setText("Extra Charges");

		// Only the exact string "0" counts as no charge: "0" shows "No Extra Charges", while "50"
		// shows the rupee string followed by 50.
		if (list.get(position).DeliveryCharge.equals("0"))
		{
		  holder.deliveryChargesAmountText.setText("No Extra Charges");
		}
		else
		{
		  holder.deliveryChargesAmountText.setText(context.getString(R.string.rupee) + list.get(position).DeliveryCharge);
		}

		holder.totalAmountText.setText(context.getString(R.string.rupee) + list.get(position).TotalAmount);

		// The animation restarts on every bind, including rows that hide these images later in
		// this method.
		holder.startImage.startAnimation(animSideDown);
		holder.middleImage.startAnimation(animSideDown);
		holder.endImage.startAnimation(animSideDown);

		// Statuses 5, 4 and 6 swap the progress layout for the final-state layout with an icon and
		// text; 5 uses the cancel icon, and 4 and 6 share the completed icon with different text.
		if (list.get(position).isStatus.equals("5"))
		{
		  holder.cancelledLayout.setVisibility(View.VISIBLE);
		  holder.orderStatusLayout.setVisibility(View.GONE);
		  holder.cancelledImage.setImageResource(R.drawable.ic_cancel_small);
		  holder.orderStatusFinalText.setText("Order Cancelled");
		}

		else if (list.get(position).isStatus.equals("4"))
		{
		  holder.cancelledLayout.setVisibility(View.VISIBLE);
		  holder.orderStatusLayout.setVisibility(View.GONE);
		  holder.cancelledImage.setImageResource(R.drawable.ic_order_complete);
		  holder.orderStatusFinalText.setText("Order Completed");
		}

		else if (list.get(position).isStatus.equals("6"))
		{
		  holder.cancelledLayout.setVisibility(View.VISIBLE);
		  holder.orderStatusLayout.setVisibility(View.GONE);
		  holder.cancelledImage.setImageResource(R.drawable.ic_order_complete);
		  holder.orderStatusFinalText.setText("Review Submitted");
		}
		else
		{
		  holder.cancelledLayout.setVisibility(View.GONE);
		  holder.orderStatusLayout.setVisibility(View.VISIBLE);

		  // Status 1 shows one image, 2 shows two and 3 shows all three, so the visible images
		  // grow with the step reached.
		  if (list.get(position).isStatus.equals("1"))
		  {
			holder.startImage.setVisibility(View.VISIBLE);
			holder.middleImage.setVisibility(View.GONE);
			holder.endImage.setVisibility(View.GONE);
			holder.statusText.setText("Waiting for confirmation");
		  }
		  else if (list.get(position).isStatus.equals("2"))
		  {
			holder.startImage.setVisibility(View.VISIBLE);
			holder.middleImage.setVisibility(View.VISIBLE);
			holder.endImage.setVisibility(View.GONE);
			holder.statusText.setText("Confirmed");
		  }
		  else if (list.get(position).isStatus.equals("3"))
		  {
			holder.startImage.setVisibility(View.VISIBLE);
			holder.middleImage.setVisibility(View.VISIBLE);
			holder.endImage.setVisibility(View.VISIBLE);
			holder.statusText.setText("In Transit");
		  }

		}

		return view;
	  }
}
