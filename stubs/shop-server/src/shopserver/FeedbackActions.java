package shopserver;

/** server-api.md §2.N #80: feedback (意见反馈). */
class FeedbackActions {

    static void register(ShopServer s) {
        s.on("user/service", FeedbackActions::service);
    }

    /** #80: stores the user's feedback with the contact given (QQ or phone, may be empty). */
    static Object service(Request r) {
        State.User u = r.user();
        State.Feedback f = new State.Feedback();
        f.content = r.need("content", "请输入反馈内容");
        f.id = String.valueOf(r.state.nextId("feedback"));
        f.uid = u.uid;
        f.contact = r.get("contact");
        f.add_time = State.time(State.now());
        r.state.feedback.add(f);
        return null;
    }
}
