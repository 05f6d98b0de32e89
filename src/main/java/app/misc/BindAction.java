/*
 * Bundles a Context with a bind type and an action code, held in public fields that the getters
 * return as set by the constructor.
 */
package app.misc;

import android.content.Context;

public class BindAction {

    /**
     * Values meant for bindType; the constructor does not check that a passed int is one of them.
     */
    public static final int BIND_TYPE_1 = 1;
    public static final int BIND_TYPE_2 = 2;

    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;

    public int bindType;
    public int action;
    public Context context;

    public BindAction(Context context, int bindType, int action) {
        this.bindType = bindType;
        this.action = action;
        this.context = context;
    }

    public int getAction() {
        return action;
    }

    public int getBindType() {
        return bindType;
    }

    public Context getContext() {
        return context;
    }
}
