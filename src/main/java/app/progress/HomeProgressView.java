/*
 * Turns progress show and cancel calls into ProgressListener callbacks so a host screen can draw
 * its own progress; with no listener set both calls do nothing, and the other calls are inherited
 * from DialogMessenger.
 */
package app.progress;

import android.content.Context;

public class HomeProgressView extends DialogMessenger {
    public ProgressListener listener;

    public HomeProgressView(Context context) {
        super(context);
    }

    @Override
    public void showProgress(String msg, boolean cancelable) {
        if (listener!=null){
            listener.onShow();
        }
    }

    @Override
    public void cancel() {
        if (listener!=null){
            listener.onCancel();
        }
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onShow();

        void onCancel();
    }

}
