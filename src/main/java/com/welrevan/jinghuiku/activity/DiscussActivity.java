/*
 * Shows a goods item's comments in pages, filtered by a rating tab. Taps on the four tabs set the
 * rating filter, restart at page one and slide an indicator under the chosen tab; pull-to-refresh
 * restarts the current filter and load-more asks for the next page. Every path ends in
 * loadComments, which fills one shared list that the adapter renders. onCreate binds views, then
 * sets up views, then attaches the tab listener, then starts the first load.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.CommentListAdapter;
import com.welrevan.jinghuiku.api.GoodsApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.DiscussData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscussActivity extends BaseActivity implements CompleteListener, NewSwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.discuss_view)
    View discussView;
    @Bind(R.id.radio_button_1)
    RadioButton radioButton1;
    @Bind(R.id.radio_button_2)
    RadioButton radioButton2;
    @Bind(R.id.radio_button_3)
    RadioButton radioButton3;
    @Bind(R.id.radio_button_4)
    RadioButton radioButton4;
    @Bind(R.id.no_content)
    View noContent;


    private Gson gson;
    private CommentListAdapter commentAdapter;
    private List<DiscussData.CommentsData> comments;
    private DelayDismissDialog loadingDialog;

    /**
     * itemId comes from the "id" extra; page is the 1-based page last requested; commentType is
     * null until a tab is checked, so the first load sends no filter.
     */
    private String itemId;
    private int page = 1;
    private String commentType;

    // Centers the indicator view horizontally under the given button
    private void moveIndicator(View button) {
        // The cast needs the indicator's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) discussView.getLayoutParams();
        // Example: a button at left 200 and width 100 with a 40-wide indicator gives 200 + 50 - 20
        // = 230.
        lp.leftMargin = button.getLeft() + button.getWidth() / 2 - discussView.getWidth() / 2;
        discussView.setLayoutParams(lp);
    }

    /**
     * On success the tab titles show the counts per rating from the same response; on failure a
     * toast is shown, the list is left as it was and a failed load-more steps the page back. The
     * dialog and the load-more state are cleared in both cases. An answer for a page or tab that
     * the screen has left only ends its load indicator; the newer request's answer does the rest.
     */
    private void loadComments() {
        // Page and filter are captured when the request leaves, so the answer can be checked
        // against what the screen shows when it returns.
        final int requestPage = page;
        final String requestType = commentType;
        GoodsApi.getInstance(this).getCommentList(itemId, commentType, page, new GetResultCallBack() {
            @Override
            public void getResult(String result, int status) {
                // TextUtils.equals treats null and "" as different, so once tab one is tapped, the
                // first load's answer, sent with a null filter, counts as stale.
                if (requestPage != page || !TextUtils.equals(requestType, commentType)) {
                    swipeRefresh.loadComplete();
                    return;
                }
                if (status == Constants.TYPE_SUCCESS) {
                    DiscussData discussData = GsonUtil.fromJSONData(gson, result, DiscussData.class);
                    // Page one replaces the list; any later page appends, so after pages 1 to 3
                    // the list holds all three in order.
                    if (page == 1) {
                        comments.clear();
                    }
                    comments.addAll(discussData.getComments_list());
                    swipeRefresh.delayedNotifyDataSetChanged(commentAdapter);
                    // Tab labels are rewritten from every successful answer, whichever filter it
                    // was for.
                    radioButton1.setText("全部(" + discussData.getComments_info().getCount() + ")");
                    radioButton2.setText("好评(" + discussData.getComments_info().getFavorable_count() + ")");
                    radioButton3.setText("中评(" + discussData.getComments_info().getMedium_count() + ")");
                    radioButton4.setText("差评(" + discussData.getComments_info().getBad_count() + ")");
                } else {
                    // Page never steps back below 1.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.makeToast(DiscussActivity.this, result);
                }
                loadingDialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    private void bindRadioListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets the filter before reloading, since loadComments reads commentType
                // when it sends; an id outside the four cases changes nothing but the indicator.
                switch (checkedId) {
                    case R.id.radio_button_1:
                        commentType = "";
                        reloadComments();
                        loadingDialog.show();
                        break;
                    case R.id.radio_button_2:
                        commentType = "1";
                        reloadComments();
                        loadingDialog.show();
                        break;
                    case R.id.radio_button_3:
                        commentType = "2";
                        reloadComments();
                        loadingDialog.show();
                        break;
                    case R.id.radio_button_4:
                        commentType = "3";
                        reloadComments();
                        loadingDialog.show();
                        break;

                }
                moveIndicator(group.findViewById(checkedId));
            }
        });
    }

    private void initViews() {
        gson = new Gson();
        comments = new ArrayList<>();
        loadingDialog = new DelayDismissDialog(this);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText(getIntent().getStringExtra("name"));
        itemId = getIntent().getStringExtra("id");
        // The adapter shares the comments list, so loadComments changes what it shows by editing
        // that list; it also receives the noContent view.
        commentAdapter = new CommentListAdapter(this, comments, noContent);
        listView.setAdapter(commentAdapter);
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        // Deferred with post so the button has been laid out; before layout its left and width are
        // 0.
        radioButton1.post(new Runnable() {
            @Override
            public void run() {
                moveIndicator(radioButton1);
            }
        });
        // The dialog covers the first load that onCreate starts after this; that load's callback
        // dismisses it.
        loadingDialog.show();
    }

    private void reloadComments() {
        // Resets to page one before loading, so a reload replaces the list instead of appending.
        page = 1;
        loadComments();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        ButterKnife.bind(this);
        initViews();
        // The tab listener is attached after initViews, so no tab change is handled before the
        // views and list exist.
        bindRadioListener();
        loadComments();
    }

    /**
     * Load-more callback: advances the page first so the request asks for the next page; a
     * failed request steps it back.
     */
    @Override
    public void onComplete() {
        page++;
        loadComments();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts the current filter at page one.
        reloadComments();
    }
}
