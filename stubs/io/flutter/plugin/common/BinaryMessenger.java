// Stand-in for the Flutter embedding's BinaryMessenger (io.flutter.plugin.common), which no registry
// serves. No Dart program runs here, so calls are handed on as MethodCalls, not encoded: send plays
// the Dart side and calls the handler that the app registered on the channel.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call, MethodChannel.Result result);
}
