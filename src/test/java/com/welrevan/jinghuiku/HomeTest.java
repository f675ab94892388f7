/*
 * Robolectric tests of the home tab of MainTabActivity, checked against the shop server state that
 * AppHost holds. setUp changes that state under the server's lock, logs in user "1", starts the
 * main screen and waits until the flash-sale row, the banner pager's adapter and the headline
 * ticker all hold data. Each test then compares views with host.server.state().home, or reads the
 * intent that the last tap recorded. tearDown stops the host after every test.
 */
package com.welrevan.jinghuiku;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.DetailsActivity;
import com.welrevan.jinghuiku.activity.FindDetailsActivity;
import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.activity.WebActivity;
import com.welrevan.jinghuiku.data.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.State;

import static com.welrevan.jinghuiku.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private AppHost host;
    private Activity main;

    @Before
    public void setUp() {
        host = new AppHost(false);
        // The server state is changed while holding the server's own monitor, as the pull-down
        // test also does.
        synchronized (host.server) {
            // the flash sale ends in 2 days less half an hour: no day or hour turns between drawing and checking
            host.server.state().home.seckill.end_time = System.currentTimeMillis() / 1000 + 2 * 86400 - 1800;
        }
        host.logIn("1");
        main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // Tests begin only once all three home sections are filled. A check on just one of them
        // could let a test read a section that is still empty.
        host.waitFor(() -> seckill().getChildCount() > 0 && pager().getAdapter() != null
                && headline().getText().length() > 0);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private ViewGroup seckill() {
        return (ViewGroup) main.findViewById(R.id.tab_1_seckill_lin);
    }

    private ViewPager pager() {
        return (ViewPager) main.findViewById(R.id.tab_1_view_pager);
    }

    private TextView headline() {
        return (TextView) main.findViewById(R.id.tab_1_vertical_tv);
    }

    /** The screen the app asked for last (those screens' own layouts come with their issues). */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheServersBannersHeadlinesAndFlashSale() {
        State.Home home = host.server.state().home;
        assertEquals(home.banners.size(), ((ViewGroup) main.findViewById(R.id.tab_1_pager_bottom_radio)).getChildCount());
        assertTrue(((RadioButton) ((ViewGroup) main.findViewById(R.id.tab_1_pager_bottom_radio)).getChildAt(0)).isChecked());
        assertTrue(headline().getText().toString().contains(home.headlines.get(0).ad_code));

        assertEquals(home.seckill.tips, text(main.getWindow().getDecorView(), R.id.ms_tv_tips));
        // Example: end_time is now + 172800 - 1800, so left is about 171000. 171000 / 86400 = 1
        // gives "01", and 171000 % 86400 = 84600, with 84600 / 3600 = 23, gives "23". A second or
        // two of delay leaves both values unchanged.
        long left = home.seckill.end_time - System.currentTimeMillis() / 1000;
        assertEquals(String.format("%02d", left / 86400), text(main.getWindow().getDecorView(), R.id.ms_day_time));
        assertEquals(String.format("%02d", left % 86400 / 3600), text(main.getWindow().getDecorView(), R.id.ms_hours_time));
        // Row children must match the goods one to one and in order, because the loop below pairs
        // child i with goods.get(i).
        assertEquals(home.seckill.goods.size(), seckill().getChildCount());
        for (int i = 0; i < seckill().getChildCount(); i++) {
            assertEquals(home.seckill.goods.get(i).promote_price, text(seckill().getChildAt(i), R.id.home_ms_item_promote_price));
            assertEquals(home.seckill.goods.get(i).shop_price, text(seckill().getChildAt(i), R.id.home_ms_item_shop_price));
        }

        // the banners advance by themselves, and their dots follow
        host.advance(5000);
        // After the 5 s advance, the second dot is checked and the ticker shows the second
        // headline. This needs at least two banners and two headlines in the server state.
        assertTrue(((RadioButton) ((ViewGroup) main.findViewById(R.id.tab_1_pager_bottom_radio)).getChildAt(1)).isChecked());
        assertTrue(headline().getText().toString().contains(home.headlines.get(1).ad_code));
    }

    @Test
    public void aFlashSaleTapOpensThatGoodsDetailsWithItsId() {
        // Child 1 is the second flash-sale good. Its goods_id must reach DetailsActivity as the
        // string extra "id".
        seckill().getChildAt(1).performClick();
        Intent details = started();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(host.server.state().home.seckill.goods.get(1).goods_id, details.getStringExtra("id"));
    }

    @Test
    public void bannerAndHeadlineTapsOpenWhatTheirLinksName() {
        // the first banner links to "goods:1"
        View banner = null;
        // A ViewPager can keep off-screen neighbour pages as children, so child 0 is not
        // necessarily the visible page. The page whose left edge equals the pager's scroll offset
        // is the one shown.
        for (int i = 0; i < pager().getChildCount(); i++) {
            if (pager().getChildAt(i).getLeft() == pager().getScrollX()) {
                banner = pager().getChildAt(i);
            }
        }
        // If no child lined up with the scroll offset, banner stays null and this tap throws.
        banner.performClick();
        Intent goods = started();
        assertEquals(DetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("1", goods.getStringExtra("id"));

        // after 5 s the ticker shows the second headline, which links to "article:3"
        host.advance(5000);
        headline().performClick();
        Intent article = started();
        assertEquals(FindDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3", article.getStringExtra("id"));
        // lets the tap's debouncing end, as the main loop does after a tap
        host.settle();
    }

    @Test
    public void aPullDownReloadsTheFlashSale() {
        synchronized (host.server) {
            // After one good is removed, the wait below expects two rows, so the server serves one
            // fewer good than the screen first drew.
            host.server.state().home.seckill.goods.remove(0);
        }
        View refresh = main.findViewById(R.id.tab_1_refresh_view);
        long t = SystemClock.uptimeMillis();
        // The events form a synthetic drag: down at y 100, moves every 20 px to y 500 timed at t +
        // y ms, then up at t + 600. That is a 400 px downward pull on the refresh view.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 100, 500, 0));
        host.waitFor(() -> seckill().getChildCount() == 2);
        // Row 0 must now show the price of the good that became first, which proves the row was
        // rebuilt and not just trimmed.
        assertEquals(host.server.state().home.seckill.goods.get(0).promote_price,
                text(seckill().getChildAt(0), R.id.home_ms_item_promote_price));
    }

    @Test
    public void theJoinMenuItemOpensItsWebPage() {
        // Child 3 of the home top menu row is the join item. It must open WebActivity loading
        // Constants.ljjrUrl, and the title's left arrow must return to MainTabActivity.
        host.click(((ViewGroup) main.findViewById(R.id.tab_1_top_lin)).getChildAt(3));
        assertTrue(host.screen() instanceof WebActivity);
        WebView web = (WebView) host.screen().findViewById(R.id.web_view);
        assertEquals(Constants.ljjrUrl, shadowOf(web).getLastLoadedUrl());
        host.click(host.screen().findViewById(R.id.all_title_left_tv));
        assertTrue(host.screen() instanceof MainTabActivity);
    }
}
