// Stands in for the pin service that can't be reached here: the paths the app's retrofit interfaces
// declare (net/HuabanApi, AuthApi, UpdateApi, ImageService) and the work each one does.
package pinservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import static pinservice.PinService.arr;
import static pinservice.PinService.contains;
import static pinservice.PinService.fail;
import static pinservice.PinService.obj;
import static pinservice.PinService.page;

final class Routes {
    private static final int DISCOVERY_PAGE = 10;

    interface Handler {
        Object handle(PinService.Req r) throws IOException;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path + "/?");
            this.handler = handler;
        }
    }

    private final PinService s;
    private final Data d;
    private final List<Route> routes = new ArrayList<>();

    Routes(PinService s) {
        this.s = s;
        this.d = s.data();
        // API host: users
        get("/users/me", r -> s.userJson(r.me(), r.me(), 0));
        get("/users/(\\d+)", r -> obj("user", s.userJson(user(r.id(1)), r.viewer(), 0)));
        get("/users/(\\d+)/pins", r -> {
            long userId = user(r.id(1)).id;
            return pinList(r, s.pins(p -> s.owner(p) == userId));
        });
        get("/users/(\\d+)/boards", r -> {
            long userId = user(r.id(1)).id;
            return obj("boards", boards(r, page(s.boards(b -> b.userId == userId), b -> b.id, r)));
        });
        get("/users/(\\d+)/likes", this::likes);
        get("/users/(\\d+)/following", r -> follows(r, true));
        get("/users/(\\d+)/followers", r -> follows(r, false));
        post("/users/(\\d+)/follow", r -> followUser(r, true));
        post("/users/(\\d+)/unfollow", r -> followUser(r, false));
        // pins
        get("/all", r -> pinList(r, s.pins(p -> true)));
        get("/following", this::followingPins);
        get("/favorite/([^/]+)", r -> pinList(r, s.pins(p -> r.group(1).equals(board(p.boardId).category))));
        get("/pins/(\\d+)", r -> {
            Data.Pin p = pin(r.id(1));
            JsonObject o = s.pinJson(p, r.viewer(), true);
            o.add("board", s.boardJson(board(p.boardId), r.viewer(), true)); // with its pins, as the board endpoints
            return obj("pin", o);
        });
        get("/pins/(\\d+)/recommend", this::recommendedPins);
        get("/pins/(\\d+)/relatedboards", this::relatedBoards);
        post("/pins", this::createPin);
        post("/pins/(\\d+)", this::changePin);
        post("/pins/(\\d+)/like", r -> like(r, true));
        post("/pins/(\\d+)/unlike", r -> like(r, false));
        // boards
        get("/boards/following", this::followingBoards);
        get("/boards/(\\d+)", r -> obj("board", s.boardJson(board(r.id(1)), r.viewer(), true)));
        get("/boards/(\\d+)/pins", r -> {
            long boardId = board(r.id(1)).id;
            return pinList(r, s.pins(p -> p.boardId == boardId));
        });
        post("/boards", this::createBoard);
        post("/boards/(\\d+)", this::changeBoard);
        post("/boards/(\\d+)/follow", r -> followBoard(r, true));
        post("/boards/(\\d+)/unfollow", r -> followBoard(r, false));
        // categories, discovery, explores, search
        get("/categories", this::categories);
        get("/discovery", this::discovery);
        get("/explore/([^/]+)", this::explore);
        post("/explore/([^/]+)/follow", r -> followExplore(r, true));
        post("/explore/([^/]+)/unfollow", r -> followExplore(r, false));
        get("/([^/]+)/following/explores", this::followingExplores);
        get("/search", r -> search(r, "pins"));
        get("/search/boards", r -> search(r, "boards"));
        get("/search/people", r -> search(r, "users"));
        // web host
        post("/oauth/access_token", this::accessToken);
        post("/password/change", this::changePassword);
        // update host
        get("/update.php", this::update);
        // image host: every other one-segment path is an image key
        get("/([^/]+)", this::image);
    }

    private void get(String path, Handler h) {
        routes.add(new Route("GET", path, h));
    }

    private void post(String path, Handler h) {
        routes.add(new Route("POST", path, h));
    }

    Object dispatch(PinService.Req r) throws IOException {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (route.method.equals(r.method) && m.matches()) {
                r.m = m;
                return route.handler.handle(r);
            }
        }
        throw new PinService.Fail(404, obj("err", 404, "msg", "Not Found"));
    }

    // ---- lookups that answer "not found" in the body ----

    private Data.User user(long id) {
        Data.User u = s.user(id);
        if (u == null) throw fail(404, "User not found");
        return u;
    }

    private Data.Board board(long id) {
        Data.Board b = s.board(id);
        if (b == null) throw fail(404, "Board not found");
        return b;
    }

    private Data.Pin pin(long id) {
        Data.Pin p = s.pin(id);
        if (p == null) throw fail(404, "Pin not found");
        return p;
    }

    private Data.Explore explore(String urlname) {
        Data.Explore e = s.explore(urlname);
        if (e == null) throw fail(404, "Explore not found");
        return e;
    }

    private Data.Board myBoard(Data.User me, long id) {
        Data.Board b = board(id);
        if (b.userId != me.id) throw fail(403, "Not your board");
        return b;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String text(String s) {
        return s == null ? "" : s.trim();
    }

    private JsonObject pinList(PinService.Req r, List<Data.Pin> newestFirst) {
        Data.User viewer = r.viewer();
        return obj("pins", arr(page(newestFirst, p -> p.id, r), p -> s.pinJson(p, viewer, true)));
    }

    private JsonElement boards(PinService.Req r, List<Data.Board> boards) {
        Data.User viewer = r.viewer();
        return arr(boards, b -> s.boardJson(b, viewer, true));
    }

    // ---- users and follows ----

    private Object likes(PinService.Req r) {
        long userId = user(r.id(1)).id;
        Data.User viewer = r.viewer();
        List<Data.Like> likes = d.likes.stream().filter(l -> l.user == userId)
                .sorted(Comparator.comparingLong((Data.Like l) -> l.seq).reversed()).collect(Collectors.toList());
        return obj("pins", arr(page(likes, l -> l.seq, r), l -> {
            JsonObject o = s.pinJson(s.pin(l.pin), viewer, true);
            o.addProperty("seq", l.seq);
            return o;
        }));
    }

    /** Whom the user follows (following) or who follows the user, by follow seq. */
    private Object follows(PinService.Req r, boolean following) {
        long userId = user(r.id(1)).id;
        Data.User viewer = r.viewer();
        List<Data.Follow> list = d.userFollows.stream().filter(f -> (following ? f.user : f.target) == userId)
                .sorted(Comparator.comparingLong((Data.Follow f) -> f.seq).reversed()).collect(Collectors.toList());
        return obj("users", arr(page(list, f -> f.seq, r),
                f -> s.userJson(s.user(following ? f.target : f.user), viewer, f.seq)));
    }

    private Object followUser(PinService.Req r, boolean on) {
        Data.User me = r.me();
        Data.User other = user(r.id(1));
        if (other.id == me.id) throw fail(400, "You can't follow yourself");
        toggle(d.userFollows, s.follow(d.userFollows, me.id, other.id), on, me.id, other.id, null);
        return obj();
    }

    private Object followBoard(PinService.Req r, boolean on) {
        Data.User me = r.me();
        Data.Board b = board(r.id(1));
        if (b.userId == me.id) throw fail(400, "You can't follow your own board");
        toggle(d.boardFollows, s.follow(d.boardFollows, me.id, b.id), on, me.id, b.id, null);
        return obj();
    }

    private Object followExplore(PinService.Req r, boolean on) {
        Data.User me = r.me();
        Data.Explore e = explore(r.group(1));
        toggle(d.exploreFollows, s.exploreFollow(me.id, e.urlname), on, me.id, 0, e.urlname);
        return obj();
    }

    private void toggle(List<Data.Follow> list, Data.Follow existing, boolean on, long user, long target, String explore) {
        if (on && existing == null) {
            Data.Follow f = new Data.Follow();
            f.user = user;
            f.target = target;
            f.explore = explore;
            f.seq = d.nextSeq();
            f.at = now();
            list.add(f);
        } else if (!on) {
            list.remove(existing);
        }
    }

    /** Pins of the boards and users the caller follows. */
    private Object followingPins(PinService.Req r) {
        Data.User me = r.me();
        Set<Long> boards = d.boardFollows.stream().filter(f -> f.user == me.id).map(f -> f.target).collect(Collectors.toSet());
        Set<Long> users = d.userFollows.stream().filter(f -> f.user == me.id).map(f -> f.target).collect(Collectors.toSet());
        JsonObject o = pinList(r, s.pins(p -> boards.contains(p.boardId) || users.contains(s.owner(p))));
        o.addProperty("followed_board", boards.size());
        return o;
    }

    private Object followingBoards(PinService.Req r) {
        Data.User me = r.me();
        List<Data.Board> boards = d.boardFollows.stream().filter(f -> f.user == me.id)
                .sorted(Comparator.comparingLong((Data.Follow f) -> f.seq).reversed())
                .map(f -> s.board(f.target)).collect(Collectors.toList());
        return obj("boards", boards(r, page(boards, r.num("page", 1), r.num("per_page", 20))));
    }

    // ---- pins ----

    /** Other pins of the same category or image, by page; a bare array, as the app parses it. */
    private Object recommendedPins(PinService.Req r) {
        Data.Pin pin = pin(r.id(1));
        String category = board(pin.boardId).category;
        Data.User viewer = r.viewer();
        List<Data.Pin> list = s.pins(p -> p.id != pin.id
                && (p.key.equals(pin.key) || category != null && category.equals(s.board(p.boardId).category)));
        return arr(page(list, r.num("page", 1), r.num("limit", 20)), p -> s.pinJson(p, viewer, true));
    }

    /** Other boards of the same category, or holding the same image. */
    private Object relatedBoards(PinService.Req r) {
        Data.Pin pin = pin(r.id(1));
        Data.Board own = board(pin.boardId);
        List<Data.Board> list = s.boards(b -> b.id != own.id && (own.category != null && own.category.equals(b.category)
                || d.pins.stream().anyMatch(p -> p.boardId == b.id && p.key.equals(pin.key))));
        return obj("boards", boards(r, page(list, b -> b.id, r)));
    }

    /** A repin (via), a pin of an image on the web (img_url) or an upload (multipart pic). */
    private Object createPin(PinService.Req r) throws IOException {
        Data.User me = r.me();
        Data.Board b = myBoard(me, r.num("board_id", 0));
        Data.Pin p = new Data.Pin();
        p.id = d.nextPinId();
        p.boardId = b.id;
        p.text = text(r.param("text"));
        p.createdAt = now();
        p.key = "pin-" + p.id;
        p.type = "image/jpeg";
        p.width = 640;
        p.height = 480;
        if (r.param("via") != null) {
            Data.Pin via = pin(r.num("via", 0));
            p.via = via.id;
            p.link = via.link;
            p.source = via.source;
            p.key = via.key;
            p.image = via.image;
            p.type = via.type;
            p.width = via.width;
            p.height = via.height;
        } else if (r.param("img_url") != null) {
            String url = r.param("img_url");
            p.type = url.matches("(?i).*\\.png(\\?.*)?") ? "image/png" : url.matches("(?i).*\\.gif(\\?.*)?") ? "image/gif" : "image/jpeg";
            p.link = r.param("link");
            p.source = p.link == null ? null : p.link.replaceAll("^\\w+://([^/:?#]+).*$", "$1");
        } else if (r.files.get("pic") != null) {
            p.image = r.files.get("pic");
            try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(p.image))) {
                Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
                if (!readers.hasNext()) throw fail(400, "The upload is no image");
                ImageReader reader = readers.next();
                reader.setInput(in);
                p.type = "image/" + reader.getFormatName().toLowerCase(Locale.ROOT);
                p.width = reader.getWidth(0);
                p.height = reader.getHeight(0);
            }
        } else {
            throw fail(400, "No image to pin");
        }
        d.pins.add(p);
        return obj("pin", s.pinJson(p, me, true));
    }

    /** Edits a pin (board_id, text, link), or deletes it when _method is DELETE. */
    private Object changePin(PinService.Req r) {
        Data.User me = r.me();
        Data.Pin p = pin(r.id(1));
        if (s.owner(p) != me.id) throw fail(403, "Not your pin");
        if ("DELETE".equalsIgnoreCase(r.param("_method"))) {
            d.pins.remove(p);
            d.likes.removeIf(l -> l.pin == p.id);
            return obj();
        }
        if (r.num("board_id", 0) > 0) p.boardId = myBoard(me, r.num("board_id", 0)).id;
        if (r.param("text") != null) p.text = text(r.param("text"));
        if (r.param("link") != null) p.link = r.param("link");
        return obj("pin", s.pinJson(p, me, true));
    }

    private Object like(PinService.Req r, boolean on) {
        Data.User me = r.me();
        Data.Pin p = pin(r.id(1));
        Data.Like l = s.like(me.id, p.id);
        if (!on) {
            d.likes.remove(l);
            return obj();
        }
        if (l == null) {
            l = new Data.Like();
            l.user = me.id;
            l.pin = p.id;
            l.seq = d.nextSeq();
            l.at = now();
            d.likes.add(l);
        }
        return obj("like", obj("pin_id", p.id, "user_id", me.id, "seq", l.seq, "liked_at", l.at));
    }

    // ---- boards ----

    private String category(String id) {
        if (id == null || id.isEmpty()) return id;
        if (d.categories.stream().noneMatch(c -> c.id.equals(id))) throw fail(400, "Unknown category");
        return id;
    }

    private Object createBoard(PinService.Req r) {
        Data.User me = r.me();
        Data.Board b = new Data.Board();
        b.title = text(r.param("title"));
        if (b.title.isEmpty()) throw fail(400, "A board needs a title");
        b.id = d.nextBoardId();
        b.userId = me.id;
        b.description = text(r.param("description"));
        b.category = category(r.param("category"));
        b.createdAt = now();
        d.boards.add(b);
        return obj("board", s.boardJson(b, me, true));
    }

    /** Edits a board (title, category, description), or deletes it and its pins when _method is DELETE. */
    private Object changeBoard(PinService.Req r) {
        Data.User me = r.me();
        Data.Board b = myBoard(me, r.id(1));
        if ("DELETE".equalsIgnoreCase(r.param("_method"))) {
            d.boards.remove(b);
            Set<Long> gone = d.pins.stream().filter(p -> p.boardId == b.id).map(p -> p.id).collect(Collectors.toSet());
            d.pins.removeIf(p -> gone.contains(p.id));
            d.likes.removeIf(l -> gone.contains(l.pin));
            d.boardFollows.removeIf(f -> f.target == b.id);
            return obj();
        }
        if (r.param("title") != null) {
            if (text(r.param("title")).isEmpty()) throw fail(400, "A board needs a title");
            b.title = text(r.param("title"));
        }
        if (r.param("category") != null) b.category = category(r.param("category"));
        if (r.param("description") != null) b.description = text(r.param("description"));
        return obj("board", s.boardJson(b, me, true));
    }

    // ---- categories, discovery, explores, search ----

    private Object categories(PinService.Req r) {
        return obj("categories", arr(d.categories, c -> {
            List<Data.Pin> pins = s.pins(p -> c.id.equals(s.board(p.boardId).category));
            return obj("id", c.id, "name", c.name, "urlname", c.id,
                    "covers", arr(pins.subList(0, Math.min(4, pins.size())), p -> s.pinJson(p, null, false)));
        }));
    }

    private Object discovery(PinService.Req r) {
        List<JsonObject> items = new ArrayList<>();
        for (Data.Discovery item : d.discovery) {
            JsonObject o = discoveryJson(item);
            if (o != null) items.add(o);
        }
        return obj("recommends", arr(page(items, r.num("page", 1), DISCOVERY_PAGE), o -> o));
    }

    private JsonObject discoveryJson(Data.Discovery item) {
        if ("users".equals(item.type) && s.user(item.id) != null) {
            Data.User u = s.user(item.id);
            return obj("type", item.type, "user_id", u.id, "username", u.username, "urlname", u.urlname,
                    "avatar", obj("key", u.avatar), "pin_count", s.pins(p -> s.owner(p) == u.id).size(),
                    "follow_count", d.userFollows.stream().filter(f -> f.target == u.id).count());
        }
        if ("boards".equals(item.type) && s.board(item.id) != null) {
            Data.Board b = s.board(item.id);
            List<Data.Pin> pins = s.pins(p -> p.boardId == b.id);
            return obj("type", item.type, "board_id", b.id, "user_id", b.userId, "title", b.title,
                    "cover", pins.isEmpty() ? null : s.coverJson(pins.get(0)), "pin_count", pins.size(),
                    "follow_count", d.boardFollows.stream().filter(f -> f.target == b.id).count());
        }
        if ("explores".equals(item.type) && s.explore(item.urlname) != null) {
            Data.Explore e = s.explore(item.urlname);
            List<Data.Pin> pins = s.pins(s.matches(e));
            return obj("type", item.type, "urlname", e.urlname, "title", e.name,
                    "cover", pins.isEmpty() ? null : s.coverJson(pins.get(0)), "pin_count", pins.size(),
                    "follow_count", d.exploreFollows.stream().filter(f -> f.explore.equals(e.urlname)).count());
        }
        return null;
    }

    /** An explore: its followers (follower_limit), the other explores and its pins (limit, max). */
    private Object explore(PinService.Req r) {
        Data.Explore e = explore(r.group(1));
        Data.User viewer = r.viewer();
        Data.Follow mine = viewer == null ? null : s.exploreFollow(viewer.id, e.urlname);
        List<Data.User> followers = d.exploreFollows.stream().filter(f -> f.explore.equals(e.urlname))
                .sorted(Comparator.comparingLong((Data.Follow f) -> f.seq).reversed())
                .limit(Math.max(0, r.num("follower_limit", 3))).map(f -> s.user(f.user)).collect(Collectors.toList());
        List<Data.Explore> others = d.explores.stream().filter(x -> x != e).collect(Collectors.toList());
        return obj("name", e.name, "description", e.description,
                "following", mine == null ? null : obj("user_id", viewer.id, "keyword_id", d.explores.indexOf(e) + 1,
                        "follow_at", mine.at, "following", true, "value", e.urlname),
                "followers", arr(followers, u -> s.userJson(u, viewer, 0)),
                "explores", arr(others, s::exploreItemJson),
                "pins", arr(page(s.pins(s.matches(e)), p -> p.id, r), p -> s.pinJson(p, viewer, true)));
    }

    private Object followingExplores(PinService.Req r) {
        Data.User u = d.users.stream().filter(x -> x.urlname.equals(r.group(1))).findFirst().orElse(null);
        if (u == null) throw fail(404, "User not found");
        long page = r.num("page", 1);
        List<Data.Explore> list = d.exploreFollows.stream().filter(f -> f.user == u.id)
                .sorted(Comparator.comparingLong((Data.Follow f) -> f.seq).reversed())
                .map(f -> s.explore(f.explore)).collect(Collectors.toList());
        return obj("page", page, "user", s.userJson(u, r.viewer(), 0),
                "explores", arr(page(list, page, r.num("per_page", 20)), s::exploreItemJson));
    }

    /** Pins by text, boards by title or description, users by name; each answer carries all three counts. */
    private Object search(PinService.Req r, String kind) {
        String q = text(r.param("q"));
        Data.User viewer = r.viewer();
        List<Data.Pin> pins = s.pins(p -> contains(p.text, q));
        List<Data.Board> boards = s.boards(b -> contains(b.title, q) || contains(b.description, q));
        Predicate<Data.User> userMatch = u -> contains(u.username, q) || contains(u.urlname, q);
        List<Data.User> users = d.users.stream().filter(userMatch).collect(Collectors.toList());
        long page = r.num("page", 1);
        long perPage = r.num("per_page", 20);
        JsonElement list = kind.equals("pins") ? arr(page(pins, page, perPage), p -> s.pinJson(p, viewer, true))
                : kind.equals("boards") ? boards(r, page(boards, page, perPage))
                : arr(page(users, page, perPage), u -> s.userJson(u, viewer, 0));
        return obj("pin_count", pins.size(), "board_count", boards.size(), "user_count", users.size(), kind, list);
    }

    // ---- web host: tokens and password ----

    /** A failed token call: a non-200 status, so the login callbacks read the error body. */
    private static PinService.Fail loginError(String msg) {
        return new PinService.Fail(400, obj("err", 400, "msg", msg));
    }

    /**
     * Password grant (username or email), refresh_token grant, and the third-party token login
     * (token, uid, service=weibo), which the app sends whatever its grant_type says.
     */
    private Object accessToken(PinService.Req r) {
        PinService.Token t;
        if (r.param("service") != null || r.param("token") != null) {
            Data.Weibo w = d.weibo;
            if (w == null || !"weibo".equals(r.param("service")) || !w.token.equals(r.param("token"))
                    || !w.uid.equals(r.param("uid")) || s.user(w.userId) == null) {
                throw loginError("Unknown " + r.param("service") + " identity");
            }
            t = s.issue(w.userId);
        } else if ("password".equals(r.param("grant_type"))) {
            String name = text(r.param("username"));
            Data.User u = d.users.stream().filter(x -> x.username.equals(name) || name.equals(x.email)).findFirst().orElse(null);
            if (u == null || !u.password.equals(r.param("password"))) throw loginError("Wrong username or password");
            t = s.issue(u.id);
        } else if ("refresh_token".equals(r.param("grant_type"))) {
            t = s.refresh(text(r.param("refresh_token")));
            if (t == null) throw loginError("Invalid refresh token");
        } else {
            throw loginError("Unsupported grant type");
        }
        return obj("access_token", t.access, "refresh_token", t.refresh, "token_type", "bearer", "expires_in", 86400);
    }

    private Object changePassword(PinService.Req r) {
        Data.User me = r.me();
        String newPassword = r.param("password[new]");
        if (!me.password.equals(r.param("password[old]"))) throw fail(400, "Wrong old password");
        if (newPassword == null || newPassword.isEmpty()) throw fail(400, "The new password is empty");
        if (!newPassword.equals(r.param("password[confirm]"))) throw fail(400, "The passwords don't match");
        me.password = newPassword;
        return obj();
    }

    // ---- update host ----

    /** The newest version when it is newer than the one asked about; else no new_version. */
    private Object update(PinService.Req r) {
        Data.Version v = d.version;
        if (v == null || r.num("version", 0) >= v.code) return obj();
        return obj("new_version", v.name, "desc", v.desc, "url", v.url);
    }

    // ---- image host ----

    /**
     * <key>, <key>_fw<N>[w] (N wide) or <key>_sq<N>[w] (N x N): an uploaded image as it came, in
     * every size; else one solid colour per key.
     */
    private Object image(PinService.Req r) throws IOException {
        Matcher m = Pattern.compile("(.*?)(?:_(fw|sq)(\\d+)w?)?").matcher(r.group(1));
        m.matches();
        String key = m.group(1);
        Data.Pin p = d.pins.stream().filter(x -> x.key.equals(key)).findFirst().orElse(null);
        if (p != null && p.image != null) return p.image;
        int width = p != null ? p.width : 400;
        int height = p != null ? p.height : 400;
        if (m.group(2) != null) {
            int n = Math.min(Integer.parseInt(m.group(3)), 1200);
            height = m.group(2).equals("sq") ? n : n * height / Math.max(1, width);
            width = n;
        }
        height = Math.max(1, Math.min(height, 1200));
        int h = key.hashCode();
        int rgb = (0x40 + (h & 0x7f)) << 16 | (0x40 + (h >> 8 & 0x7f)) << 8 | (0x40 + (h >> 16 & 0x7f));
        return Png.solid(Math.max(1, width), height, rgb);
    }
}
