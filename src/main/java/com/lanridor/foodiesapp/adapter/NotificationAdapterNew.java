/*
 * Shows notifications in a ListView, one row with title and message per notification and the date
 * view hidden. The activity hands in data through setList, which keeps the list by reference and
 * asks the list view to redraw. getView inflates a row only when no recycled view is offered, and
 * it stores a ViewHolder as the view tag so later binds skip the findViewById lookups.
 */
package com.lanridor.foodiesapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.MyNotifications;
import com.lanridor.foodiesapp.object.NotificationObject;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapterNew extends BaseAdapter
{
  private MyNotifications context;

  /**
   * Starts empty so the adapter reports zero rows until setList is called.
   */
  private List<NotificationObject> list = new ArrayList<NotificationObject>();

  /**
   * The caller's list is kept, not copied, so later changes to it appear only after
   * notifyDataSetChanged.
   */
  public void setList(List<NotificationObject> list)
  {
    this.list = list;
    notifyDataSetChanged();
  }

  public List<NotificationObject> getList()
  {
    return list;
  }

  public NotificationAdapterNew(MyNotifications context)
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
    // The position doubles as the id, so ids shift when items are inserted or removed.
    return position;
  }

  static class ViewHolder
  {
    TextView titleText, messageText, dateText;
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent)
  {
    ViewHolder holder = null;

    // With no view to recycle, a row is inflated and its holder is attached as a tag; a recycled
    // row reuses the holder from its tag.
    if (view == null)
    {
      holder = new ViewHolder();

      view = context.getLayoutInflater().inflate(R.layout.row_my_notifications, parent, false);
      holder.titleText = (TextView) view.findViewById(R.id.txtTitle);
      holder.messageText = (TextView) view.findViewById(R.id.txtMessage);
      holder.dateText = (TextView) view.findViewById(R.id.txtDate);

      view.setTag(holder);
    }
    else
    {
      holder = (ViewHolder) view.getTag();
    }

    holder.titleText.setText(list.get(position).title);

    holder.messageText.setText(list.get(position).message);

    // Hidden on each bind, so the date is never shown whatever the notification holds.
    holder.dateText.setVisibility(View.GONE);

    return view;
  }
}
