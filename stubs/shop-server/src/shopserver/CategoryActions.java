package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static shopserver.ShopServer.obj;

/** server-api.md §2.C: the category tree (#18) that the category tab shows. */
class CategoryActions {

    static void register(ShopServer s) {
        s.on("category/all", CategoryActions::all);
    }

    /** #18: the nodes under id ("" = the whole tree); every node has its children under cat_id. */
    static Object all(Request r) {
        String id = r.get("id");
        if (!id.isEmpty() && r.state.category(id) == null) throw new Fail("分类不存在");
        return tree(r, id.isEmpty() ? "0" : id);
    }

    private static List<Map<String, Object>> tree(Request r, String parentId) {
        List<State.Category> children = new ArrayList<>();
        for (State.Category c : r.state.categories) if (c.parent_id.equals(parentId)) children.add(c);
        children.sort(Comparator.comparingInt((State.Category c) -> c.sort).thenComparingInt(c -> Integer.parseInt(c.id)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Category c : children) {
            out.add(obj("id", c.id, "name", c.name, "logo", r.url(c.logo), "cat_id", tree(r, c.id)));
        }
        return out;
    }
}
