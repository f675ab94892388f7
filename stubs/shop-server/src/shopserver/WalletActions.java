/*
 * Serves the wallet and coupon requests from the shared in-memory State, each handler first
 * resolving the user from the Request. The balance log, money changes and coupon lists keep only
 * that user's entries and are paged ten at a time, starting from the most recently added. Recharge
 * and withdrawal requests become AccountApp entries, and a recharge answer carries the pay request
 * for Alipay or WeChat Pay. The registered bonus counter counts only the user's coupons that State
 * reports as unused.
 */
package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.obj;

/**
 * server-api.md §2.J balance, recharge, withdrawal (#59-#63) and §2.K bonuses (#64, #65). Online
 * payments are billing stand-ins: a recharge stays unpaid here, whatever the app does with the
 * answer.
 */
class WalletActions {

    private static final int PAGE = 10;

    static void register(ShopServer s) {
        s.on("user/account_log", WalletActions::accountLog);
        s.on("user/account_detail", WalletActions::accountDetail);
        s.on("user/online_payment", WalletActions::onlinePayment);
        s.on("user/act_account", WalletActions::actAccount);
        s.on("user/cancel", WalletActions::cancel);
        s.on("user/bonus", WalletActions::bonus);
        s.on("user/add_bonus", WalletActions::addBonus);
        s.count("bonus", u -> {
            int n = 0;
            for (State.Bonus b : s.state().bonuses) if (b.user_id.equals(u.uid) && s.state().bonusStatus(b).equals("unused")) n++;
            return n;
        });
    }

    /** One page of the list, newest (last added) first. */
    private static <T> List<T> page(Request r, List<T> all) {
        List<T> out = new ArrayList<>();
        int from = (r.page() - 1) * PAGE;
        for (int i = all.size() - 1 - from; i >= 0 && out.size() < PAGE; i--) out.add(all.get(i));
        return out;
    }

    /** #59: the user's recharge and withdrawal applications and the balance. */
    static Object accountLog(Request r) {
        State.User u = r.user();
        List<State.AccountApp> mine = new ArrayList<>();
        for (State.AccountApp a : r.state.user_account) if (a.user_id.equals(u.uid)) mine.add(a);
        List<Object> rows = new ArrayList<>();
        for (State.AccountApp a : page(r, mine)) {
            boolean withdrawal = a.process_type.equals("1");
            boolean paid = a.is_paid.equals("1");
            rows.add(obj("id", a.id, "user_id", a.user_id, "amount", State.money(a.amount), "process_type", a.process_type,
                    "type", withdrawal ? "提现" : "充值", "is_paid", a.is_paid,
                    "pay_status", paid ? "已完成" : withdrawal ? "审核中" : "未支付",
                    "payment", a.payment, "payment_id", a.payment_id, "pay_code", a.pay_code, "add_time", a.add_time,
                    "add_month", String.valueOf(Integer.parseInt(a.add_time.substring(5, 7))), "paid_time", a.paid_time,
                    "user_note", a.user_note, "admin_note", a.admin_note, "admin_user", "",
                    "short_user_note", a.user_note, "short_admin_note", a.admin_note));
        }
        return obj("user_money", State.money(u.user_money), "log_list", rows);
    }

    /** #60: the changes of the user's money, signed. */
    static Object accountDetail(Request r) {
        State.User u = r.user();
        List<State.MoneyLog> mine = new ArrayList<>();
        for (State.MoneyLog l : r.state.account_log) if (l.user_id.equals(u.uid) && l.user_money.signum() != 0) mine.add(l);
        List<Object> rows = new ArrayList<>();
        for (State.MoneyLog l : page(r, mine)) {
            rows.add(obj("amount", State.money(l.user_money), "change_desc", l.change_desc, "change_time", l.change_time));
        }
        return rows;
    }

    /** #61: the online methods a recharge can use (not the balance itself). */
    static Object onlinePayment(Request r) {
        r.user();
        List<Object> rows = new ArrayList<>();
        for (State.Payment p : r.state.payments) {
            if (p.is_online.equals("1") && !p.pay_code.equals("balance")) {
                rows.add(obj("pay_id", p.pay_id, "pay_code", p.pay_code, "pay_name", p.pay_name, "pau_desc", p.pay_desc,
                        "pay_fee", p.pay_fee, "format_pay_fee", State.money(new BigDecimal(p.pay_fee)), "is_online", p.is_online,
                        "is_code", p.is_cod, "pay_config", ""));
            }
        }
        return rows;
    }

