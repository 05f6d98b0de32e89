/*
 * A Handler that holds its target only through a weak reference and forwards each message to
 * onMessage while the target is still reachable; subclasses override onMessage.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

@Deprecated
public class WeakHandler<T> extends Handler {
    private WeakReference<T> target;

    public WeakHandler(T target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        T subject = target.get();
        if (subject != null) {
            onMessage(msg, subject);
        }
    }

    public void onMessage(Message msg, T subject) {
    }
}
