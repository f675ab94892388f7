/*
 * Registers eleven route handlers on the server; each reads request fields, checks them, and reads
 * or changes the shared State, throwing Fail with a user-facing message on bad input. A code
 * stored per phone by sendSms is what checkSms, signUp and resetPassword compare against; signUp
 * and resetPassword then remove it, while checkSms keeps it. Calls other than sendSms, checkSms,
 * signUp, login, resetPassword and qrcode act on the user that Request.user() returns.
 */
package shopserver;

import java.security.SecureRandom;

import static shopserver.ShopServer.obj;

/** server-api.md §2.A: users, registration, login, profile (#1-#11). */
class UserActions {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ShopServer s) {
        s.on("user/send_sms", UserActions::sendSms);
        s.on("user/check_sms", UserActions::checkSms);
        s.on("user/register", UserActions::signUp);
        s.on("user/login", UserActions::login);
        s.on("user/get_password_phone", UserActions::resetPassword);
        s.on("user/save_shopinfo", UserActions::saveShopInfo);
        s.on("user/index", UserActions::index);
        s.on("user/save_nickname", UserActions::saveNickname);
        s.on("user/edit_password", UserActions::editPassword);
        s.on("user/upload_avatar", UserActions::uploadAvatar);
        s.on("index/qrcode", UserActions::qrcode);
    }

    /** #1: a new 6-digit code for the phone, printed instead of sent. */
    static Object sendSms(Request r) {
        String phone = phone(r);
        long now = State.now();
        int interval = r.state.settings.sms_interval_seconds;
        State.Sms old = r.state.sms.get(phone);
        if (old != null && now - old.sent < interval * 1000L) throw new Fail("请" + interval + "秒后再试");
        State.Sms s = new State.Sms();
        s.phone = phone;
        s.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        s.sent = now;
        s.expires = now + r.state.settings.sms_valid_seconds * 1000L;
        r.state.sms.put(phone, s);
        System.out.println("SMS " + phone + " " + s.code);
        return null;
    }

    /** #2: checks the code without using it up (register / get_password_phone send it again). */
    static Object checkSms(Request r) {
        code(r, phone(r));
        return null;
    }

    /** #3: a new user with the phone as user name; the app then asks for the shop profile. */
    static Object signUp(Request r) {
        String phone = phone(r);
        if (r.state.userByPhone(phone) != null) throw new Fail("该手机号已注册");
        String password = password(r, "password");
        code(r, phone);
        r.state.sms.remove(phone);
        return obj("uid", r.state.addUser(phone, password).uid);
    }

    /** #4: LoginData; flag "1" approved, "0" no shop profile, "-1" rejected, "2" under review. */
    static Object login(Request r) {
        State.User u = r.state.userByPhone(r.get("username"));
        if (u == null || !u.password.equals(r.get("password"))) throw new Fail("用户名或密码错误");
        String flag;
        switch (u.shop_status) {
            case "approved": flag = "1"; break;
            case "pending": flag = "2"; break;
            case "rejected": flag = "-1"; break;
            default: flag = "0";
        }
        return obj("uid", u.uid, "user_name", u.phone, "nickname", u.nickname, "avatar", r.url(u.avatar),
                "openim_userid", "", "openim_password", "", "flag", flag);
    }

    /** #5: sets a new password with an SMS code. */
    static Object resetPassword(Request r) {
        String phone = phone(r);
        State.User u = r.state.userByPhone(phone);
        if (u == null) throw new Fail("该手机号未注册");
        String password = password(r, "new_password");
        code(r, phone);
        r.state.sms.remove(phone);
        u.password = password;
        return null;
    }

    /** #6 (multipart): the shop profile with its licence picture; it waits for approval. */
    static Object saveShopInfo(Request r) {
        State.User u = r.user();
        State.Shop shop = new State.Shop();
        shop.real_name = r.need("real_name", "请填写完整");
        shop.province = r.need("province", "请填写完整");
        shop.city = r.need("city", "请填写完整");
        shop.shop_name = r.need("shop_name", "请填写完整");
        Request.FilePart file = r.file("file", "file[]");
        if (file == null) throw new Fail("请上传营业执照");
        shop.license = r.store(file, "shop");
        shop.add_time = State.time(State.now());
        u.shop = shop;
        u.shop_status = "pending";
        return null;
    }

    /** #7: MyData; the counters come from the sections that hold the data (0 until then). */
    static Object index(Request r) {
        State.User u = r.user();
        ShopServer s = r.server;
        return obj("username", u.phone, "nickname", u.nickname, "avatar", r.url(u.avatar), "rank", u.rank_name,
                "money", State.money(u.user_money), "points", u.pay_points, "bonus", s.count("bonus", u),
                "not_pays", s.count("not_pays", u), "not_fahuos", s.count("not_fahuos", u),
                "not_shouhuos", s.count("not_shouhuos", u), "not_comment", s.count("not_comment", u),
                "collection_num", s.count("collection_num", u), "history_num", s.count("history_num", u),
                "service_tel", r.state.settings.service_tel);
    }

    /** #8 */
    static Object saveNickname(Request r) {
        State.User u = r.user();
        u.nickname = r.need("nickname", "请输入昵称");
        return null;
    }

    /** #9 */
    static Object editPassword(Request r) {
        State.User u = r.user();
        if (!u.password.equals(r.get("old_password"))) throw new Fail("原密码错误");
        u.password = password(r, "new_password");
        return null;
    }

    /** #10 (multipart): data is the new avatar's absolute URL. */
    static Object uploadAvatar(Request r) {
        State.User u = r.user();
        Request.FilePart file = r.file("file", "file[]");
        if (file == null) throw new Fail("请选择图片");
        u.avatar = r.store(file, "avatar");
        return r.url(u.avatar);
    }

    /** #11: SetUpData, with an invite QR placeholder per user. */
    static Object qrcode(Request r) {
        State.User u = r.state.userById(r.get("uid"));
        return obj("tel", r.state.settings.service_tel, "image", r.url("/img/qrcode" + (u == null ? "" : "_" + u.uid) + ".png"),
                "text", r.state.settings.invite_text);
    }

    private static String phone(Request r) {
        String phone = r.get("phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确手机号");
        return phone;
    }

    private static String password(Request r, String key) {
        String p = r.get(key);
        if (p.length() < 4 || p.length() > 20) throw new Fail("密码长度为4-20个字符");
        return p;
    }

    private static void code(Request r, String phone) {
        State.Sms s = r.state.sms.get(phone);
        if (s == null || !s.code.equals(r.get("code"))) throw new Fail("验证码错误");
        if (State.now() > s.expires) throw new Fail("验证码已过期");
    }
}
