/*
 * Supplies list rows built from a list of CommentOrderData. Each row shows the goods image, name
 * and attributes, plus a button that opens EvaluateActivity for that goods. getCount also passes
 * the list size to ViewUtil.showWhenEmpty together with a caller-supplied empty view, and getView
 * reuses row views through a ViewHolder kept in each view's tag.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.EvaluateActivity;
import com.welrevan.jinghuiku.data.CommentOrderData;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.List;

public class CommentOrderAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CommentOrderData> orderList;
	private View emptyView;
	private Context context;

	public CommentOrderAdapter(Context context, List<CommentOrderData> orderList, View emptyView) {
		inflater = LayoutInflater.from(context);
		this.orderList = orderList;
        this.emptyView = emptyView;
		this.context = context;
	}

	@Override
	public int getCount() {
		// This runs every time the list widget asks for the count, so the empty view follows the
		// current size without extra calls. orderList must not be null.
		ViewUtil.showWhenEmpty(orderList.size(), emptyView);
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null and getItemId always returns 0, so rows can be reached only
		// through orderList.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_comment_order, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// A recycled view already carries the holder that was stored in its tag when it was
			// inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		final CommentOrderData order = orderList.get(position);

		// Glide loads the image URL center-cropped with a cross-fade and shows the default photo
		// until the image arrives. into() replaces any load still pending on a recycled ImageView.
		com.bumptech.glide.DrawableRequestBuilder<String> request = com.bumptech.glide.Glide.with(context).load(order.getGoods_img()).centerCrop();
		request.crossFade();
		request.placeholder(R.drawable.icon_default_photo);
		request.into(holder.orderImg);

		// The status and fee views show the goods name and the goods attributes.
		holder.orderStatusTv.setText(order.getGoods_name());
		holder.orderFeeTv.setText(order.getGoods_attr());

		// Each bind sets a new listener, so a recycled row opens the goods at its current
		// position. The extras "id" and "img" carry the goods id and the image URL.
		holder.pjTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, EvaluateActivity.class).putExtra("id", order.getGoods_id()).putExtra("img", order.getGoods_img()));
			}
		});

		return convertView;
	}

	static class ViewHolder{

		@Bind(R.id.order_img)
		ImageView orderImg;
		@Bind(R.id.order_status_tv)
		TextView orderStatusTv;
		@Bind(R.id.order_fee_tv)
		TextView orderFeeTv;
		@Bind(R.id.pj_tv)
		TextView pjTv;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
