/*
 * ListView adapter for shopping cart rows. Each row has swipe-to-delete, a check icon and, in edit
 * mode, a quantity editor held within 1 to 200. Rows report back to the owning screen through the
 * supplied Handler using arg1 codes: 0 with the goods in obj for a check tap outside edit mode, 1
 * after an edit-mode check change or a successful quantity update, and 2 after a successful
 * delete. FlowApi carries deletes and quantity updates, and openPosition tracks which row has its
 * delete button open.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.DetailsActivity;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.FlowApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.ShoppingData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.listener.DoneCallback;
import com.welrevan.jinghuiku.listener.PositionSelectedListener;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.ToastUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.view.DeleteLinearLayout;

import java.util.List;

public class Tab4ItemAdapter extends BaseAdapter implements PositionSelectedListener {
    private Context context;
    private List<ShoppingData.ShoppingListData> goodsList;
    /**
     * Position whose delete button is open, or -1 for none. onPositionSelected sets it and a
     * successful delete resets it.
     */
    private int openPosition = -1;
    private Handler handler;
    private Resources resources;
    private DelayDismissDialog loadingDialog;
    private LayoutInflater inflater;
    /**
     * Mutes the quantity TextWatcher while getView writes the stored number into the EditText, so
     * only user edits and +/- taps send updates. It starts true and is cleared only at the end of
     * an edit-mode bind.
     */
    private boolean ignoreTextChange = true;
    /**
     * getView reads this on each bind. setEditMode does not redraw, so rows change only when the
     * list is next refreshed.
     */
    private boolean editMode;
    private View emptyView;

    public Tab4ItemAdapter(Context context, List<ShoppingData.ShoppingListData> goodsList, DelayDismissDialog loadingDialog,
                           Handler handler, View emptyView, ListView listView) {
        this.context = context;
        this.goodsList = goodsList;
        this.handler = handler;
        this.loadingDialog = loadingDialog;
        this.emptyView = emptyView;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Checked shows the choose_ok glyph in color_e94335; unchecked shows the choose_no glyph in
     * color_999999.
     */
    private void setIconState(TextView textView, boolean checked) {
        if (checked) {
            textView.setText(resources.getString(R.string.choose_ok_icon));
            textView.setTextColor(resources.getColor(R.color.color_e94335));
        } else {
            textView.setText(resources.getString(R.string.choose_no_icon));
            textView.setTextColor(resources.getColor(R.color.color_999999));
        }
    }

    private void deleteGoods(String recId, final int position) {
        loadingDialog.show();
        FlowApi.getInstance(context).dropGoods(recId, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    ToastUtil.makeToast(context, "删除成功");
                    // On success the row is removed from the shared list, any open delete button
                    // is forgotten, and arg1 2 is sent to the handler. The list is not redrawn in
                    // this method.
                    goodsList.remove(position);
                    openPosition = -1;
                    Message message = new Message();
                    message.arg1 = 2;
                    handler.sendMessage(message);
                } else {
                    BaseApi.showMsg(context, msg);
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The new quantity is stored in goods_number and arg1 1 is sent only after the server reports
     * success, so a failed update leaves the old value in the list. The loading dialog is
     * dismissed in either case.
     */
    private void updateGoodsNumber(final String number, String recId, final int position) {
        FlowApi.getInstance(context).updateCart(number, recId, new GetResultCallBack() {
            @Override
            public void getResult(String msg, int code) {
                if (code == Constants.TYPE_SUCCESS) {

                    goodsList.get(position).setGoods_number(number);
                    Message message = new Message();
                    message.arg1 = 1;
                    handler.sendMessage(message);

                } else {
                    BaseApi.showMsg(context, msg);
                }
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onPositionSelected(int position) {
        openPosition = position;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public int getCount() {
        ViewUtil.showWhenEmpty(goodsList.size() > 0 ? 0 : 1, emptyView);
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_item_tab4, null);
            holder = new ViewHolder(convertView);
            holder.iconTv.setTypeface(TypefaceUtil.getTypeface(context));
            convertView.setTag(holder);
            // The tag holds the row position that the watcher reads. It is refreshed on each
            // rebind, so a recycled row's watcher updates the goods that row now shows.
            holder.numberEdit.setTag(position);
            // The watcher is added once per inflated row, not per bind, and reaches the holder
            // through this final copy.
            final ViewHolder newHolder = holder;
            holder.numberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String num = s.toString();
                    if (!TextUtils.isEmpty(num) && !ignoreTextChange) {
                        // For "0", and for values above 200, the replacement setText re-enters
                        // this watcher, which sends the corrected value. The outer call's original
                        // num then fails the 1 to 200 check below. For a leading zero, "05"
                        // becomes "5" and the early return leaves the update to the re-entered
                        // call.
                        if (num.equals("0")) {
                            newHolder.numberEdit.setText("1");
                            newHolder.numberEdit.setSelection(1);
                        } else if (num.startsWith("0")) {
                            newHolder.numberEdit.setText(num.substring(1, num.length()));
                            return;
                        } else if (Integer.parseInt(num) > 200) {
                            newHolder.numberEdit.setText("200");
                            newHolder.numberEdit.setSelection(3);
                        }

                        // Only values from 1 to 200 reach the server, using the tagged position.
                        // For example, typing "7" in row 2 updates the rec_id of goodsList.get(2)
                        // to 7.
                        int pos = (Integer) newHolder.numberEdit.getTag();
                        if (Integer.parseInt(num) > 0 && Integer.parseInt(num) <= 200) {
                            updateGoodsNumber(num, goodsList.get(pos).getRec_id(), pos);
                        }
                    }
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.numberEdit.setTag(position);
        }

        final ShoppingData.ShoppingListData goods = goodsList.get(position);

        //滑动删除控件监听事件
        holder.deleteLin.setOnDeleteOpenListener(this, position);

        com.bumptech.glide.DrawableRequestBuilder<String> requestBuilder = com.bumptech.glide.Glide.with(context).load(goods.getGoods_thumb()).centerCrop();
        requestBuilder.crossFade();
        requestBuilder.into(holder.itemImg);

        holder.nameTv.setText(goods.getGoods_name());
        holder.contentTv.setText(goods.getGoods_attr());

        holder.moneyTv.setText("¥" + goods.getGoods_price());
        // Passes the range from index 1, just after "¥", to the index of the decimal point, with
        // size argument 18. For "¥12.50" that is 1 to 3, covering "12". A price without "." gives
        // -1 as the end.
        ViewUtil.seTextSizeSpan(holder.moneyTv, 18, 1, holder.moneyTv.getText().toString().indexOf("."), false);

        if (editMode) {
            // ignoreTextChange brackets the setText below, so writing the stored number does not
            // trigger the watcher and resend it.
            ignoreTextChange = true;
            holder.numberLin.setVisibility(View.VISIBLE);
            holder.numberTv.setVisibility(View.GONE);
            holder.numberEdit.setText(goods.getGoods_number());

            final ViewHolder editHolder = holder;
            // The + and - buttons only change the EditText text; the watcher then checks the value
            // and sends the update. + stops at 200. - can reach 0, which the watcher turns back
            // into 1 and sends.
            holder.addTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int numb = Integer.parseInt(editHolder.numberEdit.getText().toString());
                    if (numb < 200) {
                        numb++;
                        editHolder.numberEdit.setText(numb + "");
                    }
                }
            });

            holder.reduceTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int numb = Integer.parseInt(editHolder.numberEdit.getText().toString());
                    if (numb > 0) {
                        numb--;
                        editHolder.numberEdit.setText(numb + "");
                    }
                }
            });

            ignoreTextChange = false;

        } else {
            holder.numberLin.setVisibility(View.GONE);
            holder.numberTv.setVisibility(View.VISIBLE);
            holder.numberTv.setText("数量：" + goods.getGoods_number());
        }

        // In edit mode the check state comes from the local editorChecked flag. Otherwise it
        // mirrors the server's is_checked value "1".
        boolean checked = editMode ? goods.isEditorChecked() : (goods.getIs_checked().equals("1"));
        if (checked) {
            setIconState(holder.iconTv, true);
        } else {
            setIconState(holder.iconTv, false);
        }

        //展开或者收起删除按钮
        if (openPosition == position) {
            holder.deleteLin.setDeleteOpen();
        } else {
            holder.deleteLin.setDeleteClose();
        }

        final ViewHolder iconHolder = holder;
        holder.iconTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message;
                // In edit mode the tap flips editorChecked, updates the icon at once and sends
                // arg1 1. Outside edit mode it only sends arg1 0 with the goods as obj, leaving
                // the icon to whoever handles the message.
                if (editMode) {
                    if (goods.isEditorChecked()) {
                        goods.setEditorChecked(false);
                        setIconState(iconHolder.iconTv, false);
                    } else {
                        goods.setEditorChecked(true);
                        setIconState(iconHolder.iconTv, true);
                    }
                    message = new Message();
                    message.arg1 = 1;
                } else {
                    message = new Message();
                    message.obj = goods;
                    message.arg1 = 0;
                }
                handler.sendMessage(message);
            }
        });

        /*删除当前商品*/
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind to remove the row once the server
                // confirms the delete.
                deleteGoods(goods.getRec_id(), position);
            }
        });

        //进入商品详情
        holder.deleteLin.setOnContentClickListener(new DoneCallback() {
            @Override
            public void onDone() {
                // Tapping the row content opens DetailsActivity with the goods id as the "id"
                // extra.
                context.startActivity(new Intent(context, DetailsActivity.class).putExtra("id", goods.getGoods_id()));
            }
        });

        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.icon_tv)
        TextView iconTv;
        @Bind(R.id.item_img)
        ImageView itemImg;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.money_tv)
        TextView moneyTv;
        @Bind(R.id.number_tv)
        TextView numberTv;
        @Bind(R.id.delete_tv)
        TextView deleteTv;
        @Bind(R.id.delete_lin)
        DeleteLinearLayout deleteLin;
        @Bind(R.id.number_lin)
        LinearLayout numberLin;
        @Bind(R.id.number_edit)
        EditText numberEdit;
        @Bind(R.id.reduce_tv)
        TextView reduceTv;
        @Bind(R.id.add_tv)
        TextView addTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
