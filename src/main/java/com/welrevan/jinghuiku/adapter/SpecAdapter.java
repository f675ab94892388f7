/*
 * Lists a goods' specifications one per row, and the data picks the row's form. A spec with values
 * gets a horizontal RecyclerView backed by a fresh HRecyclerAdapter, and a spec without values
 * gets an EditText for free input. Typed text is written back into the shared specifications list
 * as chooseStr, with the spec id as chooseId, and reported through ToggleListener.onToggle(false).
 * Values rows scroll back to the last chosen place, or for "qiujing" to the "0.00" label, and
 * their height comes from the first measured name height.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.DetailData;
import com.welrevan.jinghuiku.data.ParameterData;
import com.welrevan.jinghuiku.listener.ToggleListener;
import com.welrevan.jinghuiku.utils.DensityUtil;

import java.util.List;

public class SpecAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<DetailData.SpecificationData> specifications;
    private ToggleListener changeListener;
    /**
     * Cached from the first bind that gets a non-zero measured height; while it is 0, the next
     * bind tries again.
     */
    private int textHeight;//规格名字高度
    private int itemPadding;
    private int edgePadding;
    /**
     * Passed into each HRecyclerAdapter when a values row is bound, so it must be set before the
     * rows bind for them to see it.
     */
    private ParameterData parameterData;

    public SpecAdapter(Context context, List<DetailData.SpecificationData> specifications, ToggleListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.specifications = specifications;
        this.changeListener = listener;
        itemPadding = DensityUtil.dip2px(context, 10);
        edgePadding = DensityUtil.dip2px(context, 15);
    }

    public void setParameterData(ParameterData parameterData) {
        this.parameterData = parameterData;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows.
        return specifications == null ? 0 : specifications.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        final SpecViewHolder holder;
        if (view == null) {
            holder = new SpecViewHolder();
            view = inflater.inflate(R.layout.item_specification, null);
            holder.inputView = (EditText) view.findViewById(R.id.input);
            holder.nameView = (TextView) view.findViewById(R.id.item_name);
            holder.valuesView = (RecyclerView) view.findViewById(R.id.values);
            // Set only when the row is first created; recycled rows keep their horizontal manager.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.valuesView.setLayoutManager(manager);
            view.setTag(holder);
        } else {
            holder = (SpecViewHolder) view.getTag();
        }
        DetailData.SpecificationData specData = specifications.get(position);
        holder.nameView.setText(specData.getName());
        if (textHeight == 0) textHeight = holder.nameView.getMeasuredHeight();
        if (specData.getValues().size() > 0) {
            holder.valuesView.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind and gets the whole specifications list, the
            // listener and this row's position.
            HRecyclerAdapter adapter = new HRecyclerAdapter(context, specData.getValues(), specData.getAttr_type(), parameterData, specifications, changeListener, position);
            holder.valuesView.setAdapter(adapter);
            if (!TextUtils.isEmpty(specData.getChooseStr())) {//已经选过，滚动回上次的位置
                LinearLayoutManager manager = (LinearLayoutManager) holder.valuesView.getLayoutManager();
                // Restores the item index and the pixel offset saved on the spec as
                // getLastPosition and getLastLeft.
                manager.scrollToPositionWithOffset(specData.getLastPosition(), specData.getLastLeft());
            } else if (specData.getAttr_type().equals("qiujing")) {//“qiujing”类型时滚动到“0.00”
                for (int i = 0; i < specData.getValues().size(); i++) {
                    if (specData.getValues().get(i).getLabel().equals("0.00")) {
                        LinearLayoutManager manager = (LinearLayoutManager) holder.valuesView.getLayoutManager();
                        // Offset = Constants.width / 2 - itemPadding - edgePadding - half the
                        // "0.00" text width. For example, 1080 / 2 - 30 - 45 - 60 / 2 = 435 px.
                        manager.scrollToPositionWithOffset(i, Constants.width / 2 - itemPadding - edgePadding - DensityUtil.getPintTextWidth(context, "0.00") / 2);
                        break;
                    }
                }
            }
            // With textHeight 40 and itemPadding 30, the list is (40 + 30) * 2 = 140 px high; if
            // textHeight is still 0, the height is just 2 * itemPadding.
            holder.valuesView.getLayoutParams().height = (textHeight + itemPadding) * 2;
            // Hidden here because a recycled row may have been an input row before.
            holder.inputView.setVisibility(View.GONE);
        } else {
            // The watcher of an earlier bind goes first, so that showing this row's text writes
            // nothing back and the EditText keeps one watcher.
            holder.inputView.removeTextChangedListener(holder.inputWatcher);
            holder.inputView.setText(specData.getChooseStr());
            holder.inputView.setVisibility(View.VISIBLE);
            // The plain tag holds the spec id, which is later copied into chooseId; the R.id.pos
            // tag holds the row position that the watcher looks up on each change.
            holder.inputView.setTag(specData.getId());
            holder.inputView.setTag(R.id.pos, position);
            holder.inputWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text equal to the row's stored text is skipped, so no write-back or onToggle
                    // happens for it.
                    if (!s.toString().equals(specifications.get((int) holder.inputView.getTag(R.id.pos)).getChooseStr())) {
                        // The write goes into the shared specifications list, which each
                        // HRecyclerAdapter also receives.
                        specifications.get((int) holder.inputView.getTag(R.id.pos)).setChooseStr(s.toString());
                        specifications.get((int) holder.inputView.getTag(R.id.pos)).setChooseId(holder.inputView.getTag().toString());
                        if (changeListener != null) {
                            changeListener.onToggle(false);
                        }
                    }
                }
            };
            holder.inputView.addTextChangedListener(holder.inputWatcher);
            // Hidden here because a recycled row may have been a values row before.
            holder.valuesView.setVisibility(View.GONE);
        }
        return view;
    }

    private class SpecViewHolder {
        EditText inputView;
        TextWatcher inputWatcher;
        TextView nameView;
        RecyclerView valuesView;
    }
}
