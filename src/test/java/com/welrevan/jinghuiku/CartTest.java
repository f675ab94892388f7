package com.welrevan.jinghuiku;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.activity.SettlementActivity;
import com.welrevan.jinghuiku.activity.ShoppingCartActivity;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import shopserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private AppHost host;
    private State state;

    @Before
    public void setUp() {
        host = new AppHost(false);
        state = host.server.state();
        Constants.uid = "1";
        SharedPreferencesUtils.setParam(RuntimeEnvironment.getApplication(), "uid", "1");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Activity openCart() {
        Activity cart = host.start(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        host.waitFor(() -> list(cart).getAdapter().getCount() == 2 && list(cart).getChildCount() >= 2);
        return cart;
    }

    private static ListView list(Activity cart) {
        return (ListView) cart.findViewById(R.id.listview);
    }

    private static View row(Activity cart, int position) {
        return list(cart).getChildAt(position - list(cart).getFirstVisiblePosition());
    }

    private State.CartLine line(String recId) {
        for (State.CartLine l : state.cart) if (l.rec_id.equals(recId)) return l;
        return null;
    }

    /** A text of the cart's bottom bar. */
    private static String text(Activity cart, int id) {
        return ((TextView) cart.findViewById(R.id.bottom_view).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheServersLinesAndACheckToggleReachesTheServer() {
        Activity cart = openCart();
        List<String> texts = AppHost.texts(cart);
        assertTrue(texts.toString(), texts.contains("1.61非球面镜片") && texts.contains("球镜:-1.00 柱镜:-0.50")
                && texts.contains("¥138.00") && texts.contains("数量：2") && texts.contains("记忆钛镜架"));
        assertEquals("¥276.00", text(cart, R.id.money_tv));
        assertEquals("2)", text(cart, R.id.ok_tv));

        host.click(row(cart, 1).findViewById(R.id.icon_tv));
        host.waitFor(() -> "¥575.00".equals(text(cart, R.id.money_tv)));
        assertEquals("1", line("2").is_checked);
        assertEquals("3)", text(cart, R.id.ok_tv));
    }

    @Test
    public void aQuantityStepInEditModeReachesTheServer() {
        Activity cart = openCart();
        host.click(cart.findViewById(R.id.all_title_right_tv));
        host.click(row(cart, 0).findViewById(R.id.add_tv));
        host.waitFor(() -> line("1").goods_number == 3);

        host.click(cart.findViewById(R.id.all_title_right_tv));
        host.waitFor(() -> "¥414.00".equals(text(cart, R.id.money_tv)));
    }

    @Test
    public void aSwipedLinesDeleteRemovesItAndTheBadgeFollows() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        Activity cart = openCart();
        assertEquals("3", MainTabActivity.t.getText().toString());

        View swiped = row(cart, 1);
        swipeLeft(swiped);
        assertTrue(swiped.getScrollX() > 0);
        host.click(row(cart, 1).findViewById(R.id.delete_tv));
        host.waitFor(() -> list(cart).getAdapter().getCount() == 1 && "2".equals(MainTabActivity.t.getText().toString()));
        assertEquals(null, line("2"));
        assertEquals(2, SharedPreferencesUtils.getParam(cart, "total_number", 0));
    }

    @Test
    public void deletingEveryLineInEditModeShowsTheEmptyCart() {
        Activity cart = openCart();
        host.click(cart.findViewById(R.id.all_title_right_tv));
        host.click(cart.findViewById(R.id.lin));
        assertEquals("3)", text(cart, R.id.ok_tv));
        host.click(cart.findViewById(R.id.ok_tv));
        host.waitFor(() -> list(cart).getAdapter().getCount() == 0);
        assertTrue(state.cart.isEmpty());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.no_content).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.bottom_view).getVisibility());
    }

    @Test
    public void settleOpensTheCheckout() {
        Activity cart = openCart();
        host.click(cart.findViewById(R.id.ok_tv));
        assertTrue(host.screen() instanceof SettlementActivity);
    }

    @Test
    public void settleWithNothingCheckedStaysInTheCart() {
        Activity cart = openCart();
        host.click(row(cart, 0).findViewById(R.id.icon_tv));
        host.waitFor(() -> "0)".equals(text(cart, R.id.ok_tv)));
        host.click(cart.findViewById(R.id.ok_tv));
        assertTrue(host.screen() instanceof ShoppingCartActivity);
    }

    /** A finger drawn from right to left over the row. */
    private void swipeLeft(View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f, x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - 300, y, 0));
        host.advance(500);
    }
}
