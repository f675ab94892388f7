/*
 * Shows the user's orders in a list split into five radio-group tabs, fetching pages from UserApi
 * and turning the JSON into OrderData or CommentOrderData entries. The starting tab comes from the
 * "position" intent extra and is clicked once the group is laid out. Each tab change stores the
 * tab, swaps the list's adapter, restarts at page 1 and shows a loading dialog. Pull-to-refresh
 * reloads page 1, onComplete fetches the next page, and answers that no longer match the current
 * tab and page are dropped. Tapping a row opens details for that entry, and a matching activity
 * result reloads.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.adapter.CommentOrderAdapter;
import com.welrevan.jinghuiku.adapter.OrderListAdapter;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.data.CommentOrderData;
import com.welrevan.jinghuiku.data.OrderData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements NewSwipeRefreshLayout.OnRefreshListener, CompleteListener,
        AdapterView.OnItemClickListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.order_list_rg)
    RadioGroup radioGroup;
    @Bind(R.id.order_list_rp)
    View redPacketsView;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.order_no_content)
    View noContent;

    /**
     * page is the 1-based page last requested. tabPosition runs 0 to 4, serves as the child index
     * into radioGroup and as the tab number sent to getOrders, and picks which list and adapter
     * are active.
     */
    private int page = 1, tabPosition;
    /**
     * These lists are created once in initViews, handed to the adapters there and then only
     * cleared and appended to, never reassigned.
     */
    private List<OrderData> orderList;
    private List<CommentOrderData> commentOrderList;
    private OrderListAdapter orderAdapter;
    private CommentOrderAdapter commentOrderAdapter;
    private Gson gson;
    private DelayDismissDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding has to come before initViews, which reads the @Bind fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        orderList = new ArrayList<>();
        commentOrderList = new ArrayList<>();
        gson = new Gson();
        loadingDialog = new DelayDismissDialog(this);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.iconfont_back));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("");
        orderAdapter = new OrderListAdapter(this, orderList, loadingDialog, noContent);
        commentOrderAdapter = new CommentOrderAdapter(this, commentOrderList, noContent);
        tabPosition = getIntent().getIntExtra("position", 0);
        // tab 4 lists orders awaiting a comment, the others use the plain order list
        listView.setAdapter(tabPosition == 4 ? commentOrderAdapter : orderAdapter);
        // Posting waits until the group is laid out, so the tab widths that alignRedPackets reads
        // are real rather than zero, and the checked-change listener set below is already in place
        // when the click lands.
        radioGroup.post(new Runnable() {
            @Override
            public void run() {
                radioGroup.getChildAt(tabPosition).performClick();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.order_list_rg_un_paid:
                        selectTab(0, orderAdapter);
                        break;
                    case R.id.order_list_rg_un_send:
                        selectTab(1, orderAdapter);
                        break;
                    case R.id.order_list_rg_un_receiving:
                        selectTab(2, orderAdapter);
                        break;
                    case R.id.order_list_rg_received:
                        selectTab(3, orderAdapter);
                        break;
                    case R.id.order_list_rg_comment:
                        selectTab(4, commentOrderAdapter);
                        break;
                }
                alignRedPackets(group.findViewById(checkedId));
            }
        });
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * tabPosition is set before reload so the request, and the staleness check in its callback,
     * use the new tab. Resetting page to 1 also makes any answer still pending for the old tab
     * stale.
     */
    private void selectTab(int position, BaseAdapter adapter) {
        tabPosition = position;
        listView.setAdapter(adapter);
        reload();
        loadingDialog.show();
    }

    private void alignRedPackets(View tab) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) redPacketsView.getLayoutParams();
        // Centres the indicator under the tab, for example a tab at left 200 and width 100 with an
        // indicator width of 40 gives 200 + 50 - 20 = 230.
        params.leftMargin = tab.getLeft() + (tab.getWidth() / 2) - (redPacketsView.getWidth() / 2);
        redPacketsView.setLayoutParams(params);
    }

    private void reload() {
        // Starting again at page 1 makes the callback clear the active list instead of appending
        // to it.
        page = 1;
        loadOrders();
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void onComplete() {
        // The page is advanced before the request is sent; a failed answer steps it back so the
        // next attempt asks for the same page.
        ++page;
        loadOrders();
    }

    private void loadOrders() {
        // The page and tab are captured at send time so the callback can compare them with the
        // state current when the answer arrives.
        final int requestPage = page, requestTab = tabPosition;
        UserApi.getInstance(this).getOrders(tabPosition, page, new GetResultCallBack() {
            @Override
            public void getResult(String result, int rsp_code) {
                // an answer for another tab or page than the one shown now only ends its load
                // indicator; the newer request's answer fills the list
                if (requestPage != page || requestTab != tabPosition) {
                    swipeRefresh.loadComplete();
                    return;
                }
                // On page 1 the active list is cleared first, so a refresh or tab change replaces
                // its rows, while later pages are appended.
                if (rsp_code == Constants.TYPE_SUCCESS) {
                    if (tabPosition == 4) {
                        if (page == 1) {
                            commentOrderList.clear();
                        }
                        commentOrderList.addAll(GsonUtil.fromJsonList(gson, result, CommentOrderData.class));
                        swipeRefresh.delayedNotifyDataSetChanged(commentOrderAdapter);
                    } else {
                        if (page == 1) {
                            orderList.clear();
                        }
                        orderList.addAll(GsonUtil.fromJsonList(gson, result, OrderData.class));
                        swipeRefresh.delayedNotifyDataSetChanged(orderAdapter);
                    }
                } else {
                    // This undoes the increment made by onComplete, never going below 1, and shows
                    // the server's message from result.
                    if (page > 1) {
                        page--;
                    }
                    BaseApi.showMsg(OrderActivity.this, result);
                }
                // Both success and error end here; a stale answer only calls loadComplete, which
                // leaves the dialog up for the request still pending.
                loadingDialog.dismiss();
                swipeRefresh.loadComplete();
            }
        });
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        String extraName, extraValue;
        // The tapped position indexes the active tab's list. Tab 4 opens DetailsActivity with the
        // goods id, and the others open OrderDetailsActivity with the order id.
        if (tabPosition == 4) {
            intent = new Intent(this, DetailsActivity.class);
            extraName = "id";
            extraValue = commentOrderList.get(position).getGoods_id();
        } else {
            intent = new Intent(this, OrderDetailsActivity.class);
            extraName = "order_id";
            extraValue = orderList.get(position).getOrder_id();
        }
        startActivity(intent.putExtra(extraName, extraValue));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1365 reloads from page 1; any other result leaves the
        // list as it is.
        if (RESULT_OK == resultCode && 1365 == requestCode)
            reload();
    }
}
