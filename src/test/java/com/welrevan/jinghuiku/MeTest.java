/*
 * Robolectric tests drive the me tab, favourites, browsing history, feedback, customer service,
 * settings and invite-sharing screens against the shop server held by AppHost. Each test gets a
 * new AppHost with user "1" logged in by setUp. It edits host.server.state() to shape what the
 * server answers, starts a screen, and waits with host.waitFor for the asynchronous loads. It then
 * checks views, toasts, dialogs, started intents and the server state afterwards. The private
 * helpers tap views and read list rows without opening the screens those taps start.
 */
package com.welrevan.jinghuiku;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.welrevan.jinghuiku.activity.AddressActivity;
import com.welrevan.jinghuiku.activity.BalanceActivity;
import com.welrevan.jinghuiku.activity.DetailsActivity;
import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.activity.ModifyPswActivity;
import com.welrevan.jinghuiku.activity.MyCollectActivity;
import com.welrevan.jinghuiku.activity.MyDataActivity;
import com.welrevan.jinghuiku.activity.MyRecordActivity;
import com.welrevan.jinghuiku.activity.OpinionActivity;
import com.welrevan.jinghuiku.activity.OrderActivity;
import com.welrevan.jinghuiku.activity.RedPacketsActivity;
import com.welrevan.jinghuiku.activity.SetUpActivity;
import com.welrevan.jinghuiku.activity.WalletActivity;
import com.welrevan.jinghuiku.activity.WelcomeActivity;
import com.welrevan.jinghuiku.application.MyApplication;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.MyData;
import com.welrevan.jinghuiku.dialog.MessageDialog;
import com.welrevan.jinghuiku.dialog.ShareWXDialog;
import com.welrevan.jinghuiku.fragment.TabFragment5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import shopserver.State;

