/*
 * Checks the start-up screens under Robolectric with simulated time. The first test follows the
 * first run from the splash, through the guide pages the server supplies, to login. The other two
 * press back on the ad or the splash and check that no pending timer reaches the closed screen or
 * opens another one. Each test gets a fresh AppHost, stopped afterwards.
 */
package com.welrevan.jinghuiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.welrevan.jinghuiku.activity.AdvertisementActivity;
import com.welrevan.jinghuiku.activity.LoginActivity;
import com.welrevan.jinghuiku.activity.SplashActivity;
import com.welrevan.jinghuiku.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.welrevan.jinghuiku.AppHost.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost(false);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void firstRunGoesFromSplashThroughTheServersGuideToLogin() {
        assertTrue(host.launch() instanceof SplashActivity);
        // the splash waits 2 s, then the ad closes at once when nobody is logged in
        host.advance(4500);
        // The guide's adapter is set only after the pages arrive, so the wait covers both the
        // screen and its adapter.
        host.waitFor(() -> host.screen() instanceof WelcomeActivity
                && ((ViewPager) host.screen().findViewById(R.id.viewPager)).getAdapter() != null);
        ViewPager pager = (ViewPager) host.screen().findViewById(R.id.viewPager);
        assertEquals(host.server.state().home.guide_pages.size(), pager.getAdapter().getCount());

        // Jumping to the last page and settling lays out the page that holds the 立即体验 button,
        // which findText then finds inside the pager.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        host.settle();
        host.click(findText(pager, "立即体验"));
        assertTrue(host.screen() instanceof LoginActivity);
    }

    @Test
    public void backOnTheLaunchAdStopsItsCountdown() {
        host.logIn("1");
        Activity ad = host.start(new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class));
        // At 1 s the 2 s login check has not run yet, so back lands while the ad's timers are
        // still pending.
        host.advance(1000);
        ad.onBackPressed();
        host.settle();
        assertTrue(ad.isDestroyed());
        // the login check at 2 s and a countdown would load the ad's image into the closed screen
        host.advance(6000);
    }

    @Test
    public void backOnTheSplashOpensNoOtherScreen() {
        host.launch().onBackPressed();
        host.settle();
        // Idles the main looper past the splash's 2 s delay, so any timer it left would have
        // started a screen by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
