/*
 * Shows the shopping cart. It loads the cart from the server, refills the list the adapter
 * displays, and updates the bottom bar (price, count on the action button, select-all icon), the
 * shared cart badge in `MainTabActivity` and the cached item total. In normal mode the item
 * selection lives on the server: toggling calls `updateChecked` and then reloads, and the action
 * button opens `SettlementActivity`. In edit mode the selection is each item's local
 * `editorChecked` flag, and the action button deletes the checked items. The adapter reports item
 * taps back through `messageHandler`. Every request shows `loadingDialog` and dismisses it in its
 * callback, and a successful change reloads the cart.
 */
package com.welrevan.jinghuiku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.activity.SettlementActivity;
import com.welrevan.jinghuiku.adapter.Tab4ItemAdapter;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.ShoppingData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.utils.WindowManagerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车模块
 */
public class TabFragment4 extends BaseFragment {

    /**
     * Kept so `initViews` can find `main_content` for the top padding.
     */
    private View rootView;
    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.listview)
    ListView listView;

    @Bind(R.id.icon_tv)
    TextView iconTv;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.ok_tv)
    TextView okTv;
    @Bind(R.id.ze_tv)
    TextView zeTv;

    @Bind(R.id.no_content)
    View noContent;
    @Bind(R.id.no_content_img)
    ImageView noContentImg;
    @Bind(R.id.no_content_tv)
    TextView noContentTv;

    @Bind(R.id.bottom_view)
    View bottomView;//底部view

    /**
     * Built over the same `goodsList` instance, so reloads mutate that list in place rather than
     * replace it.
     */
    private Tab4ItemAdapter adapter;
    private Gson gson;
    /**
     * Stays null until the first successful `loadCart`; `selectAllClick` and `okClick` check for
     * this.
     */
    private ShoppingData cartData;//购物车数据源
    private List<ShoppingData.ShoppingListData> goodsList;//加载购物车产品列表数据

    /**
     * One dialog shared by every request in this fragment.
     */
    private DelayDismissDialog loadingDialog;

    private boolean editMode = false;//是否是编辑模式
    /**
     * Sum of `goods_number` over edit-checked items, used only in edit mode; for example, checked
     * items with quantities 2 and 3 give 5.
     */
    private int selectedTotal = 0;


    /**
     * The adapter posts messages with a code in `arg1`: 0 toggles the server check state of the
     * item in `obj`, 1 recounts the edit-mode selection without changing it, and 2 reloads the
     * cart.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.arg1;
            if (type == 0) {//选择商品
                ShoppingData.ShoppingListData bean = (ShoppingData.ShoppingListData) msg.obj;
                // "1" becomes "0"; any other value becomes "1".
                if (bean.getIs_checked().equals("1")) {//选中状态，如果点击后是未选中状态
                    updateChecked(bean.getRec_id(), "0");
                } else {
                    updateChecked(bean.getRec_id(), "1");
                }
            } else if (type == 1) {//全选或取消全选
                selectAll(false);
            } else if (type == 2) {//重新加载
                loadCart();
            }
        }
    };
    /**
     * Set false when the view is created and set to the `hidden` value on each hide/show, so
     * `onResume` reloads only while the fragment is showing.
     */
    private boolean skipResumeLoad = true;//默认跳过onResume加载，在onHidden和onVisible中加载一次

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tab_4, null, false);
        ButterKnife.bind(this, rootView);

        // Lets the first `onResume` after view creation load the cart.
        skipResumeLoad = false;
        initViews();
        return rootView;
    }


    private void initViews() {
        WindowManagerUtil.setViewPaddingTop(rootView.findViewById(R.id.main_content), getActivity());

        allTitleName.setText("");
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText("");
        allTitleRightTv.setTextSize(16);
        // The back glyph appears only when the fragment was given arguments; it is an icon-font
        // character, hence the custom typeface.
        if (getArguments() != null) {//左侧图标
            allTitleLeftTv.setVisibility(View.VISIBLE);
            allTitleLeftTv.setText(getResources().getString(R.string.ic_arow_back_white));
            allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        }

        iconTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));

        gson = new Gson();
        goodsList = new ArrayList<>();

        loadingDialog = new DelayDismissDialog(getActivity());

        noContentImg.setImageResource(R.drawable.empty_none);
        noContentTv.setText("购物车无商品");
        // The adapter receives the dialog, the handler, the bottom bar and the list so that it can
        // run requests and report back through `messageHandler`.
        adapter = new Tab4ItemAdapter(getActivity(), goodsList, loadingDialog, messageHandler, bottomView, listView);
        listView.setAdapter(adapter);
        // The "no goods" view replaces the list whenever `goodsList` is empty.
        listView.setEmptyView(noContent);


    }


    //加载购物车数据
    private void loadCart() {
        loadingDialog.show();
        FlowApi.getInstance(getActivity()).loadCart(new GetResultCallBack() {
            @Override
            public void getResult(String msg, int state) {
                // A null view means `onDestroyView` already ran and the bound fields are null, so
                // the response is dropped after hiding the dialog.
                if (getView() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                if (state == Constants.TYPE_SUCCESS) {//请求成功
                    cartData = GsonUtil.fromJSONData(gson, msg, ShoppingData.class);

                    // Refilling in place keeps the adapter and the local list on one instance.
                    goodsList.clear();
                    goodsList.addAll(cartData.getGoods_list());
                    adapter.notifyDataSetChanged();

                    // With a count above zero the badge shows the count; otherwise the cached
                    // total is reset and the badge hidden. When `cartBadge` is null, neither
                    // `Constants.total_number` nor the preference is updated.
                    if (cartData.getTotal().getTotal_number() > 0 && MainTabActivity.cartBadge != null) {
                        MainTabActivity.cartBadge.setVisibility(View.VISIBLE);
                        MainTabActivity.cartBadge.setText("" + cartData.getTotal().getTotal_number());//内容修改
                        Constants.total_number = cartData.getTotal().getTotal_number();
                        SharedPreferencesUtils.setParam(getActivity(), "total_number", cartData.getTotal().getTotal_number());
                    } else if (MainTabActivity.cartBadge != null) {
                        Constants.total_number = 0;
                        SharedPreferencesUtils.setParam(getActivity(), "total_number", 0);
                        MainTabActivity.cartBadge.setVisibility(View.GONE);
                    }


                    // In edit mode the count and icon come from the local flags, not from the
                    // server totals.
                    if (editMode) {//编辑模式下选中的总数
                        selectAll(false);
                    } else {//非编辑模式下选中的总数
                        updateOkButton(cartData.getTotal().getChecked_number());
                        moneyTv.setText("" + cartData.getTotal().getGoods_price());
                        // Passes size 18 and a range from index 1 to the first '.'; for "12.50"
                        // that range is 1 to 2.
                        ViewUtil.seTextSizeSpan(moneyTv, 18, 1, moneyTv.getText().toString().indexOf("."), true);

                        if (cartData.getTotal().getCheck_all().equals("1")) {//已全选
                            updateSelectAllText(true);
                        } else {
                            updateSelectAllText(false);
                        }
                    }

                } else {
                    BaseApi.showMsg(getActivity(), msg);
                }
                // Reached on both success and failure, so the dialog is hidden either way.
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 修改商品选中状态
     */
    public void updateChecked(String recIds, String isChecked) {
        loadingDialog.show();
        FlowApi.getInstance(getActivity()).checkGoods(recIds, isChecked, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int state) {
                if (getView() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                if (state == Constants.TYPE_SUCCESS) {//请求成功
                    // The server holds the check state, so the whole cart is reloaded to refresh
                    // the totals and the flags.
                    loadCart();
                } else {
                    BaseApi.showMsg(getActivity(), msg);
                }

                loadingDialog.dismiss();

            }

        });

    }

    /**
     * 删除商品
     */
    public void deleteGoods(String recIds) {
        loadingDialog.show();
        FlowApi.getInstance(getActivity()).dropGoods(recIds, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int state) {
                if (getView() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                if (state == Constants.TYPE_SUCCESS) {//请求成功
                    ToastUtil.makeToast(getActivity(), "");
                    // Reloads so the list, the totals and the badge drop the deleted goods.
                    loadCart();
                } else {
                    BaseApi.showMsg(getActivity(), msg);
                }

                loadingDialog.dismiss();

            }

        });
    }


    @OnClick(R.id.all_title_left_tv)
    public void leftClick() {
        getActivity().finish();

    }

    @OnClick(R.id.all_title_right_tv)
    public void rightClick() {
        // Leaving edit mode discards the local selection count, shows the price again and reloads
        // so the button and icon reflect the server state.
        if (editMode) {//点击完成
            selectedTotal = 0;
            allTitleRightTv.setText("");
            editMode = false;
            zeTv.setVisibility(View.VISIBLE);
            moneyTv.setVisibility(View.VISIBLE);
            adapter.setEditMode(editMode);
            loadCart();
        } else {//点击编辑
            // Entering edit mode hides the price and starts the button at 0 and the icon as not
            // all selected.
            allTitleRightTv.setText("");
            editMode = true;
            zeTv.setVisibility(View.GONE);
            moneyTv.setVisibility(View.GONE);
            updateOkButton(0);
            updateSelectAllText(false);
            adapter.setEditMode(editMode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A hidden fragment skips its next `onResume` load; showing it loads right away.
        skipResumeLoad = hidden;
        if (!hidden) {
            loadCart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge from the cached `Constants.total_number` without a request.
        if (Constants.total_number > 0 && MainTabActivity.cartBadge != null) {
            MainTabActivity.cartBadge.setVisibility(View.VISIBLE);
            MainTabActivity.cartBadge.setText("" + Constants.total_number);//内容修改

        } else if (MainTabActivity.cartBadge != null) {
            MainTabActivity.cartBadge.setVisibility(View.GONE);
        }
        if (!skipResumeLoad) {
            loadCart();
        }
    }

    @OnClick(R.id.lin)
    public void selectAllClick() {
        if (cartData == null) {//购物车未加载
            return;
        }
        if (editMode) {//编辑模式下全选或不全选
            // `true` makes `selectAll` flip every local flag.
            selectAll(true);
        } else {//非编辑模式下全选或不全选
            // Builds ids joined by commas (for example "11,12,13") by appending "," after each one
            // and cutting the last. Sends "0" when the server reports all checked and "1"
            // otherwise. An empty cart yields an empty string and no request.
            String checkRecIds = "";
            for (ShoppingData.ShoppingListData bean : cartData.getGoods_list()) {
                checkRecIds += bean.getRec_id() + ",";
            }
            if (!TextUtils.isEmpty(checkRecIds)) {
                checkRecIds = checkRecIds.substring(0, checkRecIds.length() - 1);
                updateChecked(checkRecIds, cartData.getTotal().getCheck_all().equals("1") ? "0" : "1");
            }

        }

    }


    @OnClick(R.id.ok_tv)
    public void okClick() {
        if (editMode) {//点击删除
            // Deletes only the edit-checked items, using the same comma-joined id format as
            // `selectAllClick`.
            if (selectedTotal > 0) {
                String deleteRecIds = "";
                for (ShoppingData.ShoppingListData bean : cartData.getGoods_list()) {
                    if (bean.isEditorChecked()) {
                        deleteRecIds += bean.getRec_id() + ",";
                    }
                }
                if (!TextUtils.isEmpty(deleteRecIds)) {
                    deleteRecIds = deleteRecIds.substring(0, deleteRecIds.length() - 1);
                    deleteGoods(deleteRecIds);
                }

            }
        } else {//点击去结算
            // Checkout opens only when the server reports at least one checked item.
            if (cartData != null && cartData.getTotal().getChecked_number() > 0) {
                startActivity(new Intent(getActivity(), SettlementActivity.class));

            }
        }
    }


    /**
     * 全选或取消事件
     *
     * @param needUpdate 是否需要更新所有的item
     */
    private void selectAll(boolean needUpdate) {
        // The first pass counts checked quantities, and `selectAll` stays true only if every item
        // is checked, so an empty list counts as all selected. With `needUpdate` it then flips
        // every item: all checked becomes none (total 0); otherwise all are checked and the
        // quantities summed. Example: quantities 2 and 3 with one checked gives 2, then 5 after
        // the flip.
        selectedTotal = 0;
        boolean selectAll = true;
        for (ShoppingData.ShoppingListData bean : cartData.getGoods_list()) {
            if (bean.isEditorChecked()) {
                // `goods_number` must be an integer string or `parseInt` throws
                // `NumberFormatException`.
                selectedTotal += Integer.parseInt(bean.getGoods_number());
            } else {
                selectAll = false;
            }
        }

        if (needUpdate) {
            if (selectAll) {//全选状态，改成不选中
                for (ShoppingData.ShoppingListData bean : cartData.getGoods_list()) {
                    bean.setEditorChecked(false);
                }
                selectAll = false;
                selectedTotal = 0;
            } else {//全部加入选中集合
                selectedTotal = 0;
                for (ShoppingData.ShoppingListData bean : cartData.getGoods_list()) {
                    bean.setEditorChecked(true);
                    selectedTotal += Integer.parseInt(bean.getGoods_number());
                }
                selectAll = true;
            }
            adapter.notifyDataSetChanged();
        }


        updateOkButton(selectedTotal);
        updateSelectAllText(selectAll);

    }

    /**
     * 更新按钮内容
     */
    private void updateOkButton(int num) {
        String showText;
        if (editMode) {
            showText = "" + num + ")";
            okTv.setText(showText);
        } else {
            showText = "" + num + ")";
            okTv.setText(showText);
        }
        // The button uses the `btn_bg` background only when `num` is above zero, and `btn_bg_01`
        // otherwise.
        if (num > 0) {
            okTv.setBackgroundResource(R.drawable.btn_bg);
        } else {
            okTv.setBackgroundResource(R.drawable.btn_bg_01);
        }
    }

    /**
     * 更新所有选择按钮的状态
     */
    private void updateSelectAllText(boolean select) {
        // Selected and unselected states use different icon-font glyphs and colours.
        if (select) {
            iconTv.setText(getResources().getString(R.string.ic_selected));
            iconTv.setTextColor(getResources().getColor(R.color.btn_color_clear));
        } else {
            iconTv.setText(getResources().getString(R.string.ic_no_selected));
            iconTv.setTextColor(getResources().getColor(R.color.title_color));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; the request callbacks check `getView()` so they do not reach
        // them afterwards.
        ButterKnife.unbind(this);
    }


}
