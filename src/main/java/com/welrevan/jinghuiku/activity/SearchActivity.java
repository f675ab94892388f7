/*
 * Search screen that keeps a keyword history as a JSON array in shared preferences under
 * "search_data". Pressing Enter moves the typed keyword to the top of the history, saves the list
 * and opens ScreenActivity with it. Tapping a history row opens ScreenActivity with that entry,
 * and both paths finish this screen. The caller's "left" and "right" extras drive the search
 * view's width animation.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.SearchHistoryAdapter;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.ViewUtil;
import com.welrevan.jinghuiku.view.SearchView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnKeyListener, AdapterView.OnItemClickListener {

    @Bind(R.id.search_edit)
    EditText searchEdit;
    @Bind(R.id.search_right_tv)
    TextView searchRightTv;
    @Bind(R.id.search_list_view)
    ListView searchListView;
    @Bind(R.id.search_view)
    SearchView searchView;
    @Bind(R.id.so_tv)
    TextView soTv;
    @Bind(R.id.icon_tv)
    TextView iconTv;
    private SearchHistoryAdapter historyAdapter;
    private List<String> historyList;
    private Gson gson;
    /**
     * Pixel margins of the caller's search box from the screen's left and right edges.
     */
    private int searchLeft, searchRight;

    private void initView() {
        gson = new Gson();
        historyList = new ArrayList<>();
        if (SharedPreferencesUtils.contains(this,"search_data")){
            // Parsed as a raw List; entries come back as strings because only a List<String> is
            // written under this key here.
            historyList.addAll(gson.fromJson(SharedPreferencesUtils.getParam(this,"search_data","").toString(),List.class));
            soTv.setText("搜索历史（"+historyList.size()+"条记录）");
        }
        historyAdapter = new SearchHistoryAdapter(this, historyList);
        searchListView.setAdapter(historyAdapter);
        iconTv.setTypeface(TypefaceUtil.getTypeface(this));
        searchEdit.setTypeface(TypefaceUtil.getTypeface(this));
        searchLeft = getIntent().getIntExtra("left", 0);
        // Converts the caller's right edge into a margin from the screen edge, e.g. width 1080 and
        // right 900 give 180; no "right" extra gives 0.
        searchRight = Constants.width - getIntent().getIntExtra("right", Constants.width);
        // With neither extra, left is 0 and right is width - width = 0, so no animation runs.
        if (searchLeft != 0 || searchRight != 0) {
            // Posted so it runs after layout, when searchRightTv.getWidth() returns its real width
            // instead of 0.
            searchRightTv.post(new Runnable() {
                @Override
                public void run() {
                    searchView.setWidthScroller(searchLeft, 0, searchRight, searchRightTv.getWidth());
                }
            });
        }
        searchEdit.setOnKeyListener(this);
        searchListView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Zero transitions close the screen without animation, matching how ScreenActivity opened it.
     */
    private void closeSearch() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden through searchEdit before unbind nulls that field.
        ViewUtil.hideKeyBoard(searchEdit,this);
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.search_right_tv)
    public void searchClick() {
        closeSearch();
    }

    @OnClick(R.id.clear_click)
    public void clearClick(){
        // Clears the search history alone; the other preferences (uid, ...) stay.
        SharedPreferencesUtils.remove(this,"search_data");
        historyList.clear();
        historyAdapter.notifyDataSetChanged();
        soTv.setText("搜索历史（0条记录）");
    }


    @Override
    public void onBackPressed() {
        closeSearch();
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only the release of Enter acts, so one press isn't handled twice; returning false lets
        // the EditText still see every key.
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String key = searchEdit.getText().toString();
            // An empty keyword isn't saved, but ScreenActivity still opens with it.
            if(!TextUtils.isEmpty(key)){
                // move the keyword to the top of the history
                for (int p=0;p<historyList.size();p++){
                    if (historyList.get(p).equals(key)){
                        historyList.remove(p);
                        break;
                    }
                }
                historyList.add(0,key);
                SharedPreferencesUtils.setParam(this,"search_data",gson.toJson(historyList));
            }
            Intent intent = new Intent(this, ScreenActivity.class);
            intent.putExtra("keywords", key);
            startActivity(intent);
            finish();
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, ScreenActivity.class);
        // The row index is used directly as the index into historyList, the list the adapter was
        // built on.
        intent.putExtra("keywords", historyList.get(i));
        startActivity(intent);
        finish();
    }
}
