package shopserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.obj;

/** server-api.md §2.L: the discover channels, articles, their likes and comments (#66-#71). */
class ArticleActions {

    static final int PAGE_SIZE = 10;

    static void register(ShopServer s) {
        s.on("article/discover_nav", ArticleActions::discoverNav);
        s.on("article/art_list", ArticleActions::artList);
        s.on("article/info", ArticleActions::info);
        s.on("article/comment_list", ArticleActions::commentList);
        s.on("article/comment", ArticleActions::comment);
        s.on("article/zan", ArticleActions::zan);
    }

    /** #66: DiscoverData list. */
    static Object discoverNav(Request r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.ArticleCat c : r.state.article_cats) out.add(obj("cat_id", c.cat_id, "cat_name", c.cat_name));
        return out;
    }

    /** #67: Tab3Data list of one channel, newest first; zaned for uid. */
    static Object artList(Request r) {
        String cat = r.get("id");
        List<State.Article> list = new ArrayList<>();
        for (State.Article a : r.state.articles) if (a.cat_id.equals(cat)) list.add(0, a);
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Article a : page(list, r)) {
            out.add(obj("id", a.article_id, "title", a.title, "short_title", a.short_title, "descriptions", a.descriptions,
                    "img_cover", r.url(a.img_cover), "author", a.author, "add_time", a.add_time,
                    "comment_num", String.valueOf(r.state.comments(r.state.article_comments, a.article_id).size()),
                    "zan_num", a.zans.size(), "zaned", zaned(a.zans, r), "url", "", "index", "0"));
        }
        return out;
    }

    /** #68: FindDetailsData. */
    static Object info(Request r) {
        State.Article a = article(r);
        return obj("article_id", a.article_id, "cat_id", a.cat_id, "title", a.title, "content", a.content,
                "add_time", a.add_time, "img_cover", r.url(a.img_cover), "author", a.author, "author_email", "",
                "descriptions", a.descriptions, "keywords", "", "file_url", "", "open_type", "0", "link", "",
                "is_open", "1", "article_type", "0",
                "comment_num", r.state.comments(r.state.article_comments, a.article_id).size(), "comment_rank", "0",
                "zan_num", a.zans.size(), "zaned", zaned(a.zans, r));
    }

    /** #69: FindDetailsListData list, newest first; parent is {} for a top-level comment. */
    static Object commentList(Request r) {
        State.Article a = article(r);
        return comments(r, r.state.article_comments, a.article_id, a.article_id);
    }

    /** #70: a comment, or a reply (parent_id) which becomes a message for the parent's author. */
    static Object comment(Request r) {
        State.User u = r.user();
        State.Article a = article(r);
        State.FeedComment c = addComment(r, u, r.state.article_comments, a.article_id, "article");
        State.FeedComment parent = find(r.state.article_comments, c.parent_id);
        if (parent != null) message(r, parent.uid, u, "comment", "article", a.article_id, c.content);
        return null;
    }

    /** #71: one like per user. */
    static Object zan(Request r) {
        State.User u = r.user();
        State.Article a = article(r);
        if (a.zans.contains(u.uid)) throw new Fail("您已经赞过了");
        a.zans.add(u.uid);
        return null;
    }

    private static State.Article article(Request r) {
        State.Article a = r.state.article(r.get("aid"));
        if (a == null) throw new Fail("文章不存在");
        return a;
    }

    // ---- shared with §2.M ----

    static <T> List<T> page(List<T> list, Request r) {
        int from = (r.page() - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    static String zaned(List<String> zans, Request r) {
        return zans.contains(r.get("uid")) ? "1" : "0";
    }

    static State.FeedComment find(List<State.FeedComment> all, String id) {
        for (State.FeedComment c : all) if (c.comment_id.equals(id)) return c;
        return null;
    }

    /** A page of comments on one entity; articleId is "" for a post's comments. */
    static List<Map<String, Object>> comments(Request r, List<State.FeedComment> all, String entityId, String articleId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.FeedComment c : page(r.state.comments(all, entityId), r)) {
            State.FeedComment p = find(all, c.parent_id);
            Map<String, Object> row = comment(r, c, articleId);
            row.put("parent", p == null ? obj() : comment(r, p, articleId));
            out.add(row);
        }
        return out;
    }

    private static Map<String, Object> comment(Request r, State.FeedComment c, String articleId) {
        return obj("comment_id", c.comment_id, "parent_id", c.parent_id, "article_id", articleId, "user_id", c.uid,
                "nickname", c.nickname, "avatar", r.url(c.avatar), "content", c.content, "add_time", c.add_time,
                "status", "1");
    }

    /** Adds the user's comment (content, parent_id "" or a comment on the same entity). */
    static State.FeedComment addComment(Request r, State.User u, List<State.FeedComment> all, String entityId, String kind) {
        String content = r.need("content", "请输入评论内容");
        String parentId = r.get("parent_id");
        if (!parentId.isEmpty() && !parentId.equals("0")) {
            State.FeedComment parent = find(all, parentId);
            if (parent == null || !parent.entity_id.equals(entityId)) throw new Fail("评论不存在");
        } else {
            parentId = "0";
        }
        State.FeedComment c = new State.FeedComment();
        c.comment_id = String.valueOf(r.state.nextId(kind + "_comment"));
        c.entity_id = entityId;
        c.parent_id = parentId;
        c.uid = u.uid;
        c.nickname = u.nickname;
        c.avatar = u.avatar;
        c.content = content;
        c.add_time = State.time(State.now());
        all.add(c);
        return c;
    }

    /** A message for toUid about what from did; none to oneself. */
    static void message(Request r, String toUid, State.User from, String type, String module, String entityId, String content) {
        if (toUid == null || toUid.equals(from.uid)) return;
        State.Message m = new State.Message();
        m.id = String.valueOf(r.state.nextId("message"));
        m.to_uid = toUid;
        m.from_uid = from.uid;
        m.nickname = from.nickname;
        m.avatar = from.avatar;
        m.type = type;
        m.module = module;
        m.entity_id = entityId;
        m.content = content;
        m.add_time = State.time(State.now());
        r.state.messages.add(m);
    }
}
