/*
 * Builds the tab bar from the parallel arrays tabNames, tabIcons, fragments and tabItems, which
 * share one index from 0 to 4, and routes every tab change through switchTab, which tracks the
 * shown tab in current. The cart count lives in Constants.total_number and is written to the
 * static cartBadge on each resume. The side menu is open exactly while left_menu_frame is visible,
 * and dispatchTouchEvent, onBackPressed and the shade read that state. versionDialog connects the
 * version check to onActivityResult.
 */
package com.welrevan.jinghuiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.R;
import com.welrevan.jinghuiku.api.MainApi;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.VersionData;
import com.welrevan.jinghuiku.dialog.VersionDialog;
import com.welrevan.jinghuiku.fragment.LeftMenuFragment;
import com.welrevan.jinghuiku.fragment.TabFragment1;
import com.welrevan.jinghuiku.fragment.TabFragment2;
import com.welrevan.jinghuiku.fragment.TabFragment3;
import com.welrevan.jinghuiku.fragment.TabFragment4;
import com.welrevan.jinghuiku.fragment.TabFragment5;
import com.welrevan.jinghuiku.utils.DensityUtil;
import com.welrevan.jinghuiku.utils.GetResultCallBack;
import com.welrevan.jinghuiku.utils.GsonUtil;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.utils.TypefaceUtil;
import com.welrevan.jinghuiku.utils.WindowManagerUtil;

/**
 * The main screen: five bottom tabs (home, category, discover, cart, me) whose fragments are shown
 * and hidden in one container, so that they get onHiddenChanged. A swipe right from the left edge
 * shows the side menu (LeftMenuFragment); back or a tap beside it hides it. On start it offers the
 * server's newer version, if there is one.
 */
public class MainTabActivity extends BaseFragmentActivity {
    /**
     * The cart tab's count badge; the cart updates it.
     */
    public static TextView cartBadge;

