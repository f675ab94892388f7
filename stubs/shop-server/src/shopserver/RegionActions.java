package shopserver;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.obj;

/** server-api.md §2.E: the region tree (#28 get_regions). */
class RegionActions {

    private static final String[] TYPES = {"country", "province", "city", "district"};

    static void register(ShopServer s) {
        s.on("user/get_regions", RegionActions::regions);
    }

    /** #28: CityData list of the children of parent_id (no parent_id: the provinces, children of 1). */
    static Object regions(Request r) {
        String parent = r.get("parent_id").isEmpty() ? "1" : r.get("parent_id");
        List<Object> list = new ArrayList<>();
        for (State.Region g : r.state.regionsUnder(parent)) {
            list.add(obj("region_id", g.region_id, "parent_id", g.parent_id, "region_name", g.region_name,
                    "region_type", String.valueOf(g.region_type), "type", TYPES[g.region_type], "agency_id", g.agency_id));
        }
        return list;
    }
}
