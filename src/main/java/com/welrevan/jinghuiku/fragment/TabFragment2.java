/*
 * Shows a two-level category browser: a list of top-level categories and a grid of the children of
 * the selected one. onCreateView inflates and binds the views, initViews builds empty lists with
 * adapters that hold those same lists, setListeners attaches item clicks, and loadCategories then
 * fetches all categories asynchronously. The lists are changed in place and followed by
 * notifyDataSetChanged so the adapters redraw. Grid taps open either a chooser or a filtered
 * listing, and the search view in the title opens the search screen.
 */
package com.welrevan.jinghuiku.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.ScreenActivity;
import com.welrevan.jinghuiku.activity.ScreenDialogActivity;
import com.welrevan.jinghuiku.activity.SearchActivity;
import com.welrevan.jinghuiku.adapter.CategoryAdapter2;
import com.welrevan.jinghuiku.adapter.CategoryListAdapter;
import com.welrevan.jinghuiku.api.GoodsApi;
import com.welrevan.jinghuiku.data.CategoryData;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.WindowManagerUtil;

import java.util.ArrayList;

/**
 * 分类的fragment
 */

public class TabFragment2 extends BaseFragment {
    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null in onDestroyView; the fields
     * are package-private so the binder can assign them.
     */
    @Bind(R.id.all_title_search_tv)
    TextView allTitleSearchTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_relative)
    RelativeLayout allTitleRelative;
    @Bind(R.id.tab2_listView)
    ListView tab2ListView;
    @Bind(R.id.tab2_gridView)
    GridView tab2GridView;
    private View rootView;
    /**
     * Top-level categories; listAdapter holds this same list object, so it is filled in place
     * rather than replaced.
     */
    private ArrayList<CategoryData> listData;
    /**
     * Children of the shown top-level category, shared with gridAdapter in the same way.
     */
    private ArrayList<CategoryData> gridData;
    private Gson gson;
    private CategoryListAdapter listAdapter;
    private CategoryAdapter2 gridAdapter;

    /**
     * Replaces the grid with the children that getCat_id returns for listData[position]. Clearing
     * first keeps children of an earlier selection from piling up.
     */
    private void showSubCategories(int position) {
        CategoryData category = listData.get(position);
        gridData.clear();
        gridData.addAll(category.getCat_id());
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Created and shown in initViews, then dismissed when the category request returns, whether it
     * succeeded or not.
     */
    private DelayDismissDialog loadingDialog;

    /**
     * Requests every category with an empty argument. On success it parses the JSON array into
     * listData and preselects entry 0 so the grid starts filled. On any other code nothing is
     * added and only the dialog is dismissed.
     */
    private void loadCategories() {
        GoodsApi.getInstance(getActivity()).getAllCategories("", new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                if (code == Constants.TYPE_SUCCESS) {
                    listData.addAll(GsonUtil.fromJsonList(gson, result, CategoryData.class));
                    listAdapter.notifyDataSetChanged();
                    // Guards an empty response, where showSubCategories(0) would fail on
                    // listData.get(0).
                    if (listData.size() > 0) {
                        showSubCategories(0);
                    }
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Must run before setListeners and loadCategories, because both use the lists, adapters and
     * dialog made here.
     */
    private void initViews() {
        loadingDialog = new DelayDismissDialog(getActivity());
        loadingDialog.show();
        WindowManagerUtil.setViewPaddingTop(allTitleRelative, getActivity());
        allTitleSearchTv.setVisibility(View.VISIBLE);
        allTitleSearchTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        allTitleName.setVisibility(View.GONE);
        gson = new Gson();
        listData = new ArrayList<>();
        gridData = new ArrayList<>();
        listAdapter = new CategoryListAdapter(getActivity(), listData);
        tab2ListView.setAdapter(listAdapter);
        gridAdapter = new CategoryAdapter2(getActivity(), gridData);
        tab2GridView.setAdapter(gridAdapter);
    }

    private void setListeners() {
        tab2GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategoryData categoryData = gridData.get(position);
                //不能直接就跳转，因为有些分类里面还有子分类，要让用户决择
                if (categoryData.getCat_id().size() > 0) {
                    // A category with children is passed whole, as a Serializable under "data", to
                    // ScreenDialogActivity; a leaf goes straight to ScreenActivity with only its
                    // id.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", categoryData);
                    startActivity(createIntent(ScreenDialogActivity.class).putExtras(bundle));
                } else {
                    startActivity(createIntent(ScreenActivity.class).putExtra("id", categoryData.getId()));
                }

            }
        });
        tab2ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showSubCategories(position);
                // Marks the tapped row in listAdapter; the grid already shows that row's children
                // from the call above.
                listAdapter.setSelectedPosition(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tabfragment2, null, false);
        ButterKnife.bind(this, rootView);
        initViews();
        setListeners();
        // Runs last so the adapters and the dialog exist when the asynchronous result arrives.
        loadCategories();
        return rootView;
    }

    @OnClick(R.id.all_title_search_tv)
    public void searchClick() {
        // Hands the search view's left and right edges, in its parent's coordinates, to
        // SearchActivity as "left" and "right". overridePendingTransition(0, 0) makes the switch
        // play no animation.
        startActivity(createIntent(SearchActivity.class).
                putExtra("left", allTitleSearchTv.getLeft()).
                putExtra("right", allTitleSearchTv.getRight()));
        getActivity().overridePendingTransition(0, 0);
    }
}
