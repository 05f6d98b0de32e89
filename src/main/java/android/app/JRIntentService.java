package android.app;

/**
 * The app's base for its queued background jobs: an IntentService that handles one intent at a
 * time on its worker thread.
 */
public abstract class JRIntentService extends IntentService {

    public JRIntentService(String name) {
        super(name);
    }
}