    /** #62: surplus_type 1 applies for a withdrawal; otherwise a recharge (new, or the pending rec_id) to pay online. */
    static Object actAccount(Request r) {
        State.User u = r.user();
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.get("amount"));
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确金额");
        }
        if (amount.signum() <= 0) throw new Fail("请输入正确金额");
        State.AccountApp a;
        if (r.get("surplus_type").equals("1")) {
            if (amount.compareTo(u.user_money) > 0) throw new Fail("余额不足");
            a = newApp(r, u, amount, "1");
            a.user_note = r.get("user_note");
            return null;
        }
        State.Payment p = r.state.payment(r.get("payment_id"));
        if (p == null || !p.is_online.equals("1") || p.pay_code.equals("balance")) throw new Fail("该支付方式不支持");
        if (r.get("rec_id").isEmpty()) {
            a = newApp(r, u, amount, "0");
        } else {
            a = r.state.accountApp(u.uid, r.get("rec_id"));
            if (a == null || !a.process_type.equals("0") || a.is_paid.equals("1")) throw new Fail("该记录不能支付");
        }
        a.payment = p.pay_name;
        a.payment_id = p.pay_id;
        a.pay_code = p.pay_code;
        return payRequest(p.pay_code, a);
    }

    private static State.AccountApp newApp(Request r, State.User u, BigDecimal amount, String processType) {
        State.AccountApp a = new State.AccountApp();
        a.id = String.valueOf(r.state.nextId("user_account"));
        a.user_id = u.uid;
        a.amount = amount;
        a.process_type = processType;
        a.add_time = State.time(State.now());
        r.state.user_account.add(a);
        return a;
    }

    /** What the app hands to the pay stand-ins: an order string (alipay) or WxPayData (wxpay). */
    private static Object payRequest(String payCode, State.AccountApp a) {
        // The Alipay order string and the WxPayData carry fixed placeholder app ids, prepay ids,
        // nonces and signatures rather than ones signed through Alipay or WeChat Pay, so a real
        // payment client would refuse them.
        if (payCode.equals("alipay")) {
            return "app_id=STANDIN&biz_content={\"out_trade_no\":\"recharge_" + a.id + "\",\"total_amount\":\""
                    + State.money(a.amount) + "\"}&sign=STANDIN";
        }
        if (payCode.equals("wxpay")) {
            Map<String, Object> wx = obj("appid", "YOUR_WX_APP_ID", "partnerid", "1900000109", "prepayid", "wx_standin_" + a.id,
                    "noncestr", "STANDIN" + a.id, "timestamp", String.valueOf(State.now() / 1000), "sign", "STANDIN");
            wx.put("package", "Sign=WXPay");
            wx.put("package_", "Sign=WXPay");
            return wx;
        }
        return null;
    }

    /** #63: drops a pending application. */
    static Object cancel(Request r) {
        State.User u = r.user();
        State.AccountApp a = r.state.accountApp(u.uid, r.get("id"));
        if (a == null || a.is_paid.equals("1")) throw new Fail("该记录不能取消");
        r.state.user_account.remove(a);
        return null;
    }

    /** #64: type unused / used / expired, anything else all. */
    static Object bonus(Request r) {
        State.User u = r.user();
        String type = r.get("type");
        List<State.Bonus> mine = new ArrayList<>();
        for (State.Bonus b : r.state.bonuses) {
            if (b.user_id.equals(u.uid) && (!type.matches("unused|used|expired") || r.state.bonusStatus(b).equals(type))) mine.add(b);
        }
        List<Object> rows = new ArrayList<>();
        for (State.Bonus b : page(r, mine)) {
            State.BonusType t = r.state.bonusType(b.type_id);
            String status = r.state.bonusStatus(b);
            rows.add(obj("bonus_id", b.bonus_id, "type_name", t.type_name, "type_money", t.type_money,
                    "min_goods_amount", t.min_goods_amount, "use_start_date", t.use_start_date, "use_end_date", t.use_end_date,
                    "use_rule", t.use_rule, "status", status.equals("unused") ? "未使用" : status.equals("used") ? "已使用" : "已过期",
                    "order_id", b.order_id));
        }
        return rows;
    }

    /** #65: binds a coupon code nobody has added yet to the user. */
    static Object addBonus(Request r) {
        State.User u = r.user();
        String sn = r.need("bonus_sn", "请输入优惠券码");
        for (State.Bonus b : r.state.bonuses) {
            if (b.bonus_sn.equals(sn)) {
                if (!b.user_id.isEmpty()) throw new Fail("该红包已被使用");
                b.user_id = u.uid;
                return null;
            }
        }
        throw new Fail("红包序列号不存在");
    }
}
