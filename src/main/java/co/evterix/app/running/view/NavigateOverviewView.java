/*
 * A FrameLayout with three bound TextViews for the navigation distance, estimated time and climb.
 * setDistance writes the formatted distance. It also writes a time derived from that distance and
 * a speed taken from the logged-in user's UserExtra totals. The string getters read back whatever
 * text is currently shown, and setClimb writes the climb figure.
 */
package co.evterix.app.running.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.evterix.app.R;
import co.evterix.app.domain.UserExtra;

import app.core.LoginUserHolder;
import app.user.dao.UserExtraDao;
import app.util2.DistanceUtils;
import app.util2.NumberUtils;
import app.util2.TimeFormatter;

public class NavigateOverviewView extends FrameLayout {

    @BindView(R.id.tv_nav_distance)
    public TextView tv_nav_distance;

    @BindView(R.id.tv_nav_time)
    public TextView tv_nav_time;

    @BindView(R.id.tv_nav_climb)
    public TextView tv_nav_climb;

    public NavigateOverviewView(Context context) {
        this(context, null);
    }

    public NavigateOverviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigateOverviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.view_nav_overview, this);
        ButterKnife.bind(this);

    }


    public String getClimbString() {
        final String s = tv_nav_climb.getText().toString();
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public String getDistanceString() {
        final String s = tv_nav_distance.getText().toString();
        return TextUtils.isEmpty(s) ? "" : s;
    }


    /**
     * Uses allmeter divided by allsecond when both are positive, otherwise the built-in default.
     * The result is clamped between the two fixed bounds, so it is never zero. For 10000 over 3000
     * the value is about 3.33 and is kept. For 20000 over 2000 the value is 10 and is cut to the
     * upper bound.
     */
    public float getMySpeed() {

        UserExtra userExtra = UserExtraDao.getInstance().getExtra(LoginUserHolder.getInstance().getUid());
        float mySpeed = 2.3809524f;
        if (userExtra.allmeter > 0 && userExtra.allsecond > 0) {
            mySpeed = (float) userExtra.allmeter / userExtra.allsecond;
            if (mySpeed > 5.5555553f) {
                mySpeed = 5.5555553f;
            } else if (mySpeed < 1.6666666f) {
                mySpeed = 1.6666666f;
            }
        }

        return mySpeed;
    }

    public String getTimeString() {
        final String s = tv_nav_time.getText().toString();
        return TextUtils.isEmpty(s) ? "" : s;
    }

    public void setClimb(float climb) {
        // Shows the value returned by NumberUtils.roundHalfUp(2, climb) as plain text, with no
        // unit added here.
        tv_nav_climb.setText(String.valueOf(NumberUtils.roundHalfUp(2, climb)));
    }

    public void setDistance(int distance) {
        tv_nav_distance.setText(DistanceUtils.formatDistance(distance));
        // The time is distance divided by getMySpeed, truncated to whole seconds. For 5000 at 2.5
        // this gives 2000, which is then formatted by TimeFormatter.
        int s = (int) ((float) distance / getMySpeed());
        tv_nav_time.setText(TimeFormatter.formatDuration(s, ""));
    }


}
