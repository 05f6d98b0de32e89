/*
 * Holder with no fields, so an instance carries no data.
 */
package app.state.postrun;

/**
 * 运动后空状态容器
 */
public class PostRunEmpty {
    public PostRunEmpty() {}
}
