/*
 * Shows one order, fetched from the server by the id in the launching Intent, and offers the
 * actions the server allows on it. onCreate binds the views, reads the id and builds the adapter
 * in initViews, then calls loadOrderDetails. That method fills in status, recipient, fees, times
 * and goods, and rebuilds the bottom action buttons from the order's handler names. The buttons
 * either open other screens or, after a confirm dialog, cancel, confirm receipt or delete; those
 * three close the screen on success. Paying starts PaymentCenterActivity for a result, and a
 * RESULT_OK return reloads the order. One loading dialog is shown before each request and
 * dismissed in its callback.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.adapter.OrderDetailsAdapter;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.OrderDetailsData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.utils.DensityUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener{

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.icon_tv_1)
    TextView iconTv1;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.address_tv)
    TextView addressTv;
    @Bind(R.id.xx_tv)
    TextView xxTv;
    @Bind(R.id.dd_tv)
    TextView ddTv;
    @Bind(R.id.order_number_tv)
    TextView orderNumberTv;
    @Bind(R.id.order_out_time_tv)
    TextView orderOutTimeTv;
    @Bind(R.id.out_time)
    TextView outTime;
    @Bind(R.id.out_time_tv)
    TextView outTimeTv;
    @Bind(R.id.money_lin)
    LinearLayout moneyLin;
    @Bind(R.id.sf_money_tv)
    TextView sfMoneyTv;
    @Bind(R.id.bottom_lin)
    LinearLayout bottomLin;
    @Bind(R.id.open_tv)
    TextView openTv;

    /**
     * Read once in initViews from the "order_id" extra, then sent with every request and passed on
     * to the logistics screen.
     */
    private String orderId;
    private Gson gson;
    private DelayDismissDialog loadingDialog;
    /**
     * This is the same list instance the adapter was built with, so it is refilled in place and
     * never replaced.
     */
    private List<OrderDetailsData.OrderDetailsDatas> goodsList;
    private OrderDetailsAdapter adapter;
    /**
     * Whether all goods are shown. It keeps its value across reloads, so the toggle label is
     * rebuilt to match it.
     */
    private boolean expanded;
    private String goodsThumbUrl = "";//物流图片，取第一个商品的

    /**
     * Pixel values set in initViews and reused for every action button.
     */
    private int verticalPadding;
    private int horizontalPadding;
    private int buttonMargin;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 26211 is the request code used when the pay button starts PaymentCenterActivity, so only
        // a successful return from that screen triggers a reload.
        if (resultCode == RESULT_OK && requestCode == 26211){
            loadOrderDetails();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews because the request needs orderId, and the callback uses the
        // adapter, list and dialog created there.
        loadOrderDetails();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }

    private void initViews() {
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.icon_left));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        iconTv1.setTypeface(TypefaceUtil.getTypeface(this));
        openTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setText("订单详情");

        // If the extra is absent, this is null and is passed on as null to every request.
        orderId = getIntent().getStringExtra("order_id");
    	gson = new Gson();
    	loadingDialog = new DelayDismissDialog(this);
    	goodsList = new ArrayList<>();
    	adapter = new OrderDetailsAdapter(this,goodsList);
    	listView.setAdapter(adapter);
    	listView.setOnItemClickListener(this);

    	// The results of DensityUtil.dip2px for 15, 12 and 6 become the buttons' horizontal
    	// padding, left margin and vertical padding.
    	horizontalPadding = DensityUtil.dip2px(this,15);
    	buttonMargin = DensityUtil.dip2px(this,12);
    	verticalPadding = DensityUtil.dip2px(this,6);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes goodsList, the list the adapter shows; that item's goods id goes to
        // DetailsActivity as the "id" extra.
        startActivity(new Intent(this, DetailsActivity.class)
                .putExtra("id",goodsList.get(position).getGoods_id()));
    }

    @OnClick(R.id.open_tv)
    public void openClick(){
        // Flips expanded and sets the label. The collapsed label appends the item count, so 5
        // goods gives the open string followed by "5条". The adapter is then told the mode and
        // redrawn.
        if (expanded){
            expanded = false;
            openTv.setText(getResources().getString(R.string.order_payment_open) + goodsList.size() + "条");
        }else{
            expanded = true;
            openTv.setText(getResources().getString(R.string.order_payment_close));
        }
        adapter.setShowAll(expanded);
        adapter.notifyDataSetChanged();
    }

    /**获取订单详情*/
    private void loadOrderDetails() {
        // Shown here and dismissed at the end of the callback on both success and failure.
        loadingDialog.show();
        UserApi.getInstance(this).getOrderDetail(orderId, new GetResultCallBack() {
            @Override
            public void getResult(String data, int code) {
                if (code == Constants.TYPE_SUCCESS){
                    // Parsed with the shared Gson instance; the rest of the block reads the order
                    // fields and goods list from this result.
                    OrderDetailsData ddData = GsonUtil.fromJSONData(gson,data, OrderDetailsData.class);
                    OrderDetailsData.OrderDetails order = ddData.getOrder();
                    //订单状态
                    stateTv.setText(order.getOrder_status());

                    //收件人信息
                    String nameStr = "收货人：" + order.getConsignee() + "    " + order.getMobile();
                    // Start index 4 is the length of the label "收货人：", so the range covers only
                    // the name and phone after it; the 5 in the next two calls matches the
                    // five-character labels "收货地址：" and "备注信息：".
                    ViewUtil.setTClolr(OrderDetailsActivity.this, nameTv, nameStr,
                            R.color.black, 4, nameStr.length());

                    //收货地址
                    String addressStr = "收货地址：" + order.getAddress();
                    ViewUtil.setTClolr(OrderDetailsActivity.this, addressTv, addressStr,
                            R.color.black, 5, addressStr.length());

                    //备注信息
                    String xxStr = "备注信息：" + order.getPostscript();
                    ViewUtil.setTClolr(OrderDetailsActivity.this, xxTv,xxStr,
                            R.color.black,5, xxStr.length());

                    //订单编号
                    orderNumberTv.setText(order.getOrder_sn());
                    //订单时间
                    orderOutTimeTv.setText(order.getFormated_add_time());

                    //实付款
                    sfMoneyTv.setText("¥" + order.getTotal_fee());
                    // The span range starts at 1, just after "¥", and ends at the first '.', so
                    // "¥128.50" gives 1 to 4, which covers "128". The fee rows below do the same
                    // with size 16.
                    ViewUtil.seTextSizeSpan(sfMoneyTv,18,1,sfMoneyTv.getText().toString().indexOf("."),true);

                    // With no shipping time, both the label and its value view are hidden.
                    if (TextUtils.isEmpty(order.getShipping_time())){
                        outTimeTv.setVisibility(View.GONE);
                        outTime.setVisibility(View.GONE);
                    }else{
                        //发货时间
                        outTimeTv.setText(order.getShipping_time());
                    }

                    // The fee container is emptied before rows are added so a reload does not
                    // duplicate them; one inflated row is then added per fee, with its name and ¥
                    // value.
                    LayoutInflater inflater = LayoutInflater.from(OrderDetailsActivity.this);
                    //费用信息
                    moneyLin.removeAllViews();
                    for (OrderDetailsData.OrderMoneyData moneyData:order.getFees()){
                        View view = inflater.inflate(R.layout.item_order_details_money, null);
                        TextView leftTv = (TextView) view.findViewById(R.id.left_tv);
                        TextView rightTv = (TextView) view.findViewById(R.id.right_tv);
                        leftTv.setText(moneyData.getName());
                        rightTv.setText("¥" + moneyData.getValue());
                        ViewUtil.seTextSizeSpan(rightTv,16,1,rightTv.getText().toString().indexOf("."),false);
                        moneyLin.addView(view);
                    }

                    //商品列表
                    if (ddData.getGoods_list().size() > 0){
                        // The first item's thumbnail is kept for the logistics screen; if the list
                        // is empty, the previous value stays.
                        goodsThumbUrl = ddData.getGoods_list().get(0).getGoods_thumb();
                    }
                    // Called before goodsList is refilled; it reads only the order, not the list.
                    addActionButtons(order);
                    // Cleared and refilled in place because the adapter holds this same list
                    // instance.
                    goodsList.clear();
                    goodsList.addAll(ddData.getGoods_list());
                    adapter.notifyDataSetChanged();

                    // The toggle appears only when there are more than three goods, and its label
                    // follows the current expanded state.
                    if (goodsList.size() > 3){
                        openTv.setVisibility(View.VISIBLE);
                        openTv.setText(expanded ? getResources().getString(R.string.order_payment_close)
                                : getResources().getString(R.string.order_payment_open) + goodsList.size() + "条");
                    }

                } else {
                    // On failure the views keep whatever they showed before.
                    BaseApi.showMsg(OrderDetailsActivity.this, data);
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Rebuilds the bottom bar with one button per handler name, in the order the server sent them.
     * Each button starts with a default background and black text. The names "cancel", "pay",
     * "receive" and "remove" replace that style and set a label; "shipping" keeps the default
     * style, and any other name gets an empty label.
     */
    private void addActionButtons(final OrderDetailsData.OrderDetails order){
        bottomLin.removeAllViews();
        List<String> buttons = order.getHandlers();
        // With no handlers the whole bar is hidden.
        if (buttons.size() > 0){
            for (final String handler : buttons){
                final TextView button = new TextView(this);
                button.setBackgroundResource(R.drawable.bg_yuanjiao_jinghuiku_ff7a67);
                button.setTextColor(getResources().getColor(R.color.black));
                String text = "";
                if (handler.equals("cancel")){
                    button.setBackgroundResource(R.drawable.bg_yuanjiao_999999);
                    button.setTextColor(getResources().getColor(R.color.gray_999999));
                    text = "取消订单";
                }else if (handler.equals("pay")){
                    button.setBackgroundResource(R.drawable.bg_yuanjiao_ff6047);
                    button.setTextColor(getResources().getColor(R.color.white_ffffff));
                    text = "去付款";
                }else if (handler.equals("receive")){
                    button.setBackgroundResource(R.drawable.bg_yuanjiao_ff6047);
                    button.setTextColor(getResources().getColor(R.color.white_ffffff));
                    text = "确认收货";
                }else if (handler.equals("remove")){
                    button.setBackgroundResource(R.drawable.bg_yuanjiao_999999);
                    button.setTextColor(getResources().getColor(R.color.gray_999999));
                    text = "删除订单";
                }else if (handler.equals("shipping")){
                    text = "查看物流";
                }
                button.setText(text);
                button.setGravity(Gravity.CENTER);
                button.setPadding(horizontalPadding,verticalPadding,horizontalPadding,verticalPadding);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are dispatched by the button's visible text, not by the handler
                        // name, so a label changed above without matching these comparisons would
                        // fall through to the confirm dialog.
                        final String label = button.getText().toString();
                        if (label.equals("查看物流")) {
                            startActivity(new Intent(OrderDetailsActivity.this, LogisticsActivity.class)
                                    .putExtra("order_id", orderId)
                                    .putExtra("img",goodsThumbUrl));
                        } else if (label.equals("去付款")) {
                            // Started for a result with 26211 so that onActivityResult can reload
                            // the order after payment.
                            startActivityForResult(new Intent(OrderDetailsActivity.this, PaymentCenterActivity.class)
                                    .putExtra("order_sn", order.getOrder_sn()), 26211);
                        } else {
                            MessageDialog dialog = new MessageDialog(OrderDetailsActivity.this);
                            // The message is "是否" followed by the label, for example "是否取消订单".
                            dialog.setMessage("是否" + label);
                            dialog.setDismissButton("取消");
                            dialog.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The loading dialog shown here is dismissed by the chosen
                                    // request's callback.
                                    loadingDialog.show();
                                    if (label.equals("取消订单")) {
                                        cancelOrder();
                                    } else if (label.equals("确认收货")) {
                                        confirmReceipt();
                                    } else if (label.equals("删除订单")) {
                                        deleteOrder();
                                    }
                                }
                            });
                            dialog.show();
                        }
                    }
                });
                // Each button wraps its text and gets buttonMargin on its left.
                LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                para.leftMargin = buttonMargin;
                bottomLin.addView(button, para);
            }
        }else{
            bottomLin.setVisibility(View.GONE);
        }
    }

    /**取消订单*/
    private void cancelOrder() {
        // Runs after the confirm dialog, which has already shown loadingDialog. On success it
        // shows a toast and closes the screen; on failure it shows the server message and stays
        // open.
        UserApi.getInstance(this).cancelOrder(orderId, new GetResultCallBack() {
            @Override
            public void getResult(String data, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(OrderDetailsActivity.this, "取消订单成功");
                    finish();
                } else {
                    BaseApi.showMsg(OrderDetailsActivity.this, data);
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**删除订单*/
    private void deleteOrder() {
        // Same flow as cancelOrder, but calls removeOrder.
        UserApi.getInstance(this).removeOrder(orderId, new GetResultCallBack() {
            @Override
            public void getResult(String data, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(OrderDetailsActivity.this, "删除订单成功");
                    finish();
                } else {
                    BaseApi.showMsg(OrderDetailsActivity.this, data);
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**确认收货*/
    private void confirmReceipt() {
        // Same flow as cancelOrder, but calls confirmReceived; on success the screen closes
        // instead of reloading.
        UserApi.getInstance(this).confirmReceived(orderId, new GetResultCallBack() {
            @Override
            public void getResult(String data, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(OrderDetailsActivity.this, "确认收货成功");
                    finish();
                } else {
                    BaseApi.showMsg(OrderDetailsActivity.this, data);
                }
                loadingDialog.dismiss();
            }
        });
    }
}
