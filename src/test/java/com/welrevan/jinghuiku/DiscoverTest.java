/*
 * Robolectric tests of the discover tab and the screens it leads to (posting, post and article
 * details with likes, comments and replies, and my messages), run against the in-process shop
 * server. setUp logs user 1 in and keeps the server's State, which tests both seed and read back
 * to check what the app's requests changed. Helpers open the tab, find pager pages by tag, read
 * rows straight from adapters and scroll a row into view before clicking it. Several tests hold,
 * fail or refuse chosen server answers to check that late or failed pages do not overwrite a newer
 * list or reach a closed screen.
 */
package com.welrevan.jinghuiku;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrevan.jinghuiku.activity.BigPictureActivity;
import com.welrevan.jinghuiku.activity.FindDetailsActivity;
import com.welrevan.jinghuiku.activity.MainTabActivity;
import com.welrevan.jinghuiku.activity.MessgeActivity;
import com.welrevan.jinghuiku.activity.PushSaySayActivity;
import com.welrevan.jinghuiku.activity.SaySayDetailsActivity;
import com.welrevan.jinghuiku.data.Constants;
import com.welrevan.jinghuiku.fragment.FindFragment;
import com.welrevan.jinghuiku.fragment.SaySayFragment;
import com.welrevan.jinghuiku.fragment.TabFragment3;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import shopserver.Fail;
import shopserver.ShopServer;
import shopserver.State;

