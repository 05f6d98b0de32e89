// Stand-in for RongCloud Push's PushConfig (io.rong.push.pushconfig), which no registry serves.
package io.rong.push.pushconfig;

public class PushConfig {
    private final boolean hwPush;
    private final String miAppId;
    private final String miAppKey;

    /**
     * Copies the builder's values, which nothing in this stub reads back.
     */
    private PushConfig(Builder builder) {
        hwPush = builder.hwPush;
        miAppId = builder.miAppId;
        miAppKey = builder.miAppKey;
    }

    public static class Builder {
        private boolean hwPush;
        private String miAppId;
        private String miAppKey;

        public Builder enableHWPush(boolean enable) {
            hwPush = enable;
            return this;
        }

        public Builder enableMiPush(String appId, String appKey) {
            miAppId = appId;
            miAppKey = appKey;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
