/*
 * Robolectric tests of the MainTabActivity shell: the five-tab bar and cart badge, the side menu
 * opened by a left-edge swipe, the service phone dialog, and the version offer with its download.
 * setUp logs in user "1" but does not start the screen. Each test calls startMain itself, so it
 * can first set preferences, permissions or server state that the screen reads at start.
 * offerVersion2 bundles the setup for the update tests, which then tap through the offer and the
 * install-permission result.
 */
package com.welrevan.jinghuiku;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.dialog.UpdateDialog;
import com.welrevan.jinghuiku.dialog.VersionDialog;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost(false);
        host.logIn("1");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Activity startMain() {
        return host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
    }

    /**
     * isShown is true only if the view and every ancestor are visible. The null check lets ids
     * from layouts not inflated yet count as hidden.
     */
    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void tabsSwitchAndTheHomeMenuOpensCategories() {
        // the cart count kept from an earlier run shows on the cart tab
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "total_number", 3);
        Activity main = startMain();
        ViewGroup tabBar = (ViewGroup) main.findViewById(R.id.tab_bar);
        assertEquals(5, tabBar.getChildCount());
        // cartBadge is a static field on MainTabActivity. The test also checks that it is the same
        // view instance as the badge inside tab 3.
        assertEquals("3", MainTabActivity.cartBadge.getText().toString());
        assertTrue(MainTabActivity.cartBadge.isShown());
        assertTrue(tabBar.getChildAt(3).findViewById(R.id.tab_badge) == MainTabActivity.cartBadge);
        assertTrue(shown(main, R.id.tab_1_vertical_tv));

        host.click(tabBar.getChildAt(2));
        assertTrue(shown(main, R.id.horizontalLin));
        assertFalse(shown(main, R.id.tab_1_vertical_tv));
        host.click(tabBar.getChildAt(3));
        assertTrue(shown(main, R.id.all_title_right_tv));
        // the cart inside the main screen has no back arrow
        assertFalse(shown(main, R.id.all_title_left_tv));
        host.click(tabBar.getChildAt(4));
        assertTrue(shown(main, R.id.tab_5_state_lin));
        assertFalse(shown(main, R.id.all_title_right_tv));

        host.click(tabBar.getChildAt(0));
        assertTrue(shown(main, R.id.tab_1_vertical_tv));
        // The first item of the home top menu switches to the categories list. Tab 1's name then
        // takes colorPrimary, so the tab highlight follows a switch made from outside the bar.
        host.click(((ViewGroup) main.findViewById(R.id.tab_1_top_lin)).getChildAt(0));
        assertTrue(shown(main, R.id.tab2_listView));
        assertFalse(shown(main, R.id.tab_1_vertical_tv));
        assertEquals(main.getResources().getColor(R.color.colorPrimary),
                ((TextView) tabBar.getChildAt(1).findViewById(R.id.tab_name)).getCurrentTextColor());
    }

    /**
     * The down event at x 5 sits at the left edge. The moves reach x 300 with a small vertical
     * drift, and settle lets the menu's animation finish before callers check it.
     */
    private void swipeFromLeftEdge(Activity main) {
        long t = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 400, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 405, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 410, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 300, 410, 0));
        host.settle();
    }

    @Test
    public void sideMenuOpensOnASwipeFromTheLeftEdgeWithTheUsersNameAndClosesOnBackOrOutside() {
        Activity main = startMain();
        assertFalse(shown(main, R.id.left_menu_frame));
        swipeFromLeftEdge(main);
        assertTrue(shown(main, R.id.left_menu_frame));
        // The nickname is copied into a local so the lambda can capture it. The name text is
        // filled after the menu opens, so the test waits for it.
        String nickname = host.server.state().userById("1").nickname;
        host.waitFor(() -> nickname.equals(((TextView) main.findViewById(R.id.name_tv)).getText().toString()));
        assertTrue(shown(main, R.id.name_tv));
        assertEquals(host.server.state().userById("1").rank_name, ((TextView) main.findViewById(R.id.h_y_tv)).getText().toString());

        // Back must close the open menu and leave the activity running rather than finishing it.
        main.onBackPressed();
        host.settle();
        assertFalse(shown(main, R.id.left_menu_frame));
        assertFalse(main.isFinishing());

        swipeFromLeftEdge(main);
        // A tap on the shade outside the menu is the second way to close it.
        host.click(main.findViewById(R.id.left_menu_shade));
        assertFalse(shown(main, R.id.left_menu_frame));
    }

    @Test
    public void aSwipeThatStartsAwayFromTheEdgeLeavesTheMenuClosed() {
        Activity main = startMain();
        long t = SystemClock.uptimeMillis();
        // The same kind of drag as swipeFromLeftEdge, but starting at x 200, must not open the
        // menu.
        main.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 450, 400, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 450, 400, 0));
        host.settle();
        assertFalse(shown(main, R.id.left_menu_frame));
    }

    @Test
    public void sideMenuServiceRowOffersTheServersServicePhone() {
        Activity main = startMain();
        swipeFromLeftEdge(main);
        // Waiting for the name gives the menu's server data time to load before row 3 is used.
        host.waitFor(() -> ((TextView) main.findViewById(R.id.name_tv)).getText().length() > 0);
        ListView rows = (ListView) main.findViewById(R.id.left_menu_list_view);
        // Row 3 is clicked with a freshly built row view. The dialog it opens must show the
        // server's service_tel as its message.
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 0);
        host.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(host.server.state().settings.service_tel,
                ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
    }

    /** Starts the main screen, with storage at hand, until it offers the server's version 2. */
    private Activity offerVersion2() {
        // The server version code is set to "2" before the screen starts. Storage permissions are
        // granted and external storage is reported mounted so the download can write its file.
        host.server.state().version.version_code = "2";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity main = startMain();
        host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        return main;
    }

    @Test
    public void aNewerServerVersionIsOfferedAndDownloadedFromTheServer() {
        // version_name is set before offerVersion2 because the offer dialog reads it when shown,
        // prefixed with "版本号：".
        host.server.state().version.version_name = "1.0.1";
        Activity main = offerVersion2();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("版本号：" + host.server.state().version.version_name,
                ((TextView) offer.findViewById(R.id.name_tv)).getText().toString());

        // installing needs the unknown-sources setting first; coming back from it starts the download
        offer.findViewById(R.id.ok_btn).performClick();
        // Tapping ok first sends the user to the unknown-sources setting with
        // VersionDialog.requestCode. receiveResult then simulates returning from that setting with
        // RESULT_OK, which starts the download.
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VersionDialog.requestCode, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.getAction());
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);
        File apk = new File(Environment.getExternalStorageDirectory() + "/download", "app-release.apk");
        // The wait ends once the apk file exists and the latest dialog, the UpdateDialog, has
        // closed.
        host.waitFor(() -> apk.isFile() && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        // The expected file size is the length of "placeholder " followed by the version url,
        // compared as the length of the body served for that url.
        assertEquals(("placeholder " + host.server.state().version.url).length(), apk.length());
    }

    @Test
    public void noOfferWhenTheServersVersionIsNotNewer() {
        startMain();
        // After one second of advanced time with the default server version, no dialog at all may
        // have appeared.
        host.advance(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aDownloadThatFailsIsToldToTheUser() {
        // A url under /missing makes the download fail. The same offer and result steps must then
        // end with the retry toast.
        host.server.state().version.url = "/missing/app-release.apk";
        Activity main = offerVersion2();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        host.waitFor(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
