package co.evterix.talk.bean;

/**
 * A slide of the talk banner.
 */
public class MediaSlideV2 {
}
