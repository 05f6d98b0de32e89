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

    @Override
    public void onClick(View view) {
        GRouter.getInstance().startActivity(view.getContext(), "priradex://user?uid=" + uid);
    }
}
