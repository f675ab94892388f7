/*
 * Exercises the wallet, balance log, account details, recharge, withdrawal and coupon screens
 * against the shop server's seeded data for user 1. Each test drives screens through AppHost, then
 * checks both what is shown and the server's State. The paging tests also add records to that
 * State before a screen loads them. The helpers build the wallet's data extra from the server's
 * own user/index reply, scroll to list rows before reading them, and count rows without the list's
 * footer views.
 */
package com.welrevan.jinghuiku;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.welrevan.jinghuiku.activity.AddCouponActivity;
import com.welrevan.jinghuiku.activity.BalanceActivity;
import com.welrevan.jinghuiku.activity.BalanceBillActivity;
import com.welrevan.jinghuiku.activity.BillDetailsActivity;
import com.welrevan.jinghuiku.activity.PaymentOverActivity;
import com.welrevan.jinghuiku.activity.RechargeActivity;
import com.welrevan.jinghuiku.activity.RedPacketsActivity;
import com.welrevan.jinghuiku.activity.WalletActivity;
import com.welrevan.jinghuiku.activity.WithdrawalsActivity;
import com.welrevan.jinghuiku.data.MyData;
import com.welrevan.jinghuiku.utils.GsonUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import shopserver.State;

import static com.welrevan.jinghuiku.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private AppHost host;
    /**
     * The server's State object: results are read from it, and records are added to it before a
     * screen loads them.
     */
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

    /** The wallet as the me tab opens it, with the MyData of the server's user/index. */
    private void openWallet() throws Exception {
        String body;
        // Asks the server's user/index directly over HTTP on its local port, so the data extra
        // holds what that endpoint returns rather than hand-built figures; try-with-resources
        // closes the stream.
        try (InputStream in = new URL("http://127.0.0.1:" + host.server.port() + "/api.php?c=user&a=index&uid=1").openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        MyData data = GsonUtil.fromJSONData(new Gson(), body, MyData.class);
        host.start(new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class).putExtra("data", data));
    }

    /** From the wallet's balance row to the balance with its log loaded. */
    private ListView openBalance() throws Exception {
        openWallet();
        host.click(host.screen().findViewById(R.id.lin1));
        assertTrue(host.screen() instanceof BalanceActivity);
        ListView list = (ListView) host.screen().findViewById(R.id.list_view);
        // The adapter's count includes the footer views, so the wait is for every record of user 1
        // plus the footers.
        host.waitFor(() -> list.getAdapter().getCount() == appsOf("1").size() + list.getFooterViewsCount());
        return list;
    }

    private List<State.AccountApp> appsOf(String uid) {
        List<State.AccountApp> mine = new ArrayList<>();
        for (State.AccountApp a : state.user_account) {
            if (a.user_id.equals(uid)) {
                mine.add(a);
            }
        }
        return mine;
    }

    private State.AccountApp lastApp() {
        // The newest record; the tests rely on the server appending new records at the end. It
        // throws on an empty list.
        return state.user_account.get(state.user_account.size() - 1);
    }

    /** The row on screen at a position, scrolled to as a user does. */
    private View row(ListView list, int position) {
        // setSelection scrolls the row into view and settle lays it out. ListView keeps children
        // only for visible rows, so the child index is the position minus the first visible one:
        // position 3 with rows 2 to 6 on screen gives child 1.
        list.setSelection(position);
        host.settle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private int rows(ListView list) {
        // A ListView with footers counts them in its adapter, so they are subtracted to leave only
        // the data rows.
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void theWalletShowsTheServersFigures() throws Exception {
        openWallet();
        View wallet = host.screen().getWindow().getDecorView();
        assertEquals("¥100.00", text(wallet, R.id.center_tv1));
        assertEquals("1", text(wallet, R.id.center_tv2));
        assertEquals("250", text(wallet, R.id.icon_right_tv4));
    }

    @Test
    public void theBalanceListsTheServersLogNewestFirst() throws Exception {
        ListView list = openBalance();
        assertEquals("¥100.00", text(host.screen().getWindow().getDecorView(), R.id.money_tv));
        // Row 0 is the newest record, a pending withdrawal of 10.00 shown with a minus sign; row
        // 3, the last of the four, is a 50.00 credit.
        View first = row(list, 0);
        assertEquals("提现", text(first, R.id.name_tv));
        assertEquals("-10.00", text(first, R.id.money_tv));
        assertEquals("审核中", text(first, R.id.state_tv));
        assertEquals("6月", text(first, R.id.month_tv));
        assertEquals("+50.00", text(row(list, 3), R.id.money_tv));
    }

    @Test
    public void theAccountDetailsListTheServersChangesWithExpensesHighlighted() throws Exception {
        openBalance();
        host.click(host.screen().findViewById(R.id.all_title_right_tv));
        assertTrue(host.screen() instanceof BillDetailsActivity);
        ListView list = (ListView) host.screen().findViewById(R.id.list_view);
        // The details come from their own request and show two rows for user 1, which differ from
        // the balance log.
        host.waitFor(() -> rows(list) == 2);
        TextView expense = (TextView) row(list, 0).findViewById(R.id.money_tv);
        assertEquals("-20.00", expense.getText().toString());
        assertEquals(host.screen().getResources().getColor(R.color.color_e94335), expense.getCurrentTextColor());
        assertEquals("+50.00", text(row(list, 1), R.id.money_tv));
        assertEquals("充值", text(row(list, 1), R.id.name_tv));
    }

    @Test
    public void aRechargeCreatesAPendingRecordThatTheStandInLeavesUnpaid() throws Exception {
        openBalance();
        host.click(host.screen().findViewById(R.id.recharge_btn));
        assertTrue(host.screen() instanceof RechargeActivity);
        host.settle();

        // the app's own check (its toast text is blank in the code) stops an empty amount
        int records = state.user_account.size();
        host.click(host.screen().findViewById(R.id.ok_tv));
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(records, state.user_account.size());

        host.click(host.screen().findViewById(R.id.zfb_lin));
        // Robolectric records the last PopupWindow shown, which is how the payment-method list,
        // with its two entries, is reached.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView methods = (ListView) popup.getContentView().findViewById(R.id.listView);
        assertEquals(2, methods.getAdapter().getCount());
        // performItemClick calls the list's item listener directly, so the popup's rows need not
        // be laid out; getView builds the view for position 0 that is passed along.
        methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);
        assertEquals("支付宝", text(host.screen().getWindow().getDecorView(), R.id.online_tv));

        int before = state.user_account.size();
        host.type(R.id.money_edit, "25");
        host.click(host.screen().findViewById(R.id.ok_tv));
        host.waitFor(() -> host.screen() instanceof PaymentOverActivity);
        // Exactly one record is added: type 0 (withdrawals are 1), 25.00 by alipay and unpaid. The
        // result screen shows a failed payment and the balance stays 100.00.
        assertEquals(before + 1, state.user_account.size());
        State.AccountApp recharge = lastApp();
        assertEquals("0", recharge.process_type);
        assertEquals("25.00", State.money(recharge.amount));
        assertEquals("alipay", recharge.pay_code);
        assertEquals("0", recharge.is_paid);
        assertEquals("支付失败", text(host.screen().getWindow().getDecorView(), R.id.des_tv));
        // compareTo, not equals, because BigDecimal.equals also compares scale, so 100.0 would not
        // equal 100.00.
        assertEquals(0, state.userById("1").user_money.compareTo(new java.math.BigDecimal("100.00")));
    }

    @Test
    public void aWithdrawalCreatesAPendingRecordShownInTheLog() throws Exception {
        ListView list = openBalance();
        host.click(host.screen().findViewById(R.id.withdrawals_btn));
        assertTrue(host.screen() instanceof WithdrawalsActivity);
        host.type(R.id.money_edit, "30");
        host.type(R.id.bz_edit, "提现到银行卡");
        host.click(host.screen().findViewById(R.id.ok_tv));
        // list belongs to the balance screen opened earlier, so five rows show that the same
        // screen came back and reloaded: the four seeded records plus the new one on top.
        host.waitFor(() -> host.screen() instanceof BalanceActivity && rows(list) == 5);
        State.AccountApp withdrawal = lastApp();
        assertEquals("1", withdrawal.process_type);
        assertEquals("0", withdrawal.is_paid);
        assertEquals("提现到银行卡", withdrawal.user_note);
        assertEquals("-30.00", text(row(list, 0), R.id.money_tv));
    }

    @Test
    public void aWithdrawalAboveTheBalanceShowsTheServersRefusal() throws Exception {
        openBalance();
        host.click(host.screen().findViewById(R.id.withdrawals_btn));
        int before = state.user_account.size();
        host.type(R.id.money_edit, "500");
        host.type(R.id.bz_edit, "提现到银行卡");
        host.click(host.screen().findViewById(R.id.ok_tv));
        // 500 is above the 100.00 balance, so the server's refusal reaches a toast, the screen
        // stays and no record is added.
        host.waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.screen() instanceof WithdrawalsActivity);
        assertEquals(before, state.user_account.size());
    }

    @Test
    public void cancellingAPendingRechargeRemovesItOnTheServer() throws Exception {
        ListView list = openBalance();
        // rows: the pending withdrawal (id 4), then the pending recharge (id 3)
        list.performItemClick(row(list, 1), 1, 1);
        host.settle();
        assertTrue(host.screen() instanceof BalanceBillActivity);
        View bill = host.screen().getWindow().getDecorView();
        assertEquals("+30.00", text(bill, R.id.money_tv));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.linearLayout1).getVisibility());
        // Cancelling deletes record 3 on the server and returns to the same balance screen, which
        // reloads to three rows.
        host.click(bill.findViewById(R.id.cancelCzButton));
        host.waitFor(() -> host.screen() instanceof BalanceActivity && rows(list) == 3);
        assertEquals(null, state.accountApp("1", "3"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachRedPacketTabListsItsOwnCoupons() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), RedPacketsActivity.class));
        ListView list = (ListView) host.screen().findViewById(R.id.list_view);
        host.waitFor(() -> rows(list) == 1);
        assertEquals("满100减10", text(row(list, 0), R.id.title_tv));

        host.click(host.screen().findViewById(R.id.radioButton2));
        // The title check matters: the previous tab also had one row, so the count alone would
        // pass before this tab's list arrives.
        host.waitFor(() -> rows(list) == 1 && "新人红包".equals(text(row(list, 0), R.id.title_tv)));
        assertEquals("已用", text(row(list, 0), R.id.used_tv));

        host.click(host.screen().findViewById(R.id.radioButton3));
        host.waitFor(() -> rows(list) == 1 && "春节红包".equals(text(row(list, 0), R.id.title_tv)));
        assertEquals("过期", text(row(list, 0), R.id.used_tv));
    }

    @Test
    public void addingTheSeedsCouponCodePutsItAmongTheUnusedOnes() throws Exception {
        openWallet();
        host.click(host.screen().findViewById(R.id.lin3));
        assertTrue(host.screen() instanceof AddCouponActivity);

        host.click(host.screen().findViewById(R.id.ok_btn));
        assertEquals("请输入优惠券码", ShadowToast.getTextOfLatestToast());

        // An unknown code gets the server's message; the seeded code 8888888888 is then accepted
        // and the app returns to the wallet.
        host.type(R.id.add_edit, "1234567890");
        host.click(host.screen().findViewById(R.id.ok_btn));
        host.waitFor(() -> "红包序列号不存在".equals(ShadowToast.getTextOfLatestToast()));

        host.type(R.id.add_edit, "8888888888");
        host.click(host.screen().findViewById(R.id.ok_btn));
        host.waitFor(() -> host.screen() instanceof WalletActivity);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        host.click(host.screen().findViewById(R.id.lin2));
        assertTrue(host.screen() instanceof RedPacketsActivity);
        ListView list = (ListView) host.screen().findViewById(R.id.list_view);
        host.waitFor(() -> rows(list) == 2);
        assertEquals("新人红包", text(row(list, 0), R.id.title_tv));
    }

    @Test
    public void aFailedLoadMoreOfTheAccountDetailsLoadsThatPageOnTheNextTry() {
        // These ten plus the two seeded details make 12. The first page shows 10, so page 2 holds
        // the other 2.
        for (int i = 0; i < 10; i++) {
            state.account(state.userById("1"), new BigDecimal("1.00"), 0, "返利");
        }
        BillDetailsActivity screen = (BillDetailsActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), BillDetailsActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        host.waitFor(() -> rows(list) == 10);
        // Page 2 of the details is made to fail; the helper starts load-mores through onComplete
        // and waits until all 12 rows show.
        host.failPage("user/account_detail", new int[]{2});
        host.loadMoreFailsThenRetries(screen::onComplete, () -> rows(list) == 12);
    }

    @Test
    public void theBalanceAsksAgainForAFailedPageAndARefreshOutlivesALoadMore() {
        for (int i = 0; i < 8; i++) {
            // Eight records put straight into the State; with the four seeded ones user 1 has 12,
            // a page of 10 and a second page of 2.
            State.AccountApp a = new State.AccountApp();
            a.id = String.valueOf(10 + i);
            a.user_id = "1";
            a.amount = new java.math.BigDecimal("1.00");
            a.process_type = "0";
            a.add_time = "2024-07-01 10:00";
            state.user_account.add(a);
        }
        // Kept in a variable because the same array later goes to refreshFailsDuringLoadMore,
        // together with the pages failPage reports as served.
        int[] failPage = {2};
        List<Integer> served = host.failPage("user/account_log", failPage);
        BalanceActivity balance = (BalanceActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class).putExtra("money", "100.00"));
        ListView list = (ListView) balance.findViewById(R.id.list_view);
        host.waitFor(() -> rows(list) == 10);

        // a load-more fails; the next one brings that page
        host.loadMoreFailsThenRetries(balance::onComplete, () -> rows(list) == 12);

        // a failed refresh while a load-more is out keeps the rows
        host.refreshFailsDuringLoadMore(failPage, served, balance::onComplete, balance::onRefresh);
        // The failed refresh leaves all 12 rows of both pages.
        assertEquals(12, rows(list));
    }
}
