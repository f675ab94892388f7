/*
 * Lists the user's delivery addresses, and each row can start an edit or a delete. getView reuses
 * rows through a ViewHolder kept in the view tag, fills in the row's data and attaches new
 * listeners on every call. Editing hands the address to NewAddressActivity under request code
 * 8979. Deleting first asks for confirmation, then calls UserApi.deleteAddress, and on success
 * removes the entry from the list and refreshes.
 */
package com.welrevan.jinghuiku.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.NewAddressActivity;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.UserApi;
import com.welrevan.jinghuiku.data.AddressData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    /**
     * The caller's list is held as given, so a removal here also changes the caller's list.
     */
    private List<AddressData> addresses;
    private LayoutInflater inflater;
    private Activity activity;
    /**
     * Dialog supplied by the host, shown while a delete request is running.
     */
    private DelayDismissDialog dialog;

    public AddressAdapter(Activity activity, List<AddressData> addresses, DelayDismissDialog dialog) {
        this.activity = activity;
        this.addresses = addresses;
        this.dialog = dialog;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means there is no recycled row, so a new one is inflated and its holder
        // stored in the tag; otherwise the tag already holds the holder created at that inflation.
        if (view == null) {
            view = inflater.inflate(R.layout.item_address, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final AddressData address = addresses.get(position);
        holder.bjTv.setTypeface(TypefaceUtil.getTypeface(activity));
        holder.removeTv.setTypeface(TypefaceUtil.getTypeface(activity));
        holder.nameTv.setText(address.getConsignee());
        holder.contentTv.setText(address.getRegion_name() + address.getAddress());
        // An empty or null zipcode hides the tag view, which a recycled row needs if it showed one
        // before.
        if (TextUtils.isEmpty(address.getZipcode())) {
            holder.tagTv.setVisibility(View.GONE);
        } else {
            holder.tagTv.setVisibility(View.VISIBLE);
            holder.tagTv.setText(address.getZipcode());
        }
        holder.phoneTv.setText(address.getMobile());
        // The new listeners replace those of a recycled row, so each click acts on the address
        // captured for this position.
        holder.bjTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, NewAddressActivity.class);
                intent.putExtra("data", address);
                // The hosting activity checks request code 8979 in onActivityResult to react to an
                // edited address.
                activity.startActivityForResult(intent, 8979);
            }
        });
        holder.removeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialog md = new MessageDialog(activity);
                md.setMessage("确定删除本条收货地址？");
                md.setDismissButton("取消");
                md.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The shared dialog covers the request and is dismissed in the callback
                        // whatever the result code.
                        dialog.show();
                        UserApi.getInstance(activity)
                                .deleteAddress(address.getAddress_id(), new GetResultCallBack() {
                                    @Override
                                    public void getResult(String str, int code) {
                                        if (code == Constants.TYPE_SUCCESS) {
                                            ToastUtil.makeToast(activity, "删除成功");
                                            // Removes the entry at the position captured when this
                                            // row was bound; notifyDataSetChanged then rebinds the
                                            // rows from the shortened list.
                                            addresses.remove(position);
                                            notifyDataSetChanged();
                                        } else {
                                            BaseApi.showMsg(activity, str);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
                md.show();
            }
        });
        return view;
    }

    /**
     * ViewHolder缓存View相关组件
     */
    class ViewHolder {
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.bj_tv)
        TextView bjTv;
        @Bind(R.id.remove_tv)
        TextView removeTv;
        @Bind(R.id.tag_tv)
        TextView tagTv;
        @Bind(R.id.phone_tv)
        TextView phoneTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
