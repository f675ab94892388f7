/*
 * Robolectric tests drive the order screens against the shop server held by AppHost: the tabbed
 * order list, order details, the return from payment, tracking and reviews. The constants are the
 * numbers of user 1's five orders, and rows are found by the 订单编号 text they contain. The helpers
 * draw every row through the list's wrapped adapter, so rows beyond the visible ones count too.
 * act taps a row's button and confirms the dialog it opens. Some tests replace a server action to
 * delay its answer, fail it or alter it, and each test checks both the screen and the server
 * state.
 */
package com.welrevan.jinghuiku;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.EvaluateActivity;
import com.welrevan.jinghuiku.activity.LogisticsActivity;
import com.welrevan.jinghuiku.activity.OrderActivity;
import com.welrevan.jinghuiku.activity.OrderDetailsActivity;
import com.welrevan.jinghuiku.activity.PaymentCenterActivity;
import com.welrevan.jinghuiku.activity.PictureActivity;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.listener.CompleteListener;
import com.welrevan.jinghuiku.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import shopserver.Fail;
import shopserver.ShopServer;
import shopserver.State;

import static com.welrevan.jinghuiku.AppHost.findText;
import static com.welrevan.jinghuiku.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    /**
     * Tab 0 lists all five of these orders.
     */
    private static final String UNPAID = "2024050100000001", PAID = "2024050200000002", SHIPPED = "2024050300000003",
            RECEIVED = "2024042800000004", CANCELLED = "2024042500000005";

    private AppHost host;
    private State state;

    @Before
    public void setUp() {
        host = new AppHost(false);
        state = host.server.state();
        host.logIn("1");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The order list opened on a tab, as the me tab opens it, once its first page is shown. */
    private Activity openOrders(int position) {
        // The position extra picks the opening tab, as the me tab's shortcuts pass it. Waiting for
        // a first row means the first page has arrived.
        Activity orders = host.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("position", position));
        host.waitFor(() -> rows(orders).size() > 0);
        return orders;
    }

    private static ListView list(Activity orders) {
        return (ListView) orders.findViewById(R.id.list_view);
    }

    /** The list's rows as its adapter draws them (the screen shows only the first few). */
    private static List<View> rowViews(Activity orders) {
        ListView list = list(orders);
        // The ListView wraps its adapter in a HeaderViewListAdapter for header and footer views.
        // Reading the wrapped adapter counts only order rows, and drawing each row afresh includes
        // rows not laid out on screen.
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) rows.add(adapter.getView(i, null, list));
        return rows;
    }

    /** The texts of the list's rows, one string per row. */
    private static List<String> rows(Activity orders) {
        List<String> rows = new ArrayList<>();
        // Each row's texts are joined with spaces, so a check such as contains("订单编号 " + sn)
        // matches the label followed by its value.
        for (View row : rowViews(orders)) rows.add(String.join(" ", texts(row)));
        return rows;
    }

    private void selectTab(Activity orders, int position) {
        // The tabs are the RadioGroup's children in position order, 0 to 4.
        host.click(((RadioGroup) orders.findViewById(R.id.order_list_rg)).getChildAt(position));
    }

    /** The position in the list of the order with that number. */
    private static int position(Activity orders, String sn) {
        List<String> rows = rows(orders);
        // The index is in the full row list, not among visible children. An order with no row
        // fails the test, and the failure message lists the rows.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains("订单编号 " + sn)) return i;
        throw new AssertionError("no row for " + sn + " in " + rows);
    }

    private static View orderRow(Activity orders, String sn) {
        return rowViews(orders).get(position(orders, sn));
    }

    /** Taps a button of the order's row and agrees to the question it asks. */
    private void act(Activity orders, String sn, String button) {
        // The dialog's message must be 是否 followed by the button's label, so 取消订单 asks 是否取消订单.
        // text_cancel is the button that agrees.
        host.click(findText(orderRow(orders, sn), button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否" + button, ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        host.click(dialog.findViewById(R.id.text_cancel));
    }

    @Test
    public void eachTabListsTheServersOrdersOfThatState() {
        Activity orders = openOrders(0);
        // The all tab holds five orders, with the shipped one first.
        assertEquals(5, rows(orders).size());
        assertTrue(rows(orders).get(0).contains("订单编号 " + SHIPPED));
        selectTab(orders, 1);
        // Each state tab must show exactly one row, holding the order of that state, and the
        // unpaid row also offers 取消订单.
        host.waitFor(() -> rows(orders).size() == 1 && rows(orders).get(0).contains(UNPAID));
        assertTrue(rows(orders).get(0).contains("待付款") && rows(orders).get(0).contains("取消订单"));
        selectTab(orders, 2);
        host.waitFor(() -> rows(orders).size() == 1 && rows(orders).get(0).contains(PAID));
        selectTab(orders, 3);
        host.waitFor(() -> rows(orders).size() == 1 && rows(orders).get(0).contains(SHIPPED));
        selectTab(orders, 4);
        host.waitFor(() -> rows(orders).size() == 1 && rows(orders).get(0).contains("1.61非球面镜片 球镜:-1.50"));
    }

    @Test
    public void cancelConfirmReceiptAndRemoveChangeTheOrdersOnTheServer() {
        Activity orders = openOrders(1);
        // Cancelling removes the unpaid order from tab 1 and sets its status on the server to
        // cancelled.
        act(orders, UNPAID, "取消订单");
        host.waitFor(() -> rows(orders).isEmpty());
        assertEquals("cancelled", state.order("1", UNPAID).status);

        selectTab(orders, 3);
        host.waitFor(() -> rows(orders).size() == 1);
        // Confirming receipt marks the shipped order received on the server, and user 1's
        // pay_points must then be 270.
        act(orders, SHIPPED, "确认收货");
        host.waitFor(() -> rows(orders).isEmpty());
        assertEquals("received", state.order("1", SHIPPED).status);
        assertEquals(270, state.userById("1").pay_points);

        selectTab(orders, 0);
        host.waitFor(() -> rows(orders).size() == 5);
        // Deleting the cancelled order removes it from the server, so state.order returns null and
        // tab 0 drops from five rows to four.
        act(orders, CANCELLED, "删除订单");
        host.waitFor(() -> rows(orders).size() == 4);
        assertEquals(null, state.order("1", CANCELLED));
    }

    @Test
    public void detailsShowTheGoodsAndFeesOnceAlsoAfterTheReloadOnPaying() {
        Activity orders = openOrders(0);
        // The row is clicked through the list with its freshly drawn view and its position, as a
        // tap on it would be.
        list(orders).performItemClick(orderRow(orders, UNPAID), position(orders, UNPAID), 0);
        host.settle();
        Activity details = host.screen();
        assertTrue(details instanceof OrderDetailsActivity);
        LinearLayout fees = (LinearLayout) details.findViewById(R.id.money_lin);
        // Fee rows are added once the details arrive, and there are two of them here.
        host.waitFor(() -> fees.getChildCount() > 0);
        List<String> texts = AppHost.texts(details);
        assertTrue(texts.toString(), texts.contains("待付款") && texts.contains("1.61非球面镜片") && texts.contains("x1")
                && texts.contains("商品金额") && texts.contains("¥78.00") && texts.contains(UNPAID));
        assertEquals(2, fees.getChildCount());

        // 去付款 opens PaymentCenterActivity, and 支付宝 appearing in right_tv shows that it has loaded.
        host.click(findText(details.findViewById(R.id.bottom_lin), "去付款"));
        Activity cashier = host.screen();
        assertTrue(cashier instanceof PaymentCenterActivity);
        host.waitFor(() -> "支付宝".equals(((TextView) cashier.findViewById(R.id.right_tv)).getText().toString()));
        // the test plays the payment service: the order is paid on the server and WeChat answers
        state.markPaid(UNPAID);
        // These extras hand WXPayEntryActivity a pay response with error code 0. The app then
        // returns to the details, which reload and show 待发货.
        host.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0));
        host.waitFor(() -> host.screen() == details && "待发货".equals(((TextView) details.findViewById(R.id.state_tv)).getText().toString()));
        // There are still two fee rows after the reload, so it did not add to the rows of the
        // first load.
        assertEquals(2, fees.getChildCount());
    }

    @Test
    public void trackingShowsTheServersTimeline() {
        Activity orders = openOrders(3);
        host.click(findText(orderRow(orders, SHIPPED), "查看物流"));
        Activity tracking = host.screen();
        assertTrue(tracking instanceof LogisticsActivity);
        // Three children in the tracking list mean the timeline from the server is shown; its
        // first entry reads 快件派送中.
        host.waitFor(() -> ((ListView) tracking.findViewById(R.id.list_view)).getChildCount() == 3);
        List<String> texts = AppHost.texts(tracking);
        assertTrue(texts.toString(), texts.contains("运单编号：EX1234567890") && texts.contains("信息来源：示例快递") && texts.contains("在途"));
        assertEquals("快件派送中", ((TextView) ((ListView) tracking.findViewById(R.id.list_view)).getChildAt(0)
                .findViewById(R.id.contentTv)).getText().toString());
    }

    private Activity openReview() {
        // The first row of tab 4 has the pj_tv button that opens EvaluateActivity.
        Activity orders = openOrders(4);
        host.click(rowViews(orders).get(0).findViewById(R.id.pj_tv));
        Activity review = host.screen();
        assertTrue(review instanceof EvaluateActivity);
        return review;
    }

    @Test
    public void aReviewWithTwoPhotosReachesTheServerAndTheGoodsLeaveTheReviewTab() {
        // Gallery is installed with two pictures, so the picker shows exactly two.
        Gallery.install();
        Gallery.addPicture("a.png", Color.RED);
        Gallery.addPicture("b.png", Color.GREEN);
        Activity review = openReview();
        GridView grid = (GridView) review.findViewById(R.id.grid_view);
        // The grid's last cell opens a dialog whose picker_btn starts PictureActivity.
        host.click(grid.getChildAt(grid.getChildCount() - 1));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.picker_btn));
        Activity picker = host.screen();
        assertTrue(picker instanceof PictureActivity);
        GridView pictures = (GridView) picker.findViewById(R.id.grid_view);
        host.waitFor(() -> pictures.getChildCount() == 2);
        // Both pictures are selected, and the title's right button returns them. The review grid
        // then has three cells.
        host.click(pictures.getChildAt(0));
        host.click(pictures.getChildAt(1));
        host.click(picker.findViewById(R.id.all_title_right_tv));
        host.waitFor(() -> host.screen() == review && grid.getChildCount() == 3);

        ((EditText) review.findViewById(R.id.edit_text)).setText("镜片很清晰");
        // After tapping fl and submitting, the server's newest comment must be for goods 50 with
        // rank 5 and both pictures, and the newest post must also carry two pictures.
        host.click(review.findViewById(R.id.fl));
        host.click(review.findViewById(R.id.all_title_right_tv));
        host.waitFor(() -> review.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        State.Comment comment = state.comments.get(state.comments.size() - 1);
        assertEquals("50", comment.goods_id);
        assertEquals("镜片很清晰", comment.content);
        assertEquals(5, comment.rank);
        assertEquals(2, comment.pictures.size());
        assertEquals(2, state.posts.get(state.posts.size() - 1).pictures.size());

        Activity orders = host.screen();
        // Switching to tab 0 and back to tab 4 reloads the review tab, which must now be empty.
        selectTab(orders, 0);
        selectTab(orders, 4);
        host.waitFor(() -> rows(orders).isEmpty());
    }

    @Test
    public void aReviewWithoutTextIsRefusedByTheApp() {
        // The count is taken first, so the final check shows that the app's refusal added no
        // comment.
        int comments = state.comments.size();
        Activity review = openReview();
        host.click(review.findViewById(R.id.all_title_right_tv));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertEquals(comments, state.comments.size());
    }

    @Test
    public void aLateAnswerForTheTabLeftBehindStaysOutOfTheNewTab() {
        // The all-orders action is wrapped to block on the latch, so its answer can come only
        // after the switch to tab 1. The unpaid action fails on every call with 网络错误. After that
        // toast and settle, the late all-orders answer must not fill tab 1, which stays at zero
        // rows.
        CountDownLatch held = new CountDownLatch(1);
        ShopServer.Action all = host.server.action("user/all_orders");
        host.server.on("user/all_orders", r -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return all.handle(r);
        });
        host.server.on("user/not_payed_orders", r -> { throw new Fail("网络错误"); });
        Activity orders = host.start(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("position", 0));
        selectTab(orders, 1);
        held.countDown();
        host.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
        host.settle();
        assertEquals(0, rows(orders).size());
    }

    /** The details of an order, once they are shown. */
    private Activity openDetails(String sn) {
        // The details are opened directly with order_id. Buttons appear in the bottom bar once the
        // details load, so waiting for them means the details are shown.
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("order_id", sn));
        host.waitFor(() -> ((LinearLayout) details.findViewById(R.id.bottom_lin)).getChildCount() > 0);
        return details;
    }

    @Test
    public void theExpandedGoodsKeepTheirLabelAfterTheReloadOnPaying() {
        State.Order order = state.order("1", UNPAID);
        // Three more references to the first goods give 1 + 3 = 4 goods, shown as 共4条. Tapping the
        // label expands the list and turns it into 收起.
        for (int i = 0; i < 3; i++) order.goods.add(order.goods.get(0));
        Activity details = openDetails(UNPAID);
        TextView open = (TextView) details.findViewById(R.id.open_tv);
        assertEquals("共4条", open.getText().toString());
        host.click(open);
        assertEquals("收起", open.getText().toString());

        host.click(findText(details.findViewById(R.id.bottom_lin), "去付款"));
        state.markPaid(UNPAID);
        host.start(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                .putExtra("_wxapi_command_type", 5).putExtra("_wxapi_baseresp_errcode", 0));
        host.waitFor(() -> host.screen() == details && "待发货".equals(((TextView) details.findViewById(R.id.state_tv)).getText().toString()));
        // The label is still 收起 after paying and the reload, so the expanded state outlives the
        // reload.
        assertEquals("收起", open.getText().toString());
    }

    @Test
    public void deletingAnOrderInItsDetailsClosesThem() {
        Activity details = openDetails(CANCELLED);
        // Deleting from the details' bottom bar and confirming removes the order on the server and
        // finishes the screen.
        host.click(findText(details.findViewById(R.id.bottom_lin), "删除订单"));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_cancel));
        host.waitFor(() -> details.isFinishing());
        assertEquals(null, state.order("1", CANCELLED));
    }

    @Test
    public void aFailedNextPageIsAskedForAgain() {
        // Adding the cancelled order ten more times gives user 1 fifteen orders: a first page of
        // ten and a second of five, which page 2's failure holds back until the retry.
        for (int i = 0; i < 10; i++) state.orders.add(state.order("1", CANCELLED));
        Activity orders = openOrders(0);
        assertEquals(10, rows(orders).size());
        host.failPage("user/all_orders", new int[]{2});
        // OrderActivity is cast to CompleteListener so that its onComplete can be passed to the
        // helper.
        host.loadMoreFailsThenRetries(((CompleteListener) orders)::onComplete, () -> rows(orders).size() == 15);
    }

    @Test
    public void anUnknownActionsBlankButtonLeavesTheListUsable() {
        ShopServer.Action real = host.server.action("user/not_payed_orders");
        // The unpaid action's rows get the handlers refund, cancel and pay in place of the
        // server's own.
        host.server.on("user/not_payed_orders", r -> {
            List<Map<String, Object>> rows = (List<Map<String, Object>>) real.handle(r);
            for (Map<String, Object> row : rows) row.put("handlers", List.of("refund", "cancel", "pay"));
            return rows;
        });
        Activity orders = openOrders(1);
        // Advancing the clock by 500 ms before and after the tap lets pending work run.
        host.advance(500);
        // The action bar's first child is tapped. If it opens a MessageDialog the test agrees, and
        // afterwards no dialog may be left showing.
        host.click(((ViewGroup) orderRow(orders, UNPAID).findViewById(R.id.action_bar)).getChildAt(0));
        if (ShadowDialog.getLatestDialog() instanceof MessageDialog) {
            host.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_cancel));
        }
        host.advance(500);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
