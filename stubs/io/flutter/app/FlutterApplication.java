// Stand-in for the Flutter embedding's FlutterApplication (io.flutter.app), which no registry
// serves. The Flutter engine is a host program that is not rebuilt here.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
