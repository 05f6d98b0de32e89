/*
 * Keeps one provider object per string key and hands it out as a typed service, resetting it
 * before use when it is new to the registry or the session id has changed. register stores a
 * provider and clears its active mark, every typed getter goes through getProvider, and
 * clearActiveKeys forces each provider to reset on its next lookup. The plain active-key set is
 * only touched under the class lock that register's block and the synchronized methods share.
 */
package app.middleware.provider;

import android.text.TextUtils;

import app.core.LoginUserHolder;
import app.core.base.middleware.BaseProvider;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderRegistry {
    /**
     * Keyed by getProviderKey(); registering another provider under the same key replaces the
     * first.
     */
    private static final Map<String, BaseProvider> providers = new ConcurrentHashMap<>();
    /**
     * Keys whose provider has been reset and given a session id since it was registered or since
     * clearActiveKeys.
     */
    private static final Set<String> activeKeys = new HashSet<>();

    public static <T extends BaseProvider> void register(T provider) {
        synchronized (ProviderRegistry.class) {
            providers.put(provider.getProviderKey(), provider);
            activeKeys.remove(provider.getProviderKey());
        }
        // onRegistered runs outside the lock, and any Exception it throws is printed and
        // swallowed, so the provider stays registered.
        try {
            provider.onRegistered();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the map without the class lock and does not reset the provider.
     */
    public static boolean hasProvider(String key) {
        return providers.get(key) != null;
    }

    public static synchronized void clearActiveKeys() {
        activeKeys.clear();
    }

    /**
     * Returns the map's live key view, so later registrations appear in it.
     */
    public static Set<String> providerKeys() {
        return providers.keySet();
    }

    /**
     * The cast in getProvider is unchecked, so a provider under "advert" that is not an
     * AdvertService fails with ClassCastException here; an absent one gives null.
     */
    public static AdvertService getAdvert() {
        return getProvider("advert");
    }

    public static AppService getApp() {
        return getProvider("app");
    }

    public static BadgeService getBadge() {
        return getProvider("badge");
    }

    public static BetService getBet() {
        return getProvider("bet");
    }

    public static CrewService getCrew() {
        return getProvider("crew");
    }

    public static FeedService getFeed() {
        return getProvider("feed");
    }

    public static LocationService getLocation() {
        return getProvider("location");
    }

    public static MarathonService getMarathon() {
        return getProvider("marathon");
    }

    public static MiddlewareService getMiddleware() {
        return getProvider(MiddlewareService.KEY);
    }

    public static NotifyService getNotify() {
        return getProvider("notify");
    }

    /**
     * Example: a provider is registered and the sid is "a"; the first call resets it and stores
     * "a", later calls with "a" do nothing, and once the sid becomes "b" the next call resets it
     * and stores "b". TextUtils.equals treats two nulls as equal.
     */
    private static synchronized <T extends BaseProvider> T getProvider(String key) {
        BaseProvider provider = providers.get(key);
        if (provider == null) {
            return null;
        }
        String sid = LoginUserHolder.getInstance().getSid();
        // reset the provider on its first use or when the session id has changed
        if (!activeKeys.contains(key)) {
            provider.reset();
            provider.setSid(sid);
            activeKeys.add(key);
        } else if (!TextUtils.equals(sid, provider.getSid())) {
            provider.reset();
            provider.setSid(sid);
        }
        //noinspection unchecked
        return (T) provider;
    }

    public static OtherService getOther() {
        return getProvider("other");
    }

    public static RecordService getRecord() {
        return getProvider("record");
    }

    public static RongService getRong() {
        return getProvider("rong");
    }

    public static SettingService getSetting() {
        return getProvider(SettingService.KEY);
    }

    public static ShoeService getShoe() {
        return getProvider("shoe");
    }

    public static TrainingService getTraining() {
        return getProvider("training");
    }

    public static UserService2 getUser() {
        return getProvider("user");
    }

    public static WalletService getWallet() {
        return getProvider("wallet");
    }

    public static WarmupService getWarmup() {
        return getProvider("warmup");
    }

    public static FragmentProvider getWatch() {
        return getProvider("watch");
    }
}
