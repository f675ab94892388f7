/*
 * Shows a paged list of goods for the category id or keyword passed in the intent, with sort and
 * filter values held in fields and sent with every request. Pull-to-refresh, the sort radios, the
 * price toggle and a returned filter result all go through refresh, which sets pageNumber to 1 so
 * loadData replaces the list; load-more raises pageNumber and appends. One goodsList backs both
 * adapters, so the title's right button switches between list and grid by swapping adapters on the
 * same ListView. The last parsed response is handed to GoodsDialogActivity, whose result sets the
 * filter fields.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.adapter.GoodsGridAdapter;
import com.welrevan.jinghuiku.adapter.GoodsListAdapter;
import com.welrevan.jinghuiku.api.GoodsApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.data.ScreenData;
import com.welrevan.jinghuiku.dialog.DelayDismissDialog;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.view.MySwipeRefreshLayout;
import com.welrevan.jinghuiku.view.NewSwipeRefreshLayout;

import java.util.ArrayList;

public class ScreenActivity extends BaseActivity implements NewSwipeRefreshLayout.OnRefreshListener, CompleteListener{

    @Bind(R.id.all_title_left_tv)
    TextView allTitleLeftTv;
    @Bind(R.id.all_title_name)
    TextView allTitleName;
    @Bind(R.id.all_title_right_tv)
    TextView allTitleRightTv;
    @Bind(R.id.all_title_search_tv)
    TextView allTitleSearchTv;
    @Bind(R.id.swipe_refresh)
    MySwipeRefreshLayout swipeRefresh;
    @Bind(R.id.no_content)
    View noContent;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.screen_radio_3)
    RadioButton screenRadio3;
    @Bind(R.id.screen_radio_group)
    RadioGroup screenRadioGroup;
    private Gson gson;
    private GoodsListAdapter listAdapter;
    private GoodsGridAdapter gridAdapter;
    private DelayDismissDialog loadingDialog;
    private ScreenData screenData;
    /**
     * Shared by listAdapter and gridAdapter; it is cleared and refilled in place so whichever
     * adapter is shown sees the same items.
     */
    private ArrayList<ScreenData.GoodsData> goodsList;
    /**
     * A value left null was never chosen and goes to getGoodsList as null; the sort radios set an
     * empty string instead.
     */
    private String categoryId, keywords,brand,sortField,sortOrder,filterAttr,priceMax,priceMin;
    /**
     * The page the next response is for; 1 makes loadData replace the list instead of appending.
     */
    private int pageNumber = 1;
    /**
     * False while listAdapter is on listView, true while gridAdapter is.
     */
    private boolean gridMode;

    /**
     * Runs after ButterKnife.bind, since it uses the bound views; the dialog it shows is dismissed
     * when the first matching response arrives in loadData.
     */
    private void initView() {
        categoryId = getIntent().getStringExtra("id");
        keywords = getIntent().getStringExtra("keywords");
        gson = new Gson();
        loadingDialog = new DelayDismissDialog(this);
        loadingDialog.show();
        goodsList = new ArrayList<>();
        allTitleLeftTv.setVisibility(View.VISIBLE);
        allTitleLeftTv.setText(getResources().getString(R.string.icon_left));
        allTitleLeftTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleRightTv.setVisibility(View.VISIBLE);
        allTitleRightTv.setText(getResources().getString(R.string.menu_icon));
        allTitleRightTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleSearchTv.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(keywords)){
            allTitleSearchTv.setText(keywords);
        }
        allTitleSearchTv.setTypeface(TypefaceUtil.getTypeface(this));
        allTitleName.setVisibility(View.GONE);
        screenRadio3.setTypeface(TypefaceUtil.getTypeface(this));
        listAdapter = new GoodsListAdapter(this, goodsList, noContent);
        gridAdapter = new GoodsGridAdapter(this, goodsList,noContent);
        listView.setAdapter(listAdapter);
        listView.setDividerHeight(2);
        // The activity serves as both listeners: onRefresh restarts at page 1 and onComplete asks
        // for the next page.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        screenRadio3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sort by price, switching between descending and ascending on each click
                sortField = "shop_price";
                // A null order (before any sort was picked) or the empty one left by radios 1 and
                // 2 is treated like ASC, so the first click after them sorts DESC and the next
                // gives ASC.
                if(TextUtils.isEmpty(sortOrder)||sortOrder.equals("ASC")){
                    sortOrder="DESC";
                    screenRadio3.setText(getResources().getString(R.string.screen_assort_3));
                }else {
                    sortOrder="ASC";
                    screenRadio3.setText(getResources().getString(R.string.screen_assort_4));
                }
                loadingDialog.show();
                refresh();
            }
        });
    }

    /**
     * Replaces the list when pageNumber is 1 and appends otherwise; a non-200 code leaves the list
     * untouched, steps a load-more's page back and still ends the loading state.
     */
    private void loadData() {
        // The page is captured so the reply can be checked against the page current when it lands:
        // load-more asks for page 3, a pull-to-refresh then sets pageNumber to 1, and the late
        // page-3 reply finds 3 != 1.
        final int requestPage = pageNumber;
        GoodsApi.getInstance(this).getGoodsList(requestPage, categoryId,brand,filterAttr,sortField,sortOrder, keywords,priceMax,priceMin,
                new GetResultCallBack() {
                    @Override
                    public void getResult(String result, int code) {
                        // A load-more answering after a refresh began belongs to the old list: it
                        // only ends its footer.
                        if (requestPage != pageNumber) {
                            swipeRefresh.loadComplete();
                            return;
                        }
                        if (code == Constants.TYPE_SUCCESS) {
                            // Kept for screenClick, which passes the last successful response to
                            // the filter screen.
                            screenData = GsonUtil.fromJSONData(gson, result, ScreenData.class);
                            if (pageNumber == 1) {
                                goodsList.clear();
                            }
                            goodsList.addAll(screenData.getGoodslist());
                            // Both adapters are notified because both read goodsList, so the
                            // hidden one is current when rightClick swaps it in.
                            swipeRefresh.delayedNotifyDataSetChanged(listAdapter);
                            swipeRefresh.delayedNotifyDataSetChanged(gridAdapter);
                            if(pageNumber==1){
                                listView.smoothScrollToPosition(0);
                            }
                        } else if (pageNumber > 1) {
                            // Example: page 2 fails, pageNumber drops back to 1, and the next
                            // onComplete asks for page 2 again.
                            pageNumber--;
                        }
                        loadingDialog.dismiss();
                        swipeRefresh.loadComplete();
                    }
                });
    }

    /**
     * Radio 1 clears both sort values and radio 2 sorts by click_count with no order. Any other id
     * returns without loading, so checking radio 3 doesn't load twice, as its own click listener
     * already refreshes.
     */
    private void initRadioListener(){
        screenRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId){
                    case R.id.screen_radio_2:
                        sortOrder="";
                        sortField="click_count";
                        break;
                    case R.id.screen_radio_1:
                        sortField="";
                        sortOrder="";
                        break;
                    default:
                        return;
                }
                refresh();
                loadingDialog.show();
            }
        });
    }

    private void refresh(){
        pageNumber =1;
        loadData();
    }

    /**
     * Order matters: views are bound before initView touches them, and the first loadData runs
     * with pageNumber still 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen);
        ButterKnife.bind(this);
        initView();
        initRadioListener();
        loadData();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * Load-more callback; the page number is incremented before the request and stepped back if
     * the load fails.
     */
    @Override
    public void onComplete() {
        pageNumber++;
        loadData();
    }

    @OnClick(R.id.all_title_left_tv)
    public void leftClick(){
        finish();
    }

    /**
     * Swapping the adapter on the same ListView switches layouts without reloading; the grid uses
     * no divider and the list a 2-pixel one.
     */
    @OnClick(R.id.all_title_right_tv)
    public void rightClick(){
        if(!gridMode){
            listView.setAdapter(gridAdapter);
            allTitleRightTv.setText(getResources().getString(R.string.menu_icon_3));
            listView.setDividerHeight(0);
            gridMode=true;
        }else if(gridMode){
            listView.setAdapter(listAdapter);
            allTitleRightTv.setText(getResources().getString(R.string.menu_icon));
            listView.setDividerHeight(2);
            gridMode=false;
        }
    }

    /**
     * screenData is null until a first successful load; the request code 0x8888 is what
     * onActivityResult checks for.
     */
    @OnClick(R.id.screen_click)
    public void screenClick(){
        Intent intent=new Intent(this,GoodsDialogActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("data",screenData);
        intent.putExtras(bundle);
        startActivityForResult(intent,0x8888);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result is ignored; otherwise the four filter fields are
        // replaced, each becoming null if its extra is missing, and the list restarts from page 1.
        if(resultCode==RESULT_OK&&requestCode==0x8888){
            brand=data.getStringExtra("brand");
            filterAttr=data.getStringExtra("filter_attr");
            priceMax=data.getStringExtra("price_max");
            priceMin=data.getStringExtra("price_min");
            refresh();
            loadingDialog.show();
        }
    }

    /**
     * The search box's left and right pixel edges go to SearchActivity, which uses them for its
     * search view's width animation; passing 0,0 to overridePendingTransition turns off the window
     * transition.
     */
    @OnClick(R.id.all_title_search_tv)
    public void searchClick(){
        Intent intent=new Intent(this,SearchActivity.class);
        intent.putExtra("left",allTitleSearchTv.getLeft());
        intent.putExtra("right",allTitleSearchTv.getRight());
        startActivity(intent);
        overridePendingTransition(0,0);
    }
}
