/*
 * Drives the side menu: a header with the user's avatar, nickname and rank, a list of rows that
 * each open a screen or a call dialog, and a settings entry. onCreateView binds the views and runs
 * initViews, which sets up the list, the header height and Gson. onResume then fetches the user
 * info through UserApi.getUserIndex and fills the header. The parsed MyData is kept in userData
 * and reused by the wallet and service rows, so it is null until the first successful fetch and is
 * replaced on each resume.
 */
package com.welrevan.jinghuiku.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.activity.AddressActivity;
import com.welrevan.jinghuiku.activity.MessgeActivity;
import com.welrevan.jinghuiku.activity.MyRecordActivity;
import com.welrevan.jinghuiku.activity.OrderActivity;
import com.welrevan.jinghuiku.activity.SetUpActivity;
import com.welrevan.jinghuiku.activity.WalletActivity;
import com.welrevan.jinghuiku.adapter.LeftMenuAdapter;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.MyData;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

public class LeftMenuFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.left_menu_img)
    ImageView leftMenuImg;
    @Bind(R.id.left_menu_list_view)
    ListView leftMenuListView;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.h_y_tv)
    TextView hyTv;
    @Bind(R.id.img_bg)
    ImageView imgBg;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    private com.google.gson.Gson gson;
    /**
     * Last user info loaded; it is null before the first success and keeps its previous value when
     * a later fetch fails.
     */
    private MyData userData;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Reloads user info every time onResume() runs, so menu data refreshes on each return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // gson is created in initViews, which runs from onCreateView before onResume starts this
        // request.
        UserApi.getInstance(getActivity()).getUserIndex(new GetResultCallBack() {
            @Override
            public void getResult(String data, int code) {
                // The answer can arrive after the view is destroyed, when the bound views are
                // null; it is dropped then.
                if (getView() == null) return;
                if (code == Constants.TYPE_SUCCESS) {
                    userData = GsonUtil.fromJSONData(gson, data, MyData.class);
                    DrawableRequestBuilder<String> request = Glide.with(getActivity()).load(userData.getAvatar()).centerCrop();
                    request.crossFade();
                    request.into(leftMenuImg);
                    nameTv.setText(userData.getNickname());
                    hyTv.setText(userData.getRank());
                }
            }
        });
    }

    private void initViews() {
        iconTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        leftMenuListView.setAdapter(new com.welrevan.jinghuiku.adapter.LeftMenuAdapter(getActivity()));
        leftMenuListView.setOnItemClickListener(this);
        // The header background is 45% of Constants.width tall, truncated to an int; with a width
        // of 1080 it becomes 486.
        imgBg.getLayoutParams().height = (int) (com.welrevan.jinghuiku.data.Constants.width * 0.45f);
        gson = new com.google.gson.Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_left_menu, null);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    @OnClick(R.id.rl_setUp)
    public void bottomClick() {
        startActivity(createIntent(SetUpActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of LeftMenuAdapter's rows.
        switch (position) {
            case 0:
                startActivity(createIntent(AddressActivity.class));
                break;
            case 1:
                startActivity(createIntent(MessgeActivity.class));
                break;
            case 2:
                // userData may still be null here if no fetch has succeeded yet; it is passed as
                // it is.
                startActivity(createIntent(com.welrevan.jinghuiku.activity.WalletActivity.class).putExtra("data", userData));
                break;
            case 3:
                // Like the service row of TabFragment5: the number comes from the loaded user info.
                if (userData == null) return;
                MessageDialog d = new MessageDialog(getActivity());
                d.setMessage(userData.getService_tel());
                // The dialog's two buttons are labelled "取消" (cancel), which dismisses it, and
                // "拨打" (dial), which places the call.
                d.setDismissButton("取消");
                d.setPositiveButton("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The CALL action places the call directly instead of only opening the
                        // dialer, which Android allows only with the CALL_PHONE permission.
                        Intent phoneIntent = new Intent("android.intent.action.CALL");
                        phoneIntent.setData(Uri.parse("tel:" + userData.getService_tel()));
                        startActivity(phoneIntent);
                    }
                });
                d.show();
                break;
            case 4:
                // Rows 4 and 5 both open OrderActivity and differ only in the "position" extra, 3
                // or 4.
                startActivity(createIntent(OrderActivity.class).putExtra("position", 3));
                break;
            case 5:
                startActivity(createIntent(OrderActivity.class).putExtra("position", 4));
                break;
            case 6:
                startActivity(createIntent(MyRecordActivity.class));
                break;
        }
    }
}
