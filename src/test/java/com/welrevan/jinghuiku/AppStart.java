package com.welrevan.jinghuiku;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (not part of the test suite): the app as its host starts it, from the launcher
 * activity, with the shop server running; every screen that shows is printed. On this first run it
 * passes splash, the guide pages and, after the guide's start button, the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppHost host = new AppHost(true);
        System.out.println("shop server on 127.0.0.1:" + host.server.port());
        host.launch();
        // The splash moves on only with the clock, so it is run forward.
        host.advance(4500);
        host.waitFor(() -> host.screen() instanceof WelcomeActivity
                && ((ViewPager) host.screen().findViewById(R.id.viewPager)).getChildCount() > 0);
        ViewPager pager = (ViewPager) host.screen().findViewById(R.id.viewPager);
        // The start button is looked for on the last guide page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        host.settle();
        // Only the first touchable text showing 立即体验 is tapped; nothing is tapped if none shows
        // it.
        for (TextView view : host.screen().getWindow().getDecorView().getTouchables().stream()
                .filter(v -> v instanceof TextView).map(v -> (TextView) v).toArray(TextView[]::new)) {
            if ("立即体验".equals(view.getText().toString())) {
                System.out.println("(tap 立即体验)");
                host.click(view);
                break;
            }
        }
        // This class has no @After, so the server is stopped here.
        host.stop();
    }
}
