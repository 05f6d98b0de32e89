package common.base.core.manager;

import app.util2.PreferenceStore;

/**
 * The red dots that mark news on an entry; each dot has a number. Clearing one keeps it cleared.
 */
public class RedDotManager {
    private static final RedDotManager INSTANCE = new RedDotManager();

    private final PreferenceStore store = PreferenceStore.getInstance("red_dot");

    public static RedDotManager getInstance() {
        return INSTANCE;
    }

    public boolean hasRedDot(int id) {
        return store.getBoolean("red_dot_" + id, true);
    }

    public void clearRedDot(int id) {
        store.putBoolean("red_dot_" + id, false);
    }

    public void clearBrandMemberRedDot() {
        store.putBoolean("red_dot_brand_member", false);
    }

    /** The dots are written as they change; this puts those writes on disk now. */
    public void save() {
        store.flush();
    }

    /**
     * The config refresh's red dots: the first commit holds no rule for where new dots come from,
     * so the kept dots stand as they are.
     */
    public void refresh() {
    }

    /** Shows every dot again, e.g. for the next account after a sign-out. */
    public static void reset() {
        INSTANCE.store.clear();
    }
}
