/*
 * Shows a discovery screen: a horizontally scrolling strip of category tabs above a ViewPager with
 * one page per tab. After onCreateView binds the views, loadDiscover fetches the categories
 * asynchronously and prepends a local "latest" entry with cat_id "-1". For each entry it inflates
 * a tab tagged with that cat_id and creates a page: a SaySayFragment first, and a FindFragment
 * carrying the id for the rest. Tab taps and page swipes both go through selectTab, with
 * currentCategoryId naming the highlighted tab.
 */
package com.welrevan.jinghuiku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.activity.MessgeActivity;
import com.welrevan.jinghuiku.activity.PushSaySayActivity;
import com.welrevan.jinghuiku.api.ArticleApi;
import com.welrevan.jinghuiku.api.BaseApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.DiscoverData;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.WindowManagerUtil;

import java.util.List;

public class TabFragment3 extends BaseFragment {
    @Bind(R.id.find_iconTv)
    TextView findIconTv;
    @Bind(R.id.message_iconTv)
    TextView messageIconTv;
    @Bind(R.id.horizontalScroll)
    HorizontalScrollView horizontalScroll;
    @Bind(R.id.horizontalLin)
    LinearLayout horizontalLin;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private View rootView;
    private Gson gson;
    /**
     * One fragment per tab, in discoverList order; it stays null until the request succeeds and is
     * read by ChannelPagerAdapter.
     */
    private Fragment[] pages;
    /**
     * cat_id of the highlighted tab, which is also its view's tag in horizontalLin, so selectTab
     * can find the tab to reset.
     */
    private String currentCategoryId = "";

    /**
     * Highlights the tab tagged id and resets the one tagged currentCategoryId. The early return
     * matters: for the same id both lookups return one view, and the reset would undo the
     * highlight just drawn.
     */
    private void selectTab(String id) {
        if (currentCategoryId.equals(id)) {
            return;
        }
        // findViewWithTag compares tags with equals, so the String cat_id matches the item view.
        // The TextView inside carries an Integer tag and never matches.
        View view = horizontalLin.findViewWithTag(id);
        ((TextView) view.findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.theme_color));
        view.findViewById(R.id.underLine).setVisibility(View.VISIBLE);

        View previousView = horizontalLin.findViewWithTag(currentCategoryId);
        ((TextView) previousView.findViewById(R.id.tv)).setTextColor(getResources().getColor(R.color.gray_333));
        previousView.findViewById(R.id.underLine).setVisibility(View.INVISIBLE);
        currentCategoryId = id;
    }

    private void loadDiscover() {
        ArticleApi.getInstance(getActivity()).getDiscoverNav(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // The response can arrive after the view is destroyed; the bound fields are then
                // null, so nothing is built.
                if (getView() == null) {
                    return;
                }
                if (code == Constants.TYPE_SUCCESS) {
                    final List<DiscoverData> discoverList = GsonUtil.fromJsonList(gson, result, DiscoverData.class);
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    //在最前面加上一个本地分类
                    DiscoverData data = new DiscoverData();
                    data.setCat_id("-1");
                    data.setCat_name(getResources().getString(R.string.latest));
                    discoverList.add(0, data);
                    // Sized after the local entry is added, so pages[i], tab i and discoverList[i]
                    // line up.
                    pages = new Fragment[discoverList.size()];
                    for (int i = 0; i < discoverList.size(); i++) {
                        DiscoverData discoverData = discoverList.get(i);
                        View view = inflater.inflate(R.layout.horizontal_item, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv);
                        textView.setText(discoverData.getCat_name());
                        textView.setTypeface(TypefaceUtil.getTypeface(getActivity()));
                        // The position is kept on the TextView so the click handler can map back
                        // to the list and the page; the item view carries the cat_id for selectTab
                        // instead.
                        textView.setTag(i);
                        view.setTag(discoverData.getCat_id());
                        //选中第一个
                        if (i == 0) {
                            // Set directly rather than through selectTab, since no earlier tab
                            // exists to reset.
                            currentCategoryId = discoverData.getCat_id();
                            textView.setTextColor(getResources().getColor(R.color.theme_color));
                            view.findViewById(R.id.underLine).setVisibility(View.VISIBLE);
                        }
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Centres the tapped tab: the item view's left edge plus half the
                                // text width, minus half of Constants.width. For example, left
                                // 600, width 100 and Constants.width 720 give 600 + 50 − 360 =
                                // 290; the scroll view clamps results outside its range.
                                int left = ((View) v.getParent()).getLeft();
                                horizontalScroll.smoothScrollTo(left + v.getMeasuredWidth() / 2 - Constants.width / 2, 0);
                                // Unboxes the Integer stored by setTag(i).
                                int index = (int) v.getTag();
                                selectTab(discoverList.get(index).getCat_id());
                                // Changing the page also fires onPageSelected, which calls
                                // selectTab with the same id and returns early.
                                viewPager.setCurrentItem(index);

                            }
                        });
                        horizontalLin.addView(view);
                        if (i == 0) {
                            // The prepended local entry gets its own page type; the other pages
                            // learn their category from the "id" argument.
                            pages[i] = new SaySayFragment();
                        } else {
                            Fragment findFragment = new FindFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", discoverData.getCat_id());
                            findFragment.setArguments(bundle);
                            pages[i] = findFragment;
                        }
                    }
                    viewPager.setAdapter(new ChannelPagerAdapter(getFragmentManager()));
                    // A swipe to another page moves the highlight, as a tap on its tab does.
                    viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                        @Override
                        public void onPageSelected(int position) {
                            selectTab(discoverList.get(position).getCat_id());
                        }
                    });
                    // A limit equal to the page count keeps every page alive off-screen, so
                    // switching tabs does not recreate them.
                    viewPager.setOffscreenPageLimit(discoverList.size());
                } else {
                    // On failure the result is handed to BaseApi.showMsg, and no tabs or pages are
                    // built.
                    BaseApi.showMsg(getActivity(), result);
                }
            }
        });

    }

    private void initViews() {
        WindowManagerUtil.setViewPaddingTop(rootView.findViewById(R.id.head), getActivity());
        messageIconTv.setTypeface(TypefaceUtil.getTypeface(getActivity()));
        gson = new Gson();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_tabfragment3, null, false);
        ButterKnife.bind(this, rootView);
        initViews();
        loadDiscover();
        return rootView;
    }

    @OnClick(R.id.find_iconTv)
    public void findClick() {
        startActivity(new Intent(getActivity(), PushSaySayActivity.class));
    }

    @OnClick(R.id.message_iconTv)
    public void messageClick() {
        startActivity(new Intent(getActivity(), MessgeActivity.class));
    }

    /**
     * Serves the fragments already built in pages. FragmentPagerAdapter calls getItem only when a
     * page's fragment is not already held by the FragmentManager.
     */
    private class ChannelPagerAdapter extends FragmentPagerAdapter {

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Fragment getItem(int position) {
            return pages[position];
        }
    }
}
