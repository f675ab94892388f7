/*
 * Lays out goods two per list row: row r shows goods 2r on the left and 2r+1 on the right, and the
 * right half is hidden on the last row of an odd-length list. Each half shows a name, a price
 * taken from the promote price or else the shop price, comment and favourable-rate text, a Glide
 * thumbnail and a strip of icon tags built at bind time. Tapping a half starts DetailsActivity
 * with that goods' id under the "id" extra.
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

//商品宫格适配器，每行显示两个商品
public class GoodsGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ScreenData.GoodsData> goods;//跳到详情页面需要记录goods_id
    private Context context;
    /**
     * Resolved once in the constructor and applied to every icon tag TextView.
     */
    private int textColor;//图标的文字颜色
    private View emptyView;

    public GoodsGridAdapter(Context context, ArrayList<ScreenData.GoodsData> goods, View emptyView) {
        this.context = context;
        this.goods = goods;
        this.emptyView = emptyView;
        inflater = LayoutInflater.from(context);
        textColor = context.getResources().getColor(R.color.white);
    }

    @Override
    public int getCount() {
        // Called each time the list asks for its count, so ViewUtil.showWhenEmpty gets the current
        // goods size together with the empty view.
        ViewUtil.showWhenEmpty(goods.size(), emptyView);
        // Float division rounds odd counts up: 5 goods give ceil(2.5) = 3 rows, 4 give 2, and 0
        // give 0.
        return (int) Math.ceil(goods.size() / 2f);//一行显示两个商品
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
        GoodsPairViewHolder holder;
        if (view == null) {
            holder = new GoodsPairViewHolder();
            view = inflater.inflate(R.layout.item_goods_pair, null);
            holder.nameLeft = (TextView) view.findViewById(R.id.name_left);
            holder.priceLeft = (TextView) view.findViewById(R.id.price_left);
            holder.thumbLeft = (ImageView) view.findViewById(R.id.thumb_left);
            holder.iconsLeft = (LinearLayout) view.findViewById(R.id.icons_left);
            holder.commentLeft = (TextView) view.findViewById(R.id.comment_left);
            holder.favorableLeft = (TextView) view.findViewById(R.id.favorable_left);
            holder.itemLeft = (LinearLayout) view.findViewById(R.id.item_left);
            holder.nameRight = (TextView) view.findViewById(R.id.name_right);
            holder.priceRight = (TextView) view.findViewById(R.id.price_right);
            holder.thumbRight = (ImageView) view.findViewById(R.id.thumb_right);
            holder.iconsRight = (LinearLayout) view.findViewById(R.id.icons_right);
            holder.commentRight = (TextView) view.findViewById(R.id.comment_right);
            holder.favorableRight = (TextView) view.findViewById(R.id.favorable_right);
            holder.itemRight = (LinearLayout) view.findViewById(R.id.item_right);
            view.setTag(holder);
        } else {
            holder = (GoodsPairViewHolder) view.getTag();
        }
        final ScreenData.GoodsData leftGoods = goods.get(2 * position);
        holder.nameLeft.setText(leftGoods.getName());
        // An empty or null promote price falls back to the shop price; either way the text is "¥"
        // + price + "起".
        holder.priceLeft.setText(TextUtils.isEmpty(leftGoods.getPromote_price()) ? "¥" + leftGoods.getShop_price() + "起" : "¥" + leftGoods.getPromote_price() + "起");
        // For "¥12.50起", indexOf(".") is 3, so the range passed runs from 1, just after "¥", to 3
        // and covers "12"; a price with no "." passes -1 as the end.
        ViewUtil.seTextSizeSpan(holder.priceLeft, 18, 1, holder.priceLeft.getText().toString().indexOf("."), false);
        // A count of 0 clears the favourable text too, since a recycled row may still hold the
        // previous goods' percentage.
        if (leftGoods.getComment_count() == 0) {
            holder.commentLeft.setText("暂无评论");
            holder.favorableLeft.setText("");
        } else {
            holder.commentLeft.setText(leftGoods.getComment_count() + "条评论");
            holder.favorableLeft.setText("好评" + leftGoods.getFavorable_count() + "%");
        }
        com.bumptech.glide.DrawableRequestBuilder<String> rb = com.bumptech.glide.Glide.with(context).load(leftGoods.getGoods_thumb()).centerCrop();
        rb.crossFade();
        rb.into(holder.thumbLeft);
        // A recycled row still holds the previous goods' tags, so the strip is emptied before the
        // new tags are added; a null icon list leaves it empty.
        holder.iconsLeft.removeAllViews();
        if (leftGoods.getIcons() != null) {
            for (String item : leftGoods.getIcons()) {
                // Each tag is a TextView built in code, with 5 px side margins, 4 px side padding
                // and 9 sp text on the round frame background.
                LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                rp.setMargins(5, 0, 5, 0);
                TextView tv = new TextView(context);
                tv.setText(item);
                tv.setPadding(4, 0, 4, 0);
                tv.setTextSize(9);
                tv.setBackgroundResource(R.drawable.round_frame_bg);
                tv.setTextColor(textColor);
                holder.iconsLeft.addView(tv, rp);
            }
        }
        holder.itemLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailsActivity.class);
                // The goods is looked up again from the list at tap time, using the row position
                // captured at bind time, rather than through leftGoods.
                intent.putExtra("id", goods.get(position * 2).getGoods_id());
                context.startActivity(intent);
            }
        });
        // With 5 goods, row 2 has left index 4 and right index 5; 5 is not below 5, so the else
        // branch hides the right half.
        if (2 * position + 1 < goods.size()) {
            final ScreenData.GoodsData rightGoods = goods.get(2 * position + 1);
            // Made visible again because a recycled row may have had its right half hidden when it
            // was a last odd row.
            holder.itemRight.setVisibility(View.VISIBLE);
            holder.nameRight.setText(rightGoods.getName());
            holder.priceRight.setText(TextUtils.isEmpty(rightGoods.getPromote_price()) ? "¥" + rightGoods.getShop_price() + "起" : "¥" + rightGoods.getPromote_price() + "起");
            ViewUtil.seTextSizeSpan(holder.priceRight, 18, 1, holder.priceRight.getText().toString().indexOf("."), false);
            if (rightGoods.getComment_count() == 0) {
                holder.commentRight.setText("暂无评论");
                holder.favorableRight.setText("");
            } else {
                holder.commentRight.setText(rightGoods.getComment_count() + "条评论");
                holder.favorableRight.setText("好评" + rightGoods.getFavorable_count() + "%");
            }
            com.bumptech.glide.DrawableRequestBuilder<String> rb1 = com.bumptech.glide.Glide.with(context).load(rightGoods.getGoods_thumb()).centerCrop();
            rb1.crossFade();
            rb1.into(holder.thumbRight);
            holder.iconsRight.removeAllViews();
            if (rightGoods.getIcons() != null) {
                for (String item : rightGoods.getIcons()) {
                    LinearLayout.LayoutParams rp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rp.setMargins(5, 0, 5, 0);
                    TextView tv = new TextView(context);
                    tv.setText(item);
                    tv.setPadding(4, 0, 4, 0);
                    tv.setTextSize(9);
                    tv.setBackgroundResource(R.drawable.round_frame_bg);
                    tv.setTextColor(textColor);
                    holder.iconsRight.addView(tv, rp);
                }
            }
            holder.itemRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    intent.putExtra("id", goods.get(position * 2 + 1).getGoods_id());
                    context.startActivity(intent);
                }
            });
        } else {//最后一项为空
            // INVISIBLE rather than GONE keeps the right half's space in the layout.
            holder.itemRight.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    private class GoodsPairViewHolder {
        ImageView thumbLeft, thumbRight;
        TextView nameLeft, nameRight, priceLeft, priceRight, commentLeft, commentRight, favorableLeft, favorableRight;
        LinearLayout iconsLeft, iconsRight, itemLeft, itemRight;
    }
}
