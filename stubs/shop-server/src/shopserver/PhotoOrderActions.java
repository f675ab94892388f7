package shopserver;

import static shopserver.ShopServer.obj;

/** server-api.md §2.N: order by photo (#79 add_photo_order). */
class PhotoOrderActions {

    static void register(ShopServer s) {
        s.on("index/add_photo_order", PhotoOrderActions::addPhotoOrder);
    }

    /** #79 (multipart): the pictures (file[]) and the note become a photo order of the user. */
    static Object addPhotoOrder(Request r) {
        State.User u = r.user();
        State.PhotoOrder order = new State.PhotoOrder();
        order.id = String.valueOf(r.state.nextId("photo_order"));
        order.uid = u.uid;
        order.remarks = r.get("remarks");
        for (Request.FilePart f : r.files) {
            if (f.key.equals("file[]") || f.key.equals("file")) order.images.add(r.store(f, "photo_order"));
        }
        order.add_time = State.time(State.now());
        r.state.photo_orders.add(order);
        return obj("id", order.id);
    }
}
