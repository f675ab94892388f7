/*
 * Shows the values of one product specification as tappable labels in a recycler list and keeps at
 * most one value selected. bindItem gives each label one of three styles: selected (red),
 * available (dark) or unavailable (light grey). For the "qiujing" and "zhujing" types, a label
 * counts as available only if its text appears in the matching option list of the ParameterData,
 * and the view tag records that availability. A tap on an available, unselected label clears the
 * old selection and marks the new one. It then writes the label, id, position and left offset into
 * specifications at specIndex and calls listener.onToggle(true).
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.DetailData;
import com.welrevan.jinghuiku.data.ParameterData;
import com.welrevan.jinghuiku.listener.ToggleListener;
import com.welrevan.jinghuiku.utils.DensityUtil;

import java.util.List;

public class HRecyclerAdapter extends BaseListAdapter<DetailData.SpecifiValueData> {

    /**
     * Compared with "qiujing" and "zhujing" to pick which option list of parameter restricts the
     * values. Any other value applies no restriction.
     */
    private String type;
    private List<DetailData.SpecificationData> specifications;
    private ParameterData parameter;
    private ToggleListener listener;
    /**
     * Index into specifications of the entry that receives this adapter's selection.
     */
    private int specIndex;
    /**
     * 10 dp converted to pixels, subtracted from a tapped label's window x.
     */
    private int offset;
    private Resources resources;

    public HRecyclerAdapter(Context context, List<DetailData.SpecifiValueData> list, String type, ParameterData parameter, List<DetailData.SpecificationData> specifications, ToggleListener listener, int specIndex) {
        super(context, list, R.layout.item_h_recycler);
        this.type = type;
        this.specifications = specifications;
        this.parameter = parameter;
        this.listener = listener;
        this.specIndex = specIndex;
        resources = context.getResources();
        offset = DensityUtil.dip2px(context, 10);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final DetailData.SpecifiValueData item = items.get(position);

        viewHolder.itemName.setText(item.getLabel());
        // These defaults run before the branches below, so a recycled view never keeps the style
        // or tag of its previous item.
        viewHolder.itemName.setTextColor(resources.getColor(R.color.color_cccccc));
        viewHolder.itemName.setBackgroundResource(R.drawable.font_corners2_bg);
        // the tag tells whether the option may be selected
        viewHolder.itemName.setTag(true);

        if (type.equals("qiujing") && parameter != null && parameter.getQiujing_options() != null) {
            // Each option that does not match resets the label to unavailable, and the first match
            // restores the selected or dark style, sets the tag to true and stops. Example:
            // options "a" and "b" with label "b" mark it unavailable on the first pass and
            // available on the second. An empty list leaves the light style with the tag true, so
            // the label can still be tapped.
            for (String s : parameter.getQiujing_options()) {
                if (s.equals(item.getLabel())) {
                    if (item.isClickde()) {
                        viewHolder.itemName.setTextColor(resources.getColor(R.color.color_e94335));
                        viewHolder.itemName.setBackgroundResource(R.drawable.red_corners2_bg);
                    } else {
                        viewHolder.itemName.setTextColor(resources.getColor(R.color.color_333333));
                        viewHolder.itemName.setBackgroundResource(R.drawable.black_corners2_bg);
                    }
                    viewHolder.itemName.setTag(true);
                    break;
                } else {
                    viewHolder.itemName.setTextColor(resources.getColor(R.color.color_cccccc));
                    viewHolder.itemName.setBackgroundResource(R.drawable.font_corners2_bg);
                    viewHolder.itemName.setTag(false);
                }
            }
        } else if (type.equals("zhujing") && parameter != null && parameter.getZhujing_options() != null) {
            for (String s : parameter.getZhujing_options()) {
                if (s.equals(item.getLabel())) {
                    if (item.isClickde()) {
                        viewHolder.itemName.setTextColor(resources.getColor(R.color.color_e94335));
                        viewHolder.itemName.setBackgroundResource(R.drawable.red_corners2_bg);
                    } else {
                        viewHolder.itemName.setTextColor(resources.getColor(R.color.color_333333));
                        viewHolder.itemName.setBackgroundResource(R.drawable.black_corners2_bg);
                    }
                    viewHolder.itemName.setTag(true);
                    break;
                } else {
                    viewHolder.itemName.setTextColor(resources.getColor(R.color.color_cccccc));
                    viewHolder.itemName.setBackgroundResource(R.drawable.font_corners2_bg);
                    viewHolder.itemName.setTag(false);
                }
            }
        } else if (item.isClickde()) {
            viewHolder.itemName.setTextColor(resources.getColor(R.color.color_e94335));
            viewHolder.itemName.setBackgroundResource(R.drawable.red_corners2_bg);
        } else {
            viewHolder.itemName.setTextColor(resources.getColor(R.color.color_333333));
            viewHolder.itemName.setBackgroundResource(R.drawable.black_corners2_bg);
        }

        viewHolder.itemName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the availability stored at bind time. Every path through bindItem sets a
                // Boolean tag, so the unboxing has a value.
                boolean selectable = (boolean) v.getTag();
                if (!selectable) {
                    return;
                }
                // Tapping the value that is already selected does nothing, so the listener fires
                // only on a change.
                if (item.isClickde()) {
                    return;
                }
                // Only the first selected value found is cleared, which relies on at most one
                // value being selected at a time.
                for (DetailData.SpecifiValueData data : items) {
                    if (data.isClickde()) {
                        data.setClickde(false);
                        break;
                    }
                }
                item.setClickde(true);
                // Records the choice on this adapter's specification entry: its label, id,
                // position, and left edge.
                specifications.get(specIndex).setChooseStr(item.getLabel());
                specifications.get(specIndex).setChooseId(item.getId());
                specifications.get(specIndex).setLastPosition(position);
                int[] location = new int[2];
                v.getLocationInWindow(location);
                // Example: a label at window x = 300 px, where 10 dp = 30 px, stores 270.
                specifications.get(specIndex).setLastLeft(location[0] - offset);
                // The listener is optional, and a null listener simply skips the notification.
                if (listener != null) {
                    listener.onToggle(true);
                }
            }
        });

    }

    @Override
    protected BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type whatever the viewType is.
        return new ViewHolder(inflateItemView());
    }

    /**
     * Public and non-static, so each holder keeps a reference to its adapter instance.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.item_name)
        TextView itemName;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
