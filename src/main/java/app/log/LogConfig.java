package app.log;

/**
 * 用于Log的工具类
 */
public class LogConfig {

    /**
     * 是否调试模式
     */
    public static final boolean DEBUG = false;


}
