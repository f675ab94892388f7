package shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's whole in-memory state, read from the seed file (seed.json) at start. Fields are
 * public so that tests can read what they assert on and change it in their setup. Ids given in
 * the seed stay below 100; new records take ids from 100 up (nextId).
 */
public class State {

    public Settings settings = new Settings();
    public List<User> users = new ArrayList<>();
    public Home home = new Home();
    public Version version = new Version();
    // Later sections add their lists here (regions, categories, goods, cart, orders, bonuses,
    // articles, ...), with the same names as their keys in seed.json.

    /** SMS codes by phone (never sent: printed by the server). */
    public final transient Map<String, Sms> sms = new HashMap<>();
    /** Uploaded files by path ("/uploads/..."). */
    public final transient Map<String, Upload> uploads = new HashMap<>();
    private final transient Map<String, Integer> ids = new HashMap<>();

    public static class Settings {
        public String service_tel = "";
        public String invite_text = "";
        public String qq = "";
        public String sign_key = "YOUR_SIGN_KEY";
        public int sms_interval_seconds = 60;
        public int sms_valid_seconds = 600;
    }

    public static class User {
        public String uid;
        public String phone;
        public String password;
        public String nickname = "";
        public String avatar = "";
        public String rank_name = "注册用户";
        public BigDecimal user_money = BigDecimal.ZERO;
        public BigDecimal frozen_money = BigDecimal.ZERO;
        public int pay_points;
        public String reg_time = "";
        /** none / pending / approved / rejected */
        public String shop_status = "none";
        public Shop shop;
    }

    public static class Shop {
        public String real_name;
        public String province;
        public String city;
        public String shop_name;
        public String license;
        public String add_time;
    }

    public static class Sms {
        public String phone;
        public String code;
        public long sent;
        public long expires;
    }

    public static class Upload {
        public final String name;
        public final String type;
        public final byte[] bytes;

        public Upload(String name, String type, byte[] bytes) {
            this.name = name;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static class Home {
        public List<String> guide_pages = new ArrayList<>();
        public LaunchAd launch_ad = new LaunchAd();
        public List<Ad> banners = new ArrayList<>();
        public List<Ad> headlines = new ArrayList<>();
        public Seckill seckill = new Seckill();
    }

    /** One ad row (BannerData / VerticalData). For banners ad_code is an image path. */
    public static class Ad {
        public int ad_id;
        public String ad_name = "";
        public String ad_code = "";
        public String ad_link = "";
        /** "" / "goods:<id>" / "category:<id>" / "article:<id>" / "http..." */
        public String app_link = "";
        public int media_type;
        /** Unix seconds as text, "" for no end. */
        public String end_time = "";
        public String tag = "";
    }

    public static class LaunchAd {
        public String image = "";
        public String app_link = "";
    }

    /** A rolling flash sale: a new round of period_seconds starts when one ends. */
    public static class Seckill {
        public String tips = "";
        public long period_seconds = 86400;
        /** Unix seconds; 0 in the seed means one period from the server's start. */
        public long end_time;
        public List<SeckillGoods> goods = new ArrayList<>();
    }

    public static class SeckillGoods {
        public String goods_id;
        public String goods_name;
        public String goods_thumb;
        public String promote_price;
        public String shop_price;
    }

    public static class Version {
        public String version_code = "";
        public String version_name = "";
        public String description = "";
        public String url = "";
    }

    public static State load(Path seed) {
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            State s = new Gson().fromJson(in, State.class);
            if (s.home.seckill.end_time == 0) s.home.seckill.end_time = now() / 1000 + s.home.seckill.period_seconds;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seed.toAbsolutePath(), e);
        }
    }

    // ---- look-ups and back-office steps (for the actions and for tests) ----

    public User userByPhone(String phone) {
        for (User u : users) if (u.phone.equals(phone)) return u;
        return null;
    }

    public User userById(String uid) {
        for (User u : users) if (u.uid.equals(uid)) return u;
        return null;
    }

    public User addUser(String phone, String password) {
        User u = new User();
        u.uid = String.valueOf(nextId("user"));
        u.phone = phone;
        u.password = password;
        u.nickname = phone;
        u.avatar = "/img/avatar.png";
        u.reg_time = time(now());
        users.add(u);
        return u;
    }

    /** Back office: approve the shop profile of a user (login then gives flag "1"). */
    public void approveShop(String phone) {
        userByPhone(phone).shop_status = "approved";
    }

