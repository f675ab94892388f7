/*
 * ListView adapter for article rows. Each row shows a cover image, title, description, time,
 * author, like count and comment count, and a like button that posts through ArticleApi. Rows are
 * recycled through a ViewHolder kept in the view's tag. A successful like marks the item liked,
 * raises its count and redraws the list with notifyDataSetChanged. getCount also updates the empty
 * view each time the list asks for the size.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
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
import com.welrevan.jinghuiku.api.ArticleApi;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.Tab3Data;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;

import java.util.List;

public class Tab3Adapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private View emptyView;
    private List<Tab3Data> items;

    public Tab3Adapter(Context context, final List<Tab3Data> items, View emptyView) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.emptyView = emptyView;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Runs whenever the ListView asks for the count, so the empty view follows the current
        // number of items.
        ViewUtil.showWhenEmpty(items.size(), emptyView);
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed here; getView reads items by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tab3, null);
            holder = new ViewHolder(convertView);

            // The image height is set once per inflated row to half of Constants.width. Recycled
            // rows keep that height.
            holder.itemImg.getLayoutParams().height = Constants.width / 2;

            // Both icons are text glyphs drawn in the app's icon typeface. The glyph is chosen
            // later from R.string icon names.
            holder.itemPlIcon.setTypeface(TypefaceUtil.getTypeface(context));
            holder.itemZanIcon.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Tab3Data item = items.get(position);

        holder.itemNameTv.setText(item.getTitle());
        holder.itemContent.setText(item.getDescription());
        holder.itemTime.setText(item.getAdd_time());
        holder.fromTv.setText("来自：" + item.getAuthor());

        com.bumptech.glide.DrawableRequestBuilder<String> requestBuilder = com.bumptech.glide.Glide.with(context).load(item.getImg_cover()).centerCrop();
        requestBuilder.crossFade();
        requestBuilder.into(holder.itemImg);

        // Prefixing an empty string turns the numeric like count into text. Without it,
        // setText(int) would treat the number as a resource id.
        holder.itemZanTv.setText("" + item.getZan_num());
        holder.itemPlTv.setText(item.getComment_num());

        // zaned equal to "1" means already liked. Liked rows show the zan_ok glyph in
        // color_e94335; all other rows show the zan_no glyph in color_999999.
        if (item.getZaned().equals("1")) {
            holder.itemZanIcon.setTextColor(context.getResources().getColor(R.color.color_e94335));
            holder.itemZanIcon.setText(context.getResources().getString(R.string.zan_ok_icon_name));
        } else {
            holder.itemZanIcon.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.itemZanIcon.setText(context.getResources().getString(R.string.zan_no_icon_name));
        }

        // The listener is set again on every bind and captures this row's item. A recycled row
        // therefore acts on the item it currently shows.
        holder.zanLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item that is already liked sends no request, so repeated taps do nothing.
                if (item.getZaned().equals("1")) {
                    return;
                }
                ArticleApi.getInstance(context).likeArticle(item.getId(), new GetResultCallBack() {
                    @Override
                    public void getResult(String msg, int code) {
                        // Local state changes only on success: zaned becomes "1" and zan_num rises
                        // by one (for example 5 becomes 6), then notifyDataSetChanged redraws the
                        // icon and count. On failure, BaseApi.showMsg shows the returned message.
                        if (code == Constants.TYPE_SUCCESS) {
                            ToastUtil.makeToast(context, "点赞成功");
                            item.setZaned("1");
                            item.setZan_num(item.getZan_num() + 1);
                            notifyDataSetChanged();
                        } else {
                            BaseApi.showMsg(context, msg);
                        }
                    }
                });
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.item_name_tv)
        TextView itemNameTv;
        @Bind(R.id.item_content)
        TextView itemContent;
        @Bind(R.id.item_time)
        TextView itemTime;
        @Bind(R.id.item_zan_icon)
        TextView itemZanIcon;
        @Bind(R.id.item_zan_tv)
        TextView itemZanTv;
        @Bind(R.id.item_pl_icon)
        TextView itemPlIcon;
        @Bind(R.id.item_pl_tv)
        TextView itemPlTv;
        @Bind(R.id.from_tv)
        TextView fromTv;
        @Bind(R.id.zan_lin)
        LinearLayout zanLin;
        @Bind(R.id.pl_lin)
        LinearLayout plLin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
