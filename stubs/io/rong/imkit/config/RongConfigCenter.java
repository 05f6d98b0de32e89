// Stand-in for RongCloud IMKit's RongConfigCenter (io.rong.imkit.config), which no registry serves.
// It keeps the providers the app puts in place of the kit's own.
package io.rong.imkit.config;

import java.util.HashMap;
import java.util.Map;

public class RongConfigCenter {
    private static final ConversationListConfig conversationListConfig = new ConversationListConfig();
    private static final ConversationConfig conversationConfig = new ConversationConfig();

    public static ConversationListConfig conversationListConfig() {
        return conversationListConfig;
    }

    public static ConversationConfig conversationConfig() {
        return conversationConfig;
    }

    public static class ProviderManager {
        private final Map<Class<?>, Object> providers = new HashMap<>();

        /**
         * Only records the provider under the replaced class; nothing in this stub reads it back,
         * so no row is drawn differently.
         */
        public <T> void replaceProvider(Class<? extends T> oldProvider, T provider) {
            providers.put(oldProvider, provider);
        }
    }

    public static class ConversationListConfig {
        private final ProviderManager providerManager = new ProviderManager();

        public ProviderManager getProviderManager() {
            return providerManager;
        }
    }

    public static class ConversationConfig {
        private final ProviderManager messageProviders = new ProviderManager();

        public <T> void replaceMessageProvider(Class<? extends T> oldProvider, T provider) {
            messageProviders.replaceProvider(oldProvider, provider);
        }
    }
}
