package co.evterix.app.component.tinker;

import android.content.Context;

import app.api.remote.DefaultApiClient;
import app.gson.GsonFactory;
import app.rx.SimpleSubscriber;
import app.util2.PreferenceStore;

import co.evterix.app.beta.BetaHelper;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The app's dynamic configuration (DefaultApiClient's dynamic_config), fetched from the server and
 * kept in the preferences for the next start.
 */
public class DynamicConfigHelper {
    private static final String KEY_CONFIG = "dynamic_config";

    private final Context context;

    private DynamicConfigHelper(Context context) {
        this.context = context;
    }

    public static DynamicConfigHelper with(Context context) {
        return new DynamicConfigHelper(context);
    }

    public static DynamicConfigHelper getInstance(Context context) {
        return with(context);
    }

    /** The configuration kept from the last fetch, or null when none was kept or it can't be read. */
    public DynamicConfig getConfig() {
        String json = PreferenceStore.getDefault().getString(KEY_CONFIG, null);
        try {
            return json == null ? null : GsonFactory.createGson().fromJson(json, DynamicConfig.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The parts of the configuration that the app reads: the test version on offer (its key,
     * "betaTask", is the field's name: no file names it).
     */
    public static class DynamicConfig {
        public BetaHelper.BetaTask betaTask;
    }

    /** Fetches the configuration and keeps it; a failed fetch keeps the last one. */
    public static void fetchConfig(Context context) {
        with(context).execute(null);
    }

    /** Fetches the configuration, then runs the task on the main thread, whether or not it came. */
    public void execute(final Runnable task) {
        DefaultApiClient.getInstance().fetchDynamicConfig()
                .doOnNext(config -> PreferenceStore.getDefault().putString(KEY_CONFIG, config))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String config) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        run(task);
                    }

                    @Override
                    public void onCompleted() {
                        run(task);
                    }
                });
    }

    private static void run(Runnable task) {
        if (task != null) {
            task.run();
        }
    }
}
