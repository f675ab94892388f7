/*
 * Shows a filter panel for price range, brand and attributes in a window that is 80% of the screen
 * wide and anchored top-right, working on a ScreenData read from the intent extra "data". initView
 * fills the price fields and sets each attribute group's selected name and id from its first
 * attribute flagged "1". The adapter is built on the same ScreenData object that emptyClick resets
 * in place. okClick reads the selections back and returns brand id, joined attribute ids and both
 * price texts as the activity result.
 */
package com.welrevan.jinghuiku.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.FilterListAdapter;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.ScreenData;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class GoodsDialogActivity extends BaseActivity {

    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.goods_left_edit)
    EditText goodsLeftEdit;
    @Bind(R.id.goods_right_edit)
    EditText goodsRightEdit;
    @Bind(R.id.expandableListView)
    ExpandableListView expandableListView;

    private FilterListAdapter adapter;
    /**
     * Deserialized from the intent; edits happen on this object and only leave the activity
     * through the extras built in okClick.
     */
    private ScreenData screenData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_dialog);
        // Portrait lock is skipped on API 26 and 27
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Binding must come after setContentView so the views exist, and before initView, which
        // uses every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The "data" extra must be present: a null here fails at the first getPrice_min call
        // below.
        screenData = (ScreenData) getIntent().getSerializableExtra("data");
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (Constants.width * 0.8F);    //宽度设置为屏幕的0.8
        // The panel takes the full screen height from Constants, while only the width is scaled
        // down.
        p.height = Constants.height;
        getWindow().setWindowAnimations(R.style.anim_ta_right);
        getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        getWindow().setAttributes(p);     //设置生效

        allTitleName.setText("筛选");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.ww2));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));

        // A price of "0" is treated like no price, so the field stays empty and shows its hint,
        // e.g. price_min "0" leaves goodsLeftEdit blank.
        if (!TextUtils.isEmpty(screenData.getPrice_min()) && !screenData.getPrice_min().equals("0")) {
            goodsLeftEdit.setText(screenData.getPrice_min());
        }
        if (!TextUtils.isEmpty(screenData.getPrice_max()) && !screenData.getPrice_max().equals("0")) {
            goodsRightEdit.setText(screenData.getPrice_max());
        }

        // For each group, the first attribute flagged "1" sets the group's selected name and id,
        // and break ignores any later ones; a group with none flagged keeps the values it arrived
        // with.
        for (ScreenData.FilterData filterData : screenData.getFilter_attr_list()) {
            for (ScreenData.FilterData.AttrData attrData : filterData.getAttr_list()) {
                if (attrData.getSelected().equals("1")) {
                    filterData.setSelected_name(attrData.getAttr_value());
                    filterData.setSelected_id(attrData.getAttr_id());
                    break;
                }
            }
        }

        adapter = new FilterListAdapter(this, screenData, expandableListView);
        expandableListView.setAdapter(adapter);
        // Removing the group indicator and expanding every group means the list opens fully
        // expanded with no arrows.
        expandableListView.setGroupIndicator(null);
        for (int i = 0; i < adapter.getGroupCount(); i++)
            expandableListView.expandGroup(i);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.goods_empty_txt)
    public void emptyClick() {
        // Reset: price fields are emptied, each brand named "全部" becomes the only selected brand,
        // and each attribute group falls back to its "全部" entry.
        goodsLeftEdit.setText("");
        goodsRightEdit.setText("");
        for (ScreenData.BrandsData brandsData : screenData.getBrands()) {
            if (brandsData.getBrand_name().equals("全部")) {
                brandsData.setSelected("1");
            } else {
                brandsData.setSelected("0");
            }
        }
        for (ScreenData.FilterData filterData : screenData.getFilter_attr_list()) {
            // A group without a "全部" entry is left with no selection.
            filterData.setSelected_name("");
            filterData.setSelected_id("");
            for (ScreenData.FilterData.AttrData attrData : filterData.getAttr_list()) {
                if (attrData.getAttr_value().equals("全部")) {
                    attrData.setSelected("1");
                    filterData.setSelected_name(attrData.getAttr_value());
                    filterData.setSelected_id(attrData.getAttr_id());
                } else {
                    // Clears every other selected attribute in the group, wherever "全部" stands.
                    if (attrData.getSelected().equals("1")) {
                        attrData.setSelected("0");
                    }
                }
            }
        }
        // Collapsing and re-expanding each group makes the list lay out its child rows again with
        // the reset flags.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandableListView.collapseGroup(i);
            expandableListView.expandGroup(i);
        }
    }

    @OnClick(R.id.goods_ok_txt)
    public void okClick() {
        // The last brand flagged "1" that is not "全部" wins; when only "全部" is selected, brand
        // stays "" and no brand filter is sent.
        String brand_id = "";
        for (ScreenData.BrandsData brandsData : screenData.getBrands()) {
            if (brandsData.getSelected().equals("1") && !brandsData.getBrand_name().equals("全部")) {
                brand_id = brandsData.getBrand_id();
            }
        }
        String filter_id = "";
        // Group ids are joined with "."; groups with an empty id are skipped. Example: ids "12",
        // "" and "7" give "12.7.", which the trim below turns into "12.7".
        for (ScreenData.FilterData filterData : screenData.getFilter_attr_list()) {
            if (!TextUtils.isEmpty(filterData.getSelected_id())) {
                filter_id += filterData.getSelected_id() + ".";
            }
        }
        if (!TextUtils.isEmpty(filter_id)) {
            filter_id = filter_id.substring(0, filter_id.length() - 1);
        }
        // Prices are returned as typed, including empty strings, with no numeric check here.
        String left = goodsLeftEdit.getText().toString();
        String right = goodsRightEdit.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("brand", brand_id);
        intent.putExtra("filter_attr", filter_id);
        intent.putExtra("price_max", right);
        intent.putExtra("price_min", left);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

}
