package app.core.base.middleware;

/**
 * A module's provider, kept by ProviderRegistry under getProviderKey(). The registry calls
 * onRegistered() once, and reset() (which runs init()) on the first lookup and after each change of
 * the session id, whose value it keeps here.
 */
public abstract class BaseProvider {
    private String sid;

    public abstract String getProviderKey();

    public void onRegistered() {
        onRegister();
    }

    public boolean onRegister() {
        return true;
    }

    public void init() {
    }

    public void reset() {
        init();
    }

    public boolean clear() {
        sid = null;
        return true;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
