package shopserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.obj;

/**
 * server-api.md §2.G checkout (#37, #39-#45; AddressActions keeps the address, #38) and §2.H payment
 * (#46-#47); the choices are kept per uid.
 */
class CheckoutActions {

    static void register(ShopServer s) {
        s.on("flow/checkout", CheckoutActions::checkout);
        s.on("flow/select_shipping", CheckoutActions::selectShipping);
        s.on("flow/select_payment", CheckoutActions::selectPayment);
        s.on("flow/select_jiagong", CheckoutActions::selectJiagong);
        s.on("flow/change_bonus", CheckoutActions::changeBonus);
        s.on("flow/change_integral", CheckoutActions::changeIntegral);
        s.on("flow/change_needinv", CheckoutActions::changeNeedInv);
        s.on("flow/done", CheckoutActions::done);
        s.on("flow/cashier", CheckoutActions::cashier);
        s.on("flow/pay", CheckoutActions::pay);
    }

    /** The order being put together from the checked lines and the user's choices. */
    private static class Checkout {
        State.User user;
        State.Flow flow;
        List<State.CartLine> lines = new ArrayList<>();
        State.Address address;
        State.Shipping shipping;
        State.Payment payment;
        State.Bonus bonus;
        BigDecimal goods = BigDecimal.ZERO, jiagong = BigDecimal.ZERO, shippingFee, bonusMoney, integralMoney, amount;
        int jiagongCount, maxIntegral;

        Checkout(Request r) {
            user = r.user();
            flow = r.state.flow(user.uid);
            int usable = 0;
            for (State.CartLine l : r.state.cartOf(user.uid)) {
                if (!l.is_checked.equals("1")) continue;
                lines.add(l);
                BigDecimal n = BigDecimal.valueOf(l.goods_number);
                goods = goods.add(l.goods_price.multiply(n));
                if (l.is_jiagong.equals("1")) {
                    jiagong = jiagong.add(l.jiagong_fee.multiply(n));
                    jiagongCount++;
                }
                usable += l.integral * l.goods_number;
            }
            if (lines.isEmpty()) throw new Fail("购物车中没有选中的商品");
            for (State.Address a : r.state.addresses) {
                if (a.user_id.equals(user.uid) && (address == null || a.address_id.equals(flow.address_id))) address = a;
            }
            shipping = r.state.shippings.get(0);
            for (State.Shipping s : r.state.shippings) if (s.shipping_id.equals(flow.shipping_id)) shipping = s;
            payment = r.state.payment(flow.pay_id);
            if (payment == null) payment = r.state.payments.get(0);
            bonus = usableBonus(r, user, flow.bonus_id, goods);
            maxIntegral = Math.min(user.pay_points, usable);
            shippingFee = shipping.free_money.signum() > 0 && goods.compareTo(shipping.free_money) >= 0 ? BigDecimal.ZERO : shipping.fee;
            bonusMoney = bonus == null ? BigDecimal.ZERO : new BigDecimal(r.state.bonusType(bonus.type_id).type_money);
            integralMoney = BigDecimal.valueOf(flow.integral).divide(BigDecimal.valueOf(r.state.integral_rate), 2, RoundingMode.HALF_UP);
            amount = goods.add(shippingFee).add(jiagong).add(fee(payment)).subtract(bonusMoney).subtract(integralMoney).max(BigDecimal.ZERO);
        }

        List<Map<String, Object>> fees() {
            List<Map<String, Object>> fees = new ArrayList<>();
            fees.add(obj("name", "商品金额", "value", State.money(goods)));
            fees.add(obj("name", "运费", "value", State.money(shippingFee)));
            fees.add(obj("name", "加工费", "value", State.money(jiagong)));
            if (fee(payment).signum() > 0) fees.add(obj("name", "支付手续费", "value", State.money(fee(payment))));
            fees.add(obj("name", "红包", "value", "-" + State.money(bonusMoney)));
            fees.add(obj("name", "积分抵扣", "value", "-" + State.money(integralMoney)));
            return fees;
        }
    }

    /** A payment method's fee. */
    private static BigDecimal fee(State.Payment p) {
        return new BigDecimal(p.pay_fee);
    }