    /** Back office: reject the shop profile of a user (login then gives flag "-1"). */
    public void rejectShop(String phone) {
        userByPhone(phone).shop_status = "rejected";
    }

    /** The last SMS code sent to a phone, or null. */
    public String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    public synchronized int nextId(String kind) {
        int id = ids.getOrDefault(kind, 100);
        ids.put(kind, id + 1);
        return id;
    }

    // ---- formats ----

    public static long now() {
        return System.currentTimeMillis();
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    public static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- §2.D collections and history (issue 10: favourites, browsing history) ----

    /** Favourites, newest first. */
    public List<Favourite> collections = new ArrayList<>();
    /** Browsing history, most recently viewed first. */
    public List<Viewed> history = new ArrayList<>();

    /** A catalog goods as the favourites and history lists show it (MyCollectData). */
    public static class ListedGoods {
        public String goods_id;
        public String goods_name = "";
        public String goods_thumb = "";
        public String shop_price = "0.00";
        /** "" when there is no promotion. */
        public String promote_price = "";
        public int comment_count;
        public String favorable_count = "100";
        public List<String> icons = new ArrayList<>();
    }

    public static class Favourite {
        public String rec_id;
        public String uid;
        public String goods_id;
        public String add_time = "";
    }

    public static class Viewed {
        public String id;
        public String uid;
        public String goods_id;
        public String time = "";
    }

    /** The list card of a goods (the one place where the lists look goods up and count its reviews), or null. */
    public ListedGoods listedGoods(String goodsId) {
        Goods goods = goodsById(goodsId);
        if (goods == null) return null;
        ListedGoods g = new ListedGoods();
        g.goods_id = goods.goods_id;
        g.goods_name = goods.goods_name;
        g.goods_thumb = goods.goods_thumb;
        g.shop_price = money(goods.shop_price);
        g.promote_price = CatalogActions.promotePrice(goods);
        g.icons = goods.icons;
        List<Comment> cs = CatalogActions.commentsOf(this, goodsId);
        g.comment_count = cs.size();
        g.favorable_count = CatalogActions.percent(CatalogActions.count(cs, "1"), cs.size(), "100");
        return g;
    }

    /** Records that a user opened a goods' details (for goods/index): it moves to the top of the history. */
    public void recordView(String uid, String goodsId) {
        if (userById(uid) == null) return;
        history.removeIf(h -> h.uid.equals(uid) && h.goods_id.equals(goodsId));
        Viewed v = new Viewed();
        v.id = String.valueOf(nextId("history"));
        v.uid = uid;
        v.goods_id = goodsId;
        v.time = time(now());
        history.add(0, v);
    }

    // ---- §2.N feedback (issue 10) ----

    public List<Feedback> feedback = new ArrayList<>();

    public static class Feedback {
        public String id;
        public String uid;
        public String content;
        public String contact;
        public String add_time;
    }

    // ---- §2.E regions and addresses; the per-uid checkout ("flow") state ----

    public List<Region> regions = new ArrayList<>();
    public List<Address> addresses = new ArrayList<>();
    /** Checkout choices by uid. */
    public Map<String, Flow> flow = new HashMap<>();

    /** type is the level's name (country, province, city, district), the address form's query key. */
    public static class Region {
        public String region_id;
        public String parent_id;
        public String region_name;
        public String region_type;
        public String type;
        public String agency_id = "0";
    }

    public static class Address {
        public String address_id;
        public String user_id;
        public String consignee = "";
        public String mobile = "";
        public String zipcode = "";
        public String country = "1";
        public String province = "0";
        public String city = "0";
        public String district = "0";
        public String region_name = "";
        public String address = "";
        public String tel = "";
        public String email = "";
        public String best_time = "";
        public String sign_building = "";
        public String address_name = "";
    }

    /** The checkout address, and the other checkout choices (§2.G, CheckoutActions). */
    public static class Flow {
        public String address_id = "";
        public String shipping_id = "", pay_id = "", bonus_id = "0", inv_type = "", inv_payee = "", inv_content = "";
        public int integral;
    }

    public Region region(String id) {
        for (Region r : regions) if (r.region_id.equals(id)) return r;
        return null;
    }

    public Address address(String uid, String id) {
        for (Address a : addresses) if (a.user_id.equals(uid) && a.address_id.equals(id)) return a;
        return null;
    }

    public Flow flow(String uid) {
        return flow.computeIfAbsent(uid, k -> new Flow());
    }

    // ---- §2.J balance: payment methods, recharge and withdrawal applications, balance changes ----

    public List<Payment> payments = new ArrayList<>();
    /** Recharge (process_type "0") and withdrawal ("1") applications. */
    public List<AccountApp> user_account = new ArrayList<>();
    /** Changes of a user's money and points. */
    public List<MoneyLog> account_log = new ArrayList<>();

    public static class Payment {
        public String pay_id;
        public String pay_code;
        public String pay_name;
        public String pay_desc = "";
        public String pay_fee = "0";
        public String is_cod = "0";
        public String is_online = "1";
    }

    public static class AccountApp {
        public String id;
        public String user_id;
        public BigDecimal amount;
        public String process_type;
        public String is_paid = "0";
        public String payment = "";
        public String payment_id = "";
        public String pay_code = "";
        public String user_note = "";
        public String admin_note = "";
        public String add_time;
        public String paid_time = "";
    }

    public static class MoneyLog {
        public String id;
        public String user_id;
        public BigDecimal user_money = BigDecimal.ZERO;
        public int pay_points;
        public String change_desc;
        public String change_time;
    }

    /** A payment method by pay_id or pay_code. */
    public Payment payment(String idOrCode) {
        for (Payment p : payments) if (p.pay_id.equals(idOrCode) || p.pay_code.equals(idOrCode)) return p;
        return null;
    }

    public AccountApp accountApp(String uid, String id) {
        for (AccountApp a : user_account) if (a.user_id.equals(uid) && a.id.equals(id)) return a;
        return null;
    }

    // ---- §2.K bonuses (red packets / coupons) ----

    public List<BonusType> bonus_types = new ArrayList<>();
    /** user_id "" while no user has added it; order_id "0" while unused. */
    public List<Bonus> bonuses = new ArrayList<>();

    public static class BonusType {
        public String type_id;
        public String type_name;
        public String type_money;
        public String min_goods_amount = "0.00";
        /** yyyy-MM-dd */
        public String use_start_date;
        public String use_end_date;
        public String use_rule = "";
    }

    public static class Bonus {
        public String bonus_id;
        public String bonus_sn;
        public String type_id;
        public String user_id = "";
        public String order_id = "0";
        public String used_time = "";
    }

    public BonusType bonusType(String id) {
        for (BonusType t : bonus_types) if (t.type_id.equals(id)) return t;
        return null;
    }

    /** unused / used / expired */
    public String bonusStatus(Bonus b) {
        if (!b.order_id.isEmpty() && !b.order_id.equals("0")) return "used";
        return bonusType(b.type_id).use_end_date.compareTo(java.time.LocalDate.now().toString()) < 0 ? "expired" : "unused";
    }

    // ---- §2.N photo orders (add_photo_order) ----

    public List<PhotoOrder> photo_orders = new ArrayList<>();

    public static class PhotoOrder {
        public String id;
        public String uid;
        public String remarks;
        /** Paths of the stored pictures (/uploads/photo_order/...). */
        public List<String> images = new ArrayList<>();
        public String add_time;
    }

    // ---- §C catalog (categories, brands, filter attributes, goods, reviews), §D collections and
    // browsing history, and the cart lines that add_to_cart writes (a cart section extends them) ----

    public List<Category> categories = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<FilterAttr> filter_attrs = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<CartLine> cart = new ArrayList<>();

    public static class Category {
        public String id;
        /** "0" for a top category. */
        public String parent_id = "0";
        public String name = "";
        public String logo = "";
        public int sort;
    }

    public static class Brand {
        public String brand_id;
        public String brand_name;
    }

    /** A filter group of the goods list (e.g. refractive index) with its values. */
    public static class FilterAttr {
        public String filter_attr_id;
        public String name;
        public List<AttrValue> values = new ArrayList<>();
    }

    public static class AttrValue {
        public String attr_id;
        public String attr_value;
    }

    public static class Goods {
        public String goods_id;
        public String cat_id;
        public String brand_id = "0";
        public String goods_sn = "";
        public String goods_name;
        public String goods_thumb = "";
        public String goods_img = "";
        public BigDecimal shop_price = BigDecimal.ZERO;
        public BigDecimal market_price = BigDecimal.ZERO;
        /** null when the goods has no promotion. */
        public BigDecimal promote_price;
        public String promote_text = "";
        /** Unix seconds; 0 in the seed means one period from the first look; a new period starts when one ends. */
        public long promote_end_date;
        public long promote_period_seconds = 259200;
        public String give_integral = "0";
        /** Points usable per unit, and the fee for processing one unit (0: not offered). */
        public int integral;
        public BigDecimal jiagong_fee = BigDecimal.ZERO;
        public String is_on_sale = "1";
        /** Delivery time shown beside the price in the spec dialog. */
        public String days = "3";
        public String goods_desc = "";
        public String properties = "";
        public List<String> pictures = new ArrayList<>();
        public List<String> icons = new ArrayList<>();
        /** The filter attribute values (AttrValue.attr_id) the goods has. */
        public List<String> attr_ids = new ArrayList<>();
        public List<Spec> specification = new ArrayList<>();
        /** Volume price lines as shown, e.g. "满10副 ¥118.00/副". */
        public List<String> volume_prices = new ArrayList<>();
        public int click_count;
        public int sales_count;

        /** The promotion price, else the shop price. */
        public BigDecimal price() {
            return promote_price != null ? promote_price : shop_price;
        }
    }

    /** attr_type "qiujing" (sphere), "zhujing" (cylinder), "radio" (a plain choice) or "input" (free text, no values). */
    public static class Spec {
        public String id;
        public String name;
        public String attr_type;
        public List<SpecValue> values = new ArrayList<>();
    }

    public static class SpecValue {
        public String id;
        public String label;
        public BigDecimal price = BigDecimal.ZERO;
    }

    /** A review of a goods; rank 1-5. */
    public static class Comment {
        public String id;
        public String goods_id;
        public String username;
        public String avatar = "";
        public String content;
        public int rank;
        public String add_time;
        public String re_content = "";
        public String re_add_time = "";
        public String re_username = "";
        public List<String> pictures = new ArrayList<>();
    }

    /** One line of a user's cart; lines of the same goods with the same attributes are merged. */
    public static class CartLine {
        public String rec_id;
        public String uid;
        public String goods_id;
        public String goods_name;
        public String goods_sn = "";
        public String goods_thumb;
        /** e.g. "球镜:-1.00 柱镜:-0.50" */
        public String goods_attr = "";
        /** the chosen value ids, e.g. "101,202" */
        public String goods_attr_id = "";
        public int goods_number;
        public BigDecimal goods_price;
        public BigDecimal market_price;
        public String is_checked = "1";
        public String is_jiagong = "0";
        /** The goods' processing fee per unit, points usable per unit and points given per unit once received. */
        public BigDecimal jiagong_fee = BigDecimal.ZERO;
        public int integral, give_integral;
    }

    public Goods goodsById(String id) {
        for (Goods g : goods) if (g.goods_id.equals(id)) return g;
        return null;
    }

    /** The lines of a user's cart, in the order they were added. */
    public List<CartLine> cartOf(String uid) {
        List<CartLine> lines = new ArrayList<>();
        for (CartLine l : cart) if (l.uid.equals(uid)) lines.add(l);
        return lines;
    }

    /** The sum of the quantities in a user's cart (the cart badge). */
    public int cartNumber(String uid) {
        int n = 0;
        for (CartLine l : cartOf(uid)) n += l.goods_number;
        return n;
    }

    public boolean collected(String uid, String goodsId) {
        for (Favourite c : collections) if (c.uid.equals(uid) && c.goods_id.equals(goodsId)) return true;
        return false;
    }

    // ---- §2.L articles and §2.M shuoshuo (posts) and messages ----

    public List<ArticleCat> article_cats = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<FeedComment> article_comments = new ArrayList<>();
    public List<Post> posts = new ArrayList<>();
    public List<FeedComment> post_comments = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();

    public static class ArticleCat {
        public String cat_id;
        public String cat_name;
    }

    public static class Article {
        public String article_id;
        public String cat_id;
        public String title;
        public String short_title = "";
        public String descriptions = "";
        /** HTML */
        public String content = "";
        public String img_cover = "";
        public String author = "";
        public String add_time = "";
        /** uids of the users who liked it, once each */
        public List<String> zans = new ArrayList<>();
    }

    /** A user's post, with the author's nickname and avatar as they were when it was written. */
    public static class Post {
        public String id;
        public String uid;
        public String nickname = "";
        public String avatar = "";
        public String content = "";
        public String add_time = "";
        public List<Picture> pictures = new ArrayList<>();
        public List<String> zans = new ArrayList<>();
    }

    public static class Picture {
        public String img_id;
        public String img_url;
        public String thumb_url;
    }

    /** A comment on an article or a post (entity_id); parent_id "0" for a top-level one. */
    public static class FeedComment {
        public String comment_id;
        public String entity_id;
        public String parent_id = "0";
        public String uid;
        public String nickname = "";
        public String avatar = "";
        public String content = "";
        public String add_time = "";
    }

    /** What another user did to something of to_uid: type zan/comment, module article/shuoshuo. */
    public static class Message {
        public String id;
        public String to_uid;
        public String from_uid;
        public String nickname = "";
        public String avatar = "";
        public String type;
        public String module;
        public String entity_id;
        public String content = "";
        public String add_time = "";
        /** "0" unread, "1" read */
        public String status = "0";
    }

    public Article article(String id) {
        for (Article a : articles) if (a.article_id.equals(id)) return a;
        return null;
    }

    public Post post(String id) {
        for (Post p : posts) if (p.id.equals(id)) return p;
        return null;
    }

    /** The comments on one article or post, newest first. */
    public List<FeedComment> comments(List<FeedComment> all, String entityId) {
        List<FeedComment> out = new ArrayList<>();
        for (FeedComment c : all) if (c.entity_id.equals(entityId)) out.add(0, c);
        return out;
    }

    /** The messages for a user, newest first. */
    public List<Message> messagesFor(String uid) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) if (m.to_uid.equals(uid)) out.add(0, m);
        return out;
    }
    public Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }

    // ---- §2.F-I cart, checkout, payment, orders (CartActions, CheckoutActions, OrderActions); they use
    // the addresses, flow, payments, bonuses, account_log, cart, comments and posts above ----

    public List<Shipping> shippings = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** Points worth one yuan. */
    public int integral_rate = 100;
    /** inv_type_list entries: {name: the inv_type sent back, value: display text}. */
    public List<Map<String, String>> invoice_types = new ArrayList<>();
    public List<String> invoice_contents = new ArrayList<>();

    public static class Shipping {
        public String shipping_id, shipping_code, shipping_name, shipping_desc = "", support_cod = "0";
        public BigDecimal fee, free_money = BigDecimal.ZERO;
    }

    /** status: unpaid, paid, shipped, received, cancelled. */
    public static class Order {
        public String order_id, order_sn, user_id, status = "unpaid";
        public boolean removed;
        public String consignee, mobile, address, postscript = "";
        public String shipping_id, shipping_name, pay_id, pay_name, pay_code;
        public BigDecimal goods_amount = BigDecimal.ZERO, shipping_fee = BigDecimal.ZERO, jiagong_fee = BigDecimal.ZERO;
        public BigDecimal pay_fee = BigDecimal.ZERO, bonus = BigDecimal.ZERO, integral_money = BigDecimal.ZERO, order_amount;
        public String bonus_id = "0";
        public int integral;
        public String inv_type = "", inv_payee = "", inv_content = "";
        public String add_time, pay_time = "", shipping_time = "", shipping_company = "", invoice_no = "";
        /** Tracking events, oldest first. */
        public List<Track> tracking = new ArrayList<>();
        public List<OrderGoods> goods = new ArrayList<>();
    }

    public static class OrderGoods {
        public String rec_id, goods_id, goods_name, goods_thumb, goods_attr = "", is_jiagong = "0";
        public int goods_number, give_integral;
        public BigDecimal goods_price;
        public boolean commented;
    }

    public static class Track {
        public String time, context;
    }

    /** An order of the user by order_id or order_sn, or null. */
    public Order order(String uid, String idOrSn) {
        for (Order o : orders) {
            if (o.user_id.equals(uid) && !o.removed && (o.order_id.equals(idOrSn) || o.order_sn.equals(idOrSn))) return o;
        }
        return null;
    }

    /** Writes a balance or points change of the user, with its log entry. */
    public void account(User u, BigDecimal money, int points, String desc) {
        u.user_money = u.user_money.add(money);
        u.pay_points += points;
        MoneyLog l = new MoneyLog();
        l.id = String.valueOf(nextId("account_log"));
        l.user_id = u.uid;
        l.user_money = money;
        l.pay_points = points;
        l.change_desc = desc;
        l.change_time = time(now());
        account_log.add(l);
    }

    /** Marks an order paid: only a test's own call does this for an online payment. */
    public void markPaid(String orderSn) {
        for (Order o : orders) {
            if (o.order_sn.equals(orderSn)) {
                o.status = "paid";
                o.pay_time = time(now());
            }
        }
    }
}
