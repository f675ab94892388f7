/*
 * Shows one goods per list row, with the same content as one half of a grid row: name, price with
 * the promote-price fallback, comment and favourable-rate text, a Glide thumbnail and icon tags
 * built at bind time. A tap anywhere on the row starts DetailsActivity with the goods id under
 * "id". Each count query also passes the goods size and the empty view to ViewUtil.showWhenEmpty.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.DetailsActivity;
import com.welrevan.jinghuiku.data.ScreenData;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.ArrayList;

//商品列表适配器
public class GoodsListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ScreenData.GoodsData> goods;//跳到详情页面需要记录goods_id
    private Context context;
    private int textColor;//图标的文字颜色
    private View emptyView;

    public GoodsListAdapter(Context context, ArrayList<ScreenData.GoodsData> goods, View emptyView) {
        this.goods = goods;
        this.context = context;
        this.emptyView = emptyView;
        inflater = LayoutInflater.from(context);
        textColor = context.getResources().getColor(R.color.white);
    }

    @Override
    public int getCount() {
        ViewUtil.showWhenEmpty(goods.size(), emptyView);
        // One row per goods, so an empty list gives 0 rows.
        return goods.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        GoodsViewHolder holder;
        if (view == null) {
            holder = new GoodsViewHolder();
            view = inflater.inflate(R.layout.item_goods, null);
            // The single-goods layout is read through the view ids that end in "_left".
            holder.nameView = (TextView) view.findViewById(R.id.name_left);
            holder.priceView = (TextView) view.findViewById(R.id.price_left);
            holder.thumbView = (ImageView) view.findViewById(R.id.thumb_left);
            holder.iconsContainer = (LinearLayout) view.findViewById(R.id.icons_left);
            holder.commentView = (TextView) view.findViewById(R.id.comment_left);
            holder.favorableView = (TextView) view.findViewById(R.id.favorable_left);
            view.setTag(holder);
        } else {
            holder = (GoodsViewHolder) view.getTag();

        }
        final ScreenData.GoodsData goodsData = goods.get(position);
        holder.nameView.setText(goodsData.getName());
        // For a promote price of "9.90" the text is "¥9.90起"; an empty or null promote price uses
        // the shop price instead.
        holder.priceView.setText(TextUtils.isEmpty(goodsData.getPromote_price()) ? "¥" + goodsData.getShop_price() + "起" : "¥" + goodsData.getPromote_price() + "起");
        // For "¥9.90起" the index of "." is 2, so the range passed is 1 to 2, the digits before the
        // point; with no "." the end is -1.
        ViewUtil.seTextSizeSpan(holder.priceView, 18, 1, holder.priceView.getText().toString().indexOf("."), false);
        if (goodsData.getComment_count() == 0) {
            holder.commentView.setText("暂无评论");
            // Cleared so a recycled row does not keep the percentage of the goods it showed
            // before.
            holder.favorableView.setText("");
        } else {
            holder.commentView.setText(goodsData.getComment_count() + "条评论");
            holder.favorableView.setText("好评" + goodsData.getFavorable_count() + "%");
        }
        com.bumptech.glide.DrawableRequestBuilder<String> rb = com.bumptech.glide.Glide.with(context).load(goodsData.getGoods_thumb()).centerCrop();
        rb.crossFade();
        rb.into(holder.thumbView);
        // Emptied first because a recycled row still holds the previous goods' tags; a null icon
        // list leaves it empty.
        holder.iconsContainer.removeAllViews();
        if (goodsData.getIcons() != null) {
            for (String item : goodsData.getIcons()) {
                LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each tag has 5 px side margins and 4 px side padding around 9 sp text.
                rp.setMargins(5, 0, 5, 0);
                TextView tv = new TextView(context);
                tv.setText(item);
                tv.setPadding(4, 0, 4, 0);
                tv.setTextSize(9);
                tv.setBackgroundResource(R.drawable.round_frame_bg);
                tv.setTextColor(textColor);
                holder.iconsContainer.addView(tv, rp);
            }
        }
        // The listener is replaced on each bind and reads the list at tap time using the captured
        // position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("id", goods.get(position).getGoods_id());
                context.startActivity(intent);
            }
        });
        return view;
    }

    private class GoodsViewHolder {
        ImageView thumbView;
        TextView nameView, priceView, commentView, favorableView;
        LinearLayout iconsContainer;
    }
}
