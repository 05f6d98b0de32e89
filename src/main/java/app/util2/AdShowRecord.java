/*
 * Remembers when an ad was last shown for the logged-in user, through one lazily created shared
 * instance. A set keeps the time in a field at once and writes it to preferences under uid +
 * "_lastShowAdTime" on a background executor.
 */
package app.util2;

import app.core.LoginUserHolder;

public class AdShowRecord {
    private long lastShowTime;
    private static AdShowRecord instance;

    private PreferenceStore settings = PreferenceStore.getInstance();

    private AdShowRecord() {
    }

    public synchronized static AdShowRecord getInstance() {
        if (instance == null) {
            instance = new AdShowRecord();
        }
        return instance;
    }

    public long getLastShowTime() {
        // A positive field value wins; otherwise the stored value for the current uid is read,
        // giving 0 if none was saved.
        if (lastShowTime > 0) {
            return lastShowTime;
        }

        final int uid = LoginUserHolder.getInstance().getUid();
        return settings.getLong(uid + "_lastShowAdTime", 0L);
    }

    public void setLastShowTime(final long time) {
        this.lastShowTime = time;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final int uid = LoginUserHolder.getInstance().getUid();
                settings.putLong(uid + "_lastShowAdTime", time);
            }
        });
    }

}
