package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.utils.TypefaceUtil;

/**
 * The main screen: five bottom tabs (home, category, discover, cart, me) whose fragments are shown
 * and hidden in one container, so that they get onHiddenChanged.
 */
public class MainTabActivity extends BaseFragmentActivity {
    /**
     * The cart tab's count badge; the cart updates it.
     */
    public static TextView t;

    private static final int[] tabNames = {R.string.tab_name1, R.string.tab_name2, R.string.tab_name3, R.string.tab_name4, R.string.tab_name5};
    private static final int[] tabIcons = {R.string.tab1_icon_name, R.string.tab2_icon_name, R.string.tab3_find_icon, R.string.tab4_icon_name, R.string.tab5_icon_name};
    private final Fragment[] fragments = new Fragment[5];
    private final View[] tabItems = new View[5];
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        Constants.total_number = (Integer) SharedPreferencesUtils.getParam(this, "total_number", 0);
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.tab_bar);
        for (int i = 0; i < tabItems.length; i++) {
            final int index = i;
            View item = getLayoutInflater().inflate(R.layout.tab_item_view, tabBar, false);
            TextView icon = (TextView) item.findViewById(R.id.tab_icon);
            icon.setTypeface(TypefaceUtil.getTypeface(this));
            icon.setText(tabIcons[i]);
            ((TextView) item.findViewById(R.id.tab_name)).setText(tabNames[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchTab(index);
                }
            });
            tabBar.addView(item);
            tabItems[i] = item;
        }
        t = (TextView) tabItems[3].findViewById(R.id.tab_badge);
        switchTab(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Constants.total_number > 0) {
            t.setText("" + Constants.total_number);
            t.setVisibility(View.VISIBLE);
        } else {
            t.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switchTab(0);
    }

    @Override
    protected void onDestroy() {
        t = null;
        super.onDestroy();
    }

    /**
     * Shows the fragment of the tab at index (0 home ... 4 me) and hides the one shown before.
     */
    public void switchTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        Fragment fragment = fragments[index];
        if (fragment != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.main_content, fragment);
            }
        }
        transaction.commit();
        for (int i = 0; i < tabItems.length; i++) {
            int color = getResources().getColor(i == index ? R.color.colorPrimary : R.color.color_999999);
            ((TextView) tabItems[i].findViewById(R.id.tab_icon)).setTextColor(color);
            ((TextView) tabItems[i].findViewById(R.id.tab_name)).setTextColor(color);
        }
        current = index;
    }
}
