/*
 * Feeds a ListView of notices from a list of MessageData. Each row shows the sender's avatar and
 * nickname, either a fixed label or the message text, an optional thumbnail, the title of the
 * entity it refers to and its time. Tapping a row opens a details screen for that entity, chosen
 * by its module. Rows are recycled through a tagged holder, so getView rewrites every part that
 * varies, including the click listener.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.FindDetailsActivity;
import com.welrevan.jinghuiku.activity.SaySayDetailsActivity;
import com.welrevan.jinghuiku.data.MessageData;
import com.welrevan.jinghuiku.view.CircularImage;

import java.util.List;

/**
 * @文件名: MessageAdapter.java
 */
public class MessageAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<MessageData> messages;


    public MessageAdapter(Context context , List<MessageData> messages){
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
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
        ViewHolder holder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_message, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // Final so the click listener below can capture this row's message.
        final MessageData message = messages.get(position);

        com.bumptech.glide.DrawableRequestBuilder<String> rb = com.bumptech.glide.Glide.with(context).load(message.getAvatar()).centerCrop();
        rb.crossFade();
        rb.into(holder.itemImg);


        holder.itemName.setText(message.getNickname());
        // Only type "zan" hides the message text and shows the fixed label. Any other type clears
        // the label and shows getContent, so a recycled row keeps neither state.
        if(message.getType().equals("zan")){
            holder.zanTv.setText("赞了我");
            holder.itemContent.setVisibility(View.GONE);
        }else{
            holder.zanTv.setText("");
            holder.itemContent.setVisibility(View.VISIBLE);
            holder.itemContent.setText(message.getContent());
        }

        // An empty or null thumbnail URL hides contentImg, since TextUtils.isEmpty treats both the
        // same.
        if(TextUtils.isEmpty(message.getThumb_img())){
            holder.contentImg.setVisibility(View.GONE);
        }else{
            holder.contentImg.setVisibility(View.VISIBLE);

            com.bumptech.glide.DrawableRequestBuilder<String> rb2 = com.bumptech.glide.Glide.with(context).load(message.getThumb_img()).centerCrop();
            rb2.crossFade();
            rb2.into(holder.contentImg);

        }
        holder.contentTv.setText(message.getEntity_title());
        holder.timeTv.setText(message.getAdd_time());


        // A new listener is set on every bind and replaces the one a recycled view carried, so a
        // tap always uses the message of the row now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Module "article" opens FindDetailsActivity, and any other module opens
                // SaySayDetailsActivity. Both receive the entity id under the extra key "id".
                if(message.getModule().equals("article")){
                    context.startActivity(new Intent(context , FindDetailsActivity.class).putExtra("id", message.getEntity_id()));
                }else{
                    context.startActivity(new Intent(context , SaySayDetailsActivity.class).putExtra("id", message.getEntity_id()));
                }
            }
        });

        return convertView;
    }


    class ViewHolder{

        @Bind(R.id.itemImg)
        CircularImage itemImg;

        @Bind(R.id.itemName)
        TextView itemName;


        @Bind(R.id.zanTv)
        TextView zanTv;

        @Bind(R.id.itemContent)
        TextView itemContent;


        @Bind(R.id.contentImg)
        ImageView contentImg;


        @Bind(R.id.contentTv)
        TextView contentTv;

        @Bind(R.id.timeTv)
        TextView timeTv;


        ViewHolder(View view){
            ButterKnife.bind(this , view);
        }


    }
}
