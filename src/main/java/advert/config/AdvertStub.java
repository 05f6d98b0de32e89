package advert.config;

/**
 * 空的占位类
 */
public class AdvertStub {
}
