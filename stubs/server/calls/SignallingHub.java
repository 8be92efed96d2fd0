// Stand-in for the IM/signalling server: in-process, so a test can call the device from a second account.
package server.calls;

import com.netease.nimlib.sdk.v2.avsignalling.enums.V2NIMSignallingEventType;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accounts log in with the token the backend issued (StubAuth.imToken). An invite goes to the
 * invitee's online client, or waits for its next login (delivered as offline events).
 * Error codes: 302 bad token, 403 not logged in, 404 no matching open invite.
 */
public final class SignallingHub {
    public static final int ERR_TOKEN = 302;
    public static final int ERR_NOT_LOGGED_IN = 403;
    public static final int ERR_NO_INVITE = 404;

    /** A logged-in client that receives signalling events. */
    public interface Client {
        void onOnlineEvent(V2NIMSignallingEvent event);

        void onOfflineEvents(List<V2NIMSignallingEvent> events);
    }

    public enum State { INVITED, ACCEPTED, REJECTED, CANCELLED }

    public static final class Invite {
        public final String channelId;
        public final String requestId;
        public final String inviter;
        public final String invitee;
        public final String serverExtension;
        volatile State state = State.INVITED;

        Invite(String inviter, String invitee, String serverExtension) {
            this.channelId = UUID.randomUUID().toString();
            this.requestId = UUID.randomUUID().toString();
            this.inviter = inviter;
            this.invitee = invitee;
            this.serverExtension = serverExtension;
        }

        V2NIMSignallingEvent event(V2NIMSignallingEventType type, String operator) {
            return new V2NIMSignallingEvent(type, channelId, operator, inviter, invitee, requestId, serverExtension);
        }
    }

    /** The calling side, driven by a test: it records every event it receives. */
    public static final class Peer implements Client {
        public final String accountId;
        public final List<V2NIMSignallingEvent> events = new CopyOnWriteArrayList<>();

        Peer(String accountId) {
            this.accountId = accountId;
        }

        public void onOnlineEvent(V2NIMSignallingEvent event) {
            events.add(event);
        }

        public void onOfflineEvents(List<V2NIMSignallingEvent> list) {
            events.addAll(list);
        }

        /** Invites another account; serverExtension is the JSON the call screen shows. */
        public Invite invite(String invitee, String serverExtension) {
            return SignallingHub.invite(this, invitee, serverExtension);
        }

        /** Withdraws an unanswered invite: the invitee gets CANCEL_INVITE. */
        public boolean cancel(Invite invite) {
            return end(this, invite, State.CANCELLED, V2NIMSignallingEventType.V2NIM_SIGNALLING_EVENT_TYPE_CANCEL_INVITE);
        }
    }

    private static final Map<String, Client> online = new HashMap<>();
    private static final List<Invite> invites = new ArrayList<>();

    private SignallingHub() {}

    /** Logs a test-driven account in; throws on a bad token. */
    public static Peer login(String accountId, String token) {
        Peer peer = new Peer(accountId);
        int code = connect(accountId, token, peer);
        if (code != 0) {
            throw new IllegalArgumentException("login failed: " + code);
        }
        return peer;
    }

    /** Connects a client; 0 or ERR_TOKEN. Waiting invites go out as offline events. */
    public static int connect(String accountId, String token, Client client) {
        List<V2NIMSignallingEvent> waiting = new ArrayList<>();
        synchronized (SignallingHub.class) {
            if (accountId == null || accountId.isEmpty() || !StubAuth.verify("im:" + accountId, token)) {
                return ERR_TOKEN;
            }
            online.put(accountId, client);
            for (Invite i : invites) {
                if (i.invitee.equals(accountId) && i.state == State.INVITED) {
                    waiting.add(i.event(V2NIMSignallingEventType.V2NIM_SIGNALLING_EVENT_TYPE_INVITE, i.inviter));
                }
            }
        }
        if (!waiting.isEmpty()) {
            client.onOfflineEvents(waiting);
        }
        return 0;
    }

    public static synchronized void disconnect(String accountId, Client client) {
        if (accountId != null && online.get(accountId) == client) {
            online.remove(accountId);
        }
    }

    public static synchronized boolean isOnline(String accountId) {
        return online.containsKey(accountId);
    }

    /** Forgets every client and invite (between tests). */
    public static synchronized void reset() {
        online.clear();
        invites.clear();
    }

    static Invite invite(Peer from, String invitee, String serverExtension) {
        Invite invite = new Invite(from.accountId, invitee, serverExtension);
        Client to;
        synchronized (SignallingHub.class) {
            invites.add(invite);
            to = online.get(invitee);
        }
        if (to != null) {
            to.onOnlineEvent(invite.event(V2NIMSignallingEventType.V2NIM_SIGNALLING_EVENT_TYPE_INVITE, from.accountId));
        }
        return invite;
    }

    static boolean end(Peer from, Invite invite, State state, V2NIMSignallingEventType type) {
        Client to;
        synchronized (SignallingHub.class) {
            if (!invite.inviter.equals(from.accountId) || invite.state != State.INVITED) {
                return false;
            }
            invite.state = state;
            to = online.get(invite.invitee);
        }
        if (to != null) {
            to.onOnlineEvent(invite.event(type, from.accountId));
        }
        return true;
    }

    /**
     * The invitee answers (accept) or turns down (reject) an open invite; 0 or an error code.
     * The inviter gets ACCEPT or REJECT.
     */
    public static int answer(String self, String channelId, String inviter, String requestId, boolean accept) {
        Invite found = null;
        Client to;
        synchronized (SignallingHub.class) {
            if (self == null || !online.containsKey(self)) {
                return ERR_NOT_LOGGED_IN;
            }
            for (Invite i : invites) {
                if (i.channelId.equals(channelId) && i.requestId.equals(requestId) && i.inviter.equals(inviter)
                        && i.invitee.equals(self) && i.state == State.INVITED) {
                    found = i;
                }
            }
            if (found == null) {
                return ERR_NO_INVITE;
            }
            found.state = accept ? State.ACCEPTED : State.REJECTED;
            to = online.get(inviter);
        }
        if (to != null) {
            to.onOnlineEvent(found.event(accept ? V2NIMSignallingEventType.V2NIM_SIGNALLING_EVENT_TYPE_ACCEPT
                    : V2NIMSignallingEventType.V2NIM_SIGNALLING_EVENT_TYPE_REJECT, self));
        }
        return 0;
    }
}
