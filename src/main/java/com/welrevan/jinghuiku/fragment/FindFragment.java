/*
 * Shows a paged list of Tab3Data items fetched through ArticleApi.getArticleList, filtered by the
 * "id" argument, with pull-to-refresh and load-more on a MySwipeRefreshLayout. onCreateView binds
 * the views, and initViews builds the list and adapter and registers this fragment as the refresh,
 * load and item-click listener; loadList then fetches page 1. The page field is the shared state:
 * onRefresh sets it to 1, onComplete increments it, and each answer is checked against the page it
 * asked for before it touches findList. Tapping a row opens FindDetailsActivity with that item's
 * id.
 */
package com.welrevan.jinghuiku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.ArticleApi;
import com.welrevan.jinghuiku.activity.FindDetailsActivity;
import com.welrevan.jinghuiku.adapter.Tab3Adapter;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.Tab3Data;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment implements NewSwipeRefreshLayout.OnRefreshListener, CompleteListener, AdapterView.OnItemClickListener {

    private List<Tab3Data> findList;
    /**
     * Next page to request, starting at 1; answers for page 1 replace the list and later pages
     * append to it.
     */
    private int page = 1;
    private com.google.gson.Gson gson;
    private Tab3Adapter findAdapter;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content)
    View noContent;
    private String id;

    private void loadList() {
        // Captures the page this request is for. For example, load-more sets page to 3 and a
        // refresh then sets it to 1; when page 3's answer arrives, 3 != 1, so it is dropped.
        final int requestPage = page;
        ArticleApi.getInstance(getActivity()).getArticleList(page, id, new GetResultCallBack() {
            @Override
            public void getResult(String data, int code) {
                // The answer can arrive after the view is destroyed, when the bound fields have
                // been nulled, so nothing is touched then.
                if (getView() == null) return;
                // A refresh made while this page was loading has moved the list back to page 1; its
                // own answer fills the list, so this one only releases its indicator.
                if (requestPage != page) {
                    swipeRefresh.loadComplete();
                    return;
                }
                if (code == Constants.TYPE_SUCCESS) {
                    if (page == 1) findList.clear();
                    findList.addAll(GsonUtil.fromJsonList(gson, data, Tab3Data.class));
                    swipeRefresh.delayedNotifyDataSetChanged(findAdapter);
                } else {
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (page > 1) page--;
                    BaseApi.showMsg(getActivity(), data);
                }
                swipeRefresh.loadComplete();
            }
        });
    }

    private void initViews() {
        // Reads "id" from getArguments(); it is passed through to getArticleList as the filter for this list.
        id = getArguments().getString("id");
        gson = new com.google.gson.Gson();
        findList = new ArrayList<>();
        findAdapter = new Tab3Adapter(getActivity(), findList, noContent);
        listView.setAdapter(findAdapter);
        listView.setOnItemClickListener(this);
        swipeRefresh.setOnRefreshListener(this);
        // This fragment is both the refresh listener (onRefresh) and the load listener
        // (onComplete) of the same layout.
        swipeRefresh.setOnLoadListener(this);
    }

    private View rootView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_salmon_home, null);
        ButterKnife.bind(this, rootView);
        initViews();
        loadList();
        return rootView;
    }

    @Override
    public void onComplete() {
        page++;
        loadList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes findList directly; the id parameter here shadows the field of
        // the same name and is not used.
        startActivity(new Intent(getActivity(), FindDetailsActivity.class)
                .putExtra("id", findList.get(position).getId()));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadList();
    }
}
