/*
 * Shows the account's bill entries in a paged list with pull-to-refresh and load-more. onCreate
 * binds the views, builds the adapter over one shared billList and shows the loading dialog, then
 * loadData requests the current page. onRefresh resets to page 1, and onComplete advances the
 * page. The callback replaces the entries for page 1 and appends them for later pages. The adapter
 * is also given the noContent view.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.adapter.BillDetailsAdapter;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.data.BillDetailsData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**账户明细**/
public class BillDetailsActivity extends BaseActivity implements
		CompleteListener, NewSwipeRefreshLayout.OnRefreshListener {
	@Bind(R.id.all_title_left_tv)
	TextView allTitleLeftTv;
	@Bind(R.id.all_title_name)
	TextView allTitleName;
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.swipe_refresh)
	MySwipeRefreshLayout swipeRefresh;
	@Bind(R.id.noContent)
	View noContent;
	/**
	 * One-based page number that the next request sends.
	 */
	private int page = 1;
	private BillDetailsAdapter adapter;
	private List<BillDetailsData> billList;
	private Gson gson;
	private DelayDismissDialog loadingDialog;

	@OnClick(R.id.all_title_left_tv)
	public void leftClick() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_details);
		ButterKnife.bind(this);
		initViews();
		loadData();
	}

	private void initViews() {
		loadingDialog = new DelayDismissDialog(this);
		gson = new Gson();
		allTitleLeftTv.setVisibility(View.VISIBLE);
		allTitleLeftTv.setText(getResources().getString(R.string.leftIcon));
		allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
		allTitleName.setText("账户明细");
		swipeRefresh.setOnLoadListener(this);
		swipeRefresh.setOnRefreshListener(this);
		// The adapter wraps this same list instance. loadData changes it in place and then
		// notifies, so it must not be reassigned.
		billList = new ArrayList<BillDetailsData>();
		adapter = new BillDetailsAdapter(this, billList, noContent);
		listView.setAdapter(adapter);
		// Shown once here; the first loadData callback dismisses it.
		loadingDialog.show();
	}

	@Override
	public void onComplete() {
		// The page is advanced before the request; the failure branch steps it back.
		page++;
		loadData();
	}

	@Override
	public void onRefresh() {
		// Going back to page 1 makes the callback clear the list before adding the fresh entries.
		page = 1;
		loadData();
	}

	/**获取账户明细**/
	private void loadData() {
		UserApi.getInstance(this).getAccountDetail(page, new GetResultCallBack() {

			@Override
			public void getResult(String result, int status) {
				loadingDialog.dismiss();
				if (status == Constants.TYPE_SUCCESS) {
					// Page 1 replaces the contents while later pages append, so a refresh never
					// leaves stale rows below the new ones.
					if (page == 1) {
						billList.clear();
					}
					billList.addAll(GsonUtil.fromJsonList(gson, result,
							BillDetailsData.class));
					swipeRefresh.delayedNotifyDataSetChanged(adapter);
				} else {
					// A failed load at page 3 reverts to page 2, so the next load-more asks for
					// page 3 again. Page 1 never drops below 1.
					if (page > 1) {
						page--;
					}
					BaseApi.showMsg(BillDetailsActivity.this, result);
				}
				// Called on both outcomes, so the refresh layout leaves its loading state even
				// after a failure.
				swipeRefresh.loadComplete();
			}
		});
	}
}
