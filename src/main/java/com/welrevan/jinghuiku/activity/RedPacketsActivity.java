/*
 * Shows the user's red packets in a paged list filtered by status. A radio group picks "unused",
 * "used" or "expired", and an indicator view slides under the checked button. Pull-to-refresh and
 * a tab change reload from page 1, while the load-more callback asks for the next page and appends
 * it. The adapter holds the same list that loadPackets fills, so new results appear once the swipe
 * layout notifies the adapter.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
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
import com.welrevan.jinghuiku.adapter.RedPacketsAdapter;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.RedPacketsData;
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
 * 红包
 */
public class RedPacketsActivity extends BaseActivity implements NewSwipeRefreshLayout.OnRefreshListener,
        CompleteListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;

    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.red_View)
    View redView;
    @Bind(R.id.radioButton1)
    RadioButton radioButton1;

    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.swipeRefresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content)
    View noContent;

    /**
     * Shared with the adapter. loadPackets clears and refills this list rather than replacing it,
     * so the adapter always sees the current items.
     */
    private List<RedPacketsData> packets;
    private Gson gson;
    private DelayDismissDialog loadingDialog;
    private RedPacketsAdapter adapter;

    /**
     * Every loadPackets call reads page and packetType; refresh sets page back to 1 and onComplete
     * raises it.
     */
    private int page = 1;
    private String packetType = "unused";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packets);
        ButterKnife.bind(this);
        initViews();
        loadPackets();
    }

    /**
     * Aligns the indicator with the given button by setting its left margin to the button's left
     * edge within the parent. The cast needs redView's params to be LinearLayout.LayoutParams.
     * getLeft is 0 before layout, which is why the first call is posted.
     */
    private void moveRedViewTo(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) redView
                .getLayoutParams();
        params.leftMargin = view.getLeft();
        redView.setLayoutParams(params);
    }

    private void initViews() {
        packets = new ArrayList<>();
        gson = new Gson();
        loadingDialog = new DelayDismissDialog(this);
        adapter = new RedPacketsAdapter(this, packets, noContent);

        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.left_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("");

        // Posting waits until the buttons are laid out, so getWidth returns the real width. That
        // width is written into the params object, and moveRedViewTo then applies it through
        // setLayoutParams.
        radioButton1.post(new Runnable() {

            @Override
            public void run() {
                redView.getLayoutParams().width = radioButton1.getWidth();
                moveRedViewTo(radioButton1);
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each known button sets packetType before refresh, so the new filter is sent with
                // page 1. Any other id leaves the filter unchanged but still moves the indicator.
                switch (checkedId) {
                    case R.id.radio_button_1:
                        packetType = "unused";
                        refresh();
                        loadingDialog.show();
                        break;
                    case R.id.radioButton2:
                        packetType = "used";
                        refresh();
                        loadingDialog.show();
                        break;
                    case R.id.radioButton3:
                        packetType = "expired";
                        refresh();
                        loadingDialog.show();
                        break;
                    default:
                        break;
                }

                moveRedViewTo(group.findViewById(checkedId));
            }
        });
        listView.setAdapter(adapter);
        // The activity serves as both the refresh listener and the load listener; the load
        // listener's completion callback is onComplete.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        // Shown for the first load started in onCreate; the callback in loadPackets dismisses it.
        loadingDialog.show();
    }

    private void refresh() {
        page = 1;
        loadPackets();
    }

    private void loadPackets() {
        UserApi.getInstance(this).getBonus(page, packetType, new GetResultCallBack() {
            @Override
            public void getResult(String content, int stateCode) {
                // On page 1 the old items are cleared first, so a refresh or tab switch replaces
                // the list. On page 2 and later, the parsed items are appended after those already
                // shown.
                if (stateCode == Constants.TYPE_SUCCESS) {
                    if (page == 1)
                        packets.clear();
                    packets.addAll(GsonUtil.fromJsonList(gson, content, RedPacketsData.class));
                    swipeRefresh.delayedNotifyDataSetChanged(adapter);
                } else {
                    BaseApi.showMsg(RedPacketsActivity.this, content);
                }
                // Dismissing the dialog and calling loadComplete in both branches stops the
                // progress indicators even when the request fails.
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
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onComplete() {
        // The page is advanced before loading, for example from 1 to 2 on the first load-more.
        page++;
        loadPackets();
    }
}
