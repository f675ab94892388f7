package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static shopserver.ShopServer.obj;

/** server-api.md §2.I: order lists, details, tracking, the order actions and reviews (#48-#58). */
class OrderActions {

    private static final int PAGE = 10;

    static void register(ShopServer s) {
        s.on("user/all_orders", r -> orders(r, o -> true));
        s.on("user/not_payed_orders", r -> orders(r, o -> o.status.equals("unpaid")));
        s.on("user/not_fahuo_orders", r -> orders(r, o -> o.status.equals("paid")));
        s.on("user/not_shouhuo_orders", r -> orders(r, o -> o.status.equals("shipped")));
        s.on("user/not_comment_order", OrderActions::notCommented);
        s.on("user/order_detail", OrderActions::detail);
        s.on("user/order_tracking", OrderActions::tracking);
        s.on("user/cancel_order", OrderActions::cancel);
        s.on("user/affirm_received", OrderActions::received);
        s.on("user/remove_order", OrderActions::remove);
        s.on("user/publish_comment", OrderActions::publishComment);
        s.count("not_pays", u -> count(s, u, "unpaid"));
        s.count("not_fahuos", u -> count(s, u, "paid"));
        s.count("not_shouhuos", u -> count(s, u, "shipped"));
        s.count("not_comment", u -> uncommented(s.state(), u.uid).size());
    }

    private static int count(ShopServer s, State.User u, String status) {
        int n = 0;
        for (State.Order o : s.state().orders) if (o.user_id.equals(u.uid) && !o.removed && o.status.equals(status)) n++;
        return n;
    }

    /** The user's orders, newest first, that are not removed. */
    private static List<State.Order> mine(State state, String uid) {
        List<State.Order> list = new ArrayList<>();
        for (State.Order o : state.orders) if (o.user_id.equals(uid) && !o.removed) list.add(o);
        list.sort((a, b) -> b.add_time.compareTo(a.add_time));
        return list;
    }

