// Stand-in for the Flutter embedding's PlatformView (io.flutter.plugin.platform), which no registry serves.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
