/*
 * Shows the balance passed in the "money" extra above a paged list of account-log entries.
 * loadLogs asks UserApi.getAccountLog for the page held in page. Swipe-to-refresh resets page to 1
 * and load-more increments it, and both call loadLogs. The callback clears the list for page 1,
 * appends the decoded log_list and ends the load state. Recharge, withdrawals and row taps open
 * other screens under request code 2198, and a RESULT_OK return under that code refreshes from
 * page 1. The right title opens the bill details screen.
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
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.adapter.BalanceAdapter;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.data.BalanceData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity implements NewSwipeRefreshLayout.OnRefreshListener,
		CompleteListener, AdapterView.OnItemClickListener {
	@Bind(R.id.all_title_left_tv)
	TextView allTitleLeftTv;
	@Bind(R.id.all_title_right_tv)
	TextView allTitleRightTv;
	@Bind(R.id.all_title_name)
	TextView allTitleName;
	@Bind(R.id.money_tv)
	TextView moneyTv;
	@Bind(R.id.list_view)
	ListView listView;
	@Bind(R.id.swipe_refresh)
	MySwipeRefreshLayout swipeRefresh;

	private Gson gson;
	private String money;
	private int page = 1;
	private DelayDismissDialog loadingDialog;
	private BalanceAdapter balanceAdapter;
	private List<BalanceData.BalanceListData> balanceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		ButterKnife.bind(this);

		initViews();
		loadLogs();
	}

	//加载当前页面数据
	private void loadLogs() {
		// requestPage keeps the page this request was sent for. The callback compares it with page
		// to spot a refresh made in the meantime. For example, load-more sends page 3, then a
		// refresh sets page to 1 before the answer arrives; 3 != 1, so that answer is dropped.
		final int requestPage = page;
		UserApi.getInstance(this).getAccountLog(requestPage, new GetResultCallBack() {
			@Override
			public void getResult(String result, int status) {
				// The dialog is dismissed on every answer, stale ones included. It is shown only
				// once, in initViews, to cover the first load.
				loadingDialog.dismiss();
				// A refresh since this request leaves its answer to the list: the newer request
				// fills it. Only the load-more that this request ended is ended here.
				if (requestPage != page) {
					swipeRefresh.loadComplete();
					return;
				}
				if (status == Constants.TYPE_SUCCESS) {
					// Page 1 clears the list first, so a refresh replaces the entries instead of
					// appending duplicates.
					if (page == 1) {
						balanceList.clear();
					}
					BalanceData balance = GsonUtil.fromJSONData(gson, result, BalanceData.class);
					balanceList.addAll(balance.getLog_list());
					swipeRefresh.delayedNotifyDataSetChanged(balanceAdapter);
				}
				else {
					// A failed load-more steps back, so the next one asks for the same page.
					if (page > 1) {
						page--;
					}
					BaseApi.showMsg(BalanceActivity.this, result);
				}
				swipeRefresh.loadComplete();
			}
		});
	}

	//初始化View，可通过右侧图标调转明细页面，可点击条目查看明细
	private void initViews() {
		gson = new Gson();
		loadingDialog = new DelayDismissDialog(this);
		balanceList = new ArrayList<>();
		balanceAdapter = new BalanceAdapter(this, balanceList);
		money = getIntent().getStringExtra("money");

		allTitleLeftTv.setVisibility(View.VISIBLE);
		allTitleLeftTv.setText(getResources().getString(R.string.iconzuojiantou));
		allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

		allTitleRightTv.setVisibility(View.VISIBLE);
		allTitleRightTv.setTextSize(16);
		allTitleRightTv.setText("明细");

		allTitleName.setText("我的余额");
		// Example: money "12.50" gives "¥12.50". indexOf(".") is then 3, so the span call below
		// covers indices 1 to 3, the "12".
		moneyTv.setText("¥" + money);
		//放大¥之后到小数点之前的数字
		ViewUtil.seTextSizeSpan(moneyTv, 30, 1, moneyTv.getText().toString()
				.indexOf("."), true);

		listView.setAdapter(balanceAdapter);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setOnLoadListener(this);
		listView.setOnItemClickListener(this);

		// This dialog is dismissed by the callback of the first loadLogs call, made in onCreate.
		loadingDialog.show();
	}

	@Override
	public void onRefresh() {
		// Resetting page before the request makes any load-more still in flight stale, through the
		// requestPage check in loadLogs.
		page = 1;
		loadLogs();
	}

	@Override
	public void onComplete() {
		// The page is advanced before the request; a failed load steps it back.
		page++;
		loadLogs();
	}

	@OnClick(R.id.all_title_left_tv)
	public void leftClick() {
		finish();
	}

	@OnClick(R.id.all_title_right_tv)
	public void rightClick() {
		startActivity(new Intent(this, BillDetailsActivity.class));
	}

	@OnClick(R.id.recharge_btn)
	public void rechargeClick() {
		Intent intent = new Intent(this, RechargeActivity.class);
		intent.putExtra("money", money);
		startActivityForResult(intent, 2198);
	}

	@OnClick(R.id.withdrawals_btn)
	public void withdrawalsClick() {
		Intent intent = new Intent(this, WithdrawalsActivity.class);
		intent.putExtra("money", money);
		startActivityForResult(intent, 2198);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && requestCode == 2198) {
			// Any RESULT_OK return from a 2198 screen reloads the log list from page 1; moneyTv
			// keeps the value passed in at start.
			onRefresh();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, BalanceBillActivity.class);
		// No header is added to the list, so position indexes balanceList directly.
		intent.putExtra("data", balanceList.get(position));
		startActivityForResult(intent, 2198);
	}
}
