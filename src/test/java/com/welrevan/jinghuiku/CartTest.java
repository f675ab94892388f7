/*
 * Drives the cart, checkout and cashier screens under Robolectric against an in-process shop
 * server, and checks both what the screens show and what the server's state holds afterwards. Each
 * test gets a fresh AppHost with user "1" logged in, opens a screen through host.start and waits
 * with host.waitFor until the screen has loaded. Tests read and change the shared State directly,
 * either to seed data before a screen opens or to check the result of a tap. Some tests swap a
 * server action for a wrapper that records or fails requests and then calls the real action.
 */
package com.welrevan.jinghuiku;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.DistributionActivity;
import com.welrevan.jinghuiku.activity.InvoiceActivity;
import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.activity.OrderDetailsActivity;
import com.welrevan.jinghuiku.activity.PaymentOverActivity;
import com.welrevan.jinghuiku.activity.PaymentCenterActivity;
import com.welrevan.jinghuiku.activity.SettlementActivity;
import com.welrevan.jinghuiku.activity.ShoppingCartActivity;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shopserver.Fail;
import shopserver.ShopServer;
import shopserver.State;

import static com.welrevan.jinghuiku.AppHost.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Created fresh for every test in setUp and stopped in tearDown, so no screen or server
     * carries over between tests.
     */
    private AppHost host;
    /**
     * The server's live state: tests change it to seed data and read it to check what the app
     * sent.
     */
    private State state;

    @Before
    public void setUp() {
        // Only the shop server is needed here; each screen is opened directly by intent instead of
        // through a launch.
        host = new AppHost(false);
        state = host.server.state();
        // User "1" is the one whose cart, balance and points the assertions read through
        // state.userById("1").
        host.logIn("1");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Activity openCart() {
        Activity cart = host.start(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        // Waits for two adapter rows and also for two laid-out child views, because row() reads
        // children and would get null if the adapter were filled but the list not yet laid out.
        host.waitFor(() -> list(cart).getAdapter().getCount() == 2 && list(cart).getChildCount() >= 2);
        return cart;
    }

    private static ListView list(Activity cart) {
        return (ListView) cart.findViewById(R.id.listview);
    }

    private static View row(Activity cart, int position) {
        // A ListView only has children for visible rows, so the adapter position is turned into a
        // child index by subtracting the first visible position; this works only while the row is
        // on screen.
        return list(cart).getChildAt(position - list(cart).getFirstVisiblePosition());
    }

    private State.CartLine line(String recId) {
        // Returns null when no line has that rec_id, which the delete tests use to prove a line is
        // gone from the server.
        for (State.CartLine l : state.cart) if (l.rec_id.equals(recId)) return l;
        return null;
    }

    /** A text of the cart's bottom bar. */
    private static String text(Activity cart, int id) {
        // The lookup is scoped to bottom_view, so a view with the same id in a list row cannot be
        // picked up instead.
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
        // The right title button switches the cart into edit mode, where the rows show their
        // quantity steppers.
        host.click(cart.findViewById(R.id.all_title_right_tv));
        host.click(row(cart, 0).findViewById(R.id.add_tv));
        // The step is checked on the server first: the quantity goes from 2 to 3.
        host.waitFor(() -> line("1").goods_number == 3);

        // Leaving edit mode shows the new total: 3 × 138 = ¥414.00.
        host.click(cart.findViewById(R.id.all_title_right_tv));
        host.waitFor(() -> "¥414.00".equals(text(cart, R.id.money_tv)));
    }

    @Test
    public void aSwipedLinesDeleteRemovesItAndTheBadgeFollows() {
        // MainTabActivity is started first so that its static cartBadge exists before the cart
        // screen updates it.
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        Activity cart = openCart();
        assertEquals("3", MainTabActivity.cartBadge.getText().toString());

        View swiped = row(cart, 1);
        swipeLeft(swiped);
        // A positive scrollX shows the swipe opened the row's hidden delete button.
        assertTrue(swiped.getScrollX() > 0);
        host.click(row(cart, 1).findViewById(R.id.delete_tv));
        host.waitFor(() -> list(cart).getAdapter().getCount() == 1 && "2".equals(MainTabActivity.cartBadge.getText().toString()));
        assertEquals(null, line("2"));
        assertEquals(2, SharedPreferencesUtils.getParam(cart, "total_number", 0));
    }

    @Test
    public void deletingEveryLineInEditModeShowsTheEmptyCart() {
        Activity cart = openCart();
        host.click(cart.findViewById(R.id.all_title_right_tv));
        // In edit mode the bottom lin view selects every line, so the count covers all 3 pieces;
        // ok_tv then deletes them.
        host.click(cart.findViewById(R.id.lin));
        assertEquals("3)", text(cart, R.id.ok_tv));
        host.click(cart.findViewById(R.id.ok_tv));
        host.waitFor(() -> list(cart).getAdapter().getCount() == 0);
        assertTrue(state.cart.isEmpty());
        // Once the cart is empty, the no_content view must show and the bottom bar must be gone.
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
        // The swipe starts 10 px inside the right edge at half the row's height and moves 30 px
        // every 20 ms over ten steps, then lifts at 300 px left of the start at 220 ms.
        float y = row.getHeight() / 2f, x = row.getWidth() - 10;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x - i * 30, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - 300, y, 0));
        // The extra 500 ms of host time lets the row finish its scroll before the caller checks
        // getScrollX.
        host.advance(500);
    }

    // ---- checkout ----

    private Activity openCheckout() {
        Activity checkout = host.start(new Intent(RuntimeEnvironment.getApplication(), SettlementActivity.class));
        // Waits until more than seven fee rows have been laid out, since the tests read fee rows
        // by child position up to position 8.
        host.waitFor(() -> fees(checkout).getChildCount() > 7);
        return checkout;
    }

    private static ListView fees(Activity checkout) {
        return (ListView) checkout.findViewById(R.id.bottom_list_view);
    }

    private static String total(Activity checkout) {
        // money_tv is looked up inside the bar that holds ok_tv, so a view with the same id
        // elsewhere on the checkout cannot be read instead.
        View bar = (View) checkout.findViewById(R.id.ok_tv).getParent();
        return ((TextView) bar.findViewById(R.id.money_tv)).getText().toString();
    }

    /** The fee row's name and value as shown, e.g. "配送方式=快递". */
    private static String feeRow(Activity checkout, int position) {
        View row = fees(checkout).getChildAt(position);
        // Reads a child by index, so the position counts from the first visible row; the checkout
        // tests assume the list starts at the top.
        return ((TextView) row.findViewById(R.id.name_tv)).getText() + "=" + ((TextView) row.findViewById(R.id.content_tv)).getText();
    }

    /** Taps the list's row that shows the text. */
    private void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                // performItemClick needs the adapter position, so the child index is offset by the
                // first visible position; settle then lets the screen that the click opens come
                // up.
                list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
                host.settle();
                return;
            }
        }
        // Fails the test with the missing text instead of doing nothing, so a renamed row is
        // reported at once.
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void checkoutShowsTheServersConsigneeGoodsAndFees() {
        Activity checkout = openCheckout();
        assertEquals("王小明", ((TextView) checkout.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("北京北京东城区东四大街1号", ((TextView) checkout.findViewById(R.id.address_tv)).getText().toString());
        assertTrue(AppHost.texts(checkout).contains("x2"));
        // The default total is the ¥276.00 of goods plus ¥10.00 of express shipping, ¥286.00.
        assertEquals("¥286.00", total(checkout));
        assertEquals("支付方式=支付宝", feeRow(checkout, 1));
        assertEquals("配送方式=快递", feeRow(checkout, 2));
        assertEquals("优惠券=1张可用", feeRow(checkout, 4));
        assertEquals("商品金额=¥276.00", feeRow(checkout, 7));
        assertEquals("运费=¥10.00", feeRow(checkout, 8));
    }

    @Test
    public void changingTheShippingAndThePaymentMethodReloadsTheCheckout() {
        Activity checkout = openCheckout();
        clickRow(fees(checkout), "配送方式");
        // The shipping row opens the DistributionActivity picker; picking a row there returns to
        // the checkout, which reloads from the server.
        assertTrue(host.screen() instanceof DistributionActivity);
        clickRow((ListView) host.screen().findViewById(R.id.list_view), "同城配送");
        host.waitFor(() -> host.screen() == checkout && "配送方式=同城配送".equals(feeRow(checkout, 2)));
        // The other shipping method raises the total by ¥5.00, from 286 to 291.
        assertEquals("¥291.00", total(checkout));

        clickRow(fees(checkout), "支付方式");
        clickRow((ListView) host.screen().findViewById(R.id.list_view), "余额支付");
        host.waitFor(() -> host.screen() == checkout && "支付方式=余额支付".equals(feeRow(checkout, 1)));
        // The chosen payment method is stored on user "1"'s checkout flow on the server as pay_id
        // "3".
        assertEquals("3", state.flow("1").pay_id);
    }

    @Test
    public void theInvoiceRowSavesAnInvoice() {
        Activity checkout = openCheckout();
        clickRow(fees(checkout), "发票信息");
        Activity invoice = host.screen();
        assertTrue(invoice instanceof InvoiceActivity);
        ((EditText) invoice.findViewById(R.id.editText)).setText("明亮眼镜店");
        clickRow((ListView) invoice.findViewById(R.id.listView), "眼镜");
        clickRow((ListView) invoice.findViewById(R.id.listView), "增值税发票");
        // clear_btu saves the invoice; the checkout row then shows the entered title, and the type
        // and content are kept in the server's flow.
        host.click(invoice.findViewById(R.id.clear_btu));
        host.waitFor(() -> host.screen() == checkout && "发票信息=明亮眼镜店".equals(feeRow(checkout, 6)));
        assertEquals("增值税发票", state.flow("1").inv_type);
        assertEquals("眼镜", state.flow("1").inv_content);
    }

    @Test
    public void processingCouponPointsAndRemarkGoIntoTheOrder() {
        Activity checkout = openCheckout();
        clickRow(fees(checkout), "来架加工");
        clickRow((ListView) host.screen().findViewById(R.id.list_view), "1.61非球面镜片");
        host.waitFor(() -> "1".equals(line("1").is_jiagong));
        host.click(host.screen().findViewById(R.id.all_title_left_tv));
        host.waitFor(() -> host.screen() == checkout && "来架加工=1".equals(feeRow(checkout, 0)));

        clickRow(fees(checkout), "优惠券");
        clickRow((ListView) host.screen().findViewById(R.id.list_view), "满100减10");
        host.waitFor(() -> host.screen() == checkout && "优惠券=满100减10".equals(feeRow(checkout, 4)));

        clickRow(fees(checkout), "积分");
        ((EditText) host.screen().findViewById(R.id.editText)).setText("100");
        host.click(host.screen().findViewById(R.id.clear_btu));
        host.waitFor(() -> host.screen() == checkout && "积分=使用100".equals(feeRow(checkout, 5)));

        clickRow(fees(checkout), "备注留言");
        ((EditText) host.screen().findViewById(R.id.edit_text)).setText("周末送货");
        // The remark is kept through the right title button and, unlike the other rows, is
        // asserted without a wait, since no server round trip is waited for.
        host.click(host.screen().findViewById(R.id.all_title_right_tv));
        assertEquals("备注留言=周末送货", feeRow(checkout, 3));
        // 276 goods + 10 shipping + 40 processing - 10 coupon - 1 for 100 points
        assertEquals("¥315.00", total(checkout));

        host.click(checkout.findViewById(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof PaymentCenterActivity);
        State.Order order = state.orders.get(state.orders.size() - 1);
        // The order's amount matches the total on screen, the coupon is tied to the new order and
        // user "1" is left with 150 pay points.
        assertEquals("315.00", State.money(order.order_amount));
        assertEquals("周末送货", order.postscript);
        assertEquals(order.order_id, state.bonuses.get(0).order_id);
        assertEquals(150, state.userById("1").pay_points);
    }

    @Test
    public void submitCreatesTheOrderAndOpensTheCashierWithItsNumber() {
        Activity checkout = openCheckout();
        host.click(checkout.findViewById(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof PaymentCenterActivity);
        State.Order order = state.orders.get(state.orders.size() - 1);
        assertEquals("unpaid", order.status);
        assertEquals("王小明", order.consignee);
        assertEquals(order.order_sn, host.screen().getIntent().getStringExtra("order_sn"));
        assertEquals(null, line("1"));
        assertTrue(line("2") != null);
        Activity cashier = host.screen();
        // The cashier opens with the new order's number and shows its amount of ¥286.00.
        host.waitFor(() -> "订单总额：¥286.00".equals(((TextView) cashier.findViewById(R.id.money_tv)).getText().toString()));
    }

    // ---- cashier ----

    private static final String UNPAID = "2024050100000001";

    private Activity openCashier() {
        Activity cashier = host.start(new Intent(RuntimeEnvironment.getApplication(), PaymentCenterActivity.class)
                .putExtra("order_sn", UNPAID));
        // The cashier is ready once its method row shows the default method, 支付宝.
        host.waitFor(() -> "支付宝".equals(((TextView) cashier.findViewById(R.id.right_tv)).getText().toString()));
        return cashier;
    }

    /** Picks a method in the cashier's popup and waits for the cashier to show it. */
    private void choose(Activity cashier, String method) {
        host.click(cashier.findViewById(R.id.qt_relative));
        // The method list opens in a popup and not in a new screen, so it is taken from
        // Robolectric's record of the latest popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickRow((ListView) popup.getContentView().findViewById(R.id.listView), method);
        host.waitFor(() -> method.equals(((TextView) cashier.findViewById(R.id.right_tv)).getText().toString()));
    }

    @Test
    public void payingFromTheBalanceLowersItMarksTheOrderPaidAndShowsTheResult() {
        Activity cashier = openCashier();
        assertEquals("订单总额：¥88.00", ((TextView) cashier.findViewById(R.id.money_tv)).getText().toString());
        choose(cashier, "余额支付");
        host.click(cashier.findViewById(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof PaymentOverActivity);
        // On success the cashier finishes with RESULT_OK and the result screen shows the amount
        // paid.
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
        assertEquals("支付总额：¥88.00", ((TextView) host.screen().findViewById(R.id.money_tv)).getText().toString());
        // The balance drops from 100.00 to 12.00 (100 − 88), and the newest account log entry
        // records −88.00.
        assertEquals("12.00", State.money(state.userById("1").user_money));
        assertEquals("paid", state.order("1", UNPAID).status);
        assertEquals("-88.00", State.money(state.account_log.get(state.account_log.size() - 1).user_money));
    }

    @Test
    public void aBalanceTooSmallIsRefused() {
        // A balance of 50.00 is below the order's 88.00, so paying must be refused with a toast
        // while the order stays unpaid.
        state.userById("1").user_money = new BigDecimal("50.00");
        Activity cashier = openCashier();
        choose(cashier, "余额支付");
        host.click(cashier.findViewById(R.id.ok_tv));
        host.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.screen() == cashier);
        assertEquals("unpaid", state.order("1", UNPAID).status);
    }

    @Test
    public void alipayAndWechatLeaveTheOrderUnpaidAndTheCashierOpen() {
        Activity cashier = openCashier();
        // With the default method the test expects the result screen with a user-cancelled reason;
        // going back from it must reach the same cashier.
        host.click(cashier.findViewById(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof PaymentOverActivity);
        assertEquals("失败原因：用户中途取消", ((TextView) host.screen().findViewById(R.id.money_tv)).getText().toString());
        host.click(host.screen().findViewById(R.id.all_title_left_tv));
        assertTrue(host.screen() == cashier);

        choose(cashier, "微信支付");
        host.click(cashier.findViewById(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof PaymentOverActivity);
        host.click(host.screen().findViewById(R.id.all_title_left_tv));
        assertTrue(host.screen() == cashier);
        assertEquals("unpaid", state.order("1", UNPAID).status);
        // Neither attempt may change the order or the balance, which stays at its starting 100.00.
        assertEquals("100.00", State.money(state.userById("1").user_money));
    }

    @Test
    public void wechatsPaidAnswerClosesTheCashier() {
        // MainTabActivity is started first so the cashier is not the only screen when
        // WXPayEntryActivity starts.
        host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        Activity cashier = openCashier();
        choose(cashier, "微信支付");
        // the test plays WeChat: the payment is made on the server and the answer is sent to the app
        state.markPaid(UNPAID);
        // The extras are the ones the entry activity reads as the WeChat SDK's payment response.
        host.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0));
        assertTrue(cashier.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cashier).getResultCode());
    }

    @Test
    public void aBankTransferShowsItsDescriptionAndOpensTheOrder() {
        Activity cashier = openCashier();
        choose(cashier, "银行汇款");
        // A bank transfer hides the pay button and instead shows the transfer description and a
        // link to the order.
        assertEquals(View.GONE, cashier.findViewById(R.id.ok_tv).getVisibility());
        assertTrue(((TextView) cashier.findViewById(R.id.content_tv)).getText().toString().startsWith("请汇款至"));
        host.click(cashier.findViewById(R.id.see_tv));
        Activity details = host.screen();
        assertTrue(details instanceof OrderDetailsActivity);
        // The order details screen is ready once it shows the same order number the cashier was
        // opened with.
        host.waitFor(() -> UNPAID.equals(((TextView) details.findViewById(R.id.order_number_tv)).getText().toString()));
    }

    @Test
    public void aRecreatedCartScreenHoldsOneCart() {
        ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        // After recreation the screen's content view must hold exactly one child, so the cart is
        // not added again on top of the restored one.
        controller.recreate();
        host.settle();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.content)).getChildCount());
    }

    @Test
    public void theExpandedGoodsKeepTheirLabelAfterAReload() {
        State.CartLine first = line("1");
        for (String recId : new String[]{"11", "12", "13"}) {
            State.CartLine copy = new State.CartLine();
            copy.rec_id = recId;
            copy.uid = first.uid;
            copy.goods_id = first.goods_id;
            copy.goods_name = first.goods_name;
            copy.goods_thumb = first.goods_thumb;
            copy.goods_number = 1;
            copy.goods_price = first.goods_price;
            copy.market_price = first.market_price;
            state.cart.add(copy);
        }
        Activity checkout = openCheckout();
        TextView open = (TextView) checkout.findViewById(R.id.open_tv);
        // The goods list starts expanded; tapping the toggle collapses it and switches its label.
        assertEquals("收起4条", open.getText().toString());
        host.click(open);
        assertEquals("展开", open.getText().toString());

        clickRow(fees(checkout), "支付方式");
        clickRow((ListView) host.screen().findViewById(R.id.list_view), "余额支付");
        host.waitFor(() -> host.screen() == checkout && "支付方式=余额支付".equals(feeRow(checkout, 1)));
        // Reloading the checkout after a payment change must keep the collapsed label instead of
        // resetting it.
        assertEquals("展开", open.getText().toString());
    }

    @Test
    public void aCountTypedWithALeadingZeroIsSentOnceWithoutTheZero() {
        Activity cart = openCart();
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        ShopServer.Action real = host.server.action("flow/update_cart");
        // Wraps the real update action so every goods_number the app sends is recorded before the
        // normal handling runs.
        host.server.on("flow/update_cart", r -> { sent.add(r.get("goods_number")); return real.handle(r); });
        host.click(cart.findViewById(R.id.all_title_right_tv));
        ((EditText) row(cart, 0).findViewById(R.id.number_edit)).setText("05");
        host.waitFor(() -> line("1").goods_number == 5);
        // Extra host time gives any late second request a chance to arrive before the recorded
        // list is checked.
        host.advance(500);
        // "05" must reach the server exactly once, as "5".
        assertEquals(Arrays.asList("5"), sent);
    }

    @Test
    public void theInvoiceTypeHeaderStaysOnTheFirstTypeRowWhenRowsAreBoundBottomUp() {
        Activity checkout = openCheckout();
        clickRow(fees(checkout), "发票信息");
        ListView list = (ListView) host.screen().findViewById(R.id.listView);
        // scrolling up binds the rows from the bottom up
        list.getAdapter().getView(4, null, list);
        // Row 3 is the first type row, and it must still carry the visible "发票类型" header.
        TextView header = (TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.typeTv);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("发票类型", header.getText().toString());
    }

    @Test
    public void aRecycledPaymentRowShowsItsOwnMethod() {
        Activity cashier = openCashier();
        host.click(cashier.findViewById(R.id.qt_relative));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView methods = (ListView) popup.getContentView().findViewById(R.id.listView);
        View recycled = methods.getAdapter().getView(0, null, methods);
        // Binding row 1 into row 0's view must give the same text as binding row 1 into a new
        // view.
        assertEquals(((TextView) methods.getAdapter().getView(1, null, methods)).getText().toString(),
                ((TextView) methods.getAdapter().getView(1, recycled, methods)).getText().toString());
    }

    @Test
    public void selectAllAfterAFailedLoadLeavesTheCartAlone() {
        ShopServer.Action real = host.server.action("flow/cart");
        boolean[] failNext = {true};
        // The first cart load fails with a Fail; later loads go to the real action.
        host.server.on("flow/cart", r -> {
            if (failNext[0]) {
                failNext[0] = false;
                throw new Fail("网络错误");
            }
            return real.handle(r);
        });
        Activity cart = host.start(new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        host.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        host.click(cart.findViewById(R.id.lin));
        assertEquals("0", line("2").is_checked);
    }
}
