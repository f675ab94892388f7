/*
 * Shows a paged list of SaySayData posts from ArticleApi.getShuoshuoList with pull-to-refresh and
 * load-more. onCreateView binds the views; initViews builds the list, the adapter and a loading
 * dialog that it shows; loadList then fetches page 1, and the first answer dismisses the dialog.
 * page is the shared state: onRefresh and onRefreshFinished reset it to 1, onComplete increments
 * it, and each answer is compared with the page it requested before saySayList changes.
 */
package com.welrevan.jinghuiku.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.api.ArticleApi;
import com.welrevan.jinghuiku.activity.PushSaySayActivity;
import com.welrevan.jinghuiku.adapter.SaySayAdapter;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.listener.RefreshFinishedListener;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.SaySayData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SaySayFragment extends BaseFragment implements NewSwipeRefreshLayout.OnRefreshListener, CompleteListener, com.welrevan.jinghuiku.listener.RefreshFinishedListener {

    private List<SaySayData> saySayList;
    private int page = 1;
    private com.google.gson.Gson gson;
    private SaySayAdapter saySayAdapter;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content)
    View noContent;
    /**
     * Shown once from initViews while the first page loads.
     */
    private com.welrevan.jinghuiku.dialog.DelayDismissDialog loadingDialog;

    private void loadList() {
        final int requestPage = page;
        ArticleApi.getInstance(getActivity()).getShuoshuoList(page, new GetResultCallBack() {
            @Override
            public void getResult(String data, int code) {
                // Runs before the getView check, so the dialog closes even when the rest of the
                // answer is dropped.
                loadingDialog.dismiss();
                if (getView() == null) return;
                // A reload made while this page was loading has moved the list back to page 1; its
                // own answer fills the list, so this one only releases its indicator.
                if (requestPage != page) {
                    swipeRefresh.loadComplete();
                    return;
                }
                if (code == Constants.TYPE_SUCCESS) {
                    // Page 1 replaces the list, for example after a refresh, while later pages
                    // append to it.
                    if (page == 1) saySayList.clear();
                    saySayList.addAll(GsonUtil.fromJsonList(gson, data, SaySayData.class));
                    swipeRefresh.delayedNotifyDataSetChanged(saySayAdapter);
                } else {
                    // A failed load-more steps the page back, so the next one asks for it again.
                    if (page > 1) page--;
                    // With the step back above, a failure on page 3 drops page to 2, so the next
                    // load-more requests 3 again; a failure on page 1 leaves it at 1.
                    BaseApi.showMsg(getActivity(), data);
                }
                swipeRefresh.loadComplete();
            }
        });
    }

    private void initViews() {
        swipeRefresh.setOnLoadListener(this);
        swipeRefresh.setOnRefreshListener(this);
        gson = new com.google.gson.Gson();
        // Created before loadList runs from onCreateView, because every answer calls dismiss on
        // it.
        loadingDialog = new com.welrevan.jinghuiku.dialog.DelayDismissDialog(getActivity());
        saySayList = new ArrayList<>();
        saySayAdapter = new SaySayAdapter(getActivity(), saySayList, noContent);
        listView.setAdapter(saySayAdapter);
        // Registers this fragment through PushSaySayActivity's static setter as its
        // RefreshFinishedListener; onRefreshFinished reloads from page 1.
        PushSaySayActivity.setListener(this);
        loadingDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_salmon_say, null);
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
    public void onRefreshFinished() {
        page = 1;
        loadList();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadList();
    }
}
