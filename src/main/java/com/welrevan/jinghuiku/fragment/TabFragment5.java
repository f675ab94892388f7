/*
 * Shows the user's profile tab: avatar, name, rank, collection and history counts, order-state
 * badges, balance, bonus and points, plus a list of entries that open other screens. onCreateView
 * inflates the layout, binds the views and runs initViews, which builds three rows of items from
 * parallel resource id arrays and tags their child views. loadUserData later fetches the user
 * record through UserApi and finds those children again by tag to fill them. userData is shared by
 * the reply callback and the click handlers, and stays null until the first successful reply.
 * skipResumeLoad, onResume and onHiddenChanged decide when a reload happens.
 */
package com.welrevan.jinghuiku.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.AddressActivity;
import com.welrevan.jinghuiku.activity.BalanceActivity;
import com.welrevan.jinghuiku.activity.ModifyPswActivity;
import com.welrevan.jinghuiku.activity.MyCollectActivity;
import com.welrevan.jinghuiku.activity.MyDataActivity;
import com.welrevan.jinghuiku.activity.MyRecordActivity;
import com.welrevan.jinghuiku.activity.OpinionActivity;
import com.welrevan.jinghuiku.activity.OrderActivity;
import com.welrevan.jinghuiku.activity.RedPacketsActivity;
import com.welrevan.jinghuiku.activity.SetUpActivity;
import com.welrevan.jinghuiku.activity.WalletActivity;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.MyData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.utils.DensityUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.utils.WindowManagerUtil;
import com.welrevan.jinghuiku.view.CircularImage;

public class TabFragment5 extends BaseFragment {
    @Bind(R.id.tab_5_head_img)//头像
            CircularImage tab5HeadImg;
    @Bind(R.id.tab_5_device_name)//姓名
            TextView tab5DeviceName;
    @Bind(R.id.all_title_relative)//标题
            LinearLayout allTitleRelative;
    @Bind(R.id.tab_5_state_lin)//订单状态
            LinearLayout tab5StateLin;
    @Bind(R.id.tab_5_red_lin)//红包余额积分
            LinearLayout tab5RedLin;
    @Bind(R.id.tab_5_scoll_lin)//功能
            LinearLayout tab5ScrollLin;
    @Bind(R.id.tab_5_my_data_re)//编辑资料
            RelativeLayout tab5MyDataRe;
    @Bind(R.id.tab_5_icon_red)
    TextView tab5IconRed;
    @Bind(R.id.tab_5_icon_dd)
    TextView tab5IconDd;
    @Bind(R.id.tab_5_oder_icon)
    TextView tab5OderIcon;
    @Bind(R.id.tab_5_wallet_icon)
    TextView tab5WalletIcon;
    @Bind(R.id.tab_5_right_tv)
    TextView tab5RightTv;

    /**
     * Kept from onCreateView so that initViews can inflate the item layouts.
     */
    private LayoutInflater layoutInflater;
    private View rootView;
    private Gson gson;
    private MyData userData;
    /**
     * Created and shown once in initViews; each reply in loadUserData dismisses it, whether it
     * succeeded or not.
     */
    private DelayDismissDialog loadingDialog;

    /**
     * Parallel arrays: index i of each gives one order-state item. initViews loops over
     * stateTitleIds.length and reads stateIconIds at the same index, so both need the same length;
     * the index also becomes the badge tag number0 to number3.
     */
    private int[] stateIconIds = {R.string.tab5_payment_icon, R.string.tab5_delivery_icon, R.string.tab5_take_icon, R.string.tab5_achieve_icon};
    private int[] stateTitleIds = {R.string.tab5_payment_name, R.string.tab5_delivery_name, R.string.tab5_take_name, R.string.tab5_achieve_name};


    /**
     * Three entries give the value views the tags icon0, icon1 and icon2, which loadUserData fills
     * with money, bonus and points in that order.
     */
    private int[] redPacketTitleIds = {R.string.tab5_balance_name, R.string.tab5_red_name, R.string.tab5_integral_name};

