/*
 * Binds a list of comment records to rows that show the author's avatar, name, text, time, a
 * rating view, an optional reply line and an optional grid of picture thumbnails. getView caches a
 * holder in each row's tag and rebinds every field on reuse. Each row that has pictures gets a
 * fresh nested grid adapter, and tapping a thumbnail opens the full-picture screen with that
 * comment's full-size image URLs and the tapped index. The comment list is kept by reference, not
 * copied, so changes to it appear after notifyDataSetChanged.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.BigPictureActivity;
import com.welrevan.jinghuiku.data.DiscussData.CommentsData;
import com.welrevan.jinghuiku.data.DiscussData.PicturesData;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.view.PingJiaView;
import com.welrevan.jinghuiku.view.WidthImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	private Context context;
	private List<CommentsData> comments;
	private LayoutInflater inflater;
	private View emptyView;

	public CommentListAdapter(Context context, List<CommentsData> comments, View emptyView) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.emptyView = emptyView;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		// Runs the empty-view helper with the current size on every count query, so it runs again
		// on each refresh of the list.
		ViewUtil.showWhenEmpty(comments.size(), emptyView);
		return comments.size();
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
		CommentViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CommentViewHolder();
			convertView = inflater.inflate(R.layout.list_items_comment_details, null);
			viewHolder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
			viewHolder.username = (TextView) convertView.findViewById(R.id.username);
			viewHolder.content = (TextView) convertView.findViewById(R.id.content);
			viewHolder.addTime = (TextView) convertView.findViewById(R.id.add_time);
			viewHolder.replyContent = (TextView) convertView.findViewById(R.id.reply_content);
			viewHolder.pictureGrid = (GridView) convertView.findViewById(R.id.picture_grid);
			viewHolder.ratingView = (PingJiaView) convertView.findViewById(R.id.rating);
			// The holder goes in the tag so a recycled row skips the findViewById lookups; every
			// field below is then rebound because a recycled row still shows the previous comment.
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}
		CommentsData comment = comments.get(position);
		viewHolder.username.setText(comment.getUsername());
		viewHolder.content.setText(comment.getContent());
		viewHolder.addTime.setText(comment.getAdd_time());
		viewHolder.ratingView.setScore(5, comment.getRank());
		// With no reply text the line is set to GONE, so a recycled row never keeps an earlier
		// comment's reply; otherwise it reads reply author, a separator, then the reply text.
		if (!TextUtils.isEmpty(comment.getRe_content())) {
			viewHolder.replyContent.setVisibility(View.VISIBLE);
			viewHolder.replyContent.setText(comment.getRe_username() + "回复：" + comment.getRe_content());

		}
		else {
			viewHolder.replyContent.setVisibility(View.GONE);
		}
		// Glide loads the avatar center-cropped with a cross-fade; calling into() on the same
		// ImageView replaces any request left from the row's previous use.
		com.bumptech.glide.DrawableRequestBuilder<String> thumbRequest = com.bumptech.glide.Glide.with(context).load(comment.getAvatar()).centerCrop();
		thumbRequest.crossFade();
		thumbRequest.into(viewHolder.avatar);
		// A new grid adapter is set on every bind; with no pictures the grid is hidden rather than
		// emptied.
		if (comment.getPictures().size() > 0) {
			viewHolder.pictureGrid.setVisibility(View.VISIBLE);
			viewHolder.pictureGrid.setAdapter(new PictureGridAdapter(comment.getPictures()));
		}
		else {
			viewHolder.pictureGrid.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class CommentViewHolder {
		ImageView avatar;
		TextView username;
		TextView content;
		TextView addTime;
		TextView replyContent;
		GridView pictureGrid;
		PingJiaView ratingView;
	}

	private class PictureGridAdapter extends BaseAdapter {

		/**
		 * Full-size URLs are collected in the same order as pictures, so a grid position is also
		 * an index into this list, which is what the full-picture screen receives.
		 */
		private ArrayList<String> imageUrls = new ArrayList<String>();
		private List<PicturesData> pictures;

		public PictureGridAdapter(List<PicturesData> pictures) {
			for (Iterator iterator = pictures.iterator(); iterator.hasNext();) {
				PicturesData picture = (PicturesData) iterator.next();
				imageUrls.add(picture.getImg_url());
			}
			this.pictures = pictures;
		}

		@Override
		public int getCount() {
			return this.pictures.size();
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
			if (convertView == null) {
				// Cells are WidthImageView instances created in code with no layout inflated;
				// recycled cells are reused as they are.
				convertView = new WidthImageView(context);
			}
			// The grid cell shows the thumbnail URL, while a tap hands over the full-size URLs
			// gathered in imageUrls.
			com.bumptech.glide.DrawableRequestBuilder<String> thumbRequest = com.bumptech.glide.Glide.with(context).load(pictures.get(position).getThumb_url()).centerCrop();
			thumbRequest.crossFade();
			thumbRequest.into((WidthImageView) convertView);
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sends the whole URL list under "picture" and the tapped position under
					// "index"; for example, tapping the third of four thumbnails sends all four
					// URLs with index 2.
					context.startActivity(new Intent(context, BigPictureActivity.class).putStringArrayListExtra("picture", imageUrls).putExtra("index", position));
				}
			});
			return convertView;
		}
	}
}