    /**
     * Entry i of each array belongs to tab i, so all must keep the same order and length as
     * fragments and tabItems.
     */
    private static final int[] tabNames = {R.string.tab_name1, R.string.tab_name2, R.string.tab_name3, R.string.tab_name4, R.string.tab_name5};
    private static final int[] tabIcons = {R.string.tab1_icon_name, R.string.tab2_icon_name, R.string.tab3_find_icon, R.string.tab4_icon_name, R.string.tab5_icon_name};
    /**
     * Each fragment is created once per activity instance, added on its first visit and then only
     * shown or hidden.
     */
    private final Fragment[] fragments = {new TabFragment1(), new TabFragment2(), new TabFragment3(), new TabFragment4(), new TabFragment5()};
    private final View[] tabItems = new View[5];
    /**
     * -1 means no tab is shown yet, so the first switchTab(0) hides nothing and is not skipped by
     * its same-tab check.
     */
    private int current = -1;
    private View leftMenu;
    private View leftMenuShade;
    private float downX;
    private float downY;
    /**
     * Set on ACTION_DOWN and cleared once the menu opens, so one gesture opens the menu only once.
     */
    private boolean edgeSwipe;
    private VersionDialog versionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        // The saved cart count (default 0) is loaded before onResume writes it to the badge.
        Constants.total_number = (Integer) SharedPreferencesUtils.getParam(this, "total_number", 0);
        LinearLayout tabBar = (LinearLayout) findViewById(R.id.tab_bar);
        for (int i = 0; i < tabItems.length; i++) {
            final int index = i;
            // attachToRoot is false so the item gets the tab bar's layout params but is added
            // explicitly below.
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
        // Index 3 is the cart tab.
        cartBadge = (TextView) tabItems[3].findViewById(R.id.tab_badge);
        // Runs after the loop because switchTab recolours every item of tabItems.
        switchTab(0);
        leftMenu = findViewById(R.id.left_menu_frame);
        leftMenuShade = findViewById(R.id.left_menu_shade);
        leftMenuShade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLeftMenu(false);
            }
        });
        // The menu fragment stays added; only its frame's visibility opens or closes it.
        getSupportFragmentManager().beginTransaction().add(R.id.left_menu_frame, new LeftMenuFragment()).commit();
        checkVersion();
    }

    /**
     * Asks the server for the latest version and offers it when its code is above the installed one.
     */
    private void checkVersion() {
        MainApi.getInstance(this).getVersion(new GetResultCallBack() {
            @Override
            public void getResult(String result, int code) {
                // The answer can arrive after the screen has begun closing, and then no dialog is
                // shown.
                if (code != Constants.TYPE_SUCCESS || isFinishing()) {
                    return;
                }
                VersionData data = GsonUtil.fromJSONData(new Gson(), result, VersionData.class);
                // Both codes are compared as numbers, so server "12" beats installed "9", which a
                // string comparison would rank lower; a non-numeric code throws
                // NumberFormatException.
                if (Long.parseLong(data.getVersion_code()) > Long.parseLong(WindowManagerUtil.getVersionInfo(MainTabActivity.this)[0])) {
                    // Kept in a field so onActivityResult can continue the download.
                    versionDialog = new VersionDialog(MainTabActivity.this, data);
                    versionDialog.show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // versionDialog is null when no update was offered, and then the result is ignored.
        if (requestCode == VersionDialog.requestCode && versionDialog != null) {
            versionDialog.downloadUpdate();
        }
    }

    private void showLeftMenu(boolean show) {
        leftMenu.setVisibility(show ? View.VISIBLE : View.GONE);
        leftMenuShade.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A swipe to the right that starts at the left edge opens the side menu.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the menu is open, touches pass on unchanged to the menu and the shade.
        if (leftMenu.getVisibility() != View.VISIBLE) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
                // Only a press within 20dp of the left edge can start the swipe.
                edgeSwipe = downX < DensityUtil.dip2px(this, 20);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && edgeSwipe
                    && ev.getX() - downX > DensityUtil.dip2px(this, 50)
                    && ev.getX() - downX > Math.abs(ev.getY() - downY)) {
                // Reached when the finger is more than 50dp right of the press and has moved
                // further sideways than vertically; at density 2, a press at x=10 moved to x=200
                // with 40px of vertical drift opens the menu (190 > 100 and 190 > 40).
                edgeSwipe = false;
                showLeftMenu(true);
                // Views under the finger get a cancelled copy of the event so they drop the
                // gesture instead of treating it as a scroll or a tap; the copy is recycled after
                // use and the real move is consumed.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu before it may leave the screen.
        if (leftMenu.getVisibility() == View.VISIBLE) {
            showLeftMenu(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so a count changed on another screen shows on return.
        if (Constants.total_number > 0) {
            cartBadge.setText("" + Constants.total_number);
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this running instance returns it to the home tab.
        switchTab(0);
    }

    @Override
    protected void onDestroy() {
        // The static field would otherwise keep this destroyed screen's view; it stays null until
        // the next onCreate.
        cartBadge = null;
        super.onDestroy();
    }

    /**
     * Shows the fragment of the tab at index (0 home ... 4 me) and hides the one shown before.
     */
    public void switchTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0 && fragments[current] != null) {
            transaction.hide(fragments[current]);
        }
        Fragment fragment = fragments[index];
        if (fragment != null) {
            // The first visit adds the fragment to main_content; later visits show it, keeping its
            // view and state.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.main_content, fragment);
            }
        }
        transaction.commit();
        for (int i = 0; i < tabItems.length; i++) {
            // The chosen tab takes colorPrimary and the other four take the grey.
            int color = getResources().getColor(i == index ? R.color.colorPrimary : R.color.color_999999);
            ((TextView) tabItems[i].findViewById(R.id.tab_icon)).setTextColor(color);
            ((TextView) tabItems[i].findViewById(R.id.tab_name)).setTextColor(color);
        }
        // Updated last so the hide step above used the previous tab.
        current = index;
    }
}
