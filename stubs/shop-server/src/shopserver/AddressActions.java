/*
 * Server handlers for regions, a user's addresses and the checkout address, registered by route.
 * Saving either creates an address under a new id or edits the user's existing one, and builds
 * region_name from the names of its regions. Deleting the checkout address also clears it from the
 * user's flow.
 */
package shopserver;

import java.util.ArrayList;
import java.util.List;

import static shopserver.ShopServer.obj;

/** server-api.md §2.E: regions and addresses (#28-#31), and the address chosen at checkout (#38). */
class AddressActions {

    static void register(ShopServer s) {
        s.on("user/get_regions", AddressActions::regions);
        s.on("user/address_list", AddressActions::list);
        s.on("user/add_address", AddressActions::save);
        s.on("user/del_address", AddressActions::delete);
        s.on("flow/select_address", AddressActions::select);
    }

    /** #28: the children of parent_id; without one the top level (the countries). A leaf gives []. */
    static Object regions(Request r) {
        String parent = r.get("parent_id").isEmpty() ? "0" : r.get("parent_id");
        List<State.Region> children = new ArrayList<>();
        for (State.Region region : r.state.regions) if (region.parent_id.equals(parent)) children.add(region);
        return children;
    }

    /** #29 */
    static Object list(Request r) {
        State.User u = r.user();
        List<State.Address> mine = new ArrayList<>();
        for (State.Address a : r.state.addresses) if (a.user_id.equals(u.uid)) mine.add(a);
        return mine;
    }

    /** #30: region ids come in the query, the rest in the form; with address_id it edits that address. */
    static Object save(Request r) {
        State.User u = r.user();
        State.Address a;
        if (r.get("address_id").isEmpty()) {
            a = new State.Address();
            a.address_id = String.valueOf(r.state.nextId("address"));
            a.user_id = u.uid;
        } else {
            a = r.state.address(u.uid, r.get("address_id"));
            if (a == null) throw new Fail("地址不存在");
        }
        String province = r.need("province", "请选择所在地区");
        String city = r.get("city").isEmpty() ? "0" : r.get("city");
        String district = r.get("district").isEmpty() ? "0" : r.get("district");
        StringBuilder name = new StringBuilder();
        for (String id : new String[]{province, city, district}) {
            State.Region region = r.state.region(id);
            if (region != null) name.append(region.region_name);
        }
        a.consignee = r.need("consignee", "请填写收货人姓名");
        a.mobile = r.need("mobile", "请填写收货人电话");
        a.address = r.need("address", "请填写详细地址");
        a.zipcode = r.get("zipcode");
        a.country = r.get("country").isEmpty() ? "1" : r.get("country");
        a.province = province;
        a.city = city;
        a.district = district;
        a.region_name = name.toString();
        if (!r.state.addresses.contains(a)) r.state.addresses.add(a);
        return obj("address_id", a.address_id);
    }

    /** #31: also forgets it as the checkout address. */
    static Object delete(Request r) {
        State.User u = r.user();
        State.Address a = r.state.address(u.uid, r.get("id"));
        if (a == null) throw new Fail("地址不存在");
        r.state.addresses.remove(a);
        if (a.address_id.equals(r.state.flow(u.uid).address_id)) r.state.flow(u.uid).address_id = "";
        return null;
    }

    /** #38: the address the checkout uses. */
    static Object select(Request r) {
        State.User u = r.user();
        State.Address a = r.state.address(u.uid, r.get("address"));
        if (a == null) throw new Fail("地址不存在");
        r.state.flow(u.uid).address_id = a.address_id;
        return null;
    }
}
