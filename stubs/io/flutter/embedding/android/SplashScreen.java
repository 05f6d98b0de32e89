// Stand-in for the Flutter embedding's SplashScreen (io.flutter.embedding.android), which no registry serves.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface SplashScreen {
    View createSplashView(Context context, Bundle savedInstanceState);
}
