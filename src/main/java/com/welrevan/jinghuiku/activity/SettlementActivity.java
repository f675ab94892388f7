/*
 * Runs the checkout screen: it shows the goods, the consignee address, the total and a list of
 * order options, then submits the order. onCreate binds the views, initViews creates the lists,
 * adapters and dialog, and loadSettlementData fetches the checkout and fills everything from the
 * parsed settlementData. Tapping an option row opens an editor screen for a result;
 * onActivityResult either reloads the whole checkout or patches the remarks row in place. okClick
 * sends the order built from settlementData plus the locally kept remarks, and on success hands
 * the returned order number to the payment screen.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.adapter.SettlementBottomAdapter;
import com.welrevan.jinghuiku.adapter.SettlementOrderAdapter;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.FeesData;
import com.welrevan.jinghuiku.data.SettlementData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettlementActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;

    @Bind(R.id.name_icon)
    TextView nameIcon;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.phone_icon)
    TextView phoneIcon;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.address_icon)
    TextView addressIcon;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.right_icon)
    TextView rightIcon;

    @Bind(R.id.list_view)
    MyListView listView;
    /**
     * The same list instance is given to orderAdapter, so it is cleared and refilled rather than
     * replaced, and the adapter sees the new rows.
     */
    private List<SettlementData.GoodsListData> goodsList;
    private SettlementOrderAdapter orderAdapter;

    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.bottom_list_view)
    ListView bottomListView;
    private SettlementBottomAdapter bottomAdapter;
    /**
     * Positions 0 to 6 always hold the rows built from feeLabels in that order, and server fee
     * rows follow from position 7. onItemClick and the remarks update in onActivityResult both
     * depend on these positions.
     */
    private List<FeesData> feesList;
    private String[] feeLabels = new String[]{"来架加工", "支付方式", "配送方式", "备注留言", "优惠券", "积分", "发票信息"};

    @Bind(R.id.add_address_tv)
    TextView addAddressTv;
    @Bind(R.id.top_lin)
    LinearLayout topLin;
    @Bind(R.id.open_tv)
    TextView openTv;
    /**
     * Starts false. It is flipped only by openClick and is read again on every reload to pick the
     * toggle label.
     */
    private boolean expanded;

    private DelayDismissDialog loadingDialog;
    private Gson gson;
    /**
     * Stays null until the first successful checkout load; okClick checks it, and each reload
     * replaces the whole object.
     */
    private SettlementData settlementData;

    /**
     * Held here rather than in settlementData, so an edited remark survives reloads and is sent
     * with the order. It is null until the remarks screen first returns.
     */
    private String remarks;

    /**
     * The invoice flag is derived from inv_type: an empty or null inv_type sends "0", and any
     * other value sends "1" along with the type, payee and content.
     */
    private void submitOrder(){
       FlowApi.getInstance(this).submitOrder(settlementData.getOrder().getShipping_id(),
               settlementData.getOrder().getPay_id(),
               settlementData.getOrder().getIntegral(),
               settlementData.getOrder().getBonus(),
               TextUtils.isEmpty(settlementData.getOrder().getInv_type()) ? "0" : "1",
               settlementData.getOrder().getInv_type(),
               settlementData.getOrder().getInv_payee(),
               settlementData.getOrder().getInv_content(),
               remarks,
               new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(SettlementActivity.this, " 提交订单成功");
                    JSONObject jobj;
                    try {
                        // The order number is read from data.order_sn in the response. If parsing
                        // fails, the stack trace is printed and the user stays on this screen
                        // after the success toast.
                        jobj = new JSONObject(result);
                        Intent intent=new Intent(SettlementActivity.this,PaymentCenterActivity.class);
                        intent.putExtra("order_sn",jobj.getJSONObject("data").getString("order_sn"));
                        startActivity(intent);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the response text is passed to BaseApi.showMsg, and the screen
                    // keeps its current data.
                    BaseApi.showMsg(SettlementActivity.this, result);
                }

            }
        });
    }

    /**
     * Requires initViews to have run first, because the callback uses the dialog, both lists and
     * both adapters.
     */
    private void loadSettlementData() {
        loadingDialog.show();
        FlowApi.getInstance(this).checkout(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    settlementData = GsonUtil.fromJSONData(gson, result, SettlementData.class);
                    // Both lists are emptied before refilling so that a reload does not duplicate
                    // goods or option rows.
                    goodsList.clear();
                    feesList.clear();
                    goodsList.addAll(settlementData.getGoods_list());
                    orderAdapter.notifyDataSetChanged();
                    // The expand toggle only appears for more than three goods, and a reload keeps
                    // its label in step with the expanded state.
                    if (goodsList.size() > 3) {
                        openTv.setVisibility(View.VISIBLE);
                        // For example, five goods while collapsed show the collapse string
                        // followed by "5条", and the expanded state shows the open string with no
                        // count.
                        openTv.setText(expanded ? getResources().getString(R.string.open)
                                : getResources().getString(R.string.collapse) + goodsList.size() + "条");
                    } else {
                        openTv.setVisibility(View.GONE);
                    }
                    // An empty consignee name counts as having no address: the add-address prompt
                    // is shown and the address block is hidden.
                    if (TextUtils.isEmpty(settlementData.getConsignee().getConsignee())) {
                        addAddressTv.setVisibility(View.VISIBLE);
                        topLin.setVisibility(View.GONE);
                    } else {
                        addAddressTv.setVisibility(View.GONE);
                        topLin.setVisibility(View.VISIBLE);
                        nameTv.setText(settlementData.getConsignee().getConsignee());
                        phoneTv.setText(settlementData.getConsignee().getMobile());
                        // Region name and street address are joined with no separator.
                        addressTv.setText(settlementData.getConsignee().getRegion_name() + settlementData.getConsignee().getAddress());
                    }

                    moneyTv.setText("¥" + settlementData.getAmount_formated());
                    // The span runs from index 1, just after the currency sign, to the first ".";
                    // for "¥123.45" that is 1 to 4, covering "123".
                    ViewUtil.seTextSizeSpan(moneyTv, 18, 1, moneyTv.getText().toString().indexOf("."), true);
                    // Builds one row per label. The loop index selects which order value fills the
                    // row, and a row left without a value keeps the FeesData default.
                    for (int i = 0; i < feeLabels.length; i++) {
                        FeesData feesData = new FeesData();
                        feesData.setName(feeLabels[i]);
                        switch (i) {
                            case 0:
                                // A processing count of "0" leaves the row without a value.
                                if(!settlementData.getOrder().getJiagong_count().equals("0")){
                                    feesData.setValue(settlementData.getOrder().getJiagong_count());
                                }
                                break;
                            case 1:
                                feesData.setValue(settlementData.getOrder().getPay_name());
                                break;
                            case 2:
                                feesData.setValue(settlementData.getOrder().getShipping_name());
                                break;
                            case 3:
                                // Uses the locally kept remarks, so a reload shows the last text
                                // returned by the remarks screen.
                                feesData.setValue(remarks);
                                break;
                            case 4:
                                // When the order has no coupon description, the row shows how many
                                // coupons are available; for example, two entries in bonus_list
                                // give "2张可用".
                                feesData.setValue(TextUtils.isEmpty(settlementData.getOrder().getBonus_desc()) ? (settlementData.getBonus_list().size() + "张可用") : settlementData.getOrder().getBonus_desc());
                                break;
                            case 5:
                                // Points are shown only when the applied integral is not "0"; for
                                // example, "100" gives "使用100".
                                if(!settlementData.getOrder().getIntegral().equals("0")){
                                    feesData.setValue("使用" + settlementData.getOrder().getIntegral());
                                }
                                break;
                            case 6:
                                feesData.setValue(settlementData.getOrder().getInv_payee());
                                break;
                        }
                        feesList.add(feesData);
                    }
                    // Server fees are appended after the seven fixed rows, so they take positions
                    // 7 and up.
                    feesList.addAll(settlementData.getFees());
                    bottomAdapter.notifyDataSetChanged();
                } else {
                    BaseApi.showMsg(SettlementActivity.this, result);
                }
                // Reached on both success and failure, so the loading dialog closes either way.
                loadingDialog.dismiss();
            }
        });
    }

    private void initViews() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.retract));
        // The same TypefaceUtil typeface is applied to the title button and to every icon text
        // view below.
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("结算");
        nameIcon.setTypeface(TypefaceUtil.getTypeface(this));
        phoneIcon.setTypeface(TypefaceUtil.getTypeface(this));
        addressIcon.setTypeface(TypefaceUtil.getTypeface(this));
        rightIcon.setTypeface(TypefaceUtil.getTypeface(this));
        addAddressTv.setTypeface(TypefaceUtil.getTypeface(this));
        openTv.setTypeface(TypefaceUtil.getTypeface(this));


        goodsList = new ArrayList<>();
        feesList = new ArrayList<>();
        loadingDialog = new DelayDismissDialog(this);
        gson = new Gson();
        // Each adapter receives the list instance it displays, which is why loadSettlementData
        // only mutates these lists.
        orderAdapter = new SettlementOrderAdapter(this, goodsList);
        listView.setAdapter(orderAdapter);
        bottomAdapter = new SettlementBottomAdapter(this, feesList);
        bottomListView.setAdapter(bottomAdapter);
        // Row taps come back to onItemClick on this activity.
        bottomListView.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the address screen always reloads, whatever the result
        if (requestCode == 140051) {
            loadSettlementData();
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 140052:
                    // An option editor may change several order values, so the whole checkout is
                    // fetched again.
                    loadSettlementData();
                    break;
                case 140053:
                    // Remarks are kept only on the client, so the row at position 3 is updated in
                    // place instead of reloading.
                    remarks=data.getStringExtra("data");
                    feesList.get(3).setValue(remarks);
                    bottomAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Both address entry points open the same screen with type 1 and share request code 140051, so
     * returning from either one reloads the checkout.
     */
    @OnClick(R.id.add_address_tv)
    public void addAddressTvClick() {
        startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type", 1), 140051);
    }

    @OnClick(R.id.top_lin)
    public void addressClick() {
        startActivityForResult(new Intent(this, AddressActivity.class).putExtra("type", 1), 140051);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: fields must be bound before initViews uses them, and initViews must
        // finish before loadSettlementData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);
        initViews();
        loadSettlementData();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        finish();
    }

    @OnClick(R.id.ok_tv)
    public void okClick() {
        // Taps before the first successful load do nothing.
        if(settlementData!=null){
            submitOrder();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions match feeLabels. Server fee rows beyond index 6 fall to default and open
        // nothing.
        Intent intent = null;
        switch (i) {
            case 0:
                intent = new Intent(this, MachiningActivity.class).putExtra("data", settlementData);
                break;
            case 1:
                intent = new Intent(this, PaymentActivity.class).putExtra("data", settlementData);
                break;
            case 2:
                intent = new Intent(this, DistributionActivity.class).putExtra("data", settlementData);
                break;
            case 3:
                // The remarks screen gets its own request code and returns early, so its result is
                // handled by the in-place update rather than by a reload.
                startActivityForResult(new Intent(this, RemarksActivity.class).putExtra("data", remarks), 140053);
                return;
            case 4:
                intent = new Intent(this, DiscountActivity.class).putExtra("data", settlementData);
                break;
            case 5:
                // The points screen receives the three point values separately instead of the
                // whole settlementData.
                intent = new Intent(this, IntegralActivity.class)
                        .putExtra("integral", settlementData.getOrder().getIntegral())
                        .putExtra("your_integral", settlementData.getYour_integral())
                        .putExtra("order_max_integral", settlementData.getOrder_max_integral());
                break;
            case 6:
                intent = new Intent(this, InvoiceActivity.class).putExtra("data", settlementData);
                break;
            default:
                return;
        }
        // Every other option editor shares code 140052, so returning from any of them with
        // RESULT_OK reloads the checkout.
        startActivityForResult(intent, 140052);
    }

    @OnClick(R.id.open_tv)
    public void openClick() {
        // Sets the same labels that loadSettlementData chooses for each state, then passes the new
        // state to the adapter and redraws the list.
        if (expanded) {
            expanded = false;
            openTv.setText(getResources().getString(R.string.collapse) + goodsList.size() + "条");
        } else {
            expanded = true;
            openTv.setText(getResources().getString(R.string.open));
        }
        orderAdapter.setExpanded(expanded);
        orderAdapter.notifyDataSetChanged();
    }
}
