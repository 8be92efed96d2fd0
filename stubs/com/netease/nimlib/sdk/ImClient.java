// Stand-in for the IM SDK's device-side client: login and signalling against the in-process server.calls.SignallingHub.
package com.netease.nimlib.sdk;

import com.netease.nimlib.g.b_2;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption;
import com.netease.nimlib.sdk.v2.avsignalling.V2NIMSignallingListener;
import com.netease.nimlib.sdk.v2.avsignalling.V2NIMSignallingService;
import com.netease.nimlib.sdk.v2.avsignalling.model.V2NIMSignallingEvent;
import com.netease.nimlib.sdk.v2.avsignalling.params.V2NIMSignallingCallSetupParams;
import com.netease.nimlib.sdk.v2.avsignalling.params.V2NIMSignallingRejectInviteParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import server.calls.SignallingHub;

/** Every callback and listener call is posted to the main thread. */
final class ImClient implements V2NIMLoginService, V2NIMSignallingService, SignallingHub.Client {
    static final ImClient INSTANCE = new ImClient();
    static final int ERR_APP_KEY = 414;

    volatile String appKey;
    private volatile String account;
    private List<V2NIMSignallingEvent> held;
    private volatile V2NIMLoginStatus status = V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT;
    private final Set<V2NIMLoginListener> loginListeners = new CopyOnWriteArraySet<>();
    private final Set<V2NIMSignallingListener> signallingListeners = new CopyOnWriteArraySet<>();

    /**
     * In this stub, login finishes inside the call against the in-process hub and never reads the
     * option, so status jumps straight from logout to logined; the real SDK logs in over the
     * network, applies the login option, and passes through the logining status first.
     */
    public synchronized void login(String accountId, String token, V2NIMLoginOption option, V2NIMSuccessCallback<Void> success,
            V2NIMFailureCallback failure) {
        if (account != null) {
            SignallingHub.disconnect(account, this);
        }
        int code = appKey == null || appKey.isBlank() ? ERR_APP_KEY : 0;
        if (code == 0) {
            held = new ArrayList<>();
            code = SignallingHub.connect(accountId, token, this);
        }
        List<V2NIMSignallingEvent> waiting = held;
        held = null;
        if (code == 0) {
            account = accountId;
            setStatus(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED);
            if (waiting != null && !waiting.isEmpty()) {
                onOfflineEvents(waiting);
            }
        }
        if (code != 0) {
            account = null;
            setStatus(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT);
            int failed = code;
            V2NIMError error = new V2NIMError(failed, failed == ERR_APP_KEY ? "no app key" : "login failed");
            b_2.a(() -> {
                loginListeners.forEach(l -> l.onLoginFailed(error));
                if (failure != null) {
                    failure.onFailure(error);
                }
            });
        } else if (success != null) {
            b_2.a(() -> success.onSuccess(null));
        }
    }

    public synchronized void logout(V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        if (account != null) {
            SignallingHub.disconnect(account, this);
            account = null;
            setStatus(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT);
        }
        if (success != null) {
            b_2.a(() -> success.onSuccess(null));
        }
    }

    private void setStatus(V2NIMLoginStatus value) {
        if (status != value) {
            status = value;
            b_2.a(() -> loginListeners.forEach(l -> l.onLoginStatus(value)));
        }
    }

    public V2NIMLoginStatus getLoginStatus() {
        return status;
    }

    public String getLoginUser() {
        return account;
    }

    public void addLoginListener(V2NIMLoginListener listener) {
        if (listener != null) {
            loginListeners.add(listener);
        }
    }

    public void removeLoginListener(V2NIMLoginListener listener) {
        if (listener != null) {
            loginListeners.remove(listener);
        }
    }

    public void callSetup(V2NIMSignallingCallSetupParams params, V2NIMSuccessCallback<Void> success,
            V2NIMFailureCallback failure) {
        reply(SignallingHub.answer(account, params.getChannelId(), params.getCallerAccountId(), params.getRequestId(),
                true), success, failure);
    }

    public void rejectInvite(V2NIMSignallingRejectInviteParams params, V2NIMSuccessCallback<Void> success,
            V2NIMFailureCallback failure) {
        reply(SignallingHub.answer(account, params.getChannelId(), params.getInviterAccountId(), params.getRequestId(),
                false), success, failure);
    }

    private static void reply(int code, V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
        if (code == 0 && success != null) {
            b_2.a(() -> success.onSuccess(null));
        } else if (code != 0 && failure != null) {
            b_2.a(() -> failure.onFailure(new V2NIMError(code, "signalling failed")));
        }
    }

    public void addSignallingListener(V2NIMSignallingListener listener) {
        if (listener != null) {
            signallingListeners.add(listener);
        }
    }

    public void removeSignallingListener(V2NIMSignallingListener listener) {
        if (listener != null) {
            signallingListeners.remove(listener);
        }
    }

    public void onOnlineEvent(V2NIMSignallingEvent event) {
        b_2.a(() -> signallingListeners.forEach(l -> l.onOnlineEvent(event)));
    }

    public void onOfflineEvents(List<V2NIMSignallingEvent> events) {
        if (held != null) {
            held.addAll(events);
            return;
        }
        b_2.a(() -> signallingListeners.forEach(l -> l.onOfflineEvent(events)));
    }
}
