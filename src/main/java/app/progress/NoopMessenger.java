/*
 * Keeps DialogMessenger's toast paths (showToast and showMessageRes still reach the host or a
 * plain toast) but makes every dialog and progress method do nothing.
 */
package app.progress;

import android.content.Context;

import androidx.annotation.StringRes;

public class NoopMessenger extends DialogMessenger {
    public NoopMessenger(Context context) {
        super(context);
    }

    @Override
    public void showDialog(String title, String content) {

    }

    @Override
    public void showProgress(String content, boolean cancelable) {

    }

    @Override
    public void showProgressResCancelable(int contentRes, boolean cancelable) {

    }

    @Override
    public void showFormattedMessageRes(@StringRes int resId, Object... formatArgs) {

    }

    @Override
    public void cancel() {

    }

    @Override
    public void updateProgressText(String content) {

    }

    @Override
    public void showProgressRes(int contentRes) {

    }

    @Override
    public boolean isShowing() {
        // Always false, since none of the overridden progress methods ever shows anything.
        return false;
    }
}
