// Stands in for the pin service that can't be reached here: the users, boards, pins, likes, follows,
// categories, explores, discovery list and newest app version it keeps in memory, read from
// stubs/pinservice-seed.json.
package pinservice;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

final class Data {
    static final class User {
        long id;
        String username, urlname, email, password, avatar, about;
        long createdAt;
    }

    static final class Board {
        long id, userId;
        String title, description, category;
        long createdAt;
    }

    /** A pin's owner is the owner of its board; via is the pin it was repinned from, 0 if none. */
    static final class Pin {
        long id, boardId, via;
        String text, link, source, key, type;
        int width, height;
        long createdAt;
        transient byte[] image; // an upload's own bytes
    }

    static final class Category {
        String id, name;
    }

    /** An explore (topic) gathers the pins whose text holds its keyword. */
    static final class Explore {
        String urlname, name, description, keyword;
    }

    /** type is "users", "boards" or "explores"; id names a user or a board, urlname an explore. */
    static final class Discovery {
        String type, urlname;
        long id;
    }

    static final class Version {
        int code;
        String name, desc, url;
    }

    /** The identity the OAuth stand-in hands out, and the seeded user it stands for. */
    static final class Weibo {
        String uid, token;
        long userId;
    }

    /** user likes pin, or user follows target (a user or a board) or explore; seq orders them. */
    static final class Like {
        long user, pin, seq, at;
    }

    static final class Follow {
        long user, target, seq, at;
        String explore;
    }

    List<User> users = new ArrayList<>();
    List<Board> boards = new ArrayList<>();
    List<Pin> pins = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Explore> explores = new ArrayList<>();
    List<Discovery> discovery = new ArrayList<>();
    List<Like> likes = new ArrayList<>();
    List<Follow> userFollows = new ArrayList<>();
    List<Follow> boardFollows = new ArrayList<>();
    List<Follow> exploreFollows = new ArrayList<>();
    Version version;
    Weibo weibo;
    transient long lastSeq, lastPin, lastBoard;

    long nextSeq() {
        return ++lastSeq;
    }

    /** Ids are never reused, so a deleted pin or board stays gone. */
    long nextPinId() {
        return ++lastPin;
    }

    long nextBoardId() {
        return ++lastBoard;
    }

    /** Seeded times are spread an hour apart in id order; every like and follow gets a seq and a time. */
    static Data load(Path seed) throws IOException {
        Data d;
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            d = new Gson().fromJson(in, Data.class);
        }
        long base = 1450000000L;
        for (User u : d.users) u.createdAt = u.createdAt > 0 ? u.createdAt : base + u.id * 3600;
        for (Board b : d.boards) b.createdAt = b.createdAt > 0 ? b.createdAt : base + b.id * 3600;
        for (Pin p : d.pins) p.createdAt = p.createdAt > 0 ? p.createdAt : base + p.id * 3600;
        d.lastPin = d.pins.stream().mapToLong(p -> p.id).max().orElse(1000);
        d.lastBoard = d.boards.stream().mapToLong(b -> b.id).max().orElse(100);
        for (Like l : d.likes) {
            l.seq = d.nextSeq();
            l.at = base + 1000000 + l.seq * 60;
        }
        for (List<Follow> fs : List.of(d.userFollows, d.boardFollows, d.exploreFollows)) {
            for (Follow f : fs) {
                f.seq = d.nextSeq();
                f.at = base + 1000000 + f.seq * 60;
            }
        }
        return d;
    }
}
