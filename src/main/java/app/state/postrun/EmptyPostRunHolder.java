/*
 * Holder with no fields; only its type carries meaning.
 */
package app.state.postrun;

/**
 * 空运动后状态容器
 */
public class EmptyPostRunHolder {
    public EmptyPostRunHolder() {}
}
