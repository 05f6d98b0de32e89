package advert;

/**
 * 广告业务相关配置
 */
public final class AdvertConfig {
    /**
     * 是否为debug模式
     */


    public static final boolean DEBUG = false;
    /**
     * 项目业务组件包名
     */
    public static final String PACKAGE = "co.evterix.advert";

    /**
     * 编译模式
     */
    public static final String BUILD_TYPE = "release";
}
