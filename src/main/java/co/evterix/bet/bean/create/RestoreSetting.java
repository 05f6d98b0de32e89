package co.evterix.bet.bean.create;

/**
 * Whether a class's settings may be restored into a new class.
 */
public class RestoreSetting {
    public boolean allowRestore;

    public boolean isAllowRestore() {
        return allowRestore;
    }
}
