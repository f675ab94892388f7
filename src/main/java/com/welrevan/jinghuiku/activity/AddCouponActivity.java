/*
 * Screen where the user enters a coupon code and submits it. onCreate binds the views, then
 * initViews builds the loading dialog that okClick relies on. okClick rejects empty input, shows
 * the dialog and sends the code through UserApi.addBonus. Its callback dismisses the dialog, then
 * either toasts success and closes the screen or hands the result text to BaseApi.showMsg.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class AddCouponActivity extends BaseActivity {
	@Bind(R.id.all_title_left_tv)
	TextView allTitleLeftTv;
	@Bind(R.id.all_title_name)
	TextView allTitleName;
	@Bind(R.id.add_edit)
	EditText addEdit;

	private DelayDismissDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_coupon);
		// Binding must come before initViews, which writes to the bound fields; they are null
		// until bind has run.
		ButterKnife.bind(this);

		initViews();
	}

	//初始化View
	private void initViews() {
		loadingDialog = new DelayDismissDialog(this);

		allTitleLeftTv.setVisibility(View.VISIBLE);
		allTitleLeftTv.setText(getResources().getString(R.string.iconzuojiantou));
		allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

		allTitleName.setText("添加优惠券");
	}

	@OnClick(R.id.all_title_left_tv)
	public void leftClick() {
		finish();
	}

	@OnClick(R.id.ok_btn)
	public void okClick() {
		String code = addEdit.getText().toString();
		// Only a completely empty field is rejected here; a code made of spaces passes this check
		// and is sent as typed.
		if (TextUtils.isEmpty(code)) {
			ToastUtil.makeToast(this, "请输入优惠券码");
			return;
		}
		loadingDialog.show();
		UserApi.getInstance(this).addBonus(code, new GetResultCallBack() {
			@Override
			public void getResult(String result, int status) {
				loadingDialog.dismiss();
				// Any status other than TYPE_SUCCESS counts as failure, and the screen stays open
				// so the code can be corrected and sent again.
				if (status == Constants.TYPE_SUCCESS) {
					ToastUtil.makeToast(AddCouponActivity.this, "添加成功");
					finish();
				}
				else {
					BaseApi.showMsg(AddCouponActivity.this, result);
				}
			}
		});
	}
}
