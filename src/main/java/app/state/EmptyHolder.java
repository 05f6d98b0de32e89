/*
 * Holder with no fields, so an instance carries no data beyond its type.
 */
package app.state;

/**
 * 空状态容器
 */
public class EmptyHolder {
    public EmptyHolder() {}
}
