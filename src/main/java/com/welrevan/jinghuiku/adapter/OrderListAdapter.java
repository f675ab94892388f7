/*
 * Renders orders as rows with a cover image, status, order number, goods count and total, order
 * time, and a bar of action buttons built from the order's handler codes. getView maps each code
 * to a label and style, and OrderActionClickListener later reads that label text back to decide
 * what to do, so the labels in both places must stay identical. Logistics and payment open other
 * screens. Cancel, confirm receipt and delete first ask in a MessageDialog, then show the shared
 * loading dialog and call UserApi. On success a callback removes the order at its captured
 * position and refreshes; on failure it shows the server message; in both cases it dismisses the
 * dialog.
 */
package com.welrevan.jinghuiku.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.LogisticsActivity;
import com.welrevan.jinghuiku.activity.PaymentCenterActivity;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.OrderData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.utils.DensityUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.Iterator;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	private List<OrderData> orders;
	private LayoutInflater inflater;
	/**
	 * Package-visible, like loadingDialog, so the nested listener can reach it through its adapter
	 * field.
	 */
	Activity activity;
	private View emptyView;
	DelayDismissDialog loadingDialog;
	private Resources resources;
	private int sidePadding;
	private int gapMargin;
	private int verticalPadding;

	public OrderListAdapter(Activity activity, List<OrderData> orders, DelayDismissDialog loadingDialog, View emptyView) {
		inflater = LayoutInflater.from(activity);
		this.orders = orders;
		this.activity = activity;
		this.loadingDialog = loadingDialog;
		this.emptyView = emptyView;
		resources = activity.getResources();
		// The dp sizes are converted to pixels once here and reused for every action button.
		sidePadding = DensityUtil.dip2px(activity, 15f);
		gapMargin = DensityUtil.dip2px(activity, 12f);
		verticalPadding = DensityUtil.dip2px(activity, 6f);
	}

	@Override
	public int getCount() {
		// Runs the empty-view helper on every count query, including the refresh after an order is
		// removed.
		ViewUtil.showWhenEmpty(orders.size(), emptyView);
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new OrderViewHolder();
			convertView = inflater.inflate(R.layout.list_items_order, null);
			viewHolder.cover = (ImageView) convertView.findViewById(R.id.order_img);
			viewHolder.status = (TextView) convertView.findViewById(R.id.order_status);
			viewHolder.orderSn = (TextView) convertView.findViewById(R.id.order_sn);
			viewHolder.totalPrice = (TextView) convertView.findViewById(R.id.total_price);
			viewHolder.orderTime = (TextView) convertView.findViewById(R.id.order_time);
			viewHolder.actionBar = (LinearLayout) convertView.findViewById(R.id.action_bar);
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (OrderViewHolder) convertView.getTag();
		}
		final OrderData order = orders.get(position);
		viewHolder.status.setText(order.getOrder_status());
		viewHolder.orderSn.setText("订单编号 " + order.getOrder_sn());
		// Clears text left from a recycled row, because the two helper calls below append to what
		// is already there.
		viewHolder.totalPrice.setText("");
		// The range from 0 to the count's length covers only the count digits; for example, goods
		// count "3" gives range 0..1 of the appended text.
		ViewUtil.appendClolr(activity, viewHolder.totalPrice, order.getGoods_count() + "件商品    共计：", R.color.red, 0, order.getGoods_count()
				.length());
		// Length plus one also covers the "¥" prefix; for example, fee "25.00" gives range 0..6
		// over "¥25.00".
		ViewUtil.appendColorAndSize(activity, viewHolder.totalPrice, "¥" + order.getTotal_fee(), R.color.text_grey, 0, order.getTotal_fee().length() + 1);
		viewHolder.orderTime.setText("下单时间：" + order.getOrder_time());

		com.bumptech.glide.DrawableTypeRequest<String> thumbRequest = com.bumptech.glide.Glide.with(convertView.getContext()).load(order.getImg());
		// The placeholder shows in the cover until the order image has loaded.
		thumbRequest.placeholder(R.drawable.ic_jinghui_default);
		thumbRequest.into(viewHolder.cover);
		if (order.getHandlers().size() > 0) {
			// Old buttons are removed before rebuilding because the row may be recycled; with no
			// handlers the bar is only hidden, not emptied.
			viewHolder.actionBar.removeAllViews();
			viewHolder.actionBar.setVisibility(View.VISIBLE);
			for (Iterator<String> iterator = order.getHandlers().iterator(); iterator.hasNext();) {
				String action = iterator.next();
				TextView actionView = new TextView(convertView.getContext());
				// Grey is the default style, and the codes below override background and color;
				// "shipping" keeps the default.
				actionView.setBackgroundResource(R.drawable.corners_groupbg);
				actionView.setTextColor(resources.getColor(R.color.bar_grey));
				// Unknown handler codes still get a button, but it has empty text, and tapping it
				// does nothing.
				String actionText = "";
				if (action.equals("cancel")) {
					actionText = "取消订单";
					actionView.setBackgroundResource(R.drawable.corners_edittext);
					actionView.setTextColor(resources.getColor(R.color.edit_text));
				}
				else if (action.equals("pay")) {
					actionText = "去付款";
					actionView.setBackgroundResource(R.drawable.corners_red);
					actionView.setTextColor(resources.getColor(R.color.red));
				}
				else if (action.equals("receive")) {
					actionText = "确认收货";
					actionView.setBackgroundResource(R.drawable.corners_red);
					actionView.setTextColor(resources.getColor(R.color.red));
				}
				else if (action.equals("remove")) {
					actionText = "删除订单";
					actionView.setBackgroundResource(R.drawable.corners_edittext);
					actionView.setTextColor(resources.getColor(R.color.edit_text));
				}
				else if (action.equals("shipping")) {
					actionText = "查看物流";
				}
				actionView.setText(actionText);
				actionView.setGravity(Gravity.CENTER);
				actionView.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding);
				// Each button gets its own listener that holds the order and its position at bind
				// time, and a click acts on those values.
				actionView.setOnClickListener(new OrderActionClickListener(this, actionView, order, position));
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.leftMargin = gapMargin;
				viewHolder.actionBar.addView(actionView, lp);
			}
		}
		else {
			viewHolder.actionBar.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class OrderViewHolder {

		ImageView cover;
		TextView status;
		TextView orderSn;
		TextView totalPrice;
		TextView orderTime;
		private LinearLayout actionBar;
	}

	private class OrderActionClickListener implements View.OnClickListener {

		final OrderListAdapter adapter;
		final TextView actionView;
		final OrderData order;
		final int position;

		OrderActionClickListener(OrderListAdapter adapter, TextView actionView, OrderData order, int position) {
			this.adapter = adapter;
			this.actionView = actionView;
			this.order = order;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// Dispatch is by the visible label, not the handler code, so each label compared here
			// must match the one getView set.
			final String action = actionView.getText().toString();
			if (action.equals("查看物流")) {
				adapter.activity.startActivity(new Intent(adapter.activity, LogisticsActivity.class).putExtra("order_id", order.getOrder_id()).putExtra("img",
						order.getImg()));
			}
			else if (action.equals("去付款")) {
				// The result returns to the activity's onActivityResult under request code 1365.
				adapter.activity.startActivityForResult(new Intent(adapter.activity, PaymentCenterActivity.class).putExtra("order_sn", order.getOrder_sn()),
						1365);
			}
			else if (!action.isEmpty()) {
				MessageDialog dlg = new MessageDialog(adapter.activity);
				dlg.setMessage("是否" + action);
				dlg.setDismissButton("取消");
				dlg.setPositiveButton("确定", new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The loading dialog opens before the request, and each of the three
						// callbacks dismisses it on success and failure alike.
						adapter.loadingDialog.show();
						if (action.equals("取消订单")) {
							adapter.cancelOrder(order.getOrder_id(), position);
						}
						else if (action.equals("确认收货")) {
							adapter.confirmReceipt(order.getOrder_id(), position);
						}
						else if (action.equals("删除订单")) {
							adapter.deleteOrder(order.getOrder_id(), position);
						}
					}
				});
				dlg.show();
			}
		}
	}

	/**
	 * On success the order at the position captured when the row was bound is removed, and
	 * notifyDataSetChanged makes getCount rerun the empty-view helper.
	 */
	final void cancelOrder(String orderId, final int position) {
		UserApi.getInstance(activity).cancelOrder(orderId, new GetResultCallBack() {

			@Override
			public void getResult(String retString, int code) {
				if (code == Constants.TYPE_SUCCESS) {
					ToastUtil.makeToast(activity, "取消订单成功");
					orders.remove(position);
					notifyDataSetChanged();
				}
				else {
					BaseApi.showMsg(activity, retString);
				}
				// Runs after both branches, so the dialog closes whatever code comes back.
				loadingDialog.dismiss();
			}
		});
	}

	/**
	 * Same flow as cancelOrder, through the remove-order call, with its own success toast.
	 */
	final void deleteOrder(String orderId, final int position) {
		UserApi.getInstance(activity).removeOrder(orderId, new GetResultCallBack() {

			@Override
			public void getResult(String retString, int code) {
				if (code == Constants.TYPE_SUCCESS) {
					ToastUtil.makeToast(activity, "删除订单成功");
					orders.remove(position);
					notifyDataSetChanged();
				}
				else {
					BaseApi.showMsg(activity, retString);
				}
				loadingDialog.dismiss();
			}
		});
	}

	/**
	 * Same flow as cancelOrder, through the confirm-received call; a confirmed order is also
	 * dropped from this list.
	 */
	final void confirmReceipt(String orderId, final int position) {
		UserApi.getInstance(activity).confirmReceived(orderId, new GetResultCallBack() {

			@Override
			public void getResult(String retString, int code) {
				if (code == Constants.TYPE_SUCCESS) {
					ToastUtil.makeToast(activity, "确认收货成功");
					orders.remove(position);
					notifyDataSetChanged();
				}
				else {
					BaseApi.showMsg(activity, retString);
				}
				loadingDialog.dismiss();
			}

		});
	}
}