    /**
     * scrollIconIds, scrollTitleIds and scrollColorIds are read at the same index, so all three
     * need the length of scrollTitleIds. The index is also the click tag that chooses between the
     * address, password, opinion and service-phone actions.
     */
    private int[] scrollIconIds = {R.string.tab5_address_icon, R.string.tab5_paw_icon, R.string.tab5_opinion_icon, R.string.details_severs_icon};
    private int[] scrollTitleIds = {R.string.tab5_address_name, R.string.tab5_paw_name, R.string.tab5_opinion_name, R.string.tab5_service_name};
    private int[] scrollColorIds = {R.color.color_ff9500, R.color.color_4e9df7, R.color.color_34c77b, R.color.color_e94335};
    /**
     * Filled by loadUserData with the rank string.
     */
    @Bind(R.id.tab_5_device_zc)
    TextView tab5DeviceZc;

    @Override
    public void onDestroyView() {
        // The views are unbound here. A server reply that lands after this point finds no view
        // and only dismisses the loading dialog.
        super.onDestroyView();
        // Clears every bound field. The reply in loadUserData checks getView() rather than these
        // fields.
        ButterKnife.unbind(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // skipResumeLoad is false only after onCreateView(...) has built the view, so this reload never runs
        // before the views exist.
        if (!skipResumeLoad) {
            loadUserData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        rootView = inflater.inflate(R.layout.tab_fragment5, null, false);
        // Binding has to come before initViews, which reads the bound layouts and text views.
        ButterKnife.bind(this, rootView);
        // initViews shows the loading dialog but starts no request. The first fetch comes from
        // onResume or onHiddenChanged, once the view exists.
        initViews();
        // Reset to false so that a later onResume() triggers a reload. The initial true value holds back
        // loads before inflation.
        skipResumeLoad = false;
        return rootView;

    }

    // true until the view is created; afterwards holds the flag last passed to onHiddenChanged(boolean)
    private boolean skipResumeLoad = true;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This stores the flag as given. While hidden, the next onResume() skips its reload; when shown,
        // the data is reloaded now and again on the next onResume().
        skipResumeLoad = hidden;
        if (!hidden) {
            loadUserData();
        }
    }


    /**
     * Sends one request per call. The callback fills the views only on a success code and, on
     * every path, dismisses the dialog from initViews; nothing here shows that dialog again.
     */
    private void loadUserData() {
        UserApi.getInstance(getActivity()).getUserIndex(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // The reply can arrive after onDestroyView. With no view the bound fields are
                // null, so the callback returns before it touches them.
                if (getView() == null) {
                    loadingDialog.dismiss();
                    return;
                }
                // On any other code, userData keeps its previous value and the screen keeps what
                // it already showed.
                if (code == Constants.TYPE_SUCCESS) {
                    // userData is replaced by the parsed record; the click handlers read this same
                    // field later.
                    userData = GsonUtil.fromJSONData(gson, result, MyData.class);
                    // The image request is built, then crossFade() is applied, then it is loaded into the
                    // circular avatar view.
                    DrawableRequestBuilder<String> request = Glide.with(getActivity()).load(userData.getAvatar()).centerCrop();
                    request.crossFade();
                    request.into(tab5HeadImg);
                    tab5DeviceName.setText(userData.getNickname());
                    tab5DeviceZc.setText(userData.getRank());
                    // Appending an empty string turns the count into text; an int passed directly
                    // to setText would be taken as a resource id.
                    tab5CollectionTv.setText(userData.getCollection_num() + "");
                    tab5HistoryTv.setText(userData.getHistory_num() + "");
                    // Found by the tag set in initViews; number0 to number3 follow the order of
                    // stateTitleIds. A count above zero shows the badge with that number, while
                    // zero or less hides it with GONE so it takes no space. For example, not_pays
                    // 2 shows "2", and 0 hides the badge.
                    TextView unpaidTv = (TextView) tab5StateLin.findViewWithTag("number0");
                    if (userData.getNot_pays() > 0) {
                        unpaidTv.setVisibility(View.VISIBLE);
                        unpaidTv.setText(userData.getNot_pays() + "");
                    } else {
                        unpaidTv.setVisibility(View.GONE);
                    }

                    TextView unshippedTv = (TextView) tab5StateLin.findViewWithTag("number1");
                    if (userData.getNot_fahuos() > 0) {
                        unshippedTv.setVisibility(View.VISIBLE);
                        unshippedTv.setText(userData.getNot_fahuos() + "");
                    } else {
                        unshippedTv.setVisibility(View.GONE);
                    }
                    TextView unreceivedTv = (TextView) tab5StateLin.findViewWithTag("number2");
                    if (userData.getNot_shouhuos() > 0) {
                        unreceivedTv.setVisibility(View.VISIBLE);
                        unreceivedTv.setText(userData.getNot_shouhuos() + "");
                    } else {
                        unreceivedTv.setVisibility(View.GONE);
                    }
                    TextView uncommentedTv = (TextView) tab5StateLin.findViewWithTag("number3");
                    if (userData.getNot_comment() > 0) {
                        uncommentedTv.setVisibility(View.VISIBLE);
                        uncommentedTv.setText(userData.getNot_comment() + "");
                    } else {
                        uncommentedTv.setVisibility(View.GONE);
                    }

                    // The money view is restyled on every load: red colour and a base text size of
                    // 12.
                    TextView moneyTv = (TextView) tab5RedLin.findViewWithTag("icon0");
                    moneyTv.setText("¥" + userData.getMoney());// 金额
                    moneyTv.setTextColor(getResources().getColor(R.color.color_f23030));
                    moneyTv.setTextSize(12);
                    // Passes start 1 and the index of the dot as end, so for "¥12.50" the
                    // arguments are 1 and 3, the digits between the ¥ sign and the dot. These get
                    // size 16 while the rest stays at 12.
                    ViewUtil.seTextSizeSpan(moneyTv, 16, 1, moneyTv.getText().toString().indexOf("."), false);
                    // Bonus and points use the tags icon1 and icon2, set by the second loop in
                    // initViews.
                    TextView bonusTv = (TextView) tab5RedLin.findViewWithTag("icon1");
                    bonusTv.setText(userData.getBonus() + "");//红包
                    TextView pointsTv = (TextView) tab5RedLin.findViewWithTag("icon2");//积分
                    pointsTv.setText(userData.getPoints() + "");
                }
                loadingDialog.dismiss();
            }
        });

    }

    /**
     * Must run after binding and before any load: it creates gson and loadingDialog, which
     * loadUserData uses, and it tags the child views that loadUserData looks up.
     */
    private void initViews() {
        gson = new Gson();
        loadingDialog = new DelayDismissDialog(getActivity());
        loadingDialog.show();
        WindowManagerUtil.setViewPaddingTop(allTitleRelative, getActivity());
        tab5IconRed.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        tab5IconDd.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        tab5OderIcon.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        tab5WalletIcon.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        tab5RightTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));

        // Each order-state item reuses item_tab5_view1. Its number view is tagged "number" plus i,
        // so loadUserData can find the badge for state i inside tab5StateLin.
        for (int i = 0; i < stateTitleIds.length; i++) {
            View view = layoutInflater.inflate(R.layout.item_tab5_view1, null);
            view.findViewById(R.id.item_tab_5_number).setTag("number" + i);
            ((TextView) view.findViewById(R.id.item_tab_5_title)).setText(stateTitleIds[i]);
            TextView iconTv = (TextView) view.findViewById(R.id.item_tab_5_icon);
            iconTv.setText(stateIconIds[i]);
            iconTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            // order list position, starting at 1
            view.setTag(i + 1);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is read back at click time, so state 0 opens OrderActivity with
                    // position 1 and state 3 with position 4.
                    startActivity(createIntent(OrderActivity.class).putExtra("position", (int) v.getTag()));
                }
            });
            tab5StateLin.addView(view, layoutParams);
        }
        // The second row also uses item_tab5_view1, but its icon view serves as the value text: it
        // is tagged "icon" plus i and restyled with a dark colour and size 16.
        for (int i = 0; i < redPacketTitleIds.length; i++) {
            View view = layoutInflater.inflate(R.layout.item_tab5_view1, null);
            ((TextView) view.findViewById(R.id.item_tab_5_title)).setText(redPacketTitleIds[i]);
            TextView valueTv = (TextView) view.findViewById(R.id.item_tab_5_icon);
            valueTv.setTag("icon" + i);
            valueTv.setTextColor(getResources().getColor(R.color.color_333333));
            valueTv.setTextSize(16);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Tag i decides the click: 0 opens the balance screen with the money value, 1 opens
            // the red packet screen, and 2 does nothing.
            view.setTag(i);
            layoutParams.weight = 1;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    if (tag == 0) {
                        // The balance screen needs the loaded money, so the click is ignored until
                        // a reply has succeeded.
                        if (userData == null) return;
                        startActivity(createIntent(BalanceActivity.class).putExtra("money",userData.getMoney()));
                    } else if (tag == 1) {
                        startActivity(new Intent(getActivity(),RedPacketsActivity.class));
                    }
                }
            });
            tab5RedLin.addView(view, layoutParams);
        }
        // The third row uses item_tab5_view2, with its own icon colour per item; the right-hand
        // icon view also gets the icon typeface.
        for (int i = 0; i < scrollTitleIds.length; i++) {
            View view = layoutInflater.inflate(R.layout.item_tab5_view2, null);
            ((TextView) view.findViewById(R.id.item_tab_5_title)).setText(scrollTitleIds[i]);
            TextView iconTv = (TextView) view.findViewById(R.id.item_tab_5_icon);
            ((TextView) view.findViewById(R.id.item_5_right_icon)).setTypeface(TypefaceUtil.getTypeface(getActivity()));
            iconTv.setText(scrollIconIds[i]);
            iconTv.setTextColor(getResources().getColor(scrollColorIds[i]));
            iconTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
            // Items 0 and 2 get a 5dp top margin, converted to pixels. The params are set on the
            // view itself, and addView without params keeps them. Items 1 and 3 have no params
            // here, so the container gives them its default ones.
            if (i == 0 || i == 2) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, DensityUtil.dip2px(getActivity(), 5), 0, 0);
                view.setLayoutParams(layoutParams);
            }
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int posi = (int) v.getTag();
                    if (posi == 0) {
                        startActivity(createIntent(AddressActivity.class));
                    } else if (posi == 1) {
                        startActivity(new Intent(getActivity(), ModifyPswActivity.class));
                    } else if (posi == 2) {
                        startActivity(createIntent(OpinionActivity.class));
                    } else if (posi == 3) {
                        // The service entry needs the phone number from userData, so it does
                        // nothing until a load has succeeded.
                        if(userData==null)return;
                        final MessageDialog d = new MessageDialog(getActivity());
                        d.setMessage(userData.getService_tel());
                        d.setDismissButton("取消");
                        d.setPositiveButton("拨打", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // "android.intent.action.CALL" places the call directly, without
                                // stopping at the dialer, and needs the CALL_PHONE permission at
                                // run time.
                                Intent phoneIntent = new Intent(
                                        "android.intent.action.CALL");
                                // userData is read when the button is tapped, so a reload that
                                // happens while the dialog is open supplies the newer number.
                                phoneIntent.setData(Uri.parse("tel:" +userData.getService_tel()));
                                startActivity(phoneIntent);
                            }
                        });
                        d.show();
                    }
                }
            });
            tab5ScrollLin.addView(view);
        }
    }

    /**
     * Filled by loadUserData with collection_num and history_num as text.
     */
    @Bind(R.id.tab_5_collection_tv)
    TextView tab5CollectionTv;
    @Bind(R.id.tab_5_history_tv)
    TextView tab5HistoryTv;

    /**
     * Called through the binder's listener on tab_5_my_data_re. It passes userData as it stands,
     * which is null before the first successful reply.
     */
    @OnClick(R.id.tab_5_my_data_re)
    public void myDataClick() {
        //编辑资料
        startActivity(createIntent(MyDataActivity.class).putExtra("data", userData));
    }

    /**
     * Called through the binder's listener on tab_5_right_tv; it opens the settings screen with no
     * extras.
     */
    @OnClick(R.id.tab_5_right_tv)
    public void rightClick() {
        //设置
        startActivity(createIntent(SetUpActivity.class));
    }


    /**
     * Opens OrderActivity without the position extra that the order-state items pass.
     */
    @OnClick(R.id.tab_5_order_tv)
    public void orderClick() {
        //所有订单
        startActivity(createIntent(OrderActivity.class));

    }


    /**
     * Returns early until userData is loaded, then passes the whole record.
     */
    @OnClick(R.id.tab_5_wallet_tv)
    public void walletClick() {
        //钱包
        if (userData == null) return;
        startActivity(createIntent(WalletActivity.class).putExtra("data", userData));
    }

    /**
     * tab_5_collection and tab_5_record are click-only in the binder; their counts show in
     * tab5CollectionTv and tab5HistoryTv.
     */
    @OnClick(R.id.tab_5_collection)
    public void collectClick() {
        startActivity(createIntent(MyCollectActivity.class));

    }


    @OnClick(R.id.tab_5_record)
    public void recordClick() {
        startActivity(createIntent(MyRecordActivity.class));

    }
}
