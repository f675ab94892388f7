/*
 * Lets the user switch the jiagong option on or off for goods in a settlement. The caller passes a
 * SettlementData under "data". initView keeps only goods whose jiagong fee parses above zero and
 * lists them. Tapping a row calls toggleMachining, which sends FlowApi the opposite of the item's
 * current is_jiagong value. On success the item is flipped locally, RESULT_OK is set and the list
 * redraws.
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

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.MachiningAdapter;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.SettlementData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.util.ArrayList;
import java.util.List;

public class MachiningActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.listView)
    ListView listView;
    private SettlementData settlement;
    /**
     * Holds the same item objects as the settlement's goods list, so flipping is_jiagong here also
     * changes them inside settlement.
     */
    private List<SettlementData.GoodsListData> machiningGoods;
    private MachiningAdapter adapter;
    private DelayDismissDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_machining);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        settlement = (SettlementData) getIntent().getSerializableExtra("data");
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.back_icon));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(MachiningActivity.this));
        allTitleName.setText("来架加工");

        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("来架加工?");
        allTitleRightTv.setTextSize(16);

        machiningGoods = new ArrayList<>();
        for (SettlementData.GoodsListData data : settlement.getGoods_list()){
            // For example, a fee of "0.00" is skipped and "5" is kept; only positive fees reach
            // the list.
            if (Double.parseDouble(data.getJiagong_fee()) > 0){
                machiningGoods.add(data);
            }
        }

        adapter = new MachiningAdapter(MachiningActivity.this, machiningGoods);
        listView.setAdapter(adapter);
        // When no goods have a positive fee, the list is empty and the llEmpty view shows instead.
        listView.setEmptyView(findViewById(R.id.llEmpty));
        listView.setOnItemClickListener(this);

        loadingDialog = new DelayDismissDialog(MachiningActivity.this);
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        startActivity(new Intent(MachiningActivity.this, WebActivity.class).putExtra("url","http://www.storefront.example/index.php?c=app&a=laijia"));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position indexes machiningGoods, the same list the adapter shows, so the tapped row
        // and the item match.
        toggleMachining(machiningGoods.get(i));
    }

    private void toggleMachining(final SettlementData.GoodsListData goods){
        loadingDialog.show();
        // Any value other than "1" counts as off, so such an item asks for "1", while "1" asks for
        // "0".
        String yn = goods.getIs_jiagong().equals("1") ? "0" : "1";
        FlowApi.getInstance(MachiningActivity.this).selectProcessing(goods.getRec_id(), yn, new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                loadingDialog.dismiss();
                if (code == Constants.TYPE_SUCCESS){
                    // The local value flips only after the server accepts; a failed request leaves
                    // the item as it was and shows the message.
                    goods.setIs_jiagong(goods.getIs_jiagong().equals("1") ? "0" : "1");
                    // RESULT_OK tells the starting activity that at least one item was changed
                    // here.
                    setResult(RESULT_OK);
                    adapter.notifyDataSetChanged();
                }else {
                    BaseApi.showMsg(MachiningActivity.this, result);
                }
            }
        });
    }
}
