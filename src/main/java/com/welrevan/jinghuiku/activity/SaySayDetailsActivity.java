/*
 * Shows one post with its author, pictures, time, like and comment counts, and below it a paged
 * list of comments, and lets the user like the post, comment on it or reply to a comment. onCreate
 * binds the views, initView reads the "id" extra into sayId and sets up the list, adapter and
 * loading dialog, and then the post details and the first comment page are requested side by side.
 * pageIndex is shared by onRefresh, onComplete and the comment callback, while replyToId is set by
 * item taps, cleared by plClick and sent by okClick.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.ArticleApi;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.adapter.FindDetailsAdapter;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.FindDetailsListData;
import com.welrevan.jinghuiku.data.SaySayData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.CircularImage;
import com.welrevan.jinghuiku.view.MyGridView;
import com.welrevan.jinghuiku.view.MyListView;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;
import com.welrevan.jinghuiku.view.WidthImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 说说的详情页
 */
public class SaySayDetailsActivity extends BaseActivity implements NewSwipeRefreshLayout.OnRefreshListener, CompleteListener, AdapterView.OnItemClickListener {
	@Bind(R.id.all_title_left_tv)
	TextView allTitleLeftTv;
	@Bind(R.id.all_title_name)
	TextView allTitleName;
	@Bind(R.id.say_img)
	CircularImage img;// 头像
	@Bind(R.id.say_name_tv)
	TextView nameTv;// 昵称
	@Bind(R.id.say_content_tv)
	TextView contentTv;// 内容
	@Bind(R.id.say_picture_grid)
	MyGridView gridView;// 图片显示
	@Bind(R.id.say_time_tv)
	TextView timeTv;// 时间
	@Bind(R.id.zan_icon)
	TextView zanIcon;// 赞图标
	@Bind(R.id.zan_tv)
	TextView zanTv;// 赞次数
	@Bind(R.id.say_zan_lin)
	LinearLayout zanLin;// 赞的根部
	@Bind(R.id.pinglun_icon)
	TextView plIcon;// 评论图标
	@Bind(R.id.pinglun_tv)
	TextView plTv;// 评论次数
	@Bind(R.id.say_list)
	MyListView listView;// 评论列表
	@Bind(R.id.say_refresh)
	MySwipeRefreshLayout swipeRefresh;
	@Bind(R.id.edit_text)
	EditText editText;// 评论的内容
	@Bind(R.id.ok_tv)
	TextView okTv;// 确认评论

	/**
	 * One parser shared by the details and comment callbacks.
	 */
	private Gson gson;
	/**
	 * The list handed to commentAdapter; loadComments clears and appends to it in place rather
	 * than assigning a new list.
	 */
	private List<FindDetailsListData> commentList;
	private FindDetailsAdapter commentAdapter;

	private SaySayData sayData;// 说说信息
	/**
	 * One-based page of comments last asked for: onRefresh sets it to 1, onComplete raises it, and
	 * a failed later page lowers it again.
	 */
	private int pageIndex = 1;
	private String sayId;// 说说的id
	/**
	 * An empty string sends a top-level comment; a comment id makes the next comment a reply to
	 * it.
	 */
	private String replyToId = "";// 回复的评论id

	private DelayDismissDialog loadingDialog;// 加载进度条

	@OnClick(R.id.all_title_left_tv)
	public void leftClick() {// 返回键
		finish();
	}

	@OnClick(R.id.ok_tv)
	public void okClick() {// 确定评论
		String remarks = editText.getText().toString();
		if (TextUtils.isEmpty(remarks)) {
			ToastUtil.makeToast(this, "请输入评论内容");
			return;
		}
		// sayData stays null until the details request succeeds, so a tap before then does nothing
		// and shows no dialog.
		if (sayData == null) {
			return;
		}
		loadingDialog.show();
		ArticleApi.getInstance(this).commentShuoshuo(sayId, replyToId, remarks, new GetResultCallBack() {
			@Override
			public void getResult(String data, int code) {
				if (code == Constants.TYPE_SUCCESS) {
					ToastUtil.makeToast(SaySayDetailsActivity.this, "评论成功");
					editText.setText("");// 清空评论框里的内容
					// The count is bumped locally for display; onRefresh reloads only the
					// comments, not the details.
					sayData.setComment_num(sayData.getComment_num() + 1);// 评论次数加1
					plTv.setText("" + sayData.getComment_num());
					onRefresh();// 重新加载数据
				} else {
					BaseApi.showMsg(SaySayDetailsActivity.this, data);
				}
				loadingDialog.dismiss();
			}
		});
	}

