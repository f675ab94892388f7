/*
 * Shows the user's favourites as a paged list with pull-to-refresh and load-more, and lets the
 * user mark entries and remove them. onCreate binds the views, builds an empty list shared with
 * the adapter and requests page 1. onRefresh resets pageNum to 1 and onComplete advances it, and
 * both feed loadCollects, which replaces the list on page 1 and appends otherwise. The editMode
 * flag and the right title button drive a cycle: the first tap enters edit mode, item taps toggle
 * each entry's mark, and the next tap either leaves edit mode or asks to delete the marked entries
 * and reloads from page 1.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
 * app 我的收藏
 */
public class MyCollectActivity extends BaseActivity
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
     * Page to request next. loadCollects treats 1 as a fresh load that clears the list first.
     */
    private int pageNum = 1;
    private Gson gson;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<MyCollectData> dataList;
    private MyCollectAdapter adapter;
    private DelayDismissDialog loadingDialog;
    /**
     * True while items can be marked for removal; item clicks then toggle marks instead of opening
     * details.
     */
    private boolean editMode;
    /**
     * Comma-joined rec_id values of the marked items, rebuilt on each right-button tap in edit
     * mode. For example, marks on ids 5 and 9 give "5," then "5,9," before the trailing comma is
     * cut.
     */
    private String selectedIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        // initViews must run before loadCollects, because it creates the gson, dataList, adapter
        // and loadingDialog that the callback uses.
        initViews();
        loadCollects();
    }

    private void initViews() {
        gson = new Gson();
        loadingDialog = new DelayDismissDialog(this);
        dataList = new ArrayList<>();
        adapter = new MyCollectAdapter(this, dataList, noContent);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.icon_fanhui));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("我的收藏");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("编辑");
        allTitleRightTv.setTextSize(16f);
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The dialog stays up until the first answer arrives and loadCollects dismisses it.
        loadingDialog.show();
    }

    private void loadCollects() {
        UserApi.getInstance(this).getCollectionList(pageNum, new GetResultCallBack() {
            @Override
            public void getResult(String json, int status) {
                if (status == Constants.TYPE_SUCCESS) {
                    if (pageNum == 1) {
                        // Page 1 replaces the content and later pages are appended. For example,
                        // pages 1 and 2 of ten items each leave twenty entries.
                        dataList.clear();
                    }
                    dataList.addAll(GsonUtil.fromJsonList(gson, json, MyCollectData.class));
                    swipeRefresh.delayedNotifyDataSetChanged(adapter);
                } else {
                    // On failure the list is left as it was, and a failed load-more steps pageNum
                    // back so the next load-more asks for the same page again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    BaseApi.showMsg(MyCollectActivity.this, json);
                }
                // Both are closed whatever the status, so the spinner and the load-more state are
                // released after success and after failure alike.
                loadingDialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    @Override
    public void onComplete() {
        // Load-more asks for the next page. If that request fails, loadCollects steps pageNum
        // back.
        pageNum++;
        loadCollects();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from the first page, so its answer replaces the whole list.
        pageNum = 1;
        loadCollects();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // In edit mode the same button confirms or leaves editing. Otherwise it enters edit mode,
        // tells the adapter, and redraws the rows.
        if (editMode)
            cancelFavorites();
        else {
            allTitleRightTv.setText("取消");
            editMode = true;
            adapter.setEditMode(editMode);
            adapter.notifyDataSetChanged();
        }
    }

    private void cancelFavorites() {
        selectedIds = "";
        // Collects every marked item. With none marked, the string stays empty and the else branch
        // only leaves edit mode.
        for (MyCollectData data : dataList)
            if (data.isDelete())
                selectedIds += data.getRec_id() + ",";
        if (!TextUtils.isEmpty(selectedIds)) {
            MessageDialog messageDialog = new MessageDialog(this);
            messageDialog.setMessage("是否取消关注该商品");
            messageDialog.setDismissButton("取消");
            messageDialog.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cuts the trailing comma, so "5,9," becomes "5,9". The string is non-empty
                    // here because the dialog is only built when something was marked.
                    selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                    loadingDialog.show();
                    UserApi.getInstance(MyCollectActivity.this).deleteCollection(selectedIds, new GetResultCallBack() {
                        @Override
                        public void getResult(String json, int status) {
                            if (status == Constants.TYPE_SUCCESS) {
                                ToastUtil.makeToast(MyCollectActivity.this, "取消成功");
                                allTitleRightTv.setText("编辑");
                                editMode = false;
                                adapter.setEditMode(editMode);
                                adapter.notifyDataSetChanged();
                                // After deletion, edit mode ends and the list reloads from page 1,
                                // so removed items drop out and paging starts over.
                                pageNum = 1;
                                loadCollects();
                            } else {
                                BaseApi.showMsg(MyCollectActivity.this, json);
                            }
                            // Dismissed on either outcome. On failure, edit mode and the marks
                            // stay in place so the user can confirm again.
                            loadingDialog.dismiss();
                        }
                    });
                }
            });
            messageDialog.show();
        } else {
            allTitleRightTv.setText("编辑");
            editMode = false;
            adapter.setEditMode(editMode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as an index into dataList, the list the adapter was built on.
        MyCollectData data = dataList.get(position);
        if (editMode) {
            if (data.isDelete())
                data.setDelete(false);
            else
                data.setDelete(true);
            adapter.notifyDataSetChanged();
            // Scans for any remaining mark. The right button shows the delete label while at least
            // one item is marked and the cancel label when none is.
            boolean noneSelected = true;
            for (MyCollectData collectData : dataList)
                if (collectData.isDelete()) {
                    noneSelected = false;
                    break;
                }
            allTitleRightTv.setText(noneSelected ? "取消" : "删除");
        } else {
            Intent intent = new Intent(this, DetailsActivity.class);
            // The detail screen receives the goods id under the "id" key.
            intent.putExtra("id", data.getGoods_id());
            startActivity(intent);
        }
    }
}
