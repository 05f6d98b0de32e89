package app.core.rundomain.ui.list;

import co.evterix.solnolio.ui.list.SolnoLioListActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The location permission dialog's answer for the check-in list: the list hears whether it was
 * granted (and then locates the user).
 */
public class PermissionResultCallback implements Function1<Boolean, Unit> {
    private final SolnoLioListActivity activity;

    public PermissionResultCallback(SolnoLioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean granted) {
        return activity.onPermissionResult(granted);
    }
}