	@OnClick(R.id.pinglun_rl)
	public void plClick() {// 评论
		// Clearing the reply target makes the next okClick post a top-level comment.
		replyToId = "";// 回复的id置空
		editText.setText("");// 清空评论框里的内容
		editText.setHint("发表评论");// 提示可以添加评论
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.saysay_details_activity);
		ButterKnife.bind(this);
		initView();
		// Both requests start at once; the loading dialog shown in initView is closed by the
		// comment callback, not by the details one.
		loadDetails();
		loadComments();
	}

	private void initView() {
		allTitleLeftTv.setVisibility(View.VISIBLE);
		allTitleLeftTv.setText(getResources().getString(R.string.back));
		allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
		allTitleName.setText("评论");
		plIcon.setTypeface(TypefaceUtil.getTypeface(this));
		zanIcon.setTypeface(TypefaceUtil.getTypeface(this));

		sayId = getIntent().getStringExtra("id");

		gson = new Gson();
		commentList = new ArrayList<>();
		loadingDialog = new DelayDismissDialog(this);
		loadingDialog.show();// 显示加载的进度条
		commentAdapter = new FindDetailsAdapter(this, commentList);
		listView.setAdapter(commentAdapter);
		listView.setOnItemClickListener(this);// item点击事件
		// The activity itself, as CompleteListener, takes the load-more event in onComplete.
		swipeRefresh.setOnLoadListener(this);// 加载更多
		swipeRefresh.setOnRefreshListener(this);// 下拉刷新
	}

	private void loadDetails() {
		ArticleApi.getInstance(this).getShuoshuoInfo(sayId, new GetResultCallBack() {
			@Override
			public void getResult(String data, int code) {
				if (code == Constants.TYPE_SUCCESS) {
					sayData = GsonUtil.fromJSONData(gson, data, SaySayData.class);
					showDetails();
				} else {
					BaseApi.showMsg(SaySayDetailsActivity.this, data);
				}
			}
		});
	}

	private void showDetails() {
		nameTv.setText(sayData.getNickname());
		contentTv.setText(sayData.getContent());
		DrawableRequestBuilder<String> avatarRequest = Glide.with(this).load(sayData.getAvatar()).centerCrop();
		avatarRequest.crossFade();
		avatarRequest.into(img);
		// No pictures hides the grid; three pictures show it with a three-cell PictureAdapter.
		if (sayData.getPictures().size() > 0) {
			gridView.setVisibility(View.VISIBLE);
			gridView.setAdapter(new PictureAdapter(sayData.getPictures()));
		} else {
			gridView.setVisibility(View.GONE);
		}
		timeTv.setText(sayData.getAdd_time());
		zanTv.setText(sayData.getZan_num() + "");
		plTv.setText(sayData.getComment_num() + "");
		// Only the string "1" counts as liked; any other value shows the unliked icon and color.
		if (sayData.getZaned().equals("1")) {// 赞过
			zanIcon.setTextColor(getResources().getColor(R.color.three_text_color));
			zanIcon.setText(getResources().getString(R.string.zan_icon2));
		} else {// 没有赞过
			zanIcon.setTextColor(getResources().getColor(R.color.three_second_text_color));
			zanIcon.setText(getResources().getString(R.string.zan_icon1));
		}
		// The like listener is attached only here, after sayData exists, so the like callback can
		// update it.
		zanLin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {// 点赞
				ArticleApi.getInstance(SaySayDetailsActivity.this).likeShuoshuo(sayId, new GetResultCallBack() {
					@Override
					public void getResult(String data, int code) {
						if (code == Constants.TYPE_SUCCESS) {
							ToastUtil.makeToast(SaySayDetailsActivity.this, "点赞成功");
							// A successful like is applied locally: state set to liked, count plus
							// one, icon and number redrawn, without reloading the details.
							sayData.setZaned("1");
							sayData.setZan_num(sayData.getZan_num() + 1);
							zanIcon.setTextColor(getResources().getColor(R.color.three_text_color));
							zanIcon.setText(getResources().getString(R.string.zan_icon2));
							zanTv.setText(sayData.getZan_num() + "");
						} else {
							BaseApi.showMsg(SaySayDetailsActivity.this, data);
						}
					}
				});
			}
		});
	}

	// 说说的评论列表
	private void loadComments() {
		// Example: a load-more for page 3 is in flight when the user pulls to refresh; pageIndex
		// becomes 1, so the page-3 answer sees 3 != 1 and leaves the list alone.
		final int requestPage = pageIndex;
		ArticleApi.getInstance(this).getShuoshuoComments(requestPage, sayId, new GetResultCallBack() {
			@Override
			public void getResult(String data, int code) {
				// A load-more answering after a refresh began belongs to the old list: it only ends
				// its footer.
				if (requestPage != pageIndex) {
					swipeRefresh.loadComplete();
					return;
				}
				if (code == Constants.TYPE_SUCCESS) {
					// Page 1 replaces the list, so a refresh shows no stale comments; later pages
					// append.
					if (pageIndex == 1) {
						commentList.clear();
					}
					commentList.addAll(GsonUtil.fromJsonList(gson, data, FindDetailsListData.class));
					swipeRefresh.delayedNotifyDataSetChanged(commentAdapter);
				} else {
					BaseApi.showMsg(SaySayDetailsActivity.this, data);
					// Example: onComplete raised the page from 2 to 3 and page 3 failed, so it
					// goes back to 2 and the next load-more asks for 3 again; a failed page 1
					// stays at 1.
					if (pageIndex > 1) {
						pageIndex--;
					}
				}
				// loadComplete runs on failure too, so the load-more spinner never hangs.
				loadingDialog.dismiss();// 不显示进度条
				swipeRefresh.loadComplete();// 完成加载更多
			}
		});
	}

	@Override
	public void onRefresh() {// 刷新
		// Reset before loading so the callback clears the list and compares its page against 1.
		pageIndex = 1;
		loadComments();
	}

	@Override
	public void onComplete() {// 加载更多
		// The page is advanced before the request, so each load-more asks for the next page; a
		// failed one steps it back.
		pageIndex++;
		loadComments();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped comment's id becomes the reply target sent by the next okClick, and the hint
		// names its author.
		replyToId = commentList.get(position).getComment_id();
		editText.setText("");// 清空评论框里的内容
		editText.setHint("回复" + commentList.get(position).getNickname() + "：");// 提示回复该评论
	}

	// 说说图片列表显示
	private class PictureAdapter extends BaseAdapter {
		/**
		 * Full-size URLs in the same order as pictures, passed whole to BigPictureActivity
		 * together with the tapped index.
		 */
		private ArrayList<String> pictureUrls;
		private List<SaySayData.SaySayPicturesData> pictures;

		public PictureAdapter(List<SaySayData.SaySayPicturesData> pictureList) {
			pictureUrls = new ArrayList<String>();
			for (SaySayData.SaySayPicturesData data : pictureList) {
				pictureUrls.add(data.getImg_url());
			}
			pictures = pictureList;
		}

		@Override
		public int getCount() {
			return pictures.size();
		}

		@Override
		public Object getItem(int position) {
			// getView reads pictures by position directly and does not call these.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled cell is reused; a new WidthImageView is made only when there is none.
			if (convertView == null) {
				convertView = new WidthImageView(SaySayDetailsActivity.this);
			}
			DrawableRequestBuilder<String> thumbRequest = Glide.with(SaySayDetailsActivity.this).load(pictures.get(position).getThumb_url()).centerCrop();
			thumbRequest.crossFade();
			thumbRequest.into((WidthImageView) convertView);
			// The listener is replaced on every call, so a recycled cell opens the picture at its
			// current position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the third thumbnail sends index 2 along with the full URL list.
					startActivity(new Intent(SaySayDetailsActivity.this, BigPictureActivity.class).putStringArrayListExtra("picture", pictureUrls).putExtra("index", position));
				}
			});
			return convertView;
		}
	}
}
