package app.state.postrun;

/**
 * 运动后跳过状态
 */
public class PostRunSkip extends PostRunState {
}
