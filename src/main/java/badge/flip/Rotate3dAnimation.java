package badge.flip;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Rotates a view about the Y axis through (centerX, centerY) while moving it along Z.
 */
public class Rotate3dAnimation extends Animation {
    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    private Camera camera;

    /**
     * Creates a new 3D rotation on the Y axis. The rotation is defined by its
     * start angle and its end angle. Both angles are in degrees. The rotation
     * is performed around a center point on the 2D space, definied by a pair
     * of X and Y coordinates, called centerX and centerY. When the animation
     * starts, a translation on the Z axis (depth) is performed. The length
     * of the translation can be specified, as well as whether the translation
     * should be reversed in time.
     *
     * @param fromDegrees the start angle of the 3D rotation
     * @param toDegrees   the end angle of the 3D rotation
     * @param centerX     the X center of the 3D rotation
     * @param centerY     the Y center of the 3D rotation
     * @param reverse     true if the translation should be reversed, false otherwise
     */
    public Rotate3dAnimation(float fromDegrees, float toDegrees,
                             float centerX, float centerY, float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera is created here, so applyTransformation needs initialize to have run first.
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear between the two angles, e.g. 0 to -90 at time 0.5 gives -45.
        final float angelY = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        final float translateX = centerX;
        final float translateY = centerY;
        Camera camera = this.camera;

        final Matrix matrix = t.getMatrix();

        // save/restore keeps camera changes from piling up across frames.
        camera.save();
        // reverse moves depth from 0 to depthZ, otherwise from depthZ to 0. The two flip halves
        // meet at full depth at 90 degrees.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime));
        }
        // 设置好你view需要旋转的方向
        camera.rotateY(angelY);
        camera.getMatrix(matrix);
        camera.restore();

        // Shifting the pivot to the center before the rotation and back afterwards makes it turn
        // about (centerX, centerY) rather than the top-left corner.
        matrix.preTranslate(-translateX, -translateY);
        matrix.postTranslate(translateX, translateY);
    }
}
