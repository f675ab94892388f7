/*
 * Feeds an expandable list in which each group is one CategoryData and its children are the
 * entries of that category's getCat_id() list, each shown by its getName(). Group and child rows
 * reuse recycled views through a holder stored in the view's tag, and both set the hint typeface
 * from TypefaceUtil on every bind. Observers are not stored, and every id method returns 0 with
 * hasStableIds false, so rows are known only by their position.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.CategoryData;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

import java.util.List;

//商品分类列表适配器
public class CategoryAdapter implements ExpandableListAdapter {
    private LayoutInflater inflater;
    private List<CategoryData> categories;
    private Context context;

    public CategoryAdapter(Context context, List<CategoryData> categories) {
        this.categories = categories;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The observer is dropped, so the adapter itself never tells the list that its data changed.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A category whose getCat_id() list is empty has zero children, so it can show no child
        // rows.
        return categories.get(groupPosition).getCat_id().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        // A new row is inflated and its two TextViews are cached in the tag; a recycled row gets
        // them back from the tag instead of calling findViewById again.
        final CategoryViewHolder holder;
        if (view == null) {
            holder = new CategoryViewHolder();
            // Inflated with a null parent, so the item root's layout attributes are not resolved
            // against the list.
            view = inflater.inflate(R.layout.item_category_group, null);
            holder.nameView = (TextView) view.findViewById(R.id.item_name);
            holder.hintView = (TextView) view.findViewById(R.id.hint);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        // The hint is set on both branches because a recycled row keeps the text of the group it
        // last showed. Groups with children show the R.string.all text and empty groups show the
        // R.string.delete text.
        if (categories.get(groupPosition).getCat_id().size() > 0) {
            holder.hintView.setText(context.getResources().getString(R.string.all));
        } else {
            holder.hintView.setText(context.getResources().getString(R.string.delete));
        }
        holder.hintView.setTypeface(TypefaceUtil.getTypeface(context));
        holder.nameView.setText(categories.get(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final CategoryViewHolder holder;
        if (view == null) {
            holder = new CategoryViewHolder();
            view = inflater.inflate(R.layout.item_category_child, null);
            holder.nameView = (TextView) view.findViewById(R.id.item_name);
            holder.hintView = (TextView) view.findViewById(R.id.hint);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) view.getTag();
        }
        holder.hintView.setTypeface(TypefaceUtil.getTypeface(context));
        // The child's name comes from the group's getCat_id() list at childPosition, so
        // childPosition must stay below getChildrenCount for that group.
        holder.nameView.setText(categories.get(groupPosition).getCat_id().get(childPosition).getName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Returns false even when there are no categories.
        return false;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {

    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long groupId) {
        return 0;
    }

    private class CategoryViewHolder {
        TextView nameView;
        TextView hintView;
    }
}