    /** The user's bonus if it is unused, in date and reached by the goods amount; else null. */
    private static State.Bonus usableBonus(Request r, State.User u, String bonusId, BigDecimal goods) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(State.now()));
        for (State.Bonus b : r.state.bonuses) {
            State.BonusType t = r.state.bonusType(b.type_id);
            if (b.bonus_id.equals(bonusId) && b.user_id.equals(u.uid) && b.order_id.equals("0")
                    && t.use_start_date.compareTo(today) <= 0 && t.use_end_date.compareTo(today) >= 0
                    && new BigDecimal(t.min_goods_amount).compareTo(goods) <= 0) {
                return b;
            }
        }
        return null;
    }

    /** #37: SettlementData. */
    static Object checkout(Request r) {
        Checkout c = new Checkout(r);
        State.Address a = c.address;
        Map<String, Object> consignee = a == null
                ? obj("address_id", "", "user_id", "", "consignee", "", "mobile", "", "zipcode", "", "country", "",
                "province", "", "city", "", "district", "", "region_name", "", "address", "", "tel", "", "email", "",
                "best_time", "", "sign_building", "", "address_name", "")
                : obj("address_id", a.address_id, "user_id", a.user_id, "consignee", a.consignee, "mobile", a.mobile,
                "zipcode", a.zipcode, "country", a.country, "province", a.province, "city", a.city, "district", a.district,
                "region_name", a.region_name, "address", a.address, "tel", a.tel, "email", a.email,
                "best_time", a.best_time, "sign_building", a.sign_building, "address_name", a.address_name);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (State.CartLine l : c.lines) {
            BigDecimal sub = l.goods_price.multiply(BigDecimal.valueOf(l.goods_number));
            goods.add(obj("rec_id", l.rec_id, "user_id", l.uid, "goods_id", l.goods_id, "goods_name", l.goods_name,
                    "goods_sn", l.goods_sn, "goods_thumb", r.url(l.goods_thumb), "goods_attr", l.goods_attr,
                    "goods_number", String.valueOf(l.goods_number), "goods_price", State.money(l.goods_price),
                    "formated_goods_price", "¥" + State.money(l.goods_price), "formated_market_price", "¥" + State.money(l.market_price),
                    "subtotal", State.money(sub), "formated_subtotal", "¥" + State.money(sub), "is_jiagong", l.is_jiagong,
                    "jiagong_fee", State.money(l.jiagong_fee), "is_gift", "0", "is_real", "1", "is_shipping", "0",
                    "parent_id", "0", "extension_code", ""));
        }
        List<Map<String, Object>> shippings = new ArrayList<>();
        for (State.Shipping s : r.state.shippings) {
            shippings.add(obj("shipping_id", s.shipping_id, "shipping_code", s.shipping_code, "shipping_name", s.shipping_name,
                    "shipping_desc", s.shipping_desc, "shipping_fee", State.money(s.fee), "format_shipping_fee", State.money(s.fee),
                    "free_money", State.money(s.free_money), "insure", "0", "insure_formated", "0.00",
                    "support_cod", s.support_cod, "configure", ""));
        }
        List<Map<String, Object>> payments = new ArrayList<>();
        for (String online : new String[]{"1", "0"}) {
            for (State.Payment p : r.state.payments) {
                if (!p.is_online.equals(online)) continue;
                payments.add(obj("pay_id", p.pay_id, "pay_code", p.pay_code, "pay_name", p.pay_name, "pay_desc", p.pay_desc,
                        "pay_fee", fee(p).signum() == 0 ? "0" : State.money(fee(p)), "format_pay_fee", State.money(fee(p)),
                        "is_cod", p.is_cod, "is_online", p.is_online, "pay_config", ""));
            }
        }
        List<Map<String, Object>> bonuses = new ArrayList<>();
        for (State.Bonus b : r.state.bonuses) {
            if (usableBonus(r, c.user, b.bonus_id, c.goods) == null) continue;
            State.BonusType t = r.state.bonusType(b.type_id);
            BigDecimal money = new BigDecimal(t.type_money);
            bonuses.add(obj("bonus_id", b.bonus_id, "type_id", b.type_id, "type_name", t.type_name,
                    "type_money", State.money(money), "bonus_money_formated", "¥" + State.money(money),
                    "min_goods_amount", State.money(new BigDecimal(t.min_goods_amount)), "use_desc", t.use_rule,
                    "use_end_date", t.use_end_date));
        }
        State.Flow f = c.flow;
        Map<String, Object> order = obj("shipping_id", c.shipping.shipping_id, "shipping_name", c.shipping.shipping_name,
                "pay_id", c.payment.pay_id, "pay_name", c.payment.pay_name,
                "bonus_id", c.bonus == null ? "0" : c.bonus.bonus_id, "bonus_desc", c.bonus == null ? "" : r.state.bonusType(c.bonus.type_id).type_name,
                "integral", String.valueOf(f.integral), "surplus", "0", "card_id", "0", "pack_id", "0",
                "jiagong_count", String.valueOf(c.jiagongCount), "inv_type", f.inv_type, "inv_payee", f.inv_payee,
                "inv_content", f.inv_content);
        return obj("amount_formated", State.money(c.amount), "consignee", consignee, "goods_list", goods,
                "shipping_list", shippings, "payment_list", payments, "bonus_list", bonuses, "order", order, "fees", c.fees(),
                "inv_type_list", r.state.invoice_types, "inv_content_list", r.state.invoice_contents,
                "your_integral", String.valueOf(c.user.pay_points), "order_max_integral", String.valueOf(c.maxIntegral));
    }

    /** #39 */
    static Object selectShipping(Request r) {
        State.User u = r.user();
        String id = r.get("shipping");
        for (State.Shipping s : r.state.shippings) {
            if (s.shipping_id.equals(id)) {
                r.state.flow(u.uid).shipping_id = id;
                return null;
            }
        }
        throw new Fail("配送方式不存在");
    }

    /** #40 */
    static Object selectPayment(Request r) {
        State.User u = r.user();
        State.Payment p = r.state.payment(r.get("payment"));
        if (p == null) throw new Fail("支付方式不存在");
        r.state.flow(u.uid).pay_id = p.pay_id;
        return null;
    }

    /** #41: id is the cart rec_id, state "1" processes the line. */
    static Object selectJiagong(Request r) {
        State.User u = r.user();
        for (State.CartLine l : r.state.cartOf(u.uid)) {
            if (l.rec_id.equals(r.get("id"))) {
                if (l.jiagong_fee.signum() <= 0) throw new Fail("该商品不支持来架加工");
                l.is_jiagong = r.get("state").equals("1") ? "1" : "0";
                return null;
            }
        }
        throw new Fail("购物车中没有该商品");
    }

    /** #42: "0" or empty clears the bonus. */
    static Object changeBonus(Request r) {
        Checkout c = new Checkout(r);
        String id = r.get("bonus");
        if (!id.isEmpty() && !id.equals("0") && usableBonus(r, c.user, id, c.goods) == null) throw new Fail("红包不可用");
        c.flow.bonus_id = id.isEmpty() ? "0" : id;
        return null;
    }

    /** #43: "" means none. */
    static Object changeIntegral(Request r) {
        Checkout c = new Checkout(r);
        int points;
        try {
            points = r.get("points").isEmpty() ? 0 : Integer.parseInt(r.get("points"));
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的积分");
        }
        if (points < 0) throw new Fail("请输入正确的积分");
        if (points > c.user.pay_points) throw new Fail("积分不足");
        if (points > c.maxIntegral) throw new Fail("超过订单可用积分");
        c.flow.integral = points;
        return null;
    }

    /** #44: need_inv "0" clears the invoice. */
    static Object changeNeedInv(Request r) {
        State.Flow f = r.state.flow(r.user().uid);
        if (r.get("need_inv").equals("1")) {
            f.inv_payee = r.need("inv_payee", "请填写发票抬头");
            f.inv_content = r.need("inv_content", "请选择发票内容");
            f.inv_type = r.need("inv_type", "请选择发票类型");
        } else {
            f.inv_payee = f.inv_content = f.inv_type = "";
        }
        return null;
    }

    /** #45: creates the order from the checked lines; given values override the kept choices. */
    static Object done(Request r) {
        State.User user = r.user();
        State.Flow f = r.state.flow(user.uid);
        if (!r.get("shipping").isEmpty()) f.shipping_id = r.get("shipping");
        if (r.state.payment(r.get("payment")) != null) f.pay_id = r.state.payment(r.get("payment")).pay_id;
        if (!r.get("bonus").isEmpty()) f.bonus_id = r.get("bonus");
        if (!r.get("integral").isEmpty()) f.integral = Integer.parseInt(r.get("integral"));
        if (r.params.containsKey("need_inv")) {
            boolean inv = r.get("need_inv").equals("1");
            f.inv_type = inv ? r.get("inv_type") : "";
            f.inv_payee = inv ? r.get("inv_payee") : "";
            f.inv_content = inv ? r.get("inv_content") : "";
        }
        Checkout c = new Checkout(r);
        if (c.address == null) throw new Fail("请填写收货地址");
        if (f.integral > c.maxIntegral) throw new Fail("积分不足");
        if (!f.bonus_id.equals("0") && c.bonus == null) throw new Fail("红包不可用");
        State.Order o = new State.Order();
        o.order_id = String.valueOf(r.state.nextId("order"));
        o.order_sn = new SimpleDateFormat("yyyyMMdd").format(new Date(State.now())) + String.format("%08d", Integer.parseInt(o.order_id));
        o.user_id = user.uid;
        o.consignee = c.address.consignee;
        o.mobile = c.address.mobile;
        o.address = c.address.region_name + c.address.address;
        o.postscript = r.get("postscript");
        o.shipping_id = c.shipping.shipping_id;
        o.shipping_name = c.shipping.shipping_name;
        o.pay_id = c.payment.pay_id;
        o.pay_name = c.payment.pay_name;
        o.pay_code = c.payment.pay_code;
        o.goods_amount = c.goods;
        o.shipping_fee = c.shippingFee;
        o.jiagong_fee = c.jiagong;
        o.pay_fee = fee(c.payment);
        o.bonus = c.bonusMoney;
        o.integral = f.integral;
        o.integral_money = c.integralMoney;
        o.order_amount = c.amount;
        o.inv_type = f.inv_type;
        o.inv_payee = f.inv_payee;
        o.inv_content = f.inv_content;
        o.add_time = State.time(State.now());
        for (State.CartLine l : c.lines) {
            State.OrderGoods g = new State.OrderGoods();
            g.rec_id = String.valueOf(r.state.nextId("order_goods"));
            g.goods_id = l.goods_id;
            g.goods_name = l.goods_name;
            g.goods_thumb = l.goods_thumb;
            g.goods_attr = l.goods_attr;
            g.goods_number = l.goods_number;
            g.goods_price = l.goods_price;
            g.give_integral = l.give_integral;
            g.is_jiagong = l.is_jiagong;
            o.goods.add(g);
        }
        if (c.bonus != null) {
            o.bonus_id = c.bonus.bonus_id;
            c.bonus.order_id = o.order_id;
            c.bonus.used_time = o.add_time;
        }
        if (o.integral > 0) r.state.account(user, BigDecimal.ZERO, -o.integral, "订单 " + o.order_sn + " 使用积分");
        if (o.order_amount.signum() == 0) {
            o.status = "paid";
            o.pay_time = o.add_time;
        }
        r.state.orders.add(o);
        r.state.cart.removeAll(c.lines);
        State.Flow fresh = new State.Flow();
        fresh.address_id = f.address_id;
        r.state.flow.put(user.uid, fresh);
        return obj("order_sn", o.order_sn, "order_id", o.order_id);
    }

    /** The user's unpaid order named by order_sn. */
    private static State.Order unpaid(Request r, State.User u) {
        State.Order o = r.state.order(u.uid, r.need("order_sn", "订单不存在"));
        if (o == null || o.status.equals("cancelled")) throw new Fail("订单不存在");
        if (!o.status.equals("unpaid")) throw new Fail("订单已支付");
        return o;
    }

    /** #46: PaymentCenterData; a given payment (pay_id or pay_code) becomes the order's method. */
    static Object cashier(Request r) {
        State.User u = r.user();
        State.Order o = unpaid(r, u);
        State.Payment chosen = r.state.payment(r.get("payment"));
        if (chosen != null) {
            o.order_amount = o.order_amount.subtract(o.pay_fee).add(fee(chosen));
            o.pay_fee = fee(chosen);
            o.pay_id = chosen.pay_id;
            o.pay_name = chosen.pay_name;
            o.pay_code = chosen.pay_code;
        }
        State.Payment current = r.state.payment(o.pay_id);
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Payment p : r.state.payments) {
            list.add(obj("pay_id", p.pay_id, "pay_code", p.pay_code, "pay_name", p.pay_name, "pau_desc", p.pay_desc,
                    "pay_fee", fee(p).signum() == 0 ? "0" : State.money(fee(p)), "format_pay_fee", State.money(fee(p)),
                    "is_online", p.is_online, "is_code", p.is_cod, "pay_config", ""));
        }
        return obj("order_amount", State.money(o.order_amount), "pay_id", o.pay_id, "pay_code", o.pay_code,
                "pay_name", o.pay_name, "pay_desc", current == null ? "" : current.pay_desc, "payment_list", list);
    }

    /**
     * #47: the balance pays for real; alipay and wxpay answer with the stand-in's order string or
     * WxPayData and leave the order unpaid (only a test's own call marks it paid).
     */
    static Object pay(Request r) {
        State.User u = r.user();
        State.Order o = unpaid(r, u);
        State.Payment p = r.state.payment(r.get("payment"));
        if (p == null) p = r.state.payment(o.pay_id);
        switch (p.pay_code) {
            case "balance":
                if (u.user_money.compareTo(o.order_amount) < 0) throw new Fail("余额不足");
                r.state.account(u, o.order_amount.negate(), 0, "支付订单 " + o.order_sn);
                o.status = "paid";
                o.pay_time = State.time(State.now());
                return null;
            case "alipay":
                return "app_id=STANDIN&biz_content={\"out_trade_no\":\"" + o.order_sn + "\",\"total_amount\":\""
                        + State.money(o.order_amount) + "\"}&sign=STANDIN";
            case "wxpay":
                return obj("appid", "YOUR_WX_APP_ID", "partnerid", "STANDIN", "prepayid", "wx_standin_" + o.order_id,
                        "noncestr", Long.toHexString(State.now()), "timestamp", String.valueOf(State.now() / 1000),
                        "package", "Sign=WXPay", "sign", "STANDIN");
            default:
                throw new Fail("该支付方式不支持");
        }
    }
}
