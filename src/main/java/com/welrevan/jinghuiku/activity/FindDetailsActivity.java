/*
 * Shows an article named by the "id" extra, together with its paged comments, and lets the user
 * like the article and post a comment or a reply. onCreate binds the views, and initViews sets up
 * the WebView, the list and the swipe layout. After that, loadDetail and loadComments are both
 * started. showDetails fills the header and sets the like and comment row listeners once the
 * detail arrives. Comment paging works through the shared page field: onRefresh resets it to 1,
 * onComplete advances it, and loadComments drops answers for a page that is no longer current.
 * replyId decides whether okClick posts a top-level comment or a reply.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableRequestBuilder;
import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.FindDetailsAdapter;
import com.welrevan.jinghuiku.api.ArticleApi;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.FindDetailsData;
import com.welrevan.jinghuiku.data.FindDetailsListData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.MyListView;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FindDetailsActivity extends BaseActivity implements NewSwipeRefreshLayout.OnRefreshListener, CompleteListener, AdapterView.OnItemClickListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.web_view)
    WebView webView;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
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
    @Bind(R.id.zan_lin)
    LinearLayout zanLin;
    @Bind(R.id.pl_lin)
    LinearLayout plLin;
    private String articleId;
    private DelayDismissDialog loadingDialog;
    private Gson gson;
    /**
     * The last page of comments requested, with 1 as the first page.
     */
    private int page = 1;
    /**
     * The same list object is handed to the adapter and is then cleared and refilled in place,
     * never replaced.
     */
    private List<FindDetailsListData> comments;
    private FindDetailsAdapter adapter;
    /**
     * An empty string means a top-level comment; otherwise it holds the comment_id of the comment
     * being answered.
     */
    private String replyId = "";

    private void showDetails(final FindDetailsData findDetailsData) {
        DrawableRequestBuilder<String> builder = Glide.with(this).load(findDetailsData.getImg_cover()).centerCrop();
        builder.crossFade();
        builder.into(img);
        titleTv.setText(findDetailsData.getTitle());
        itemTime.setText(findDetailsData.getAdd_time());
        itemZanTv.setText(findDetailsData.getZan_num() + "");
        itemPlTv.setText(findDetailsData.getComment_num() + "");
        // A zaned value of "1" marks the article as already liked.
        if (findDetailsData.getZaned().equals("1")) {
            itemZanIcon.setTextColor(getResources().getColor(R.color.ff8e6e));
            itemZanIcon.setText(getResources().getString(R.string.icon_like));
        } else {
            itemZanIcon.setTextColor(getResources().getColor(R.color.dad4c8));
            itemZanIcon.setText(getResources().getString(R.string.icon_unlike));
        }
        zanLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An article already liked returns at once without a request, so each article can
                // be liked only once on this screen.
                if (findDetailsData.getZaned().equals("1")) {
                    return;
                }
                loadingDialog.show();
                ArticleApi.getInstance(FindDetailsActivity.this).likeArticle(findDetailsData.getArticle_id(), new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        if (code == Constants.TYPE_SUCCESS) {
                            ToastUtil.makeToast(FindDetailsActivity.this, "点赞成功");
                            // The data object is updated in place, so the next tap takes the early
                            // return. The count goes up locally, for example from 12 to 13,
                            // without reloading the detail.
                            findDetailsData.setZaned("1");
                            findDetailsData.setZan_num(findDetailsData.getZan_num() + 1);
                            itemZanIcon.setTextColor(getResources().getColor(R.color.ff8e6e));
                            itemZanIcon.setText(getResources().getString(R.string.icon_like));
                            itemZanTv.setText(findDetailsData.getZan_num() + "");

                        } else {
                            BaseApi.showMsg(FindDetailsActivity.this, result);
                        }
                        loadingDialog.dismiss();
                    }
                });
            }
        });
        plLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the comment row goes back to a top-level comment and drops any reply
                // target that onItemClick chose.
                replyId = "";
                editText.setText("");
                editText.setHint("发表评论");
            }
        });
        // The article HTML is loaded as it is, with no base URL, so relative links in it will not
        // resolve.
        webView.loadDataWithBaseURL(null, findDetailsData.getContent(), "text/html", "UTF-8", null);
    }

    private void loadDetail() {
        ArticleApi.getInstance(this).getArticleInfo(articleId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    showDetails(GsonUtil.fromJSONData(gson, result, FindDetailsData.class));
                } else {
                    BaseApi.showMsg(FindDetailsActivity.this, result);
                }
            }
        });
    }

    private void loadComments() {
        // Captures the page this request asks for. For example, a load-more asks for page 3, and a
        // refresh then sets page to 1 before the answer arrives. The answer for page 3 then sees 3
        // != 1 and is dropped.
        final int requestPage = page;
        ArticleApi.getInstance(this).getArticleComments(requestPage, articleId, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // A refresh since this request leaves its answer to the list: the newer request
                // fills it. Only the load-more that this request ended is ended here.
                if (requestPage != page) {
                    swipeRefresh.loadComplete();
                    return;
                }
                if (code == Constants.TYPE_SUCCESS) {
                    // Page 1 replaces the whole list, and later pages are appended to it.
                    if (page == 1) {
                        comments.clear();
                    }
                    comments.addAll(GsonUtil.fromJsonList(gson, result, FindDetailsListData.class));
                    swipeRefresh.delayedNotifyDataSetChanged(adapter);
                } else {
                    // A failed load-more steps back, so the next one asks for the same page.
                    if (page > 1) {
                        page--;
                    }
                    BaseApi.showMsg(FindDetailsActivity.this, result);
                }
                // This dismisses the dialog shown in initViews, so the first screen waits on the
                // comments request and not on the detail request.
                loadingDialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    private void initViews() {
        articleId = getIntent().getStringExtra("id");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        itemZanIcon.setTypeface(TypefaceUtil.getTypeface(this));
        itemPlIcon.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("文章详情");
        loadingDialog = new DelayDismissDialog(this);
        gson = new Gson();
        // The cover image is given a height of half of Constants.width.
        img.getLayoutParams().height = Constants.width / 2;
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the article HTML, and wide viewport with overview mode makes
        // the page zoom out to fit the view's width.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // This activity is both the load-more listener (onComplete) and the refresh listener
        // (onRefresh).
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        comments = new ArrayList<>();
        adapter = new FindDetailsAdapter(this, comments);
        listView.setAdapter(adapter);
        // Tapping a comment makes it the reply target through onItemClick.
        listView.setOnItemClickListener(this);
        loadingDialog.show();
    }

    // loads the next page of comments
    @Override
    public void onComplete() {
        // The page number advances before the request; a failed request steps it back.
        page++;
        loadComments();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.ok)
    public void okClick() {
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.makeToast(this, "请输入评论内容");
            return;
        }
        loadingDialog.show();
        ArticleApi.getInstance(this).commentArticle(articleId, replyId, content, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(FindDetailsActivity.this, "评论成功");
                    editText.setText("");
                    // A successful post reloads from page 1 so that the new comment shows up.
                    // replyId is left unchanged.
                    onRefresh();
                } else {
                    BaseApi.showMsg(FindDetailsActivity.this, result);
                }
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_details);
        ButterKnife.bind(this);
        initViews();
        // The detail and the comments are requested independently, and either answer may arrive
        // first.
        loadDetail();
        loadComments();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes comments directly.
        replyId = comments.get(position).getComment_id();
        editText.setText("");
        // The hint names the person being answered, for example "回复" followed by the nickname and
        // "：".
        editText.setHint("回复" + comments.get(position).getNickname()+"：");
    }

    @Override
    public void onRefresh() {
        // page is reset before the request, so any load-more answer still in flight no longer
        // matches its requestPage and is dropped.
        page=1;
        loadComments();
    }
}