import static com.welrevan.jinghuiku.AppHost.findText;
import static com.welrevan.jinghuiku.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, favourites, browsing history, feedback, customer service, settings and sharing the invite. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private AppHost host;
    private Application app;

    @Before
    public void setUp() {
        host = new AppHost(false);
        app = RuntimeEnvironment.getApplication();
        // Every test relies on being logged in as user "1", because the profile, favourites,
        // history and feedback checks all read that user's rows on the server.
        host.logIn("1");
    }

    @After
    public void tearDown() {
        // Stops the host made in setUp, so each test begins with a new one.
        host.stop();
    }

    // ---- job 1: the me tab ----

    @Test
    public void meTabShowsTheServersProfileAndItsShortcutsOpenTheirScreens() {
        // The profile arrives asynchronously, so the test waits for the server's nickname before
        // reading the other fields. Both counts of 2 match the two favourites and two history rows
        // the server starts with.
        View me = showMeTab().getView();
        host.waitFor(() -> "小王".equals(text(me, R.id.tab_5_device_name)));
        assertEquals("注册用户", text(me, R.id.tab_5_device_zc));
        assertEquals("2", text(me, R.id.tab_5_collection_tv));
        assertEquals("2", text(me, R.id.tab_5_history_tv));
        LinearLayout wallet = (LinearLayout) me.findViewById(R.id.tab_5_red_lin);
        // The wallet row's figures are found by tag; icon0 holds the balance with a yen sign and
        // two decimals.
        assertEquals("¥100.00", ((TextView) wallet.findViewWithTag("icon0")).getText().toString());
        assertEquals("250", ((TextView) wallet.findViewWithTag("icon2")).getText().toString());

        LinearLayout states = (LinearLayout) me.findViewById(R.id.tab_5_state_lin);
        // Child i of the state row opens OrderActivity with position i + 1, so the four shortcuts
        // open tabs 1 to 4.
        for (int i = 0; i < 4; i++) {
            Intent order = tap(states.getChildAt(i));
            assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
            assertEquals(i + 1, order.getIntExtra("position", 0));
        }
        // Unlike the four state shortcuts, the general order link passes no position extra at all.
        assertFalse(tap(me.findViewById(R.id.tab_5_order_tv)).hasExtra("position"));
        Intent profile = tap(me.findViewById(R.id.tab_5_my_data_re));
        assertEquals(MyDataActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the whole MyData object the tab loaded, so its nickname
        // matches the server's.
        assertEquals("小王", ((MyData) profile.getSerializableExtra("data")).getNickname());
        assertEquals(WalletActivity.class.getName(), tap(me.findViewById(R.id.tab_5_wallet_tv)).getComponent().getClassName());
        Intent balance = tap(wallet.getChildAt(0));
        assertEquals(BalanceActivity.class.getName(), balance.getComponent().getClassName());
        // The balance is passed as the plain string 100.00, without the yen sign that the tab
        // shows.
        assertEquals("100.00", balance.getStringExtra("money"));
        assertEquals(RedPacketsActivity.class.getName(), tap(wallet.getChildAt(1)).getComponent().getClassName());
        assertEquals(MyCollectActivity.class.getName(), tap(me.findViewById(R.id.tab_5_collection)).getComponent().getClassName());
        assertEquals(MyRecordActivity.class.getName(), tap(me.findViewById(R.id.tab_5_record)).getComponent().getClassName());
        assertEquals(SetUpActivity.class.getName(), tap(me.findViewById(R.id.tab_5_right_tv)).getComponent().getClassName());
        // Rows of the scrolling list are addressed by index: 0 opens addresses, 1 the password
        // screen, 2 feedback, and 3 customer service, which the service test taps.
        LinearLayout rows = (LinearLayout) me.findViewById(R.id.tab_5_scoll_lin);
        assertEquals(AddressActivity.class.getName(), tap(rows.getChildAt(0)).getComponent().getClassName());
        assertEquals(ModifyPswActivity.class.getName(), tap(rows.getChildAt(1)).getComponent().getClassName());
        assertEquals(OpinionActivity.class.getName(), tap(rows.getChildAt(2)).getComponent().getClassName());
    }

    @Test
    public void meTabReloadsWhenShownAgainAndWhenItsScreenComesBack() {
        TabFragment5 tab = showMeTab();
        View me = tab.getView();
        host.waitFor(() -> "小王".equals(text(me, R.id.tab_5_device_name)));

        // Changing the nickname on the server after the first load makes a reload observable,
        // because the tab can only show 小李 if it asks the server again.
        host.server.state().userById("1").nickname = "小李";
        android.view.ViewGroup tabBar = (android.view.ViewGroup) tab.getActivity().findViewById(R.id.tab_bar);
        // Switching to the first tab and back to the fifth shows the me tab again.
        host.click(tabBar.getChildAt(0));
        host.click(tabBar.getChildAt(4));
        host.waitFor(() -> "小李".equals(text(me, R.id.tab_5_device_name)));

        // back from the feedback screen (opened from its row), the tab loads again
        host.server.state().userById("1").nickname = "小张";
        host.click(((LinearLayout) me.findViewById(R.id.tab_5_scoll_lin)).getChildAt(2));
        assertTrue(host.screen() instanceof OpinionActivity);
        // The title's left button closes OpinionActivity and returns to MainTabActivity, whose me
        // tab must then fetch the nickname 小张.
        host.click(host.screen().findViewById(R.id.all_title_left_tv));
        assertTrue(host.screen() instanceof MainTabActivity);
        host.waitFor(() -> "小张".equals(text(me, R.id.tab_5_device_name)));
    }

    // ---- job 5: customer service ----

    @Test
    public void serviceRowShowsTheServersPhoneAndItsButtonCallsIt() {
        View me = showMeTab().getView();
        host.waitFor(() -> "小王".equals(text(me, R.id.tab_5_device_name)));
        // The phone number in the dialog comes from the server, so the test waits for the tab's
        // load before it taps row 3.
        host.click(((LinearLayout) me.findViewById(R.id.tab_5_scoll_lin)).getChildAt(3));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        assertEquals("400-000-0000", ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        // Here, as in the other dialogs of these tests, text_cancel is the confirming button. It
        // starts an ACTION_CALL whose tel: URI is built from the shown number, and it closes the
        // dialog.
        Intent call = tap(dialog.findViewById(R.id.text_cancel));
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        assertFalse(dialog.isShowing());
    }

    // ---- job 2: favourites ----

    @Test
    public void favouritesListTheServersRowsAndDeleteTheSelectedOnesAfterConfirmation() {
        // goods 6 takes goods 1's four reviews (ranks 5, 4, 3, 1), two of them good; goods 4 has none
        host.server.state().comments.forEach(c -> c.goods_id = c.goods_id.equals("1") ? "6" : c.goods_id);
        Activity screen = host.start(new Intent(app, MyCollectActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        // The two favourites arrive with goods 4 first and goods 6 second.
        host.waitFor(() -> rows(list).size() == 2);
        assertEquals("1.67超薄镜片", rows(list).get(0));
        assertEquals("板材全框镜架", rows(list).get(1));
        assertEquals("暂无评论", text(list.getAdapter().getView(0, null, list), R.id.item_left));
        View reviewed = list.getAdapter().getView(1, null, list);
        // Goods 6 now has four reviews, two of them good, so the row shows 4条评论 and 2 / 4 = 50% as
        // 好评50%.
        assertEquals("4条评论", text(reviewed, R.id.item_left));
        assertEquals("好评50%", text(reviewed, R.id.item_right));

        // a row opens the goods' details
        Intent details = itemClick(list, 1);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("6", details.getStringExtra("id"));

        // The title's right button toggles edit mode. The first tap turns 编辑 into 取消, and
        // selecting a row while editing turns it into 删除.
        TextView right = (TextView) screen.findViewById(R.id.all_title_right_tv);
        host.click(right);
        assertEquals("取消", right.getText().toString());
        itemClick(list, 0);
        assertEquals("删除", right.getText().toString());
        host.click(right);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否取消关注该商品", ((TextView) confirm.findViewById(R.id.text_message)).getText().toString());
        // Confirming deletes the selected favourite on the server. The list then reloads to one
        // row, the toast reports success and the button returns to 编辑.
        host.click(confirm.findViewById(R.id.text_cancel));

        host.waitFor(() -> rows(list).size() == 1);
        assertEquals("板材全框镜架", rows(list).get(0));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("编辑", right.getText().toString());
        // Only goods 6's favourite remains on the server, which shows that the selected row, goods
        // 4, was the one deleted.
        assertEquals(1, host.server.state().collections.size());
        assertEquals("6", host.server.state().collections.get(0).goods_id);
    }

    @Test
    public void favouritesLoadTheNextPageOnLoadMore() {
        State s = host.server.state();
        // Ten extra favourites for user 1, with rec_ids 10 to 19, join the two the server starts
        // with. That makes twelve: the first page shows ten and the next page the other two.
        for (int i = 0; i < 10; i++) {
            State.Favourite f = new State.Favourite();
            f.rec_id = String.valueOf(10 + i);
            f.uid = "1";
            f.goods_id = "5";
            s.collections.add(f);
        }
        Activity screen = host.start(new Intent(app, MyCollectActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        host.waitFor(() -> rows(list).size() == 10);
        // an upward drag that brings the last row into view loads the next page
        View swipe = screen.findViewById(R.id.swipe_refresh);
        // A touch down at y 400 followed by a move to y 200 on the swipe layout makes the upward
        // drag. Scrolling the list to its last row then completes the load-more gesture.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.setSelection(list.getCount() - 1);
        // Advancing the host's clock by 300 ms lets pending work run before the test waits for all
        // twelve rows.
        host.advance(300);
        host.waitFor(() -> rows(list).size() == 12);
    }

    @Test
    public void favouritesShowTheServersRefusalWhenNobodyIsLoggedIn() {
        // Clearing Constants.uid sends the request with no user, and the toast must be the
        // server's refusal text.
        Constants.uid = "";
        host.start(new Intent(app, MyCollectActivity.class));
        host.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- job 3: browsing history ----

    @Test
    public void historyListsWhatWasViewedAndClears() {
        // opening a goods' details records the view on the server
        host.server.state().recordView("1", "6");
        Activity screen = host.start(new Intent(app, MyRecordActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        // The view just recorded for goods 6 (板材全框镜架) is listed first, ahead of the server's two
        // earlier rows.
        host.waitFor(() -> rows(list).size() == 3);
        assertEquals("板材全框镜架", rows(list).get(0));
        // The second row opens the details of goods 5.
        assertEquals("5", itemClick(list, 1).getStringExtra("id"));

        host.click(screen.findViewById(R.id.all_title_right_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否清除浏览记录", ((TextView) confirm.findViewById(R.id.text_message)).getText().toString());
        // Confirming clears the history on the server. The list then empties and the no_content
        // view becomes visible.
        host.click(confirm.findViewById(R.id.text_cancel));
        host.waitFor(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(list).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_content).getVisibility());
        assertTrue(host.server.state().history.isEmpty());
    }

    // ---- job 4: feedback ----

    @Test
    public void feedbackReachesTheServer() {
        Activity screen = host.start(new Intent(app, OpinionActivity.class));
        ((EditText) screen.findViewById(R.id.edit_content)).setText("希望增加更多镜架款式");
        ((EditText) screen.findViewById(R.id.edit_qq)).setText("12345");
        // The content and contact fields are filled directly before the title's right button
        // submits them.
        host.click(screen.findViewById(R.id.all_title_right_tv));
        // Waiting for isFinishing covers the round trip. Afterwards the server must hold the
        // content and the 12345 contact under uid 1.
        host.waitFor(screen::isFinishing);
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast());
        State.Feedback f = host.server.state().feedback.get(0);
        assertEquals("1", f.uid);
        assertEquals("希望增加更多镜架款式", f.content);
        assertEquals("12345", f.contact);
    }

    @Test
    public void emptyFeedbackShowsTheAppsCheck() {
        Activity screen = host.start(new Intent(app, OpinionActivity.class));
        // Submitting with no content is stopped in the app: the toast is checked at once without
        // waiting, the screen stays open and the server receives no feedback.
        host.click(screen.findViewById(R.id.all_title_right_tv));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(host.server.state().feedback.isEmpty());
    }

    // ---- job 6: settings ----

    @Test
    public void settingsShowTheInviteAndVersionAndClearTheCache() throws IOException {
        // A 4096-byte file in the cache directory gives a known size: 4096 / 1024 = 4.0, shown as
        // 4.0KB.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "pictures.tmp"))) {
            out.write(new byte[4096]);
        }
        Activity screen = host.start(new Intent(app, SetUpActivity.class));
        // The invite text is loaded from the server, so the test waits for it before checking the
        // hotline, version and cache size.
        host.waitFor(() -> "扫码邀请好友注册".equals(text(screen, R.id.text_tv)));
        assertEquals("客服热线：400-000-0000", text(screen, R.id.tel_tv));
        assertEquals("1.0", text(screen, R.id.version_tv));
        assertEquals("4.0KB", text(screen, R.id.set_up_file_tv));

        // Tapping the cache row asks for confirmation, and confirming deletes the cache, including
        // the test's file.
        host.click(screen.findViewById(R.id.file_ll));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.text_cancel));
        // the image loader may write its own cache meanwhile: the size shown is what is left
        assertNotEquals("4.0KB", text(screen, R.id.set_up_file_tv));
        assertFalse(new File(app.getCacheDir(), "pictures.tmp").exists());
    }

    @Test
    public void guideReplayReturnsToSettings() {
        Activity screen = host.start(new Intent(app, SetUpActivity.class));
        // The guide row starts WelcomeActivity with type 1.
        host.click(screen.findViewById(R.id.new_ll));
        assertTrue(host.screen() instanceof WelcomeActivity);
        assertEquals(1, host.screen().getIntent().getIntExtra("type", 0));
        ViewPager pager = (ViewPager) host.screen().findViewById(R.id.viewPager);
        // The pager's adapter is set only later, so the test waits for it before jumping to the
        // last page with the 立即体验 button. Tapping that button must leave the same settings
        // instance on top.
        host.waitFor(() -> pager.getAdapter() != null);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        host.settle();
        host.click(findText(pager, "立即体验"));
        assertTrue(host.screen() == screen);
    }

    // ---- job 7: share the invite ----

    @Test
    public void shareDialogOpensFromSettingsAndHandsTheInviteToWeChat() {
        List<BaseReq> sent = new ArrayList<>();
        MyApplication application = MyApplication.getApplication();
        IWXAPI standIn = application.msgApi;
        // msgApi is replaced with a wrapper that records each request in sent and passes every
        // call on to the previous msgApi. The app's handling of each result therefore stays as
        // before.
        application.msgApi = new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return standIn.registerApp(appId);
            }

            @Override
            public boolean sendReq(BaseReq req) {
                sent.add(req);
                return standIn.sendReq(req);
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return standIn.handleIntent(intent, handler);
            }
        };
        Activity screen = host.start(new Intent(app, SetUpActivity.class));
        host.waitFor(() -> "扫码邀请好友注册".equals(text(screen, R.id.text_tv)));
        // The title's right button opens ShareWXDialog once the invite text has loaded.
        host.click(screen.findViewById(R.id.all_title_right_tv));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareWXDialog);

        host.click(share.findViewById(R.id.friend_btn));
        // friend_btn sends to the WXSceneTimeline scene and closes the dialog.
        assertFalse(share.isShowing());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        // The request carries Constants.shareUrl as a webpage object and the server's invite text
        // as its description.
        assertEquals(Constants.shareUrl, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("扫码邀请好友注册", req.message.description);
        // the stand-in shares nothing, and the app says so
        assertEquals("分享失败，请确认已安装微信", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    /** The main screen on its me tab, reached with a tap on the tab. */
    private TabFragment5 showMeTab() {
        MainTabActivity main = (MainTabActivity) host.start(new Intent(app, MainTabActivity.class));
        // Child 4 of the tab bar is the me tab. The fragment is then looked up in the main_content
        // container, so it is the one that tap put there.
        host.click(((android.view.ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(4));
        return (TabFragment5) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /** Taps a view and returns the intent it started (the screen itself is not opened). */
    private Intent tap(View view) {
        // Robolectric records startActivity calls instead of launching them.
        // getNextStartedActivity takes the next recorded intent off that queue, and idling the
        // main looper afterwards runs work the click posted.
        view.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    private Intent itemClick(ListView list, int position) {
        // The click passes a freshly drawn row view and an id of 0. As in tap, the started intent
        // is read first, and host.settle then runs the remaining work.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        host.settle();
        return started;
    }

    /** The goods names of the list's rows. */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        // Footers such as a load-more row are counted by the adapter, so they are left off the
        // end. With ten rows and one footer, for example, the count is 11 and ten names come back.
        int footers = list.getFooterViewsCount();
        for (int i = 0; i < list.getAdapter().getCount() - footers; i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void aFailedLoadMoreOfTheFavouritesLoadsThatPageOnTheNextTry() {
        // As in the other load-more test, ten extra favourites plus the two the server starts with
        // give twelve, split into pages of ten and two.
        for (int i = 0; i < 10; i++) {
            State.Favourite f = new State.Favourite();
            f.rec_id = String.valueOf(10 + i);
            f.uid = "1";
            f.goods_id = "5";
            host.server.state().collections.add(f);
        }
        MyCollectActivity screen = (MyCollectActivity) host.start(new Intent(app, MyCollectActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        host.waitFor(() -> rows(list).size() == 10);
        // Page 2 of the collection list is made to fail. loadMoreFailsThenRetries drives the
        // load-more through onComplete and expects the retry to bring twelve rows.
        host.failPage("user/collection_list", new int[]{2});
        host.loadMoreFailsThenRetries(screen::onComplete, () -> rows(list).size() == 12);
    }

    @Test
    public void historyAsksAgainForAFailedPageAndARefreshOutlivesALoadMore() {
        // Ten extra history rows for user 1 plus the server's two give twelve: a first page of ten
        // and a second of two.
        for (int i = 0; i < 10; i++) {
            State.Viewed v = new State.Viewed();
            v.id = String.valueOf(10 + i);
            v.uid = "1";
            v.goods_id = "5";
            host.server.state().history.add(v);
        }
        // The array is kept in a local and passed again, together with the list failPage returns,
        // to refreshFailsDuringLoadMore, which works on these same instances.
        int[] failPage = {2};
        List<Integer> served = host.failPage("user/history_list", failPage);
        MyRecordActivity screen = (MyRecordActivity) host.start(new Intent(app, MyRecordActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        host.waitFor(() -> rows(list).size() == 10);

        // a load-more fails; the next one brings that page
        host.loadMoreFailsThenRetries(screen::onComplete, () -> rows(list).size() == 12);

        // a failed refresh while a load-more is out keeps the rows
        host.refreshFailsDuringLoadMore(failPage, served, screen::onComplete, screen::onRefresh);
        // Twelve rows after the failed refresh show that the rows from the earlier load-more were
        // kept.
        assertEquals(12, rows(list).size());
    }
}
