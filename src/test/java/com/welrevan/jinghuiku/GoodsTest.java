/*
 * Robolectric tests of search, the goods list with its sort, filter and grid modes, goods details
 * with specs, cart, favourites and reviews, and the picture viewer, run against the in-process
 * shop server through AppHost. Tests open inner screens directly, so setUp first sets the
 * Constants fields they rely on. Static helpers read rows from adapters past any footer wrapper,
 * find views by their shown text, and pick the zoom view on the pager's current page. Several
 * tests fail or hold chosen pages of a list request to check that a failed page is asked for again
 * and that a late page does not overwrite a reloaded list.
 */
package com.welrevan.jinghuiku;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.BigPictureActivity;
import com.welrevan.jinghuiku.activity.DetailsActivity;
import com.welrevan.jinghuiku.activity.DiscussActivity;
import com.welrevan.jinghuiku.activity.GoodsDialogActivity;
import com.welrevan.jinghuiku.activity.ScreenActivity;
import com.welrevan.jinghuiku.activity.SearchActivity;
import com.google.gson.Gson;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.data.ScreenData;
import com.welrevan.jinghuiku.utils.SharedPreferencesUtils;
import com.welrevan.jinghuiku.view.ZoomImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.State;

import static com.welrevan.jinghuiku.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, the goods list with sort and filter, details, specs and the cart, reviews, the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {
    private AppHost host;
    private Application app;

    @Before
    public void setUp() {
        host = new AppHost(false);
        app = RuntimeEnvironment.getApplication();
        // what the splash fills in on a real start
        Constants.width = app.getResources().getDisplayMetrics().widthPixels;
        Constants.height = app.getResources().getDisplayMetrics().heightPixels;
        // The cart count is reset so additions in one test do not carry into the next; the cart
        // test expects it to reach exactly 2.
        Constants.total_number = 0;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void searchingAKeywordListsTheMatchingGoodsAndKeepsTheKeywordInTheHistory() {
        // The left and right extras are passed here; the last test opens search without them.
        Activity search = host.start(new Intent(app, SearchActivity.class).putExtra("left", 60).putExtra("right", 300));
        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("镜架");
        // An ENTER key-up in the box submits the search and opens the goods list.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        host.settle();
        assertTrue(host.screen() instanceof ScreenActivity);
        host.waitFor(() -> !goodsNames(host.screen()).isEmpty());
        // Only goods whose names contain the keyword, in the server's order.
        assertEquals(Arrays.asList("钛合金镜架", "板材全框镜架"), goodsNames(host.screen()));
        assertEquals("镜架", ((TextView) host.screen().findViewById(R.id.all_title_search_tv)).getText().toString());
        Activity list = host.screen();

        // a row opens the goods' details
        host.advance(100);
        // Child 0 is the first laid-out row; the clock is moved first so the list has laid it out.
        host.click(((ListView) list.findViewById(R.id.screen_list_view)).getChildAt(0));
        assertTrue(host.screen() instanceof DetailsActivity);
        // The first result is goods 3.
        assertEquals("3", host.screen().getIntent().getStringExtra("id"));
        host.click(host.screen().findViewById(R.id.all_title_left_tv));
        // Back returns to the same list instance, not a new one.
        assertTrue(host.screen() == list);

        host.click(list.findViewById(R.id.all_title_search_tv));
        Activity again = host.screen();
        assertTrue(again instanceof SearchActivity);
        // The search just made is now the history's single entry.
        assertEquals("搜索历史（1条记录）", ((TextView) again.findViewById(R.id.so_tv)).getText().toString());
        ListView history = again.findViewById(R.id.search_list_view);
        assertEquals(1, history.getAdapter().getCount());
        TextView row = (TextView) history.getAdapter().getView(0, null, history);
        assertEquals("镜架", row.getText().toString());
    }

    @Test
    public void clearingTheHistoryKeepsTheUserLoggedIn() {
        host.logIn("1");
        // Seeds the history as the JSON array string the app keeps under search_data.
        SharedPreferencesUtils.setParam(app, "search_data", "[\"镜片\",\"镜架\"]");
        Activity search = host.start(new Intent(app, SearchActivity.class).putExtra("left", 60).putExtra("right", 300));
        assertEquals("搜索历史（2条记录）", ((TextView) search.findViewById(R.id.so_tv)).getText().toString());

        host.click(search.findViewById(R.id.clear_click));
        assertEquals(0, ((ListView) search.findViewById(R.id.search_list_view)).getAdapter().getCount());
        assertFalse(SharedPreferencesUtils.contains(app, "search_data"));
        // Clearing removes only the history key; the test checks that uid survives it.
        assertEquals("1", SharedPreferencesUtils.getParam(app, "uid", ""));
    }

    @Test
    public void sortingByPriceGoesBothWaysAndTheBrandFilterNarrowsTheList() {
        Activity list = host.start(new Intent(app, ScreenActivity.class).putExtra("id", "1"));
        // Category 1 holds four goods, shown in the server's default order.
        host.waitFor(() -> goodsNames(list).size() == 4);
        assertEquals(Arrays.asList("1.56非球面镜片", "1.60防蓝光镜片", "1.67超薄镜片", "1.60渐进多焦点镜片"), goodsNames(list));

        View price = list.findViewById(R.id.screen_radio_3);
        // The first price tap reverses the default order; the second tap flips it back.
        host.click(price);
        host.waitFor(() -> goodsNames(list).get(0).equals("1.60渐进多焦点镜片"));
        assertEquals(Arrays.asList("1.60渐进多焦点镜片", "1.67超薄镜片", "1.60防蓝光镜片", "1.56非球面镜片"), goodsNames(list));
        host.click(price);
        host.waitFor(() -> goodsNames(list).get(0).equals("1.56非球面镜片"));
        assertEquals(Arrays.asList("1.56非球面镜片", "1.60防蓝光镜片", "1.67超薄镜片", "1.60渐进多焦点镜片"), goodsNames(list));

        host.click(list.findViewById(R.id.screen_click));
        Activity filter = host.screen();
        assertTrue(filter instanceof GoodsDialogActivity);
        host.advance(100);
        // findText matches only shown views, so the brand label is tapped after the clock has
        // moved.
        host.click(findText(filter.getWindow().getDecorView(), "澄光"));
        host.click(filter.findViewById(R.id.goods_ok_txt));
        // Confirming the filter returns to the same list, which reloads with two goods.
        assertTrue(host.screen() == list);
        host.waitFor(() -> goodsNames(list).size() == 2);
        assertEquals(Arrays.asList("1.60防蓝光镜片", "1.60渐进多焦点镜片"), goodsNames(list));

        // the grid shows the two side by side in one row
        host.click(list.findViewById(R.id.all_title_right_tv));
        // Grid mode puts two goods in each adapter row, so two goods make one row.
        ListView grid = list.findViewById(R.id.screen_list_view);
        assertEquals(1, rows(grid).getCount());
        View pair = rows(grid).getView(0, null, grid);
        // The second of the pair sits in name_right.
        assertEquals("1.60渐进多焦点镜片", ((TextView) pair.findViewById(R.id.name_right)).getText().toString());
    }

    @Test
    public void detailsShowTheGoodsFromTheServerAndRecordTheHistory() {
        host.logIn("1");
        // The end time is in seconds: 2*86400 + 5*3600 + 30*60 + 30 = 192630 seconds ahead. The
        // extra 30 seconds keep the minutes at 30 by the time the screen reads the clock. The
        // change is made under the server's lock.
        synchronized (host.server) {
            // the promotion ends in 2 days, 5 hours and 30 minutes (and a half)
            host.server.state().goodsById("1").promote_end_date = System.currentTimeMillis() / 1000 + 2 * 86400 + 5 * 3600 + 30 * 60 + 30;
        }
        Activity details = openDetails("1");
        assertEquals("1.56非球面镜片", text(details, R.id.details_top_name));
        assertEquals("¥88.00", text(details, R.id.details_top_left_money));
        assertEquals("¥128.00", text(details, R.id.details_top_right_money));
        assertEquals("限时特价", text(details, R.id.details_top_lin1_tv1));
        // The countdown shows days, hours and minutes as two digits each: 02, 05, 30.
        assertEquals("02", text(details, R.id.details_top_lin1_tv2));
        assertEquals("05", text(details, R.id.details_top_lin1_tv3));
        assertEquals("30", text(details, R.id.details_top_lin1_tv4));
        assertEquals("满10副 ¥80.00/副", text(details, R.id.details_top_lin2_tv1));
        assertEquals("10", text(details, R.id.details_top_integral));
        assertEquals("商品评价（4人评价）", text(details, R.id.details_top_pj));
        ViewPager pager = details.findViewById(R.id.details_viewPager);
        // Three pictures in the pager and three dots below it.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((RadioGroup) details.findViewById(R.id.details_pager_bottom_radio)).getChildCount());

        // the volume prices, and the description and properties on the second page
        host.click(details.findViewById(R.id.details_top_lin2));
        // The volume price dialog lists two tiers; it is dismissed before the tab is clicked.
        assertEquals(2, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.price_list)).getAdapter().getCount());
        ShadowDialog.getLatestDialog().dismiss();
        RadioGroup tabs = details.findViewById(R.id.details_radio_group);
        host.click(tabs.getChildAt(1));
        // The second tab loads the goods' properties unchanged into the WebView.
        assertEquals(host.server.state().goodsById("1").properties,
                shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);

        // Opening details records a visit for user 1 and goods 1 on the server.
        State.Viewed seen = host.server.state().history.get(0);
        assertEquals("1", seen.uid);
        assertEquals("1", seen.goods_id);
    }

    @Test
    public void theFavouriteTogglesTheServersCollection() {
        host.logIn("1");
        Activity details = openDetails("2");
        host.click(details.findViewById(R.id.sc_icon));
        host.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.server.state().collected("1", "2"));
        // A new favourite is added at index 0 of the server's collections.
        assertEquals("2", host.server.state().collections.get(0).goods_id); // newest first

        host.click(details.findViewById(R.id.sc_icon));
        host.waitFor(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The second tap removes the favourite on the server.
        assertFalse(host.server.state().collected("1", "2"));
    }

    @Test
    public void theFavouriteNeedsALogin() {
        // Counts the favourites before the tap, so the check holds whatever the seed holds.
        int favourites = host.server.state().collections.size();
        Activity details = openDetails("2");
        host.click(details.findViewById(R.id.sc_icon));
        host.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(favourites, host.server.state().collections.size());
    }

    @Test
    public void choosingSpecsAndAddingTwoFillsTheServersCartAndTheBadge() {
        host.logIn("1");
        // The cart is emptied so the test's single line is the only one.
        host.server.state().cart.clear();
        Activity details = openDetails("1");
        host.click(details.findViewById(R.id.add_car));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The base price 88.00 shows once the specs have loaded.
        host.waitFor(() -> text(dialog, R.id.text_price).equals("88.00"));
        host.advance(100);
        host.click(findText(dialog.getWindow().getDecorView(), "-1.00"));
        host.click(findText(dialog.getWindow().getDecorView(), "-0.50"));
        // Choosing -1.00 and -0.50 raises the price by 10 to 98.00.
        host.waitFor(() -> text(dialog, R.id.text_price).equals("98.00"));
        // the coating is the third spec, further down the list
        ((ListView) dialog.findViewById(R.id.list_specification)).setSelection(2);
        // setSelection(2) scrolls the third spec into view, since findText finds only shown views;
        // the coating then adds 20, giving 118.00.
        host.advance(100);
        host.click(findText(dialog.getWindow().getDecorView(), "蓝膜"));
        host.waitFor(() -> text(dialog, R.id.text_price).equals("118.00"));
        // The chosen values are joined with " / " in spec order.
        assertEquals("-1.00 / -0.50 / 蓝膜", text(dialog, R.id.text_select));

        host.click(dialog.findViewById(R.id.image_quantity_add));
        // One tap on the plus raises the quantity from 1 to 2.
        assertEquals("2", text(dialog, R.id.input_quantity));
        host.click(dialog.findViewById(R.id.text_confirm));
        host.waitFor(() -> Constants.total_number == 2);
        // The cart count is kept both in the static field and in the total_number preference.
        assertEquals(2, SharedPreferencesUtils.getParam(app, "total_number", 0));
        List<State.CartLine> cart = host.server.state().cartOf("1");
        assertEquals(1, cart.size());
        assertEquals(2, cart.get(0).goods_number);
        // The server stores the specs as name:value pairs joined by spaces.
        assertEquals("球镜:-1.00 柱镜:-0.50 膜层:蓝膜", cart.get(0).goods_attr);
        assertEquals("118.00", State.money(cart.get(0).goods_price));

        // the ball flies into the dialog's cart, which then shows the count
        host.advance(1500);
        // The clock is moved 1500 ms first so the flying-ball animation ends before the badge is
        // read.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.text_cart_goods_number).getVisibility());
        assertEquals("2", text(dialog, R.id.text_cart_goods_number));
        host.click(dialog.findViewById(R.id.text_close));
        assertEquals(View.VISIBLE, details.findViewById(R.id.details_number_tv).getVisibility());
        assertEquals("2", text(details, R.id.details_number_tv));
        // After the dialog closes, the details screen shows the count and the chosen specs.
        assertEquals("已选  -1.00 / -0.50 / 蓝膜", text(details, R.id.choose_data_tv));
    }

    @Test
    public void addingToTheCartAsksForEverySpecFirst() {
        host.logIn("1");
        host.server.state().cart.clear();
        Activity details = openDetails("1");
        host.click(details.findViewById(R.id.add_car));
        Dialog dialog = ShadowDialog.getLatestDialog();
        host.click(dialog.findViewById(R.id.text_confirm));
        // With no spec chosen, the toast names the first spec still missing and nothing reaches
        // the server's cart.
        assertEquals("球镜", ShadowToast.getTextOfLatestToast());
        assertTrue(host.server.state().cart.isEmpty());
    }

    @Test
    public void theReviewsOfOneRankShowWithTheirCounts() {
        Activity discuss = host.start(new Intent(app, DiscussActivity.class).putExtra("name", "1.56非球面镜片").putExtra("id", "1"));
        // The tab labels carry counts from the server: 4 in all, split 2, 1 and 1 by rating.
        host.waitFor(() -> text(discuss, R.id.radio_button_1).equals("全部(4)"));
        assertEquals("好评(2)", text(discuss, R.id.radio_button_2));
        assertEquals("中评(1)", text(discuss, R.id.radio_button_3));
        assertEquals("差评(1)", text(discuss, R.id.radio_button_4));
        assertEquals(4, rows(discuss.findViewById(R.id.list_view)).getCount());

        host.click(discuss.findViewById(R.id.radio_button_4));
        // The bad-review tab reloads the list with its single review.
        host.waitFor(() -> rows(discuss.findViewById(R.id.list_view)).getCount() == 1);
        ListView list = discuss.findViewById(R.id.list_view);
        View row = rows(list).getView(0, null, list);
        assertEquals("度数不对，退换麻烦", ((TextView) row.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void thePictureViewerOpensAtTheIndexAndATapClosesIt() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(
                "http://api.shopserver.example/img/review1.png", "http://api.shopserver.example/img/review2.png",
                "http://api.shopserver.example/img/review3.png"));
        // The viewer starts at index 1 of three pictures.
        Activity viewer = host.start(new Intent(app, BigPictureActivity.class).putStringArrayListExtra("picture", pictures).putExtra("index", 1));
        // The label is index + 1 over the count: index 1 of 3 shows "2 / 3".
        assertEquals("2 / 3", text(viewer, R.id.index_tv));
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        host.settle();
        assertEquals("3 / 3", text(viewer, R.id.index_tv));

        // A down and an up at the same point 50 ms apart make a tap; moving the clock 500 ms lets
        // any delayed tap handling run before the check.
        View picture = findZoom(pager);
        long now = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        host.advance(500);
        assertTrue(viewer.isFinishing());
    }

    // ---- helpers ----

    private Activity openDetails(String id) {
        Activity details = host.start(new Intent(app, DetailsActivity.class).putExtra("id", id));
        // Waits until the name is filled, which marks the goods as loaded from the server.
        host.waitFor(() -> !text(details, R.id.details_top_name).isEmpty());
        return details;
    }

    /** The list's own rows (without the load-more footer). */
    private static Adapter rows(ListView list) {
        Adapter adapter = list.getAdapter();
        // A ListView with a header or footer wraps its adapter in HeaderViewListAdapter;
        // unwrapping gives the counts without the footer.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The goods names the list shows, in order. */
    private static List<String> goodsNames(Activity screen) {
        ListView list = screen.findViewById(R.id.screen_list_view);
        Adapter adapter = rows(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Reads name_left of each adapter row; in grid mode that is only the left goods of
            // each pair.
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.name_left)).getText().toString());
        }
        return names;
    }

    /** The zoomable picture on the page the pager shows. */
    private static View findZoom(ViewPager pager) {
        List<View> found = new ArrayList<>();
        // Collects every ZoomImageView under the pager, depth first.
        collect(pager, ZoomImageView.class, found);
        for (View v : found) {
            // Pages are laid out side by side, so the page whose left edge equals the pager's
            // scroll offset is the one shown.
            if (((View) v.getParent()).getLeft() == pager.getScrollX()) {
                return v;
            }
        }
        // Falls back to the first view found when no page lines up; an empty list throws here.
        return found.get(0);
    }

    private static void collect(View view, Class<?> type, List<View> into) {
        // The view itself is checked before its children, so results come in depth-first order.
        if (type.isInstance(view)) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    private static View findText(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no view shows " + text);
        }
        return found;
    }

    private static View find(View view, String text) {
        // Only a TextView whose whole text equals the given text and that is shown counts; the
        // first match in depth-first order is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Goods 1 with ten more good reviews, older than the seed's four: two pages, 10 and 4. */
    private DiscussActivity openTwoPagesOfReviews() {
        // Adds ten rating-5 reviews with ids 100 to 109, whose times differ only in the last
        // minute digit 0 to 9.
        for (int i = 0; i < 10; i++) {
            State.Comment c = new State.Comment();
            c.id = String.valueOf(100 + i);
            c.goods_id = "1";
            c.username = "136****0100";
            c.content = "不错";
            c.rank = 5;
            c.add_time = "2024-04-01 10:0" + i;
            host.server.state().comments.add(c);
        }
        DiscussActivity discuss = (DiscussActivity) host.start(new Intent(app, DiscussActivity.class).putExtra("name", "1.56非球面镜片").putExtra("id", "1"));
        // With the seed's four reviews the list has 14, so the first page holds 10.
        host.waitFor(() -> rows(discuss.findViewById(R.id.list_view)).getCount() == 10);
        return discuss;
    }

    @Test
    public void aFailedLoadMoreOfTheReviewsLoadsThatPageOnTheNextTry() {
        DiscussActivity discuss = openTwoPagesOfReviews();
        // Page 2 of the reviews fails on its first request.
        host.failPage("goods/comment_list", new int[]{2});
        discuss.onComplete();
        host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("网络错误"));
        discuss.onComplete();
        // The second load-more asks for page 2 again and brings the last 4 reviews.
        host.waitFor(() -> rows(discuss.findViewById(R.id.list_view)).getCount() == 14);
    }

    @Test
    public void aLoadMoreAnsweredAfterATabChangeLeavesTheNewTabsReviews() {
        DiscussActivity discuss = openTwoPagesOfReviews();
        ListView list = discuss.findViewById(R.id.list_view);
        // the second page of all reviews is answered only after the bad reviews' tab has its answer
        host.holdLaterPages("goods/comment_list");
        discuss.onComplete();
        // Switching to the bad-review tab reloads the list while that load-more is held.
        host.click(discuss.findViewById(R.id.radio_button_4));
        host.waitFor(() -> rows(list).getCount() == 1);
        host.releasePages();
        host.advance(1000);
        // The late page of all reviews must not be added to the bad-review list.
        assertEquals(1, rows(list).getCount());
        assertEquals("度数不对，退换麻烦", ((TextView) rows(list).getView(0, null, list).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void resettingTheFilterSelectsAllInEachGroupWhereverItsAllEntryStands() {
        // The first group's all entry has attr_id 0 and comes second, and the second group has no
        // all entry at all.
        ScreenData data = new Gson().fromJson("{'brands':[],'filter_attr_list':["
                + "{'filter_attr_name':'折射率','attr_list':[{'attr_id':'7','attr_value':'1.60','selected':'1'},{'attr_id':'0','attr_value':'全部','selected':'0'}]},"
                + "{'filter_attr_name':'颜色','attr_list':[{'attr_id':'9','attr_value':'灰','selected':'1'}]}]}", ScreenData.class);
        Activity filter = host.start(new Intent(app, GoodsDialogActivity.class).putExtra("data", data));
        host.click(filter.findViewById(R.id.goods_empty_txt));
        host.click(filter.findViewById(R.id.goods_ok_txt));
        // After reset and OK, the result Intent's filter_attr is "0".
        assertEquals("0", shadowOf(filter).getResultIntent().getStringExtra("filter_attr"));
    }

    @Test
    public void typedSpecsStayWithTheirOwnRowsAlsoWhenTheListReusesARow() {
        host.logIn("1");
        // the frame's colour is typed in too, so both of its specs are input rows
        host.server.state().goodsById("3").specification.get(0).values.clear();
        Activity details = openDetails("3");
        host.click(details.findViewById(R.id.add_car));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.list_specification);
        // Builds the two rows separately, as two distinct row views.
        View colour = list.getAdapter().getView(0, null, list), remark = list.getAdapter().getView(1, null, list);
        ((EditText) colour.findViewById(R.id.input)).setText("1");
        ((EditText) remark.findViewById(R.id.input)).setText("1");
        // The typed values are joined with " / " in row order.
        assertEquals("1 / 1", text(dialog, R.id.text_select));
        ((EditText) remark.findViewById(R.id.input)).setText("2");
        // scrolling hands the colour row's view to the remark row
        list.getAdapter().getView(1, colour, list);
        // Before this, the colour row's view was passed as convertView for position 1, as a
        // ListView does when it reuses a row; the colour must keep 1 and the remark 2.
        host.settle();
        assertEquals("1 / 2", text(dialog, R.id.text_select));
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgainAndALateOneLeavesARefreshedList() {
        Activity list = host.start(new Intent(app, ScreenActivity.class).putExtra("id", "1"));
        host.waitFor(() -> goodsNames(list).size() == 4);
        // failPage returns the page numbers asked for; page 2 fails once, then a second load-more
        // asks for page 2 again.
        List<Integer> pages = host.failPage("category/index", new int[]{2});
        ((ScreenActivity) list).onComplete();
        host.settleAnswers();
        ((ScreenActivity) list).onComplete();
        host.settleAnswers();
        assertEquals(Arrays.asList(2, 2), pages);

        // the next page is still on its way when the price sort reloads the list
        host.holdLaterPages("category/index");
        ((ScreenActivity) list).onComplete();
        // The price sort reloads the list while the held page is out.
        host.click(list.findViewById(R.id.screen_radio_3));
        host.waitFor(() -> goodsNames(list).get(0).equals("1.60渐进多焦点镜片"));
        host.releasePages();
        host.settleAnswers();
        // After the held page is let go the list keeps the sorted order, with no goods added from
        // the late page.
        assertEquals(Arrays.asList("1.60渐进多焦点镜片", "1.67超薄镜片", "1.60防蓝光镜片", "1.56非球面镜片"), goodsNames(list));
    }

    @Test
    public void searchOpenedWithoutAPositionKeepsItsBoxWhereTheLayoutPutsIt() {
        Activity search = host.start(new Intent(app, SearchActivity.class));
        host.advance(500);
        View window = search.getWindow().getDecorView();
        // Draws the whole window into a bitmap so layout and drawing have run before the margin is
        // read.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        ViewGroup.MarginLayoutParams box = (ViewGroup.MarginLayoutParams) search.findViewById(R.id.search_view).getLayoutParams();
        // Without position extras the box keeps its layout margin, 12 dp turned into pixels by the
        // display density.
        assertEquals(Math.round(12 * app.getResources().getDisplayMetrics().density), box.leftMargin);
    }
}
