package co.evterix.app.running.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import co.evterix.track.bean.VirtualTrackData;

/**
 * The runners on the virtual track, drawn over the track's picture: the start (grey), the user
 * (red) and, once the track has a champion, the champion (blue), each at its point in the
 * picture's coordinates.
 */
public class RunningTrackView extends View {

    private double[] startPoint;
    private double[] userPoint;
    private double[] championPoint;
    private int userFastSpeed;
    private int championFastSpeed;
    private VirtualTrackData.FastestUser champion;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RunningTrackView(Context context) {
        this(context, null);
    }

    public RunningTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartPoint(double[] startPoint) {
        this.startPoint = startPoint;
        invalidate();
    }

    public void setUserData(double[] userPoint) {
        this.userPoint = userPoint;
        invalidate();
    }

    public void setChampionData(double[] championPoint) {
        this.championPoint = championPoint;
        invalidate();
    }

    /** The user's fastest lap, in seconds. */
    public void setUserFastSpeed(int userFastSpeed) {
        this.userFastSpeed = userFastSpeed;
    }

    /** The champion's fastest lap, in seconds; 0 while the track has no champion. */
    public void setChampionFastSpeed(int championFastSpeed) {
        this.championFastSpeed = championFastSpeed;
        invalidate();
    }

    public void setChampionFaceUrl(VirtualTrackData.FastestUser champion) {
        this.champion = champion;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 6 * getResources().getDisplayMetrics().density;
        drawPoint(canvas, startPoint, Color.GRAY, radius);
        if (championFastSpeed > 0) {
            drawPoint(canvas, championPoint, Color.BLUE, radius);
        }
        drawPoint(canvas, userPoint, Color.RED, radius);
    }

    private void drawPoint(Canvas canvas, double[] point, int color, float radius) {
        if (point == null) {
            return;
        }
        paint.setColor(color);
        canvas.drawCircle((float) point[0], (float) point[1], radius, paint);
    }
}
