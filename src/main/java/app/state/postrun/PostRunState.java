package app.state.postrun;

/**
 * 运动后状态基类
 */
public abstract class PostRunState {
    // 基类，具体实现在 PostRunSkip、PostRunGiveup、PostRunIds 中
}
