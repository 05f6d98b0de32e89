package co.evterix.app.lisenter;

import android.view.View;

import com.grouter.GRouter;

/**
 * Opens the user page of uid (the "user" screen) from the clicked view's context.
 */
public class UserOnClickListener implements View.OnClickListener {
    private final int uid;

    public UserOnClickListener(int uid) {
        this.uid = uid;
    }

    /** As the QR code page opens a scanned user's page; the page opened is the same. */
    public UserOnClickListener(int uid, boolean fromScan) {
        this(uid);
    }

    @Override
    public void onClick(View view) {
        GRouter.getInstance().startActivity(view.getContext(), "priradex://user?uid=" + uid);
    }
}
