/*
 * Collects a shop's details for review: a name, a title, a province and city chosen through two
 * chained CitySelectPopup steps, and a picture from PhotoPickerDialog delivered to
 * onActivityResult. provinceId, cityId and picturePath hold the non-text choices. After a text
 * edit, a city pick or a picture result, isInfoComplete is rerun and the ok button's background
 * switched. okClick repeats the checks, then submitInfo sends everything through
 * MainApi.saveShopInfo behind a loading dialog; on success a message dialog appears whose button
 * closes the screen.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.MainApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.popup.CitySelectPopup;
import com.welrevan.jinghuiku.data.CityData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.dialog.PhotoPickerDialog;
import com.welrevan.jinghuiku.listener.CitySelectedListener;
import com.welrevan.jinghuiku.utils.BitmapUtils;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class PerfectDataActivity extends BaseActivity implements CitySelectedListener, TextWatcher {

    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;

    @Bind(R.id.name_edit)
    EditText nameEdit;
    @Bind(R.id.city_tv_1)
    TextView cityTv1;
    @Bind(R.id.icon_tv_1)
    TextView iconTv1;
    @Bind(R.id.city_tv_2)
    TextView cityTv2;
    @Bind(R.id.icon_tv_2)
    TextView iconTv2;
    @Bind(R.id.title_edit)
    EditText titleEdit;
    @Bind(R.id.img)
    ImageView img;
    @Bind(R.id.add_tv)
    TextView addTv;
    @Bind(R.id.ok_tv)
    TextView okTv;
    @Bind(R.id.left_city_relative)
    RelativeLayout leftCityRelative;
    @Bind(R.id.right_city_relative)
    RelativeLayout rightCityRelative;
    @Bind(R.id.no_tv)
    TextView noTv;

    /**
     * Created in initViews. submitInfo shows it before the request, and the callback dismisses it
     * whichever code comes back.
     */
    private DelayDismissDialog loadingDialog;

    /**
     * Path resolved by BitmapUtils for the picked picture. It stays null until a result arrives,
     * which keeps isInfoComplete false.
     */
    private String picturePath;

    /**
     * Region ids from the popups. provinceId gates opening the city list, and cityId is reset to
     * empty whenever a new province is chosen.
     */
    private String provinceId;
    private String cityId;

    /**
     * Read from the starting intent; only the value "-1" changes anything, by showing noTv.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_data);
        // Binding has to follow setContentView so the views exist, and precede initViews, which
        // uses the bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    private void submitInfo(String name, String title) {
        loadingDialog.show();
        MainApi.getInstance(this).saveShopInfo(picturePath, name, provinceId, cityId, title, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                loadingDialog.dismiss();

                // Any code other than TYPE_SUCCESS shows result through BaseApi.showMsg and leaves
                // the screen open for another try.
                if (code == Constants.TYPE_SUCCESS) {
                    MessageDialog messageDialog = new MessageDialog(PerfectDataActivity.this);
                    messageDialog.setMessage("审核资料提交成功\n请耐心等待");
                    messageDialog.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The screen closes only once the user confirms the dialog, not as
                            // soon as the request succeeds.
                            finish();
                        }
                    });
                    messageDialog.show();
                } else {
                    BaseApi.showMsg(PerfectDataActivity.this, result);
                }
            }
        });
    }

    private void initViews() {
        // Null when the intent lacks this extra; the isEmpty check below keeps equals from running
        // on null.
        flag = getIntent().getStringExtra("flag");

        addTv.setTypeface(TypefaceUtil.getTypeface(this));
        // The add button starts visible. onActivityResult hides it and shows img once a picture
        // arrives.
        addTv.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(flag) && flag.equals("-1")) {
            noTv.setVisibility(View.VISIBLE);
        }

        loadingDialog = new DelayDismissDialog(this);

        iconTv1.setTypeface(TypefaceUtil.getTypeface(this));
        iconTv2.setTypeface(TypefaceUtil.getTypeface(this));

        allTitleName.setText("完善店铺资料");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("切换账号");
        allTitleRightTv.setTextSize(16);

        // Both edits share this activity as watcher, so afterTextChanged rechecks completeness for
        // either field.
        nameEdit.addTextChangedListener(this);
        titleEdit.addTextChangedListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as a cancelled picker, leaves the earlier picture and button state
        // untouched.
        if (resultCode == RESULT_OK) {
            // The request code is handed straight to BitmapUtils, and the returned path replaces
            // any earlier picture.
            picturePath = BitmapUtils.onActivityResult(this, requestCode, data, false);

            addTv.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);

            com.bumptech.glide.DrawableRequestBuilder<String> requestBuilder = Glide.with(this).load(picturePath).centerCrop();
            requestBuilder.crossFade();
            requestBuilder.into(img);

            // Same toggle as in onCitySelected and afterTextChanged: bg_round_add when all five
            // inputs are set, bg_round_press otherwise. It changes only the look; okClick checks
            // again on its own.
            if (isInfoComplete()) {
                okTv.setBackgroundResource(R.drawable.bg_round_add);
            } else {
                okTv.setBackgroundResource(R.drawable.bg_round_press);
            }
        }
    }

    /**
     * A false hasParent means a province was picked. The city id is cleared and the city list opens
     * right away, so a city from the old province can never stay paired with the new one. A true
     * hasParent means a city was picked.
     */
    @Override
    public void onCitySelected(boolean hasParent, CityData cityData) {
        if (!hasParent) {
            provinceId = cityData.getRegion_id();
            cityId = "";

            // provinceId is assigned above before this call, so rightCityClick passes its empty
            // check instead of showing the toast.
            rightCityClick();

            cityTv1.setText(cityData.getRegion_name());
            // The city label returns to its placeholder because cityId was just cleared.
            cityTv2.setText("城市");
        } else {
            cityTv2.setText(cityData.getRegion_name());
            cityId = cityData.getRegion_id();
        }
        if (isInfoComplete()) {
            okTv.setBackgroundResource(R.drawable.bg_round_add);
        } else {
            okTv.setBackgroundResource(R.drawable.bg_round_press);
        }
    }

    /**
     * Only afterTextChanged does work; the other two TextWatcher callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isInfoComplete()) {
            okTv.setBackgroundResource(R.drawable.bg_round_add);
        } else {
            okTv.setBackgroundResource(R.drawable.bg_round_press);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an unset id or path counts as missing.
     * Example: name and title typed and a province chosen, but no city yet, gives false.
     */
    public boolean isInfoComplete() {
        return !TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(picturePath) &&
                !TextUtils.isEmpty(nameEdit.getText().toString()) && !TextUtils.isEmpty(titleEdit.getText().toString());
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // Finishing here means back does not return to this screen after login.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.ljk)
    public void ljClick() {
        startActivity(new Intent(this, WebActivity.class)
                .putExtra("url", "http://www.shop.example/index.php?c=app"));
    }

    @OnClick(R.id.add_tv)
    public void addClick() {
        // Same dialog as imgClick, so tapping the shown picture picks a replacement the same way.
        PhotoPickerDialog dialog = new PhotoPickerDialog(this, false, 0);
        dialog.show();
    }

    @OnClick(R.id.img)
    public void imgClick() {
        PhotoPickerDialog dialog = new PhotoPickerDialog(this, false, 0);
        dialog.show();
    }

    @OnClick(R.id.left_city_relative)
    public void leftCityClick() {
        // "1" is the parent id passed for the province level; the popup reports back with a false
        // hasParent.
        CitySelectPopup citySelectPopup = new CitySelectPopup(this, "1");
        citySelectPopup.setOnCitySelectedListener(this);
        citySelectPopup.show(leftCityRelative, true);
    }

    @OnClick(R.id.right_city_relative)
    public void rightCityClick() {
        // The city list cannot open until a province is set; a toast shows instead.
        if (TextUtils.isEmpty(provinceId)) {
            ToastUtil.makeToast(this, "请先选择省份");
            return;
        }

        // provinceId serves as the parent id here, in place of the "1" used for the province list.
        CitySelectPopup citySelectPopup = new CitySelectPopup(this, provinceId);
        citySelectPopup.setOnCitySelectedListener(this);
        citySelectPopup.show(rightCityRelative, true);
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        String name = nameEdit.getText().toString();
        String title = titleEdit.getText().toString();

        // Same five checks as isInfoComplete, repeated here because the button accepts taps
        // whatever its background.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(title) || TextUtils.isEmpty(provinceId) ||
                TextUtils.isEmpty(cityId) || TextUtils.isEmpty(picturePath)) {
            ToastUtil.makeToast(this, "请填写完整");
            return;
        }

        // name and title are sent as typed, without trimming, so text made only of spaces passes
        // the check.
        submitInfo(name, title);
    }

}
