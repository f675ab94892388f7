package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.ShopServer.obj;

/**
 * server-api.md §2.C: goods list with sort and filter, goods details, spec prices, reviews (#19-#22);
 * §2.D add_collection (#23, a toggle) and the history that goods/index records; flow/add_to_cart (#32).
 */
class CatalogActions {

    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new Gson();

    static void register(ShopServer s) {
        s.on("category/index", CatalogActions::goodsList);
        s.on("goods/index", CatalogActions::details);
        s.on("goods/price", CatalogActions::price);
        s.on("goods/comment_list", CatalogActions::comments);
        s.on("user/add_collection", CatalogActions::addCollection);
        s.on("flow/add_to_cart", CatalogActions::addToCart);
    }


    /** #19: ScreenData; the brands and filter groups are those of the goods in the category or search. */
    static Object goodsList(Request r) {
        State st = r.state;
        String catId = r.get("id");
        String keywords = r.get("keywords");
        String brand = r.get("brand").equals("0") ? "" : r.get("brand");
        Set<String> attrs = new HashSet<>();
        for (String a : r.get("filter_attr").split("\\.")) if (!a.isEmpty() && !a.equals("0")) attrs.add(a);
        BigDecimal min = decimal(r.get("price_min"));
        BigDecimal max = decimal(r.get("price_max"));
        String sort = r.get("sort");
        String order = r.get("order").equalsIgnoreCase("ASC") ? "ASC" : "DESC";

        // the category (with its descendants) and the keywords make the scope; the rest filter inside it
        List<State.Goods> scope = new ArrayList<>();
        for (State.Goods g : st.goods) {
            if (!g.is_on_sale.equals("1")) continue;
            if (!catId.isEmpty() && !inCategory(st, g.cat_id, catId)) continue;
            if (!keywords.isEmpty() && !g.goods_name.toLowerCase().contains(keywords.toLowerCase())) continue;
            scope.add(g);
        }
        List<State.Goods> found = new ArrayList<>();
        for (State.Goods g : scope) {
            if (!brand.isEmpty() && !brand.equals(g.brand_id)) continue;
            if (!g.attr_ids.containsAll(attrs)) continue;
            if (min != null && g.price().compareTo(min) < 0) continue;
            if (max != null && g.price().compareTo(max) > 0) continue;
            found.add(g);
        }
        Comparator<State.Goods> byId = Comparator.comparingInt(g -> Integer.parseInt(g.goods_id));
        if (sort.equals("shop_price")) {
            Comparator<State.Goods> byPrice = Comparator.comparing(State.Goods::price);
            found.sort(order.equals("ASC") ? byPrice.thenComparing(byId) : byPrice.reversed().thenComparing(byId));
        } else if (sort.equals("click_count")) {
            order = "DESC";
            found.sort(Comparator.comparingInt((State.Goods g) -> g.click_count).reversed().thenComparing(byId));
        } else {
            found.sort(byId);
        }

        List<Map<String, Object>> goodslist = new ArrayList<>();
        int from = (r.page() - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
            State.Goods g = found.get(i);
            State.ListedGoods card = st.listedGoods(g.goods_id);
            goodslist.add(obj("goods_id", g.goods_id, "name", g.goods_name, "goods_thumb", r.url(g.goods_thumb),
                    "goods_img", r.url(g.goods_img), "goods_brief", "", "goods_listed", "",
                    "shop_price", card.shop_price, "promote_price", card.promote_price,
                    "market_price", State.money(g.market_price), "sales_count", String.valueOf(g.sales_count),
                    "comment_count", card.comment_count, "favorable_count", card.favorable_count,
                    "icons", g.icons, "type", ""));
        }

        // brands and filter groups offered: those the goods in scope have, each with "全部" first
        List<Map<String, Object>> brands = new ArrayList<>();
        brands.add(obj("brand_id", "0", "brand_name", "全部", "url", "", "selected", brand.isEmpty() ? "1" : "0"));
        for (State.Brand b : st.brands) {
            if (scope.stream().noneMatch(g -> g.brand_id.equals(b.brand_id))) continue;
            brands.add(obj("brand_id", b.brand_id, "brand_name", b.brand_name, "url", "",
                    "selected", b.brand_id.equals(brand) ? "1" : "0"));
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        List<String> selectedIds = new ArrayList<>();
        for (State.FilterAttr f : st.filter_attrs) {
            List<Map<String, Object>> values = new ArrayList<>();
            String selectedId = "0", selectedName = "全部";
            for (State.AttrValue v : f.values) {
                if (scope.stream().noneMatch(g -> g.attr_ids.contains(v.attr_id))) continue;
                boolean on = attrs.contains(v.attr_id);
                if (on) {
                    selectedId = v.attr_id;
                    selectedName = v.attr_value;
                }
                values.add(obj("attr_id", v.attr_id, "attr_value", v.attr_value, "url", "", "selected", on ? "1" : "0"));
            }
            if (values.isEmpty()) continue;
            values.add(0, obj("attr_id", "0", "attr_value", "全部", "url", "", "selected", selectedId.equals("0") ? "1" : "0"));
            selectedIds.add(selectedId);
            groups.add(obj("filter_attr_id", f.filter_attr_id, "filter_attr_name", f.name, "selected_id", selectedId,
                    "selected_name", selectedName, "attr_list", values));
        }

        return obj("cat_id", catId, "brand_id", brand.isEmpty() ? "0" : brand, "keywords", keywords,
                "price_min", min == null ? "0" : r.get("price_min"), "price_max", max == null ? "0" : r.get("price_max"),
                "filter_attr_str", String.join(".", selectedIds), "sort", sort, "order", order,
                "page", String.valueOf(r.page()), "size", String.valueOf(PAGE_SIZE), "type", "", "show_marketprice", "1",
                "brands", brands, "filter_attr_list", groups, "goodslist", goodslist);
    }

    /** #20: DetailData; counts the view and records the user's history (deduped, newest first). */
    static Object details(Request r) {
        State.Goods g = goods(r);
        g.click_count++;
        State.User u = r.state.userById(r.get("uid"));
        if (u != null) {
            r.state.recordView(u.uid, g.goods_id);
        }
        long now = State.now() / 1000;
        if (g.promote_price != null && g.promote_period_seconds > 0) {
            if (g.promote_end_date == 0) g.promote_end_date = now + g.promote_period_seconds;
            while (g.promote_end_date <= now) g.promote_end_date += g.promote_period_seconds;
        }
        Map<String, Object> goods = obj("goods_id", g.goods_id, "goods_name", g.goods_name,
                "goods_thumb", r.url(g.goods_thumb), "goods_desc", g.goods_desc,
                "shop_price", State.money(g.shop_price), "shop_price_formated", "¥" + State.money(g.shop_price),
                "market_price", State.money(g.market_price), "promote_price", promotePrice(g),
                "promote_text", g.promote_price == null ? "" : g.promote_text,
                "promote_end_date", g.promote_price == null ? "" : String.valueOf(g.promote_end_date),
                "give_integral", g.give_integral, "is_on_sale", g.is_on_sale);
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (String p : g.pictures) pictures.add(obj("img_url", r.url(p), "thumb_url", r.url(p)));
        List<Map<String, Object>> specs = new ArrayList<>();
        for (State.Spec sp : g.specification) {
            List<Map<String, Object>> values = new ArrayList<>();
            for (State.SpecValue v : sp.values) values.add(obj("id", v.id, "label", v.label, "price", State.money(v.price)));
            specs.add(obj("id", sp.id, "name", sp.name, "attr_type", sp.attr_type, "values", values));
        }
        List<Map<String, Object>> volume = new ArrayList<>();
        for (String v : g.volume_prices) volume.add(obj("text", v));
        return obj("goods", goods, "pictures", pictures, "specification", specs, "volume_price_list", volume,
                "properties", g.properties, "comments", String.valueOf(commentsOf(r.state, g.goods_id).size()),
                "qq", r.state.settings.qq, "sc", u != null && r.state.collected(u.uid, g.goods_id) ? "1" : "0");
    }

    /** #21: ParameterData: the unit price with the chosen values; every label stays selectable. */
    static Object price(Request r) {
        State.Goods g = goods(r);
        BigDecimal price = g.price();
        for (Choice c : choices(g, attr(r))) price = price.add(c.value == null ? BigDecimal.ZERO : c.value.price);
        return obj("price", State.money(price), "days", g.days, "qiujing_options", null, "zhujing_options", null);
    }

    /** #22: DiscussData; rank "1" good (4-5), "2" medium (2-3), "3" bad (1), else all. */
    static Object comments(Request r) {
        List<State.Comment> all = commentsOf(r.state, goods(r).goods_id);
        String rank = r.get("rank");
        List<State.Comment> shown = new ArrayList<>();
        for (State.Comment c : all) if (rank.isEmpty() || level(c).equals(rank)) shown.add(c);
        List<Map<String, Object>> list = new ArrayList<>();
        int from = (r.page() - 1) * PAGE_SIZE;
        for (int i = from; i < Math.min(shown.size(), from + PAGE_SIZE); i++) {
            State.Comment c = shown.get(i);
            List<Map<String, Object>> pictures = new ArrayList<>();
            for (int p = 0; p < c.pictures.size(); p++) {
                pictures.add(obj("img_id", c.id + "_" + p, "img_url", r.url(c.pictures.get(p)), "thumb_url", r.url(c.pictures.get(p))));
            }
            list.add(obj("id", c.id, "username", c.username, "email", "", "avatar", r.url(c.avatar), "content", c.content,
                    "rank", c.rank, "add_time", c.add_time, "re_content", c.re_content, "re_add_time", c.re_add_time,
                    "re_email", "", "re_username", c.re_username, "pictures", pictures));
        }
        int good = count(all, "1"), medium = count(all, "2"), bad = count(all, "3");
        Map<String, Object> info = obj("count", String.valueOf(all.size()), "favorable_count", String.valueOf(good),
                "medium_count", String.valueOf(medium), "bad_count", String.valueOf(bad),
                "favorable", percent(good, all.size(), "0"), "medium", percent(medium, all.size(), "0"),
                "bad", percent(bad, all.size(), "0"));
        return obj("comments_info", info, "comments_list", list);
    }

    /** #23: adds the goods to the user's collection, or removes it when it is there. */
    static Object addCollection(Request r) {
        State.User u = r.user();
        State.Goods g = goods(r);
        if (r.state.collections.removeIf(c -> c.uid.equals(u.uid) && c.goods_id.equals(g.goods_id))) return obj("sc", "0");
        State.Favourite c = new State.Favourite();
        c.rec_id = String.valueOf(r.state.nextId("collection"));
        c.uid = u.uid;
        c.goods_id = g.goods_id;
        c.add_time = State.time(State.now());
        r.state.collections.add(0, c);
        return obj("sc", "1");
    }

    /** #32: a cart line for the chosen values (merged with the same one); answers the cart's quantity. */
    static Object addToCart(Request r) {
        State.User u = r.user();
        State.Goods g = goods(r);
        if (!g.is_on_sale.equals("1")) throw new Fail("商品已下架");
        int number;
        try {
            number = Integer.parseInt(r.get("number"));
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1 || number > 200) throw new Fail("请输入正确的数量");
        List<Choice> choices = choices(g, attr(r));
        BigDecimal price = g.price();
        List<String> texts = new ArrayList<>(), ids = new ArrayList<>();
        for (State.Spec sp : g.specification) {
            Choice chosen = null;
            for (Choice c : choices) if (c.spec == sp) chosen = c;
            if (chosen == null && !sp.values.isEmpty()) throw new Fail("请选择" + sp.name);
            if (chosen == null || chosen.text.isEmpty()) continue;
            texts.add(sp.name + ":" + chosen.text);
            if (chosen.value != null) {
                ids.add(chosen.value.id);
                price = price.add(chosen.value.price);
            }
        }
        String attrText = String.join(" ", texts);
        State.CartLine line = null;
        for (State.CartLine l : r.state.cartOf(u.uid)) if (l.goods_id.equals(g.goods_id) && l.goods_attr.equals(attrText)) line = l;
        if (line == null) {
            line = new State.CartLine();
            line.rec_id = String.valueOf(r.state.nextId("cart"));
            line.uid = u.uid;
            line.goods_id = g.goods_id;
            line.goods_name = g.goods_name;
            line.goods_sn = g.goods_sn;
            line.goods_thumb = g.goods_thumb;
            line.goods_attr = attrText;
            line.goods_attr_id = String.join(",", ids);
            line.goods_price = price;
            line.market_price = g.market_price;
            line.jiagong_fee = g.jiagong_fee;
            line.integral = g.integral;
            line.give_integral = Integer.parseInt(g.give_integral);
            r.state.cart.add(line);
        }
        line.goods_number += number;
        return obj("cart_number", r.state.cartNumber(u.uid));
    }

    // ---- helpers ----

    /** A chosen value of a spec: value is null for an input spec, whose text is typed. */
    private static class Choice {
        State.Spec spec;
        State.SpecValue value;
        String text;
    }

    /**
     * Reads attr (#21): keys are "zhujing" for the cylinder, the spec id for an input spec, else
     * the chosen value id; the values are the labels or the typed text.
     */
    private static List<Choice> choices(State.Goods g, Map<String, String> attr) {
        List<Choice> out = new ArrayList<>();
        for (Map.Entry<String, String> e : attr.entrySet()) {
            Choice c = new Choice();
            c.text = e.getValue() == null ? "" : e.getValue();
            for (State.Spec sp : g.specification) {
                if (sp.attr_type.equals(e.getKey()) || sp.id.equals(e.getKey()) && sp.values.isEmpty()) {
                    c.spec = sp;
                    for (State.SpecValue v : sp.values) if (v.label.equals(c.text)) c.value = v;
                }
                for (State.SpecValue v : sp.values) {
                    if (v.id.equals(e.getKey())) {
                        c.spec = sp;
                        c.value = v;
                    }
                }
            }
            if (c.spec != null && (c.value != null || c.spec.values.isEmpty())) out.add(c);
        }
        return out;
    }

    /** The attr parameter as a map, keys and values percent-decoded once more ("+" stays "+"). */
    private static Map<String, String> attr(Request r) {
        Map<String, String> raw;
        try {
            raw = GSON.fromJson(r.get("attr").isEmpty() ? "{}" : r.get("attr"), new TypeToken<Map<String, String>>() { }.getType());
        } catch (JsonParseException e) {
            throw new Fail("参数错误");
        }
        Map<String, String> out = new LinkedHashMap<>();
        if (raw != null) for (Map.Entry<String, String> e : raw.entrySet()) out.put(unquote(e.getKey()), unquote(e.getValue()));
        return out;
    }

    private static String unquote(String s) {
        if (s == null) return "";
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static State.Goods goods(Request r) {
        State.Goods g = r.state.goodsById(r.get("id"));
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    private static boolean inCategory(State st, String catId, String ancestor) {
        for (String id = catId; id != null && !id.equals("0"); ) {
            if (id.equals(ancestor)) return true;
            String cur = id;
            id = st.categories.stream().filter(c -> c.id.equals(cur)).map(c -> c.parent_id).findFirst().orElse(null);
        }
        return false;
    }

    static List<State.Comment> commentsOf(State st, String goodsId) {
        List<State.Comment> out = new ArrayList<>();
        for (State.Comment c : st.comments) if (c.goods_id.equals(goodsId)) out.add(c);
        out.sort(Comparator.comparing((State.Comment c) -> c.add_time).reversed());
        return out;
    }

    /** "1" good (rank 4-5), "2" medium (2-3), "3" bad (1). */
    private static String level(State.Comment c) {
        return c.rank >= 4 ? "1" : c.rank >= 2 ? "2" : "3";
    }

    static int count(List<State.Comment> cs, String level) {
        int n = 0;
        for (State.Comment c : cs) if (level(c).equals(level)) n++;
        return n;
    }

    static String percent(int part, int whole, String none) {
        return whole == 0 ? none : String.valueOf(Math.round(part * 100f / whole));
    }

    static String promotePrice(State.Goods g) {
        return g.promote_price == null ? "" : State.money(g.promote_price);
    }

    /** A price bound, or null when it is not given ("", "0" or not a number). */
    private static BigDecimal decimal(String s) {
        try {
            BigDecimal v = new BigDecimal(s);
            return v.signum() == 0 ? null : v.setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
