/*
 * Shows one account balance record and lets the user cancel it or pay for it. The record is passed
 * in through the "data" intent extra. initViews fills the texts and, based on the record's process
 * type and paid flag, shows one of relativeLayout, linearLayout1 or linearLayout2. It also creates
 * the loading dialog, the payment helper and the WeChat API object that the click handlers and
 * onResume use. The cancel buttons send a cancel request and close with RESULT_OK on success. The
 * payment button asks the server for payment data and passes it to the Alipay or WeChat path,
 * chosen by the record's pay code. onResume closes the screen with RESULT_OK once a payment
 * reports success.
 */
package com.welrevan.jinghuiku.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.BalanceData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.WxPayData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.PaymentUtils;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**账户余额详情**/
public class BalanceBillActivity extends BaseActivity {
	@Bind(R.id.all_title_left_tv)
	TextView allTitleLeftTv;
	@Bind(R.id.all_title_name)
	TextView allTitleName;
	@Bind(R.id.name_tv)
	TextView nameTv;
	@Bind(R.id.choose_icon_tv1)
	TextView chooseIconTv1;
	@Bind(R.id.choose_icon_tv2)
	TextView chooseIconTv2;
	@Bind(R.id.money_tv)
	TextView moneyTv;
	@Bind(R.id.zf_tv)
	TextView zfTv;
	@Bind(R.id.type_tv)
	TextView typeTv;
	@Bind(R.id.time_tv)
	TextView timeTv;
	@Bind(R.id.relativeLayout)
	RelativeLayout relativeLayout;
	@Bind(R.id.linearLayout1)
	LinearLayout linearLayout1;
	@Bind(R.id.linearLayout2)
	LinearLayout linearLayout2;
	@Bind(R.id.relativeLayout_tv)
	TextView relativeLayoutTv;
	/**
	 * Set from the intent in initViews; every click handler reads it to send the record's ids and
	 * amount.
	 */
	private BalanceData.BalanceListData balanceData;
	private DelayDismissDialog loadingDialog;
	private PaymentUtils paymentUtils;
	private IWXAPI wxApi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blance_bill);
		// Binding must come before initViews, because initViews writes to the bound views.
		ButterKnife.bind(this);
		initViews();
	}
	
	@OnClick(R.id.all_title_left_tv)
	public void leftClick(){
		finish();
	}
	
	/**
	 * Both cancel buttons send the same request for this record's id.
	 */
	@OnClick(R.id.cancelCzButton)
	public void cancelCzClick(){
		cancelBalance();
	}
	
	@OnClick(R.id.cancelTxButton)
	public void cancelTxClick(){
		cancelBalance();
	}
	
	@OnClick(R.id.paymentButton)
	public void paymentClick(){
		payBalance();
	}
	
	private void initViews() {
		allTitleLeftTv.setVisibility(View.VISIBLE);
		allTitleLeftTv.setText(getResources().getString(R.string.leftIcon));
		allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
		chooseIconTv1.setTypeface(TypefaceUtil.getTypeface(this));
		chooseIconTv2.setTypeface(TypefaceUtil.getTypeface(this));
		allTitleName.setText("账单详情");
		// The record arrives as a Serializable under the "data" key and is dereferenced on the
		// following lines.
		balanceData = (BalanceData.BalanceListData) getIntent().getSerializableExtra("data");
		nameTv.setText(balanceData.getType());
		typeTv.setText(balanceData.getType());
		timeTv.setText(balanceData.getAdd_time());
		// Process type "1" is treated as an outgoing record: the amount gets a minus sign, so an
		// amount of "50" shows "-50". A paid flag of "1" shows relativeLayout with the
		// withdrawal-succeeded text; otherwise linearLayout2 is shown. Any other type is treated
		// as income, as the else branch shows.
		if(balanceData.getProcess_type().equals("1")){
			//支出
			moneyTv.setText("-"+balanceData.getAmount());
			if(balanceData.getIs_paid().equals("1")){
				//已处理
				relativeLayout.setVisibility(View.VISIBLE);
				relativeLayoutTv.setText("提现成功");
			}else {
				//提现
				linearLayout2.setVisibility(View.VISIBLE);
			}
		}else {
			//收入
			zfTv.setText(balanceData.getPayment());
			moneyTv.setText("+"+balanceData.getAmount());
			// A paid income record shows relativeLayout without setting relativeLayoutTv, so that
			// view keeps its layout text; an unpaid one shows linearLayout1.
			if(balanceData.getIs_paid().equals("1")){
				//已处理
				relativeLayout.setVisibility(View.VISIBLE);
			}else {
				linearLayout1.setVisibility(View.VISIBLE);
			}
		}
		// These objects are created only after the record is read. onResume dereferences
		// paymentUtils, and onCreate runs initViews before the first onResume.
		loadingDialog = new DelayDismissDialog(this);
		paymentUtils = new PaymentUtils(this);
		// The WeChat API is created and registered with the app id once here, then reused by every
		// WeChat payment from this screen.
		wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
		wxApi.registerApp(Constants.WX_APP_ID);
	}
	
	/**账户账单支付**/
	private void payBalance() {
		// Sends the payment id, the record id and the amount. The callback picks the payment path
		// from the record's pay code, not from the response.
		UserApi.getInstance(this).accountPayment(balanceData.getPayment_id(),balanceData.getId(), balanceData.getAmount(),new GetResultCallBack() {
			
			@Override
			public void getResult(String result, int status) {
				if (status == Constants.TYPE_SUCCESS) {
					try {
						// Alipay receives the "data" string of the response JSON. A pay code other
						// than "alipay" or "wxpay" does nothing on success.
						if (balanceData.getPay_code().equals("alipay")) {
							paymentUtils.ZfbPayment(new JSONObject(result).getString("data"),balanceData.getAmount());
						}else if (balanceData.getPay_code().equals("wxpay")) {
							// For WeChat, the whole response is parsed into WxPayData and passed
							// on together with the registered API object.
							WxPayData wxPayData = GsonUtil.fromJSONData(new Gson(), result, WxPayData.class);
							paymentUtils.WxPayment(wxApi, wxPayData);
						}
					} catch (JSONException e) {
						// A malformed response is only printed here, so the screen stays open with
						// no message to the user.
						e.printStackTrace();
					}
				}else{
					BaseApi.showMsg(BalanceBillActivity.this,result);
				}
			}
		});
	}
	
	/**取消账户账单**/
	private void cancelBalance(){
		// The dialog is shown before the request and is dismissed first thing in the callback,
		// whatever the outcome.
		loadingDialog.show();
		UserApi.getInstance(this).cancelItem(balanceData.getId(), new GetResultCallBack() {
			
			@Override
			public void getResult(String result, int status) {
				loadingDialog.dismiss();
				if (status == Constants.TYPE_SUCCESS) {
					// RESULT_OK tells the calling screen that this record changed; it is set
					// before finish so the caller receives it.
					setResult(RESULT_OK);
					ToastUtil.makeToast(BalanceBillActivity.this, "取消成功");
					finish();
				}else{
					BaseApi.showMsg(BalanceBillActivity.this,result);
				}
			}
		});
	}

	@Override
	public void onResume(){
		super.onResume();
		// onResume also runs when the user comes back from a payment app. The static WeChat flag
		// is reset to 0 before finishing, so a later screen does not act on the same success.
		if (Constants.wxIsSuccess == 1 || paymentUtils.isSuccess()) {
			Constants.wxIsSuccess = 0;
			setResult(RESULT_OK);
			finish();
		}
	}
}
