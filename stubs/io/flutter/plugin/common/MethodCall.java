// Stand-in for the Flutter embedding's MethodCall (io.flutter.plugin.common), which no registry serves.
package io.flutter.plugin.common;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
