/*
 * Lets the user create a new shipping address or edit an existing one, then sends it to the
 * server. onCreate binds the views and calls initView, which reads an optional AddressData from
 * the "data" extra. When that extra is present, initView fills the form and builds regionId from
 * the address's parts. Picking a region goes through CityActivity and comes back in
 * onActivityResult, which replaces regionId and the region label. okClick runs saveAddress, which
 * validates, sends the request, and on success returns RESULT_OK and closes.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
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
import com.welrevan.jinghuiku.data.AddressData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.DateUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

/**
 * 添加地址
 */
public class NewAddressActivity extends BaseActivity {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;

    @Bind(R.id.name_tv)
    EditText nameTv;
    @Bind(R.id.phone_edit)
    EditText phoneEdit;
    @Bind(R.id.yb_tv)
    EditText ybTv;
    @Bind(R.id.dq_tv)
    TextView dqTv;
    @Bind(R.id.xq_edit)
    EditText xqEdit;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    /**
     * Shown before the request and dismissed in the callback whatever the result. It is created in
     * initView, so saveAddress depends on initView having run.
     */
    private DelayDismissDialog loadingDialog;

    /**
     * Region selector sent with the request. It stays empty until a region is picked or an edited
     * address supplies one, and saveAddress refuses to submit while it is empty.
     */
    private String regionId;
    /**
     * Null means a new address; otherwise its address id goes into the request.
     */
    private AddressData addressData;

    @OnClick(R.id.city_ly)
    public void cityClick() {
        Intent intent = new Intent(this, CityActivity.class);
        // This request code is the one onActivityResult checks before it reads the picked region.
        startActivityForResult(intent, 0x1213);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }


    @OnClick(R.id.ok_btn)
    public void okClick() {
        saveAddress();
    }

    private void saveAddress() {
        String address = xqEdit.getText().toString();
        String name = nameTv.getText().toString();
        String phone = phoneEdit.getText().toString();
        String zipcode = ybTv.getText().toString();
        // Checks run in order: name, phone present, phone format, region, detail address. Only the
        // first failing check shows its message. The zipcode is never checked and may be sent
        // empty.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.makeToast(this, "请填写收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.makeToast(this, "请填写收货人电话");
            return;
        }
        if (!DateUtil.isMobileNO(phone)) {
            ToastUtil.makeToast(this, "收货人电话有误");
            return;
        }


        if (TextUtils.isEmpty(regionId)) {
            ToastUtil.makeToast(this, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.makeToast(this, "请填写详细地址");
            return;
        }


        // A new address sends an empty id; when addressData is set, its id is sent instead.
        String addressid = "";
        if (null != addressData) {
            addressid = addressData.getAddress_id();
        }
        loadingDialog.show();
        UserApi.getInstance(this).addAddress(addressid, regionId, address, name, phone, zipcode, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    if (null == addressData) {
                        ToastUtil.makeToast(NewAddressActivity.this, "添加收货地址成功");
                    } else {
                        ToastUtil.makeToast(NewAddressActivity.this, "修改收货地址成功");
                    }
                    // The caller receives RESULT_OK with no data intent attached.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    BaseApi.showMsg(NewAddressActivity.this, msg);
                }
                // This also runs after finish() on success, so the dialog is dismissed in both
                // branches.
                loadingDialog.dismiss();
            }
        });
    }

    private void initView() {
        loadingDialog = new DelayDismissDialog(this);
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.left));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

        addressData = (AddressData) getIntent().getSerializableExtra("data");

        if (null == addressData) {
            allTitleName.setText("新建收货地址");
        } else {
            allTitleName.setText("编辑收货地址");
            nameTv.setText(addressData.getConsignee());
            phoneEdit.setText(addressData.getMobile());
            ybTv.setText(addressData.getZipcode());
            dqTv.setText(addressData.getRegion_name());
            xqEdit.setText(addressData.getAddress());
            // Example: country 1, province 2, city 3 and district 4 give
            // "country=1&province=2&city=3&district=4&", with a trailing ampersand. A region
            // picked later replaces this whole string with CityActivity's "parent_id" extra.
            regionId = "country=" +addressData.getCountry()
                    +"&"+ "province=" +addressData.getProvince()
                    +"&"+ "city=" +addressData.getCity()
                    +"&"+ "district=" +addressData.getDistrict()
                    +"&";
        }


        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, another request code or a null intent leaves the current region
        // label and regionId unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x1213) {
                if (null != data) {
                    dqTv.setText(data.getStringExtra("city"));
                    regionId = data.getStringExtra("parent_id");
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        ButterKnife.bind(this);
        initView();
    }
}
