package co.evterix.app.bean;

/**
 * A picture of a feed as it is posted: the uploaded picture, its size and tags.
 */
public class ImgTextPost extends ImgText {
}
