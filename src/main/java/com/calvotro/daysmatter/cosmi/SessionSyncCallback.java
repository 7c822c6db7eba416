/*
 * Wraps a session callback. When the session is ready, it stores the list on the manager and
 * replaces the manager's session id with a freshly generated UUID. That new id, not the incoming
 * string, is then passed to the wrapped callback.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;

public final class SessionSyncCallback implements SessionManager.SessionCallback {
    public final SessionManager manager;
    public final SessionManager.SessionCallback callback;

    public SessionSyncCallback(SessionManager sessionManager, SessionManager.SessionCallback sessionLoadCallback) {
        this.manager = sessionManager;
        this.callback = sessionLoadCallback;
    }

    @Override
    public final void onSessionReady(String str, ArrayList list) {
        SessionManager sessionManager = this.manager;
        // The manager is updated before the wrapped callback runs, so the callback already sees
        // the new items and id.
        sessionManager.items = list;
        String sessionId = sessionManager.sessionId = DateEventHelper.generateUuid();
        this.callback.onSessionReady(sessionId, list);
    }
}
