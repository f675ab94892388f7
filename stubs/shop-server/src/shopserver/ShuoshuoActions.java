package shopserver;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.obj;

/** server-api.md §2.M: users' posts with pictures, their likes and comments, and my messages (#72-#78). */
class ShuoshuoActions {

    private static final int THUMB_SIZE = 200;

    static void register(ShopServer s) {
        s.on("shuoshuo/shuoshuo_list", ShuoshuoActions::list);
        s.on("shuoshuo/info", ShuoshuoActions::info);
        s.on("shuoshuo/publish_shuoshuo", ShuoshuoActions::publish);
        s.on("shuoshuo/comment_list", ShuoshuoActions::commentList);
        s.on("shuoshuo/comment", ShuoshuoActions::comment);
        s.on("shuoshuo/zan", ShuoshuoActions::zan);
        s.on("shuoshuo/my_message", ShuoshuoActions::myMessage);
    }

    /** #72: SaySayData list of everyone's posts, newest first; zaned for uid. */
    static Object list(Request r) {
        List<State.Post> all = new ArrayList<>();
        for (State.Post p : r.state.posts) all.add(0, p);
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Post p : ArticleActions.page(all, r)) out.add(post(r, p));
        return out;
    }

    /** #73 */
    static Object info(Request r) {
        return post(r, post(r));
    }

    /** #74 (multipart): the post with its pictures (file[]), each stored with a thumbnail. */
    static Object publish(Request r) {
        State.User u = r.user();
        State.Post p = new State.Post();
        p.content = r.need("content", "请输入发表内容");
        p.id = String.valueOf(r.state.nextId("post"));
        p.uid = u.uid;
        p.nickname = u.nickname;
        p.avatar = u.avatar;
        p.add_time = State.time(State.now());
        for (Request.FilePart f : r.files) {
            if (!f.key.equals("file[]") && !f.key.equals("file")) continue;
            State.Picture pic = new State.Picture();
            pic.img_id = String.valueOf(r.state.nextId("picture"));
            pic.img_url = r.store(f, "shuoshuo");
            pic.thumb_url = thumbnail(r, f, pic.img_url);
            p.pictures.add(pic);
        }
        r.state.posts.add(p);
        return null;
    }

    /** #75: like #69, article_id "". */
    static Object commentList(Request r) {
        return ArticleActions.comments(r, r.state.post_comments, post(r).id, "");
    }

    /** #76: a comment or a reply; messages to the post's owner and the parent comment's author. */
    static Object comment(Request r) {
        State.User u = r.user();
        State.Post p = post(r);
        State.FeedComment c = ArticleActions.addComment(r, u, r.state.post_comments, p.id, "post");
        ArticleActions.message(r, p.uid, u, "comment", "shuoshuo", p.id, c.content);
        State.FeedComment parent = ArticleActions.find(r.state.post_comments, c.parent_id);
        if (parent != null && !parent.uid.equals(p.uid)) {
            ArticleActions.message(r, parent.uid, u, "comment", "shuoshuo", p.id, c.content);
        }
        return null;
    }

    /** #77: one like per user; a message to the owner. */
    static Object zan(Request r) {
        State.User u = r.user();
        State.Post p = post(r);
        if (p.zans.contains(u.uid)) throw new Fail("您已经赞过了");
        p.zans.add(u.uid);
        ArticleActions.message(r, p.uid, u, "zan", "shuoshuo", p.id, "");
        return null;
    }

    /** #78: MessageData list for uid, newest first; the returned ones become read. */
    static Object myMessage(Request r) {
        State.User u = r.user();
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Message m : ArticleActions.page(r.state.messagesFor(u.uid), r)) {
            String title = "";
            String thumb = "";
            if (m.module.equals("article")) {
                State.Article a = r.state.article(m.entity_id);
                if (a != null) {
                    title = a.title;
                    thumb = r.url(a.img_cover);
                }
            } else {
                State.Post p = r.state.post(m.entity_id);
                if (p != null) {
                    title = p.content;
                    thumb = p.pictures.isEmpty() ? "" : r.url(p.pictures.get(0).thumb_url);
                }
            }
            out.add(obj("id", m.id, "user_id", m.to_uid, "from_user_id", m.from_uid, "nickname", m.nickname,
                    "avatar", r.url(m.avatar), "type", m.type, "module", m.module, "entity_id", m.entity_id,
                    "entity_title", title, "content", m.content, "thumb_img", thumb, "add_time", m.add_time,
                    "status", m.status));
            m.status = "1";
        }
        return out;
    }

    private static State.Post post(Request r) {
        State.Post p = r.state.post(r.get("sid"));
        if (p == null) throw new Fail("说说不存在");
        return p;
    }

    private static Map<String, Object> post(Request r, State.Post p) {
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (State.Picture pic : p.pictures) {
            pictures.add(obj("img_id", pic.img_id, "img_url", r.url(pic.img_url), "thumb_url", r.url(pic.thumb_url),
                    "img_desc", ""));
        }
        return obj("id", p.id, "shuoshuo_id", p.id, "user_id", p.uid, "nickname", p.nickname, "avatar", r.url(p.avatar),
                "content", p.content, "add_time", p.add_time,
                "comment_num", r.state.comments(r.state.post_comments, p.id).size(), "zan_num", p.zans.size(),
                "zaned", ArticleActions.zaned(p.zans, r), "pictures", pictures);
    }

    /** A copy at most THUMB_SIZE wide or high; the picture itself when it cannot be read as an image. */
    private static String thumbnail(Request r, Request.FilePart f, String imgPath) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(f.bytes));
            if (img == null) return imgPath;
            double scale = Math.min(1.0, (double) THUMB_SIZE / Math.max(img.getWidth(), img.getHeight()));
            int w = Math.max(1, (int) (img.getWidth() * scale));
            int h = Math.max(1, (int) (img.getHeight() * scale));
            BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = thumb.createGraphics();
            g.drawImage(img, 0, 0, w, h, null);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(thumb, "png", out);
            return r.store(new Request.FilePart(f.key, "thumb.png", "image/png", out.toByteArray()), "shuoshuo");
        } catch (IOException e) {
            return imgPath;
        }
    }
}
