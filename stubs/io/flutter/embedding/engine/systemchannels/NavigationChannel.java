// Stand-in for the Flutter embedding's NavigationChannel (io.flutter.embedding.engine.systemchannels),
// which no registry serves: routes go to Dart on the "flutter/navigation" channel.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class NavigationChannel {
    private final MethodChannel channel;

    public NavigationChannel(BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, "flutter/navigation");
    }

    public void pushRoute(String route) {
        channel.invokeMethod("pushRoute", route);
    }
}
