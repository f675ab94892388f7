package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One API call as the actions see it: the merged parameters, the uploaded files and helpers. */
public class Request {

    /** A multipart file part. */
    public static class FilePart {
        public final String key;
        public final String filename;
        public final String type;
        public final byte[] bytes;

        public FilePart(String key, String filename, String type, byte[] bytes) {
            this.key = key;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public final ShopServer server;
    public final State state;
    /** Host header of the request: images and uploads are served back under http://host/... */
    public final String host;
    /** Query, form body and multipart text parts merged (the body wins, like PHP's $_REQUEST). */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The URL's own query, as sent ("" when there is none). */
    public String query = "";
    public final List<FilePart> files = new ArrayList<>();

    public Request(ShopServer server, State state, String host) {
        this.server = server;
        this.state = state;
        this.host = host;
    }

    /** The parameter, or "" when it is missing, empty or the text "null". */
    public String get(String key) {
        String v = params.get(key);
        return v == null || v.equals("null") ? "" : v.trim();
    }

    /** The parameter; fails with msg when it is not given. */
    public String need(String key, String msg) {
        String v = get(key);
        if (v.isEmpty()) throw new Fail(msg);
        return v;
    }

    /** 1-based page number (page size 10 by convention). */
    public int page() {
        try {
            return Math.max(1, Integer.parseInt(get("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** The user given by `uid`; fails with "请先登录" when there is none. */
    public State.User user() {
        State.User u = state.userById(get("uid"));
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    /** The first uploaded file under one of the keys, or null. */
    public FilePart file(String... keys) {
        for (FilePart f : files) for (String k : keys) if (f.key.equals(k)) return f;
        return null;
    }

    /** Stores an upload under /uploads/<dir>/ and returns its path. */
    public String store(FilePart f, String dir) {
        String name = f.filename == null ? "" : f.filename.toLowerCase();
        String ext = name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.'))
                : f.type.endsWith("png") ? ".png" : ".jpg";
        String path = "/uploads/" + dir + "/" + state.nextId("upload") + ext;
        state.uploads.put(path, new State.Upload(f.filename, f.type, f.bytes));
        return path;
    }

    /** Absolute URL on this server for a path such as /img/x.png; full URLs and "" pass as they are. */
    public String url(String path) {
        return path == null || path.isEmpty() || !path.startsWith("/") ? (path == null ? "" : path) : "http://" + host + path;
    }
}
