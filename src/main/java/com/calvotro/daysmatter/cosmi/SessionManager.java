/*
 * Process-wide holder for a session's list items and id, created lazily with double-checked
 * locking. The volatile instance field lets other threads see a fully built manager. Only the
 * application context is stored, never the context passed in.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class SessionManager {
    public static volatile SessionManager instance;
    public Context context;
    /**
     * Null until first set; SessionSyncCallback fills this and sessionId when a session becomes
     * ready.
     */
    public List<? extends GenericRecyclerAdapter.ListItem> items;
    public String sessionId;

    public interface SessionCallback {
        void onSessionReady(String str, ArrayList list);
    }

    public static SessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    // Once the instance exists, later calls ignore their context argument.
                    Context applicationContext = context.getApplicationContext();
                    SessionManager sessionManager = new SessionManager();
                    sessionManager.context = applicationContext;
                    instance = sessionManager;
                }
            }
        }
        return instance;
    }
}
