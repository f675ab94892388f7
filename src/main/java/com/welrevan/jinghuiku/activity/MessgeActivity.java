package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.MessageAdapter;
import com.welrevan.jinghuiku.api.ArticleApi;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.MessageData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * app 我的信息: the likes and comments other users left on my posts and articles, a page at a
 * time. Pulling down reloads the first page; scrolling to the bottom loads the next one. A tap on
 * a row opens the article (FindDetailsActivity) or the post (SaySayDetailsActivity) it is about,
 * with its id under "id"; MessageAdapter sets that click on each row.
 */
public class MessgeActivity extends BaseActivity implements NewSwipeRefreshLayout.OnRefreshListener, CompleteListener {

    private TextView allTitleLeftTv;
    private TextView allTitleName;
    private ListView listView;
    private MySwipeRefreshLayout swipeRefresh;
    private View noContent;

    /**
     * 1-based page index; 1 means the next successful response replaces the list instead of
     * appending to it.
     */
    private int pageNum = 1;
    private Gson gson;
    private List<MessageData> dataList;
    private MessageAdapter adapter;
    private DelayDismissDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messge);
        initViews();
        // Called after initViews because the callback writes to the views and the adapter.
        loadMessages();
    }

    /**
     * The adapter wraps dataList itself, so the list is changed in place, never replaced.
     */
    private void initViews() {
        allTitleLeftTv = (TextView) findViewById(R.id.all_title_left_tv);
        allTitleName = (TextView) findViewById(R.id.all_title_name);
        listView = (ListView) findViewById(R.id.list_view);
        swipeRefresh = (MySwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        noContent = findViewById(R.id.no_content);

        gson = new Gson();
        loadingDialog = new DelayDismissDialog(this);
        dataList = new ArrayList<>();
        adapter = new MessageAdapter(this, dataList);

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.icon_fanhui));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        allTitleName.setText("我的信息");

        listView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        noContent.setVisibility(View.GONE);
        // Shown here and dismissed by the first response.
        loadingDialog.show();
    }

    /**
     * Loads page pageNum: page 1 replaces the list, a later page is appended. A failed or empty
     * later page puts pageNum back, so the next load-more asks for the same page again.
     */
    private void loadMessages() {
        ArticleApi.getInstance(this).getMyMessages(pageNum, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    List<MessageData> page = GsonUtil.fromJsonList(gson, result, MessageData.class);
                    // The list is cleared only after a successful page 1, so a failed refresh
                    // keeps the old rows.
                    if (pageNum == 1) {
                        dataList.clear();
                    }
                    // A null page appends nothing.
                    if (page != null) {
                        dataList.addAll(page);
                    }
                    if (pageNum > 1 && (page == null || page.isEmpty())) {
                        pageNum--;
                    }
                    swipeRefresh.delayedNotifyDataSetChanged(adapter);
                } else {
                    // A failed page 1 leaves pageNum at 1; only later pages are stepped back.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    BaseApi.showMsg(MessgeActivity.this, result);
                }
                // The empty hint follows the list after every answer, success or not.
                noContent.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                // Dismissed on every answer, including a load-more or refresh where it was never
                // shown again.
                loadingDialog.dismiss();
                // Ends the load-more state whether the call succeeded or not.
                swipeRefresh.loadComplete();
            }
        });
    }

    /**
     * Load-more: asks for the page after the last one loaded.
     */
    @Override
    public void onComplete() {
        // Incremented before the request; the callback undoes it if the page fails or comes back
        // empty.
        pageNum++;
        loadMessages();
    }

    @Override
    public void onRefresh() {
        // Reset to 1 so the answer replaces the list.
        pageNum = 1;
        loadMessages();
    }
}
