/*
 * Shows a list of FindDetailsListData entries with an avatar, a nickname and the content. When an
 * entry's parent has content or a nickname, the row text adds a "，//" separator and passes the
 * parent's "@nickname " and content to ViewUtil.appendClolr with the red and grey colours. Rows
 * are reused through a ViewHolder kept in the view tag.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.FindDetailsListData;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.view.CircularImage;

import java.util.List;

public class FindDetailsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<FindDetailsListData> dataList;
	private Context context;

	public FindDetailsAdapter(Context context, List<FindDetailsListData> dataList) {
		inflater = LayoutInflater.from(context);
		this.dataList = dataList;
		this.context = context;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_find_details, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FindDetailsListData data = dataList.get(position);

		holder.itemName.setText(data.getNickname());

		// Glide loads the avatar URL center-cropped into the circular image view, showing the
		// default photo until it loads. Binding again replaces any pending load on a recycled
		// view.
		com.bumptech.glide.DrawableRequestBuilder<String> request = com.bumptech.glide.Glide.with(context).load(data.getAvatar()).centerCrop();
		request.crossFade();
		request.placeholder(R.drawable.icon_default_photo);
		request.into(holder.itemImg);

		// The plain branch runs only when the parent has neither content nor nickname. getParent()
		// must be non-null for every entry. If just one of the two is empty, the else branch still
		// runs and calls length() on both.
		if(TextUtils.isEmpty(data.getParent().getContent()) && TextUtils.isEmpty(data.getParent().getNickname())){
			holder.contentTv.setText(data.getContent());
		}else{
			// Example: content "x", parent nickname "ab" and parent content "hi" give "x，//"
			// first. Then "@ab " goes with range 0 to 3 (nickname length 2 plus 1), which covers
			// "@ab" without the trailing space, and "hi" goes with range 0 to 2.
			holder.contentTv.setText(data.getContent()+"，//");
			ViewUtil.appendClolr(context, holder.contentTv, "@" + data.getParent().getNickname() + " ", R.color.color_e94335, 0, data.getParent().getNickname().length() + 1);
			ViewUtil.appendClolr(context, holder.contentTv, data.getParent().getContent(), R.color.color_999999, 0, data.getParent().getContent().length());
		}

		return convertView;
	}

    static class ViewHolder{

		@Bind(R.id.item_img)
		CircularImage itemImg;
		@Bind(R.id.item_name)
		TextView itemName;
		@Bind(R.id.content_tv)
		TextView contentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
