package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.obj;

/** server-api.md §2.F: the cart (#33-#36). */
class CartActions {

    static void register(ShopServer s) {
        s.on("flow/cart", CartActions::cart);
        s.on("flow/check_goods", CartActions::checkGoods);
        s.on("flow/update_cart", CartActions::updateCart);
        s.on("flow/drop_goods", CartActions::dropGoods);
    }

    /** The user's lines named by the comma-separated ids parameter. */
    private static List<State.CartLine> named(Request r, State.User u, String key) {
        List<String> ids = Arrays.asList(r.need(key, "请选择商品").split(","));
        List<State.CartLine> lines = new ArrayList<>();
        for (State.CartLine l : r.state.cartOf(u.uid)) if (ids.contains(l.rec_id)) lines.add(l);
        return lines;
    }

    /** #33: ShoppingData; total.goods_price is the checked total with "¥". */
    static Object cart(Request r) {
        State.User u = r.user();
        List<Map<String, Object>> list = new ArrayList<>();
        int checked = 0, total = 0;
        BigDecimal amount = BigDecimal.ZERO, market = BigDecimal.ZERO;
        for (State.CartLine l : r.state.cartOf(u.uid)) {
            BigDecimal n = BigDecimal.valueOf(l.goods_number);
            list.add(obj("rec_id", l.rec_id, "user_id", l.uid, "goods_id", l.goods_id, "goods_name", l.goods_name,
                    "goods_sn", l.goods_sn, "goods_thumb", r.url(l.goods_thumb), "goods_attr", l.goods_attr,
                    "goods_attr_id", l.goods_attr_id, "goods_number", String.valueOf(l.goods_number),
                    "goods_price", State.money(l.goods_price), "market_price", State.money(l.market_price),
                    "subtotal", State.money(l.goods_price.multiply(n)), "is_checked", l.is_checked,
                    "goods_max_number", "200", "product_id", "0", "parent_id", "0", "pid", "0", "is_gift", "0",
                    "is_real", "1", "is_shipping", "0", "extension_code", "", "rec_type", "0", "can_handsel", "0",
                    "session_id", ""));
            total += l.goods_number;
            if (l.is_checked.equals("1")) {
                checked += l.goods_number;
                amount = amount.add(l.goods_price.multiply(n));
                market = market.add(l.market_price.multiply(n));
            }
        }
        return obj("goods_list", list, "total", obj("check_all", checked == total && total > 0 ? "1" : "0",
                "checked_number", checked, "total_number", total, "goods_amount", State.money(amount),
                "goods_price", "¥" + State.money(amount), "market_price", "¥" + State.money(market),
                "saving", "¥" + State.money(market.subtract(amount)), "save_rate", "",
                "real_goods_count", String.valueOf(list.size()), "virtual_goods_count", "0"));
    }

    /** #34: state "1" checks, "0" unchecks, "" toggles each line. */
    static Object checkGoods(Request r) {
        State.User u = r.user();
        String state = r.get("state");
        for (State.CartLine l : named(r, u, "ids")) {
            l.is_checked = state.isEmpty() ? (l.is_checked.equals("1") ? "0" : "1") : state.equals("1") ? "1" : "0";
        }
        return null;
    }

    /** #35 */
    static Object updateCart(Request r) {
        State.User u = r.user();
        int n;
        try {
            n = Integer.parseInt(r.get("goods_number"));
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (n < 1 || n > 200) throw new Fail("商品数量有误");
        List<State.CartLine> lines = named(r, u, "rec_id");
        if (lines.isEmpty()) throw new Fail("购物车中没有该商品");
        for (State.CartLine l : lines) l.goods_number = n;
        return null;
    }

    /** #36 */
    static Object dropGoods(Request r) {
        State.User u = r.user();
        r.state.cart.removeAll(named(r, u, "ids"));
        return null;
    }
}
