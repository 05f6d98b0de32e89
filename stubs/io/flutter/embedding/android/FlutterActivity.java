// Stand-in for the Flutter embedding's FlutterActivity (io.flutter.embedding.android), which no
// registry serves. It creates a FlutterEngine and hands it to configureFlutterEngine when it is
// created; no Flutter UI is drawn here, the splash screen (if any) stays shown.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
        SplashScreen splashScreen = provideSplashScreen();
        setContentView(splashScreen != null ? splashScreen.createSplashView(this, savedInstanceState) : new FrameLayout(this));
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public SplashScreen provideSplashScreen() {
        return null;
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
