/*
 * Turns the single onStateChanged callback that a Lifecycle delivers into one call per event, so a
 * subclass overrides only the hooks it needs and every other hook stays an empty no-op.
 */
package androidx.lifecycle;

import androidx.annotation.NonNull;

/**
 * Lifecycle observer with one empty method per event; a subclass overrides only the events it
 * needs.
 */
public class SimpleLifecycleObserver implements LifecycleEventObserver {

    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    public void onStart(@NonNull LifecycleOwner owner) {
    }

    public void onResume(@NonNull LifecycleOwner owner) {
    }

    public void onPause(@NonNull LifecycleOwner owner) {
    }

    public void onStop(@NonNull LifecycleOwner owner) {
    }

    public void onDestroy(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Each of the six lifecycle events goes to its own hook with the same owner; any other
        // value, such as ON_ANY, falls to default and is ignored.
        switch (event) {
            case ON_CREATE:
                onCreate(source);
                break;
            case ON_START:
                onStart(source);
                break;
            case ON_RESUME:
                onResume(source);
                break;
            case ON_PAUSE:
                onPause(source);
                break;
            case ON_STOP:
                onStop(source);
                break;
            case ON_DESTROY:
                onDestroy(source);
                break;
            default:
                break;
        }
    }
}
