// Stand-in for the RTC room service: in-process rooms; joining checks the channel token (StubAuth.rtcToken).
package server.calls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each room maps member uid to its member; a Member of null is a test-driven remote party.
 * Join errors: 401 bad token, 409 uid already in the room.
 */
public final class RtcRoomHub {
    public static final int ERR_TOKEN = 401;
    public static final int ERR_IN_ROOM = 409;

    /** A local engine in a room; it is told what the other members do. */
    public interface Member {
        void onPeerJoined(long uid);

        void onPeerLeft(long uid, int reason);

        void onPeerAudio(long uid, boolean on);

        void onDisconnected(int reason);
    }

    private static final Map<String, Map<Long, Member>> rooms = new HashMap<>();

    private RtcRoomHub() {}

    /** Joins a member; 0 or an error code. Returns the uids already there through others. */
    public static int join(String room, long uid, String token, Member member, List<Long> others) {
        List<Member> tell;
        synchronized (RtcRoomHub.class) {
            if (room == null || !StubAuth.verify("rtc:" + room + ":" + uid, token)) {
                return ERR_TOKEN;
            }
            Map<Long, Member> m = rooms.computeIfAbsent(room, k -> new LinkedHashMap<>());
            if (m.containsKey(uid)) {
                return ERR_IN_ROOM;
            }
            if (others != null) {
                others.addAll(m.keySet());
            }
            tell = peers(m);
            m.put(uid, member);
        }
        tell.forEach(p -> p.onPeerJoined(uid));
        return 0;
    }

    /** Removes a member (no-op when absent); the others hear onPeerLeft(uid, reason). */
    public static void leave(String room, long uid, int reason) {
        List<Member> tell;
        synchronized (RtcRoomHub.class) {
            Map<Long, Member> m = rooms.get(room);
            if (m == null || !m.containsKey(uid)) {
                return;
            }
            m.remove(uid);
            tell = peers(m);
            if (m.isEmpty()) {
                rooms.remove(room);
            }
        }
        tell.forEach(p -> p.onPeerLeft(uid, reason));
    }

    /** A remote party (test-driven) joins with its channel token; 0 or an error code. */
    public static int remoteJoin(String room, long uid, String token) {
        return join(room, uid, token, null, null);
    }

    /** A remote party starts or stops sending audio. */
    public static void remoteAudio(String room, long uid, boolean on) {
        List<Member> tell;
        synchronized (RtcRoomHub.class) {
            Map<Long, Member> m = rooms.get(room);
            if (m == null || !m.containsKey(uid)) {
                return;
            }
            tell = peers(m);
        }
        tell.forEach(p -> p.onPeerAudio(uid, on));
    }

    /** A remote party leaves (hang-up): the others hear it with the reason. */
    public static void remoteLeave(String room, long uid, int reason) {
        leave(room, uid, reason);
    }

    /** The server drops the connection of every local engine in the room: each hears onDisconnected(reason). */
    public static void disconnect(String room, int reason) {
        List<Member> tell;
        synchronized (RtcRoomHub.class) {
            Map<Long, Member> m = rooms.get(room);
            if (m == null) {
                return;
            }
            tell = peers(m);
        }
        tell.forEach(p -> p.onDisconnected(reason));
    }

    public static synchronized List<Long> members(String room) {
        Map<Long, Member> m = rooms.get(room);
        return m == null ? new ArrayList<>() : new ArrayList<>(m.keySet());
    }

    public static synchronized void reset() {
        rooms.clear();
    }

    private static List<Member> peers(Map<Long, Member> m) {
        List<Member> list = new ArrayList<>();
        for (Member p : m.values()) {
            if (p != null) {
                list.add(p);
            }
        }
        return list;
    }
}
