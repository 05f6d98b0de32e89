// Stand-in for the Qiyu SDK's UnreadCountChangeListener (com.qiyukf.unicorn.api), which no registry serves.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
