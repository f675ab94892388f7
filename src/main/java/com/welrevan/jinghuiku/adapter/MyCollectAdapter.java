/*
 * Feeds a list widget with rows for collected goods, each showing name, price, thumbnail, a
 * comment summary and a strip of small tag labels. getCount reports the list size and also passes
 * it to ViewUtil.showWhenEmpty along with the empty view. getView reuses recycled rows through a
 * ViewHolder kept as the view's tag. An edit flag set from outside shows a selection mark on every
 * row, and that mark follows each item's isDelete state. Changes to the list or the flag show up
 * only when rows are next drawn.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.MyCollectData;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.List;

/**
 *  我的收藏
 *
 */
public class MyCollectAdapter extends BaseAdapter {

    private Context context;
    private View emptyView;
    /**
     * Held by reference rather than copied, and getView indexes it by position, so it must not
     * shrink between a count query and the draws that follow.
     */
    private List<MyCollectData> dataList;
    private boolean editMode; // 是否为编辑状态
    /**
     * Colour for the tag labels, read once here so getView does not look it up for every label.
     */
    private int textColor;
    private LayoutInflater inflater;

    public MyCollectAdapter(Context context,List<MyCollectData> dataList,View emptyView){
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.dataList = dataList;
        this.emptyView = emptyView;
        textColor = context.getResources().getColor(R.color.color_f08519);
    }

    // 设置选择模式
    public void setEditMode(boolean editMode){
        // Only stores the flag; rows already on screen keep their old mark until getView runs for
        // them again.
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        // Runs on every count query, so the empty view is updated each time the list asks for its
        // size, for example when the list becomes empty.
        ViewUtil.showWhenEmpty(dataList.size(),emptyView);
        return dataList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflation happens only when no recycled row is passed in; the holder and the icon
        // typeface are set once here and carry over through the tag when the row is reused.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_my_collect,null);
            viewHolder = new ViewHolder(convertView);
            viewHolder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyCollectData item = dataList.get(position);
        viewHolder.itemName.setText(item.getGoods_name());
        // Both branches set the mark's visibility, so a recycled row never keeps the previous
        // item's mark.
        if(editMode){
            viewHolder.iconTv.setVisibility(View.VISIBLE);
            if(item.isDelete()){
                viewHolder.iconTv.setText(context.getResources().getString(R.string.choose_ok_icon));
                viewHolder.iconTv.setTextColor(context.getResources().getColor(R.color.color_e94335));
            }else {
                viewHolder.iconTv.setText(context.getResources().getString(R.string.choose_no_icon));
                viewHolder.iconTv.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }else {
            viewHolder.iconTv.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the shop price; for
        // example, promote "" and shop "99.00" gives "¥99.00".
        if(TextUtils.isEmpty(item.getPromote_price())){
            viewHolder.itemMoney.setText("¥" + item.getShop_price());
        }else {
            viewHolder.itemMoney.setText("¥" + item.getPromote_price());
        }
        // Passes 1 (the position just after ¥) and the index of the first dot. For "¥99.00" these
        // are 1 and 3; with no dot, indexOf gives -1 and that value is passed on unchanged.
        ViewUtil.seTextSizeSpan(viewHolder.itemMoney,18,1,viewHolder.itemMoney.getText().toString().indexOf("."),false);
        // A null count and "0" are both treated as no comments, and the right label is blanked so
        // a reused row does not show an old rating.
        if(item.getComment_count() == null || item.getComment_count().equals("0")){
            viewHolder.itemLeft.setText("暂无评论");
            viewHolder.itemRight.setText("");
        }else {
            // For example, count "12" with favorable "98" shows "12条评论" and "好评98%".
            viewHolder.itemLeft.setText(item.getComment_count() + "条评论");
            viewHolder.itemRight.setText("好评" + item.getFavorable_count() + "%");
        }
        // 加载商品图片
        com.bumptech.glide.DrawableRequestBuilder<String> builder = com.bumptech.glide.Glide.with(context).load(item.getGoods_thumb()).centerCrop();
        // The cross-fade must be configured before into, because into is the call that starts the
        // load into the row's image.
        builder.crossFade();
        builder.into(viewHolder.itemImg);
        // A recycled row keeps the labels added for its earlier item, so without this clear the
        // labels would pile up on every reuse.
        viewHolder.itemIconLin.removeAllViews();
        // A null icon list leaves the strip empty. Each label gets fresh LayoutParams with 5-pixel
        // side margins, 4-pixel padding and text size 9 in sp.
        if(item.getIcons() != null){
            LinearLayout.LayoutParams params;
            TextView textView;
            for(String text : item.getIcons()){
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5,0,5,0);
                textView = new TextView(context);
                textView.setText(text);
                textView.setPadding(4,0,4,0);
                textView.setTextSize(9);
                textView.setBackgroundResource(R.drawable.red_corners_bg);
                textView.setTextColor(textColor);
                viewHolder.itemIconLin.addView(textView,params);
            }
        }
        return convertView;
    }

    class ViewHolder{

        @Bind(R.id.icon_tv) TextView iconTv;
        @Bind(R.id.item_img) ImageView itemImg;
        @Bind(R.id.item_name) TextView itemName;
        @Bind(R.id.item_money) TextView itemMoney;
        @Bind(R.id.item_icon_lin) LinearLayout itemIconLin;
        @Bind(R.id.item_left) TextView itemLeft;
        @Bind(R.id.item_right) TextView itemRight;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
