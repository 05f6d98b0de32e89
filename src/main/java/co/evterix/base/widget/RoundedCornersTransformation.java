package co.evterix.base.widget;

import com.facebook.drawee.view.RoundedCornersTransform;

/**
 * Rounds the corners of a Glide image on the chosen side (all four unless told), radius in pixels.
 */
public class RoundedCornersTransformation extends RoundedCornersTransform {

    public enum CornerType {
        ALL, LEFT, RIGHT, TOP
    }

    public RoundedCornersTransformation(int radius) {
        this(radius, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, CornerType cornerType) {
        super(null, radius);
        boolean left = cornerType != CornerType.RIGHT;
        boolean right = cornerType != CornerType.LEFT;
        boolean bottom = cornerType != CornerType.TOP;
        setNeedCorner(left, right, left && bottom, right && bottom);
    }
}
