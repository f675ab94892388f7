/*
 * Generic RecyclerView adapter base that holds one list of items and one item layout id.
 * onCreateViewHolder and onBindViewHolder hand off to the subclass's createItemHolder and
 * bindItem.
 */
package com.welrevan.jinghuiku.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

//recyclerView的adapter基类
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Starts as an empty LinkedList, so a null list from the constructor still leaves a usable
     * list. A non-null list replaces it by reference.
     */
    protected List<T> items = new LinkedList<>();
    protected LayoutInflater inflater;
    protected int layoutId;

    public BaseListAdapter(Context context, List<T> items, int layoutId) {
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        if (items != null) this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size() > 0 ? items.size() : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindItem(holder, position);

    }

    @Override
    public long getItemId(int position) {
        // The position is the item id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    protected abstract void bindItem(BaseViewHolder holder, int position);

    protected abstract BaseViewHolder createItemHolder(ViewGroup parent, int viewType);

    public View inflateItemView() {
        // Inflates with a null parent, so the root view gets no layout params generated from a
        // parent. Subclasses can call it from createItemHolder.
        return inflater.inflate(layoutId, null);
    }

}