import static com.welrevan.jinghuiku.AppHost.findText;
import static com.welrevan.jinghuiku.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    private AppHost host;
    private State state;

    @Before
    public void setUp() {
        host = new AppHost(false);
        state = host.server.state();
        // Most tests act as user 1; a few log in again as another user or with an empty uid.
        host.logIn("1");
    }

    @After
    public void tearDown() {
        // pictureList is static and is read by the posting screen, so a picture added by one test
        // would otherwise show up in the next.
        Constants.pictureList.clear();
        host.stop();
    }

    /** The main screen with the discover tab shown in its content area, as its third tab shows it. */
    private TabFragment3 openDiscover() {
        MainTabActivity main = (MainTabActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        // The discover tab is the tab bar's third child.
        host.click(((android.view.ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(2));
        TabFragment3 tab = (TabFragment3) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        // The channel strip is built from the server's answer, so three children mean the channels
        // have arrived and the pager's pages can be looked up.
        host.waitFor(() -> tab.getView() != null
                && ((LinearLayout) tab.getView().findViewById(R.id.horizontalLin)).getChildCount() == 3);
        return tab;
    }

    /** The discover pager's page at position, once its list has rows. */
    private Fragment page(TabFragment3 tab, int position) {
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.viewPager);
        // This is the tag FragmentPagerAdapter gives each page it adds, so the page is found
        // without going through the adapter.
        Fragment page = tab.getFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        // The page is looked up once, before the wait; only its view and its list's rows are
        // polled.
        host.waitFor(() -> page.getView() != null && !rows(page.getView().findViewById(R.id.list_view)).isEmpty());
        return page;
    }

    /** What the list shows in its row at position, whether or not the row is scrolled into view. */
    private static List<String> row(View list, int position) {
        ListView listView = (ListView) list;
        // A null convertView makes the adapter inflate a new row, so rows scrolled out of view can
        // be read too.
        return texts(listView.getAdapter().getView(position, null, listView));
    }

    /** What all the list's rows show. */
    private static List<String> rows(View list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ListView) list).getAdapter().getCount(); i++) {
            // The rows' texts are flattened into one list, so a contains check matches any row.
            texts.addAll(row(list, i));
        }
        return texts;
    }

    /** Scrolls the list to the row that shows text and returns that row. */
    private View showRow(View list, String text) {
        ListView listView = (ListView) list;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (row(list, i).contains(text)) {
                // setSelection scrolls the row into view; after settle it is a child of the
                // ListView.
                listView.setSelection(i);
                host.settle();
                // A ListView keeps only the visible rows as children, so the child index is the
                // position minus the first visible position.
                return listView.getChildAt(i - listView.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        // Climbs the parents until reaching the ListView's direct child; the view has to lie
        // inside a ListView.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private void clickRow(View row) {
        ListView list = (ListView) row.getParent();
        // getPositionForView maps the row back to its adapter position, and the item id is passed
        // along as a real tap would pass it.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        host.settle();
    }

    private void send(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.edit_text)).setText(text);
        // The post details and article details screens both use these two view ids for the comment
        // box and its send button.
        host.click(screen.findViewById(R.id.ok_tv));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void discoverTabShowsTheServersChannelsAndEachPageItsList() {
        TabFragment3 tab = openDiscover();
        LinearLayout strip = (LinearLayout) tab.getView().findViewById(R.id.horizontalLin);
        // The channel names come from the server in this order.
        assertEquals(List.of("最新", "行业资讯", "验光知识"), texts(strip));

        Fragment latest = page(tab, 0);
        // Page 0 is the posts feed; pages 1 and 2 are article channels.
        assertTrue(latest instanceof SaySayFragment);
        assertTrue(row(latest.getView().findViewById(R.id.list_view), 0).contains("周末店庆，欢迎同行交流"));
        Fragment news = page(tab, 1);
        assertTrue(news instanceof FindFragment);
        assertTrue(rows(news.getView().findViewById(R.id.list_view)).contains("防蓝光镜片走俏"));

        host.click(findText(strip, "验光知识"));
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.viewPager);
        assertEquals(2, pager.getCurrentItem());
        // The underline is a sibling of the label in the same parent, so the label's parent is
        // searched for it.
        assertEquals(View.VISIBLE, ((View) findText(strip, "验光知识").getParent()).findViewById(R.id.underLine).getVisibility());
        List<String> knowledge = rows(page(tab, 2).getView().findViewById(R.id.list_view));
        assertTrue(knowledge.contains("如何选择镜片"));
        // Each channel page lists only its own articles: the headline from page 1 must not show on
        // page 2.
        assertFalse(knowledge.contains("防蓝光镜片走俏"));
    }

    @Test
    public void headerIconsOpenPostingAndMyMessages() {
        TabFragment3 tab = openDiscover();
        host.click(tab.getView().findViewById(R.id.find_iconTv));
        assertTrue(host.screen() instanceof PushSaySayActivity);
        // Leaves the posting screen so the next header icon can be clicked on the discover tab.
        host.click(host.screen().findViewById(R.id.all_title_left_tv));

        host.click(tab.getView().findViewById(R.id.message_iconTv));
        assertTrue(host.screen() instanceof MessgeActivity);
    }

    @Test
    public void likingAPostCountsOnceOnTheServerAndPicturesAndRowsOpenTheirScreens() {
        TabFragment3 tab = openDiscover();
        View feed = page(tab, 0).getView();
        // Scrolls to the row of post 1 so its views can be clicked and read.
        View row = showRow(feed.findViewById(R.id.list_view), "店里新到的镜架");
        host.click(row.findViewById(R.id.zan_lin));
        // The like has to reach the server before the row's count is checked.
        host.waitFor(() -> state.post("1").zans.contains("1"));
        // The row's count goes to 2, one like from the seed plus user 1's.
        host.waitFor(() -> "2".equals(((TextView) row.findViewById(R.id.item_zan_tv)).getText().toString()));

        host.click(row.findViewById(R.id.zan_lin));
        // A second click is answered with a toast, and the server still holds exactly two likes.
        host.waitFor(() -> "您已经赞过了".equals(toast()));
        assertEquals(2, state.post("1").zans.size());

        // a picture opens the viewer with all the post's pictures (the viewer itself is another screen's job)
        GridView pictures = (GridView) row.findViewById(R.id.item_gridView);
        // Clicking the second picture starts BigPictureActivity with the list of all the post's
        // pictures and index 1.
        pictures.getChildAt(1).performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BigPictureActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getStringArrayListExtra("picture").size());
        assertEquals(1, viewer.getIntExtra("index", -1));

        // Clicking the row itself opens the post's details screen.
        host.click(row);
        assertTrue(host.screen() instanceof SaySayDetailsActivity);
        host.waitFor(() -> texts(host.screen().findViewById(R.id.content_tv)).contains("店里新到的镜架"));
    }

    @Test
    public void publishingAPostWithAPictureReloadsTheFeedWithItOnTop() throws Exception {
        TabFragment3 tab = openDiscover();
        View feed = page(tab, 0).getView();
        // the in-app picker leaves its choice in Constants.pictureList, which the posting screen shows
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shelf.png");
        // A real 640x480 PNG is written so the posting screen and the upload have a file to read.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", picture);
        Constants.pictureList.add(picture.getAbsolutePath());
        host.click(tab.getView().findViewById(R.id.find_iconTv));
        Activity push = host.screen();
        // The posting grid reports two cells for the one picture in pictureList.
        assertEquals(2, ((GridView) push.findViewById(R.id.grid_view)).getAdapter().getCount());

        ((EditText) push.findViewById(R.id.edit_text)).setText("新到一批镜片");
        host.click(push.findViewById(R.id.all_title_right_tv));
        // Publishing returns to the main screen; the newest post is the last entry of state.posts.
        host.waitFor(() -> host.screen() instanceof MainTabActivity);
        State.Post post = state.posts.get(state.posts.size() - 1);
        assertEquals("新到一批镜片", post.content);
        assertEquals("1", post.uid);
        assertEquals(1, post.pictures.size());
        // The picture's img_url must be a key in the server's uploads, which ties the upload to
        // the post.
        assertNotNull(state.uploads.get(post.pictures.get(0).img_url));

        // The feed reloads with the new post at row 0.
        host.waitFor(() -> row(feed.findViewById(R.id.list_view), 0).contains("新到一批镜片"));
    }

    @Test
    public void postingWithoutTextShowsTheAppsCheck() {
        Activity push = host.start(new Intent(RuntimeEnvironment.getApplication(), PushSaySayActivity.class));
        host.click(push.findViewById(R.id.all_title_right_tv));
        // The empty text is caught in the app: the toast shows and the server still has its three
        // seeded posts.
        assertEquals("请输入发表内容", toast());
        assertEquals(3, state.posts.size());
    }

    @Test
    public void postDetailsTakeALikeACommentAndAReply() {
        // Opens the details of post 2 directly, without going through the tab.
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), SaySayDetailsActivity.class).putExtra("id", "2"));
        View list = details.findViewById(R.id.list_view);
        host.waitFor(() -> texts(list).contains("生意兴隆"));
        assertEquals("今天验光的顾客特别多", ((TextView) details.findViewById(R.id.content_tv)).getText().toString());

        host.click(details.findViewById(R.id.zan_lin));
        host.waitFor(() -> "2".equals(((TextView) details.findViewById(R.id.zan_tv)).getText().toString()));
        // The app's like is appended after the seeded one, so the likes read [2, 1].
        assertEquals(List.of("2", "1"), state.post("2").zans);

        send(details, "谢谢");
        host.waitFor(() -> texts(list).contains("谢谢"));
        State.FeedComment comment = state.post_comments.get(state.post_comments.size() - 1);
        // A top-level comment has parent_id 0, and the shown comment count goes to 2.
        assertEquals("0", comment.parent_id);
        assertEquals("2", ((TextView) details.findViewById(R.id.pinglun_tv)).getText().toString());

        // Clicking a comment row makes the next send a reply to that comment.
        clickRow(rowOf(findText(list, "生意兴隆")));
        send(details, "欢迎再来");
        // A reply is shown as its text, then "，//@", the parent's author and the parent's text.
        host.waitFor(() -> texts(list).contains("欢迎再来，//@小李 生意兴隆"));
        // The reply's parent_id is the id of the comment it answers, 1.
        assertEquals("1", state.post_comments.get(state.post_comments.size() - 1).parent_id);
        // the reply tells the parent comment's author; the post is the user's own, so nothing for the owner
        assertEquals("2", state.messages.get(state.messages.size() - 1).to_uid);
    }

    @Test
    public void anEmptyCommentShowsTheAppsCheck() {
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), SaySayDetailsActivity.class).putExtra("id", "2"));
        send(details, "");
        // The empty comment is caught in the app before any request.
        assertEquals("请输入评论内容", toast());
    }

    @Test
    public void commentingLoggedOutShowsTheServersRefusal() {
        // Logging in with an empty uid leaves the app without a user id, so the server refuses the
        // comment.
        host.logIn("");
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), SaySayDetailsActivity.class).putExtra("id", "2"));
        // Waits for the post to load, so the send happens on a filled screen.
        host.waitFor(() -> ((TextView) details.findViewById(R.id.content_tv)).length() > 0);
        send(details, "你好");
        host.waitFor(() -> "请先登录".equals(toast()));
        // The refused comment is not stored: the server keeps its two seeded comments.
        assertEquals(2, state.post_comments.size());
    }

    @Test
    public void likingAnArticleCountsOnTheServerAndARowOpensIt() {
        TabFragment3 tab = openDiscover();
        View knowledge = page(tab, 2).getView().findViewById(R.id.list_view);
        View row = showRow(knowledge, "儿童验光要点");
        host.click(row.findViewById(R.id.zan_lin));
        // Article 4 starts with no likes, so the row's count goes to 1.
        host.waitFor(() -> state.article("4").zans.contains("1"));
        host.waitFor(() -> "1".equals(((TextView) row.findViewById(R.id.item_zan_tv)).getText().toString()));

        // Clicking a row opens that article's details screen.
        clickRow(showRow(knowledge, "如何选择镜片"));
        assertTrue(host.screen() instanceof FindDetailsActivity);
        host.waitFor(() -> "如何选择镜片".equals(((TextView) host.screen().findViewById(R.id.title_tv)).getText().toString()));
    }

    @Test
    public void articleDetailsShowTheArticleAndTakeALikeACommentAndAReply() {
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), FindDetailsActivity.class).putExtra("id", "4"));
        View list = details.findViewById(R.id.list_view);
        host.waitFor(() -> "儿童验光要点".equals(((TextView) details.findViewById(R.id.title_tv)).getText().toString()));
        assertEquals("2024-05-06", ((TextView) details.findViewById(R.id.item_time)).getText().toString());
        // The article body goes to the WebView through loadDataWithBaseURL, which the shadow
        // records.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("散瞳"));

        host.click(details.findViewById(R.id.zan_lin));
        host.waitFor(() -> "1".equals(((TextView) details.findViewById(R.id.item_zan_tv)).getText().toString()));
        // User 1's like is the article's only one.
        assertEquals(List.of("1"), state.article("4").zans);

        send(details, "受益匪浅");
        host.waitFor(() -> texts(list).contains("受益匪浅"));
        State.FeedComment comment = state.article_comments.get(state.article_comments.size() - 1);
        // The comment is stored on article 4 as a top-level comment.
        assertEquals("4", comment.entity_id);
        assertEquals("0", comment.parent_id);

        clickRow(rowOf(findText(list, "受益匪浅")));
        send(details, "补充一点");
        host.waitFor(() -> texts(list).contains("补充一点，//@小王 受益匪浅"));
        // The reply's parent_id is the id the server gave the comment just made.
        assertEquals(comment.comment_id, state.article_comments.get(state.article_comments.size() - 1).parent_id);
    }

    @Test
    public void myMessagesListAnotherUsersReplyAndARowOpensThePost() {
        // another user replies to the comment that user 1 left on post 1
        State.User other = state.addUser("13900000001", "123456");
        // Logs in as the new user to reply to the comment user 1 left on post 1.
        host.logIn(other.uid);
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), SaySayDetailsActivity.class).putExtra("id", "1"));
        View comments = details.findViewById(R.id.list_view);
        host.waitFor(() -> texts(comments).contains("款式不错"));
        clickRow(rowOf(findText(comments, "款式不错")));
        send(details, "谢谢夸奖");
        host.waitFor(() -> texts(comments).contains("谢谢夸奖，//@小王 款式不错"));
        // Leaves the details screen before switching users.
        host.click(details.findViewById(R.id.all_title_left_tv));

        host.logIn("1");
        Activity messages = host.start(new Intent(RuntimeEnvironment.getApplication(), MessgeActivity.class));
        View list = messages.findViewById(R.id.list_view);
        // As user 1, the messages list must show the other user's reply.
        host.waitFor(() -> rows(list).contains("谢谢夸奖"));
        View row = showRow(list, "谢谢夸奖");
        // The row shows the replier's phone number and the text of the post the reply belongs to.
        assertEquals("13900000001", ((TextView) row.findViewById(R.id.itemName)).getText().toString());
        assertEquals("店里新到的镜架", ((TextView) row.findViewById(R.id.contentTv)).getText().toString());

        host.click(row);
        assertTrue(host.screen() instanceof SaySayDetailsActivity);
        // The row opens post 1's details.
        assertEquals("1", host.screen().getIntent().getStringExtra("id"));
    }

    @Test
    public void articleCommentsAskAgainForAFailedPageAndARefreshOutlivesALoadMore() {
        // Adds twelve comments with ids 101 to 112 to article 4; the first page shows 评论3, while
        // 评论1 only comes with the next page.
        for (int i = 1; i <= 12; i++) {
            State.FeedComment c = new State.FeedComment();
            c.comment_id = String.valueOf(100 + i);
            c.entity_id = "4";
            c.uid = "2";
            c.content = "评论" + i;
            state.article_comments.add(c);
        }
        // The page number is kept in a one-element array because the later helper receives the
        // same array along with the list failPage returns.
        int[] failPage = {2};
        List<Integer> served = host.failPage("article/comment_list", failPage);
        FindDetailsActivity details = (FindDetailsActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), FindDetailsActivity.class).putExtra("id", "4"));
        View list = details.findViewById(R.id.list_view);
        host.waitFor(() -> rows(list).contains("评论3"));

        // a load-more fails; the next one brings that page
        host.loadMoreFailsThenRetries(details::onComplete, () -> rows(list).contains("评论1"));

        // a failed refresh while a load-more is out keeps the comments
        host.refreshFailsDuringLoadMore(failPage, served, details::onComplete, details::onRefresh);
        // Both the newest and the oldest added comments survive the failed refresh.
        assertTrue(rows(list).contains("评论12"));
        assertTrue(rows(list).contains("评论1"));
    }

    @Test
    public void swipingThePagerMovesTheTabHighlight() {
        TabFragment3 tab = openDiscover();
        LinearLayout strip = (LinearLayout) tab.getView().findViewById(R.id.horizontalLin);
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.viewPager);
        pager.beginFakeDrag();
        // A drag of 60% of the width to the left is past halfway, so the pager settles on the next
        // page.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        host.settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, ((View) findText(strip, "行业资讯").getParent()).findViewById(R.id.underLine).getVisibility());
        // Only the current channel's underline is visible; the others are INVISIBLE.
        assertEquals(View.INVISIBLE, ((View) findText(strip, "最新").getParent()).findViewById(R.id.underLine).getVisibility());
    }

    /** A news article, the newest of its channel. */
    private State.Article news(String title) {
        State.Article a = new State.Article();
        // Each new article's id is 10 plus the article count, so ids stay distinct as long as
        // articles are only added.
        a.article_id = String.valueOf(10 + state.articles.size());
        a.cat_id = "4";
        a.title = title;
        return a;
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsKeepsTheFirstPage() {
        // twelve news articles: the next page holds the two oldest
        for (int i = 0; i < 10; i++) {
            // Ten more news articles give the channel a second page.
            state.articles.add(news("新闻" + i));
        }
        // the next page's answer waits, while the server answers the others, until the test lets it go
        ShopServer.Action real = host.server.action("article/art_list");
        boolean[] late = {true};
        AtomicInteger nextPage = new AtomicInteger();
        host.server.on("article/art_list", r -> {
            // Page-2 requests are parked while late[0] is true; the loop checks again after each
            // wake, since wait can also return without notify.
            while (late[0] && r.page() == 2) {
                nextPage.set(1);
                try {
                    // wait needs the server's lock held, so the handler has to run while holding
                    // it; the test's synchronized blocks use that same lock.
                    host.server.wait();
                } catch (InterruptedException e) {
                    // An interrupt while parked becomes a failed answer with the network error
                    // text.
                    throw new Fail("网络错误");
                }
            }
            // Setting 2 marks that the held page-2 request has gone through to the real handler.
            if (r.page() == 2) {
                nextPage.set(2);
            }
            return real.handle(r);
        });
        FindFragment channel = (FindFragment) page(openDiscover(), 1);
        View list = channel.getView().findViewById(R.id.list_view);
        // Asks for page 2, which the wrapper then parks.
        channel.onComplete();
        // nextPage reads 1 once a page-2 request is parked.
        host.waitFor(() -> nextPage.get() == 1);
        // The new article is added under the server's lock, the one the handlers run under.
        synchronized (host.server) {
            state.articles.add(news("新闻10"));
        }
        // The refresh brings a first page with the new article while page 2 is still parked.
        channel.onRefresh();
        host.waitFor(() -> rows(list).contains("新闻10"));
        synchronized (host.server) {
            // Lets the parked page-2 request go on and wakes it.
            late[0] = false;
            host.server.notifyAll();
        }
        host.waitFor(() -> nextPage.get() == 2);
        // lets the late answer reach the app
        host.advance(1000);
        // The late page 2 must not replace the refreshed list: the new article still shows.
        assertTrue(rows(list).contains("新闻10"));
    }

    /** Opens the discover tab with the actions' answers held, closes the main screen, then lets the server refuse them. */
    private void refuseAfterClosing(int requests, String... actions) {
        // The handlers block on this latch until the main screen is finished, then fail.
        CountDownLatch closed = new CountDownLatch(1);
        AtomicInteger held = new AtomicInteger();
        for (String action : actions) {
            host.server.on(action, r -> {
                // Counts the requests that reached the handler; requests is how many the caller
                // expects.
                held.incrementAndGet();
                try {
                    closed.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                throw new Fail("网络错误");
            });
        }
        Activity main = host.start(new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class));
        host.click(((android.view.ViewGroup) main.findViewById(R.id.tab_bar)).getChildAt(2));
        // The screen is closed only once at least one request is held, so answers are outstanding
        // when it finishes.
        host.waitFor(() -> held.get() > 0);
        main.finish();
        host.settle();
        // Releases the held handlers, which now throw.
        closed.countDown();
        // All expected requests must be refused before the clock moves on.
        host.waitFor(() -> held.get() == requests);
        // lets the refusals reach the app
        host.advance(1000);
    }

    /**
     * Three requests come first: one posts page plus the first page of each article channel; a
     * single channels request follows. The test passes if the late refusals leave the closed
     * screen alone.
     */
    @Test
    public void refusalsThatComeAfterTheMainScreenClosedAreLeftAlone() {
        // the first pages of the posts and of both article channels
        refuseAfterClosing(3, "shuoshuo/shuoshuo_list", "article/art_list");
        // the channels
        refuseAfterClosing(1, "article/discover_nav");
    }

    @Test
    public void aFailedPageOfCommentsIsAskedForAgainAndALateOneLeavesARefreshedList() {
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), SaySayDetailsActivity.class).putExtra("id", "2"));
        View list = details.findViewById(R.id.list_view);
        host.waitFor(() -> texts(list).contains("生意兴隆"));
        // failPage returns the page numbers asked for; page 2 fails, the toast shows, and the next
        // load-more asks for page 2 again.
        List<Integer> pages = host.failPage("shuoshuo/comment_list", new int[]{2});
        ((SaySayDetailsActivity) details).onComplete();
        host.waitFor(() -> "网络错误".equals(toast()));
        ((SaySayDetailsActivity) details).onComplete();
        host.settleAnswers();
        // Both attempts asked for page 2, so a failed page is not skipped.
        assertEquals(List.of(2, 2), pages);

        // the next page is still on its way when a new comment reloads the list
        host.holdLaterPages("shuoshuo/comment_list");
        ((SaySayDetailsActivity) details).onComplete();
        // Sending a comment reloads the list while the next page is held.
        send(details, "谢谢");
        host.waitFor(() -> texts(list).contains("谢谢"));
        host.releasePages();
        host.settleAnswers();
        // After the held page is let go, both the new comment and the seeded one still show.
        assertTrue(texts(list).containsAll(List.of("谢谢", "生意兴隆")));
    }
}