    private static <T> List<T> page(Request r, List<T> all) {
        int from = Math.min(all.size(), (r.page() - 1) * PAGE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE)));
    }

    private static String statusText(State.Order o) {
        switch (o.status) {
            case "unpaid": return "待付款";
            case "paid": return "待发货";
            case "shipped": return "待收货";
            case "received": return "已完成";
            default: return "已取消";
        }
    }

    private static List<String> handlers(State.Order o) {
        switch (o.status) {
            case "unpaid": return List.of("cancel", "pay");
            case "shipped": return List.of("shipping", "receive");
            case "received": return List.of("shipping", "remove");
            case "cancelled": return List.of("remove");
            default: return List.of();
        }
    }

    /** #48-#51: OrderData list. */
    private static Object orders(Request r, Predicate<State.Order> filter) {
        State.User u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Order o : mine(r.state, u.uid)) {
            if (!filter.test(o)) continue;
            int count = 0;
            for (State.OrderGoods g : o.goods) count += g.goods_number;
            rows.add(obj("order_id", o.order_id, "order_sn", o.order_sn, "order_time", o.add_time,
                    "order_status", statusText(o), "shipping_id", o.shipping_id, "goods_count", String.valueOf(count),
                    "img", o.goods.isEmpty() ? "" : r.url(o.goods.get(0).goods_thumb),
                    "total_fee", State.money(o.order_amount), "url", "", "handler", "", "handlers", handlers(o)));
        }
        return page(r, rows);
    }

    /** Lines of received orders not yet reviewed, oldest order first. */
    private static List<State.OrderGoods> uncommented(State state, String uid) {
        List<State.OrderGoods> lines = new ArrayList<>();
        for (State.Order o : state.orders) {
            if (!o.user_id.equals(uid) || !o.status.equals("received")) continue;
            for (State.OrderGoods g : o.goods) if (!g.commented) lines.add(g);
        }
        return lines;
    }

    /** #52: CommentOrderData list. */
    static Object notCommented(Request r) {
        State.User u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Order o : mine(r.state, u.uid)) {
            if (!o.status.equals("received")) continue;
            for (State.OrderGoods g : o.goods) {
                if (!g.commented) rows.add(obj("rec_id", g.rec_id, "order_id", o.order_id, "goods_id", g.goods_id,
                        "goods_name", g.goods_name, "goods_img", r.url(g.goods_thumb), "goods_attr", g.goods_attr));
            }
        }
        return page(r, rows);
    }

    /** The user's order given by order_id (an id or an order_sn). */
    private static State.Order order(Request r, State.User u) {
        State.Order o = r.state.order(u.uid, r.need("order_id", "订单不存在"));
        if (o == null) throw new Fail("订单不存在");
        return o;
    }

    /** #53: OrderDetailsData. */
    static Object detail(Request r) {
        State.Order o = order(r, r.user());
        List<Map<String, Object>> fees = new ArrayList<>();
        fees.add(obj("name", "商品金额", "value", State.money(o.goods_amount)));
        fees.add(obj("name", "运费", "value", State.money(o.shipping_fee)));
        if (o.jiagong_fee.signum() > 0) fees.add(obj("name", "加工费", "value", State.money(o.jiagong_fee)));
        if (o.pay_fee.signum() > 0) fees.add(obj("name", "支付手续费", "value", State.money(o.pay_fee)));
        if (o.bonus.signum() > 0) fees.add(obj("name", "红包", "value", "-" + State.money(o.bonus)));
        if (o.integral_money.signum() > 0) fees.add(obj("name", "积分抵扣", "value", "-" + State.money(o.integral_money)));
        List<Map<String, Object>> goods = new ArrayList<>();
        for (State.OrderGoods g : o.goods) {
            goods.add(obj("rec_id", g.rec_id, "goods_id", g.goods_id, "goods_name", g.goods_name,
                    "goods_thumb", r.url(g.goods_thumb), "goods_attr", g.goods_attr, "goods_number", String.valueOf(g.goods_number),
                    "goods_price", State.money(g.goods_price), "is_jiagong", g.is_jiagong));
        }
        return obj("order", obj("order_sn", o.order_sn, "order_status", statusText(o), "formated_add_time", o.add_time,
                "shipping_time", o.shipping_time, "consignee", o.consignee, "mobile", o.mobile, "address", o.address,
                "postscript", o.postscript, "total_fee", State.money(o.order_amount), "handlers", handlers(o), "fees", fees),
                "goods_list", goods);
    }

    /** #54: LogisticsData; state 0 on the way, 3 signed for. */
    static Object tracking(Request r) {
        State.Order o = order(r, r.user());
        if (o.invoice_no.isEmpty()) throw new Fail("订单尚未发货");
        List<Map<String, Object>> events = new ArrayList<>();
        for (State.Track t : o.tracking) events.add(0, obj("time", t.time, "ftime", t.time, "context", t.context));
        boolean signed = o.status.equals("received");
        return obj("message", "ok", "nu", o.invoice_no, "com", o.shipping_company, "state", signed ? 3 : 0,
                "status", "200", "condition", "F00", "ischeck", signed ? "1" : "0", "data", events);
    }

    /** #55: an unpaid order; its points come back and its bonus is free again. */
    static Object cancel(Request r) {
        State.User u = r.user();
        State.Order o = order(r, u);
        if (!o.status.equals("unpaid")) throw new Fail("该订单不能取消");
        o.status = "cancelled";
        if (o.integral > 0) r.state.account(u, BigDecimal.ZERO, o.integral, "取消订单 " + o.order_sn + " 退回积分");
        for (State.Bonus b : r.state.bonuses) {
            if (b.order_id.equals(o.order_id)) {
                b.order_id = "0";
                b.used_time = "";
            }
        }
        return null;
    }

    /** #56: a shipped order; the goods' points are given. */
    static Object received(Request r) {
        State.User u = r.user();
        State.Order o = order(r, u);
        if (!o.status.equals("shipped")) throw new Fail("该订单不能确认收货");
        o.status = "received";
        State.Track t = new State.Track();
        t.time = State.time(State.now()) + ":00";
        t.context = "已签收";
        o.tracking.add(t);
        int points = 0;
        for (State.OrderGoods g : o.goods) points += g.give_integral * g.goods_number;
        if (points > 0) r.state.account(u, BigDecimal.ZERO, points, "订单 " + o.order_sn + " 赠送积分");
        return null;
    }

    /** #57: only cancelled or received orders. */
    static Object remove(Request r) {
        State.Order o = order(r, r.user());
        if (!o.status.equals("cancelled") && !o.status.equals("received")) throw new Fail("该订单不能删除");
        o.removed = true;
        return null;
    }

    /** #58 (multipart, "file[]"): reviews the oldest unreviewed received line of the goods. */
    static Object publishComment(Request r) {
        State.User u = r.user();
        String goodsId = r.get("goods_id");
        State.OrderGoods line = null;
        for (State.OrderGoods g : uncommented(r.state, u.uid)) {
            if (g.goods_id.equals(goodsId)) {
                line = g;
                break;
            }
        }
        if (line == null) throw new Fail("没有可评价的订单商品");
        String content = r.need("content", "请输入评价内容");
        State.Comment c = new State.Comment();
        c.id = String.valueOf(r.state.nextId("comment"));
        c.goods_id = goodsId;
        c.username = u.phone.substring(0, 3) + "****" + u.phone.substring(u.phone.length() - 4);
        c.avatar = u.avatar;
        c.content = content;
        c.rank = Math.max(1, Math.min(5, r.get("rank").matches("\\d") ? Integer.parseInt(r.get("rank")) : 5));
        c.add_time = State.time(State.now());
        for (Request.FilePart f : r.files) if (f.key.equals("file[]") && c.pictures.size() < 8) c.pictures.add(r.store(f, "comment"));
        r.state.comments.add(c);
        line.commented = true;
        if (r.get("post_shuoshuo").equals("1")) {
            State.Post p = new State.Post();
            p.id = String.valueOf(r.state.nextId("post"));
            p.uid = u.uid;
            p.nickname = u.nickname;
            p.avatar = u.avatar;
            p.content = content;
            p.add_time = c.add_time;
            for (String path : c.pictures) {
                State.Picture pic = new State.Picture();
                pic.img_id = String.valueOf(r.state.nextId("picture"));
                pic.img_url = path;
                pic.thumb_url = path;
                p.pictures.add(pic);
            }
            r.state.posts.add(p);
        }
        return null;
    }
}
