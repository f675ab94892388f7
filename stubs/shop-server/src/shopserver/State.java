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

    // ---- §2.C the category tree (category/all) ----

    public List<Category> categories = new ArrayList<>();

    /** A goods category; parent_id "0" is the top level, logo an image path. */
    public static class Category {
        public String id;
        public String parent_id = "0";
        public String name = "";
        public String logo = "";
        public int sort;
    }

    public Category category(String id) {
        for (Category c : categories) if (c.id.equals(id)) return c;
        return null;
    }
}
