// Stand-in for the Flutter embedding's PlatformViewsController (io.flutter.plugin.platform), which no
// registry serves. Dart asks for a view on the "flutter/platform_views" channel with method
// "create" and a map of id, viewType and params; the registered factory makes it.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

public class PlatformViewsController {
    private final PlatformViewRegistry registry = new PlatformViewRegistry();
    private final Map<Integer, PlatformView> views = new HashMap<>();

    public PlatformViewsController(final Context context, BinaryMessenger messenger) {
        new MethodChannel(messenger, "flutter/platform_views").setMethodCallHandler((call, result) -> {
            Map<?, ?> args = (Map<?, ?>) call.arguments;
            if (!"create".equals(call.method)) {
                result.notImplemented();
                return;
            }
            int id = ((Number) args.get("id")).intValue();
            PlatformViewFactory factory = registry.getFactory((String) args.get("viewType"));
            if (factory == null) {
                result.error("error", "no factory for view type " + args.get("viewType"), null);
                return;
            }
            views.put(id, factory.create(context, id, args.get("params")));
            result.success(id);
        });
    }

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    public PlatformView getPlatformViewById(int id) {
        return views.get(id);
    }
}
