// Stand-in for the Flutter embedding's MessageCodec (io.flutter.plugin.common), which no registry
// serves. Messages are handed on as objects here, so a codec encodes nothing.
package io.flutter.plugin.common;

public interface MessageCodec<T> {
}
