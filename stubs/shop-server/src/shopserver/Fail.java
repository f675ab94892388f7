package shopserver;

/** Thrown by an action to answer {"code":400,"msg":<message>,"data":null}. */
public class Fail extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public Fail(String msg) {
        super(msg, null, false, false);
    }
}
