/*
 * Renders the user's orders in a ListView through BaseAdapter, reusing row views through a
 * ViewHolder kept in each view's tag. Each row shows the date, order number and amounts. The
 * order's isStatus code then chooses between a final-state panel (codes 5, 4 and 6) and a
 * three-step progress panel (codes 1 to 3). CancelOrder shows a progress dialog and calls
 * OrderServices on a background thread. On success it reloads the orders for the activity's mobNo
 * and then refreshes the rows on the UI thread.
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
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.activities.OrderListActivity;
import com.lanridor.foodiesapp.object.OrderListObject;
import com.lanridor.foodiesapp.webcalls.OrderServices;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrdersAdapter extends BaseAdapter {

    /**
     * Used for inflating rows, string resources, reading mobNo and posting work back to the UI
     * thread.
     */
    private OrderListActivity context;
    private List<OrderListObject> list=new ArrayList<>();
    private ProgressDialog pDialog;
    //Animation
    private Animation animSideDown;

    /**
     * The scale animation is loaded once here and is started later on the three progress images of
     * every bound row.
     */
    public MyOrdersAdapter(OrderListActivity context) {
        this.context = context;

        //Animation
        animSideDown = AnimationUtils.loadAnimation(context, R.anim.scale);
    }


    /**
     * Replaces the list reference and redraws. CancelOrder also replaces this reference after a
     * successful cancel, so a list passed in here may later be swapped out.
     */
    public void setList(List<OrderListObject> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public List<OrderListObject> getList(){
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they are not stable across list changes.
        return  position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // convertView is null only when the ListView has no view to recycle. Views are then looked
        // up once and the holder is stored in the tag, so recycled views skip findViewById.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=context.getLayoutInflater().inflate(R.layout.activity_orders_listitem, parent, false);

            holder.time = (TextView) convertView.findViewById(R.id.tvForTimeRowMyOrdersList);
            holder.orderId = (TextView) convertView.findViewById(R.id.tvForOrderIdRowMyOrderList);
            holder.subTotalAmount = (TextView) convertView.findViewById(R.id.tvForSubTotalAmountRowMyOrdersList);
            holder.deliveryChargesAmount = (TextView) convertView.findViewById(R.id.tvForDeliveryChargesAmountRowMyOrdersList);
            holder.totalAmount = (TextView) convertView.findViewById(R.id.tvForTotalAmountAmountRowMyOrdersList);
            holder.status=(TextView)convertView.findViewById(R.id.tvForStatus);
            holder.finalStatus=(TextView)convertView.findViewById(R.id.tvOrderStatusFinal);
            holder.startImage=(ImageView)convertView.findViewById(R.id.ivForStartRowMyOrdersList);
            holder.middleImage=(ImageView)convertView.findViewById(R.id.ivForMiddleRowMyOrdersList);
            holder.endImage=(ImageView)convertView.findViewById(R.id.ivForEndRowMyOrdersList);
            holder.cancelledImage=(ImageView) convertView.findViewById(R.id.ivForOrderCancelledMyOrdersList);
            holder.cancelledLayout=(LinearLayout) convertView.findViewById(R.id.llForOrderCancelledRowMyOrdersList);
            holder.statusLayout=(LinearLayout) convertView.findViewById(R.id.llForOrderStatusRowMyOrdersList);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.time.setText(list.get(position).OrderDate);
        holder.orderId.setText("OrderId: "+list.get(position).OrderNumber);
        holder.subTotalAmount.setText(context.getString(R.string.rupee)+list.get(position).TotalAmount);
        // Only the exact string "0" reads as Free; "0.00" is shown as a rupee amount.
        if(list.get(position).DeliveryCharge.equals("0")){
            holder.deliveryChargesAmount.setText("Free");
        }else{
            holder.deliveryChargesAmount.setText(context.getString(R.string.rupee)+list.get(position).DeliveryCharge);
        }

        holder.totalAmount.setText(context.getString(R.string.rupee)+list.get(position).TotalAmount);

        // The animation restarts on all three step images at every bind, even on images the status
        // branch below then hides.
        holder.startImage.startAnimation(animSideDown);
        holder.middleImage.startAnimation(animSideDown);
        holder.endImage.startAnimation(animSideDown);

        // Codes 5, 4 and 6 show the final panel and hide the steps. Each has its own icon and
        // text, and codes 4 and 6 share the complete icon.
        if(list.get(position).isStatus.equals("5")){
            holder.cancelledLayout.setVisibility(View.VISIBLE);
            holder.statusLayout.setVisibility(View.GONE);
            holder.cancelledImage.setImageResource(R.drawable.ic_cancel_small);
            holder.finalStatus.setText("Order Cancelled");
        }else if(list.get(position).isStatus.equals("4")){
            holder.cancelledLayout.setVisibility(View.VISIBLE);
            holder.statusLayout.setVisibility(View.GONE);
            holder.cancelledImage.setImageResource(R.drawable.ic_order_complete);
            holder.finalStatus.setText("Order Completed");
        }else if(list.get(position).isStatus.equals("6")){
            holder.cancelledLayout.setVisibility(View.VISIBLE);
            holder.statusLayout.setVisibility(View.GONE);
            holder.cancelledImage.setImageResource(R.drawable.ic_order_complete);
            holder.finalStatus.setText("Review Submitted");
        }else{
            holder.cancelledLayout.setVisibility(View.GONE);
            holder.statusLayout.setVisibility(View.VISIBLE);
            // Codes 1, 2 and 3 show one, two or three step images with matching text. For any
            // other code, the step images and status text keep whatever the recycled view last
            // showed.
            if(list.get(position).isStatus.equals("1")){

                holder.startImage.setVisibility(View.VISIBLE);
                holder.middleImage.setVisibility(View.GONE);
                holder.endImage.setVisibility(View.GONE);
                holder.status.setText("Waiting for confirmation");

            }else if(list.get(position).isStatus.equals("2")){

                holder.startImage.setVisibility(View.VISIBLE);
                holder.middleImage.setVisibility(View.VISIBLE);
                holder.endImage.setVisibility(View.GONE);
                holder.status.setText("Confirmed");

            }else if(list.get(position).isStatus.equals("3")){
                holder.startImage.setVisibility(View.VISIBLE);
                holder.middleImage.setVisibility(View.VISIBLE);
                holder.endImage.setVisibility(View.VISIBLE);
                holder.status.setText("In Transit");
            }
        }

        return convertView;
    }

    /**
     * A plain holder stored in each row view's tag, so getView can reach the views without looking
     * them up again.
     */
    static class ViewHolder{
        TextView time, subTotalAmount, deliveryChargesAmount, totalAmount,status,finalStatus;
        TextView orderId;
        ImageView startImage,middleImage,endImage,cancelledImage;
        LinearLayout cancelledLayout,statusLayout;
    }

    /**
     * orderIndex is passed unchanged to OrderServices.CancelOrder. The dialog is cancelable, so
     * the user can hide it, but the background thread keeps running.
     */
    private void CancelOrder(final int orderIndex){
        pDialog = new ProgressDialog(context);
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(true);
        pDialog.show();


        // The network call and JSON parsing run off the UI thread. The Toast and
        // notifyDataSetChanged are posted back with runOnUiThread.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    String response = OrderServices.CancelOrder(orderIndex);
                    final JSONObject jsonObject = new JSONObject(response);

                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A Status containing "failed" shows a toast, one containing
                                // "success" triggers a reload, and any other Status does neither.
                                if (jsonObject.getString("Status").contains("failed")) {
                                    Toast.makeText(context, "Failed !", Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    if (jsonObject.getString("Status").contains("success")) {
                        // Fetches the orders again for context.mobNo and swaps in the new list,
                        // then notifies the adapter on the UI thread.
                        list= OrderServices.getMyList(context.mobNo);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                } catch (Exception e1) {
                    // Any failure in the call, the parsing or the reload is printed and otherwise
                    // dropped.
                    e1.printStackTrace();
                } finally {
                    // Runs whether the work succeeded or threw, so the dialog is dismissed in
                    // every case.
                    pDialog.dismiss();
                }
            }
        };
        thread.start();
    }
}
