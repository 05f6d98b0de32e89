// Stand-in for RongCloud IMKit's RongExtensionManager (io.rong.imkit.conversation.extension), which
// no registry serves.
package io.rong.imkit.conversation.extension;

public class RongExtensionManager {
    private static final RongExtensionManager instance = new RongExtensionManager();
    private DefaultExtensionConfig extensionConfig = new DefaultExtensionConfig();

    public static RongExtensionManager getInstance() {
        return instance;
    }

    public void setExtensionConfig(DefaultExtensionConfig config) {
        extensionConfig = config;
    }

    public DefaultExtensionConfig getExtensionConfig() {
        return extensionConfig;
    }
}
