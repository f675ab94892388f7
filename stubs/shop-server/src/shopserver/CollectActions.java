package shopserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.ShopServer.obj;

/**
 * server-api.md §2.D: the favourites and browsing history lists (#24-#27) and their user/index
 * counters. Goods details record views through State.recordView.
 */
class CollectActions {

    private static final int PAGE_SIZE = 10;

    static void register(ShopServer s) {
        s.on("user/collection_list", CollectActions::collectionList);
        s.on("user/delete_collection", CollectActions::deleteCollection);
        s.on("user/history_list", CollectActions::historyList);
        s.on("user/clear_history", CollectActions::clearHistory);
        s.count("collection_num", u -> (int) s.state().collections.stream().filter(c -> c.uid.equals(u.uid)).count());
        s.count("history_num", u -> (int) s.state().history.stream().filter(h -> h.uid.equals(u.uid)).count());
    }

    /** #24: a page of the user's favourites as MyCollectData; rec_id is the favourite's id. */
    static Object collectionList(Request r) {
        State.User u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Favourite c : r.state.collections) if (c.uid.equals(u.uid)) rows.add(row(r, c.rec_id, c.goods_id));
        return page(r, rows);
    }

    /** #25: deletes the user's favourites whose rec_ids are given, comma-separated. */
    static Object deleteCollection(Request r) {
        State.User u = r.user();
        Set<String> ids = new HashSet<>(Arrays.asList(r.need("ids", "请选择要删除的商品").split(",")));
        r.state.collections.removeIf(c -> c.uid.equals(u.uid) && ids.contains(c.rec_id));
        return null;
    }

    /** #26: a page of the user's history, same shape as #24 with rec_id the history id. */
    static Object historyList(Request r) {
        State.User u = r.user();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Viewed h : r.state.history) if (h.uid.equals(u.uid)) rows.add(row(r, h.id, h.goods_id));
        return page(r, rows);
    }

    /** #27 */
    static Object clearHistory(Request r) {
        State.User u = r.user();
        r.state.history.removeIf(h -> h.uid.equals(u.uid));
        return null;
    }

    private static Map<String, Object> row(Request r, String recId, String goodsId) {
        State.ListedGoods g = r.state.listedGoods(goodsId);
        if (g == null) {
            g = new State.ListedGoods();
            g.goods_id = goodsId;
        }
        return obj("rec_id", recId, "goods_id", goodsId, "goods_name", g.goods_name, "goods_thumb", r.url(g.goods_thumb),
                "shop_price", g.shop_price, "promote_price", g.promote_price, "comment_count", g.comment_count,
                "favorable_count", g.favorable_count, "url", "", "icons", g.icons);
    }

    private static List<Map<String, Object>> page(Request r, List<Map<String, Object>> rows) {
        int from = (r.page() - 1) * PAGE_SIZE;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }
}
