/*
 * Binds notifications to a RecyclerView, one row per notification showing its title and message
 * with the date view hidden. The RecyclerView calls onCreateViewHolder to inflate a row and look
 * up its widgets once, then onBindViewHolder to fill that row for a position. The list given to
 * the constructor is kept by reference, so it must be non-null for getItemCount.
 */
package com.lanridor.foodiesapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.MyNotifications;
import com.lanridor.foodiesapp.object.NotificationObject;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder>
{
    private Context context;
    /**
     * Created empty in the constructor and not filled or read by this adapter.
     */
    private DisplayMetrics metrics;

    private List<NotificationObject> list ;

    public NotificationAdapter(MyNotifications context, List<NotificationObject> list)
    {
        this.context = context;
        this.list = list;
        metrics = new DisplayMetrics();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i)
    {
        View view = LayoutInflater.from(context).inflate(
                R.layout.row_my_notifications, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position)
    {
        holder.titleText.setText(list.get(position).title);

        holder.messageText.setText(list.get(position).message);

        holder.dateText.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {

        return list.size();
    }

    /**
     * Looks up the three text views once per inflated row so that binding only sets text and
     * visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView titleText, messageText, dateText;

        public ViewHolder(View view)
        {
            super(view);

            titleText = (TextView) view.findViewById(R.id.txtTitle);
            messageText = (TextView) view.findViewById(R.id.txtMessage);
            dateText = (TextView) view.findViewById(R.id.txtDate);
        }
    }
}
