// Stand-in for the NetEase Qiyu customer-service SDK's Unicorn (com.qiyukf.unicorn.api), which no
// registry serves. No customer service runs here: no message arrives, so the unread count stays 0.
package com.qiyukf.unicorn.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {
    private static final List<UnreadCountChangeListener> unreadListeners = new ArrayList<>();

    /** Adds the listener when add is true, else removes it. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            unreadListeners.add(listener);
        } else {
            unreadListeners.remove(listener);
        }
    }

    public static void logout() {
    }

    /** Would open the service chat under the given title; no customer service runs here. */
    public static void openServiceActivity(Context context, String title) {
    }
}
