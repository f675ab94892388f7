/*
 * Lists the user's delivery addresses and, when started with the int extra "type" set to 1, lets a
 * tap pick one. initViews creates the list, adapter and dialog. loadAddresses then fetches the
 * list through UserApi and refills addressList in place. A tap in pick mode sends that entry's
 * address id through FlowApi.selectAddress and closes on success. The add button opens
 * NewAddressActivity under request code 8979, and a RESULT_OK return under that code reloads the
 * list.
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
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.adapter.AddressAdapter;
import com.welrevan.jinghuiku.data.AddressData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@Bind(R.id.all_title_left_tv)
	TextView allTitleLeftTv;
	@Bind(R.id.all_title_name)
	TextView allTitleName;
	@Bind(R.id.list_view)
	ListView listView;
	@Bind(R.id.add_tv)
	TextView addTv;

	private DelayDismissDialog loadingDialog;
	private AddressAdapter adapter;
	private List<AddressData> addressList;
	private Gson gson;
	private int addressType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		ButterKnife.bind(this);

		initViews();
		// loadAddresses must follow initViews, because it uses the dialog, list and adapter that
		// initViews creates.
		loadAddresses();
	}

	//加载收货地址
	private void loadAddresses() {
		loadingDialog.show();
		UserApi.getInstance(this).getAddressList(new GetResultCallBack() {
			@Override
			public void getResult(String result, int status) {
				loadingDialog.dismiss();
				if (status == Constants.TYPE_SUCCESS) {
					// The list is cleared and refilled rather than replaced, because the adapter
					// holds this same list object. On a failed load, the old entries stay shown.
					addressList.clear();
					addressList.addAll(GsonUtil.fromJsonList(gson, result, AddressData.class));
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	//选择收货地址
	private void selectAddress(final int position) {
		loadingDialog.show();
		// No header is added to the list, so the tapped position equals the entry's index in
		// addressList.
		FlowApi.getInstance(this).selectAddress(addressList.get(position)
				.getAddress_id(), new GetResultCallBack() {
			@Override
			public void getResult(String result, int status) {
				loadingDialog.dismiss();
				if (status == Constants.TYPE_SUCCESS) {
					finish();
				}
				else {
					BaseApi.showMsg(AddressActivity.this, result);
				}
			}
		});
	}

	//初始化View，type为1时点击条目选择地址
	private void initViews() {
		// Without the extra, addressType is 0 and taps on rows do nothing; the screen only lists
		// addresses.
		addressType = getIntent().getIntExtra("type", 0);
		gson = new Gson();
		loadingDialog = new DelayDismissDialog(this);
		addressList = new ArrayList<>();
		// The adapter is handed the same list instance and the same loading dialog this screen
		// uses.
		adapter = new AddressAdapter(this, addressList, loadingDialog);

		allTitleLeftTv.setVisibility(View.VISIBLE);
		allTitleLeftTv.setText(getResources().getString(R.string.iconzuojiantou));
		allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
		allTitleName.setText("收货地址");

		addTv.setTypeface(TypefaceUtil.getTypeface(this));

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The empty view shows whenever addressList is empty, including before the first load
		// answers.
		listView.setEmptyView(findViewById(R.id.empty_view));
	}

	@OnClick(R.id.all_title_left_tv)
	public void leftClick() {
		finish();
	}

	@OnClick(R.id.add_tv)
	public void addClick() {
		startActivityForResult(new Intent(this, NewAddressActivity.class), 8979);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks matter: a cancelled add screen, or any other request code, leaves the list
		// as it is.
		if (resultCode == RESULT_OK && requestCode == 8979) {
			loadAddresses();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (addressType == 1) {
			selectAddress(position);
		}
	}
}
