/*
 * Shows the browsing history as a paged list with pull-to-refresh and load-more, opens the detail
 * screen on tap, and clears the whole history after confirmation. onRefresh sets pageNum to 1 and
 * onComplete increments it, and both call loadRecords. loadRecords captures the page it asked for,
 * so an answer overtaken by a later refresh leaves the list alone. The list is shared with a
 * MyCollectAdapter, the same adapter class the favourites screen uses.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.MyCollectAdapter;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.MyCollectData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * app 浏览记录
 */
public class MyRecordActivity extends BaseActivity
        implements NewSwipeRefreshLayout.OnRefreshListener, CompleteListener, AdapterView.OnItemClickListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content)
    View noContent;

    /**
     * Page of the most recent request. 1 means the answer replaces the list.
     */
    private int pageNum = 1;
    private Gson gson;
    /**
     * Shared with the adapter, so it is changed in place and never reassigned.
     */
    private List<MyCollectData> recordList;
    private MyCollectAdapter adapter;
    private DelayDismissDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_record);
        ButterKnife.bind(this);
        initViews();
        // initViews must run first, because loadRecords uses the gson, list, adapter and dialog it
        // creates.
        loadRecords();
    }

    private void initViews() {
        gson = new Gson();
        loadingDialog = new DelayDismissDialog(this);
        recordList = new ArrayList<>();
        adapter = new MyCollectAdapter(this, recordList, noContent);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.icon_fanhui));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("浏览记录");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("清空");
        allTitleRightTv.setTextSize(16f);
        listView.setAdapter(adapter);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        listView.setOnItemClickListener(this);
        loadingDialog.show();
    }

    private void loadRecords() {
        // Captured for the callback. For example, load-more asks for page 3 and a refresh then
        // sets pageNum to 1; the page-3 answer sees 3 != 1 and stops early.
        final int requestPage = pageNum;
        UserApi.getInstance(this).getHistoryList(requestPage, new GetResultCallBack() {
            @Override
            public void getResult(String json, int status) {
                // A refresh since this request leaves its answer to the list: the newer request
                // fills it. Only the load-more that this request ended is ended here.
                if (requestPage != pageNum) {
                    swipeRefresh.loadComplete();
                    return;
                }
                if (status == Constants.TYPE_SUCCESS) {
                    // Page 1 replaces the list, and later pages are appended to it.
                    if (pageNum == 1) {
                        recordList.clear();
                    }
                    recordList.addAll(GsonUtil.fromJsonList(gson, json, MyCollectData.class));
                    swipeRefresh.delayedNotifyDataSetChanged(adapter);
                } else {
                    // A failed load-more steps back, so the next one asks for the same page.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    BaseApi.showMsg(MyRecordActivity.this, json);
                }
                // Both are closed whatever the status, so the spinner and the load-more state are
                // released after failures too.
                loadingDialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    @Override
    public void onComplete() {
        // Load-more advances the page, and loadRecords steps it back if the request fails.
        pageNum++;
        loadRecords();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from the first page, so its answer replaces the list.
        pageNum = 1;
        loadRecords();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // Nothing is cleared until the user taps the positive button.
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setMessage("是否清除浏览记录");
        messageDialog.setDismissButton("取消");
        messageDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.show();
                UserApi.getInstance(MyRecordActivity.this).clearHistory(new GetResultCallBack() {
                    @Override
                    public void getResult(String json, int status) {
                        if (status == Constants.TYPE_SUCCESS) {
                            ToastUtil.makeToast(MyRecordActivity.this, "清空成功");
                            // On success the local list is emptied directly rather than reloaded,
                            // and the adapter redraws it.
                            recordList.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            BaseApi.showMsg(MyRecordActivity.this, json);
                        }
                        // Dismissed on either outcome; on failure the list is left untouched.
                        loadingDialog.dismiss();
                    }
                });
            }
        });
        messageDialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, DetailsActivity.class);
        // position indexes recordList, the list the adapter was built on, and the detail screen
        // gets the goods id under "id".
        intent.putExtra("id", recordList.get(position).getGoods_id());
        startActivity(intent);
    }
}
