/*
 * Holds shared challenge status logic and the binding of that status to views. refreshStatus
 * derives status and time left from start and end times in epoch seconds, and updateRestTime and
 * updateStatusText turn the status into TextView visibility, text and color. setRestTimeText
 * chooses between a day count and a formatted duration, and setTaskProgress enlarges the progress
 * number in an n/m string. ChallengeDaoImpl runs refreshStatus on every row it reads, so entities
 * loaded that way reach these binders with a current status.
 */
package app.challenge.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import co.evterix.challenge.R;
import co.evterix.challenge.bean.challenge.ChallengeEventEntity;

import app.util2.ResourceUtils;
import app.util2.TimeFormatter;

public class ChallengeUiUtil {
    private static final String TAG = "b";
    /**
     * Values of getActivityStatus as set by refreshStatus; ChallengeStatus repeats them and adds
     * UNKNOWN.
     */
    public static final int STATUS_UNSTARTED = 0;
    public static final int STATUS_ONGOING = 1;
    public static final int STATUS_OVER = 2;
    /**
     * Join status values; refreshStatus replaces JOIN_JOINED with -1 once a challenge is over.
     */
    public static final int JOIN_NOT_JOINED = 0;
    public static final int JOIN_JOINED = 1;
    public static final int SIGN_DONE = 1;

    public static final String EXTRA_CHALLENGE_ID = "challenge_id";

    public static final String EXTRA_CHALLENGE_MODE = "challenge_mode";

    public static final int MODE_SELF = 1;
    public static final int MODE_TEAM = 2;
    public static final int MODE_RANK = 3;

    public static final int ROLE_OWNER = 1;

    public static final int NO_VALUE = -1;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_DOUBLE = 2;
    public static final int TYPE_TRIPLE = 3;

    public static class ChallengeStatus {
        public static final int UNKNOWN = -1;
        public static final int NOT_STARTED = 0;
        public static final int ONGOING = 1;
        public static final int ENDED = 2;
    }

    /**
     * Called by setRestTimeText when the remaining time has gone negative.
     */
    public interface RestTimeListener {
        void onTimeUp();
    }

    /**
     * Integer division drops the milliseconds, for example 1999 ms becomes 1 second.
     */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * A null text keeps the current text. A right drawable takes precedence over a left one, so at
     * most one is shown, and setCompoundDrawables needs drawables whose bounds are already set.
     * bgColor is applied as the text color: a value above 0 is read as a color resource, and 0 or
     * below gives white.
     */
    public static void setStatusText(Context context, TextView tvChallengeStatus,
                                     int visibility,
                                     String text,
                                     Drawable rightDrawable,
                                     Drawable leftDrawable,
                                     @ColorRes int bgColor) {
        tvChallengeStatus.setVisibility(visibility);
        if (text != null) {
            tvChallengeStatus.setText(text);
        }
        if (rightDrawable != null) {
            tvChallengeStatus.setCompoundDrawables(null, null, rightDrawable, null);
        } else if (leftDrawable != null) {
            tvChallengeStatus.setCompoundDrawables(leftDrawable, null, null, null);
        } else {
            tvChallengeStatus.setCompoundDrawables(null, null, null, null);
        }
        if (bgColor > 0) {
            tvChallengeStatus.setTextColor(context.getResources().getColor(bgColor));
        } else {
            tvChallengeStatus.setTextColor(Color.WHITE);
        }
    }

    /**
     * A challenge not yet started counts down to its start, and an ongoing one counts down to its
     * end. An ended challenge hides the view, and any other status value leaves the view
     * untouched.
     */
    public static void updateRestTime(Context context,
                                      TextView tvRestTime,
                                      ChallengeEventEntity challenge,
                                      RestTimeListener listener) {
        long currentTime = currentTimeSeconds();
        int status = challenge.getActivityStatus();
        switch (status) {
            case STATUS_UNSTARTED: {
                tvRestTime.setVisibility(View.VISIBLE);
                setRestTimeText(context,
                        tvRestTime,
                        challenge.getActivityStartTime() - currentTime,
                        listener,
                        R.string.challenge_list_item_unstart_challenge_rest_day,
                        R.string.challenge_list_item_unstart_challenge_rest_time);
            }
            break;
            case STATUS_ONGOING:
                tvRestTime.setVisibility(View.VISIBLE);
                setRestTimeText(context,
                        tvRestTime,
                        challenge.getActivityEndTime() - currentTime,
                        listener,
                        R.string.challenge_list_item_doing_challenge_rest_day,
                        R.string.challenge_list_item_doing_challenge_rest_time);
                break;
            case STATUS_OVER:
                tvRestTime.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A challenge not yet started hides the label. Status values outside 0 to 2 leave the view as
     * it was.
     */
    public static void updateStatusText(Context context, TextView tvChallengeStatus, ChallengeEventEntity challenge) {
        switch (challenge.getActivityStatus()) {
            case STATUS_UNSTARTED:
                tvChallengeStatus.setVisibility(View.GONE);
                break;
            case STATUS_ONGOING:
                setStatusText(
                        context,
                        tvChallengeStatus,
                        View.VISIBLE,
                        context.getString(R.string.challenge_list_item_challenging), null, null, R.color.challenge_list_item_user_satus_bg_success);
                break;
            case STATUS_OVER:
                setStatusText(
                        context,
                        tvChallengeStatus,
                        View.VISIBLE,
                        context.getString(R.string.challenge_list_item_challenge_over), null, null, R.color.white);
                break;
        }
    }

    /**
     * A current time strictly between start and end means ongoing, with end minus now left. A time
     * before both means not started, with start minus now left; anything else is over, with 0
     * left. For start 100 and end 200, now 150 gives ongoing with 50 left, and now 50 gives not
     * started with 50 left.
     */
    public static void refreshStatus(ChallengeEventEntity vo) {
        if (vo == null) {
            return;
        }
        Long now = currentTimeSeconds();
        long start = vo.getActivityStartTime();
        long end = vo.getActivityEndTime();
        if (now.compareTo(start) == 1 && now.compareTo(end) == -1) {
            vo.setActivityStatus(STATUS_ONGOING);
            vo.setTimeLeft(end - now);
        } else if (now.compareTo(start) == -1 && now.compareTo(end) == -1) {
            vo.setActivityStatus(STATUS_UNSTARTED);
            vo.setTimeLeft(start - now);
        } else {
            vo.setActivityStatus(STATUS_OVER);
            vo.setTimeLeft(0L);
            // Sets -1, which is neither JOIN_NOT_JOINED nor JOIN_JOINED, so after a refresh an
            // ended challenge no longer shows the user as joined.
            if (vo.getUserJoinStatus() == ChallengeUiUtil.JOIN_JOINED) {
                vo.setUserJoinStatus(-1);
            }
        }
    }

    /**
     * {n}/{m}这种样式
     */
    public static void setTaskProgress(TextView view, int progress, int max) {
        // Progress and max are formatted into the string resource, and the digits just before the
        // first "/" are enlarged 1.3 times. For "12/30", the "/" is at index 2, so the span covers
        // 0 to 2. The formatted string must contain "/" directly after the progress number, or the
        // span range is invalid.
        String text = ResourceUtils.getString(R.string.challenge_detail_task_compile_precent, progress + "", max + "");
        int index = text.indexOf("/");
        int start = index - ((progress + "").length());
        int end = index;
        SpannableString style = new SpannableString(text);
        style.setSpan(new RelativeSizeSpan(1.3f), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(style);

    }

    /**
     * A negative restSecond calls the listener if one is given and returns, leaving the view as it
     * was. Zero is not negative, so it is shown as a formatted zero duration.
     */
    public static void setRestTimeText(Context context,
                                       TextView tvRestTime,
                                       long restSecond,
                                       RestTimeListener listener,
                                       @StringRes int restDayStringId,
                                       @StringRes int restTimeStringId) {
        if (restSecond < 0) {
            if (listener != null) listener.onTimeUp();
            return;
        }
        // Integer division truncates to whole days: 90000 s gives 1, so the day string shows "1",
        // while 3600 s gives 0 and falls through to the duration text. Below one day, restSecond
        // fits in an int for formatDuration.
        long restDay = restSecond / 24 / 60 / 60;
        tvRestTime.setVisibility(View.VISIBLE);
        if (restDay > 0) {
            tvRestTime.setText(context.getString(restDayStringId, (int) restDay + ""));
        } else {
            String restTime = TimeFormatter.formatDuration((int) restSecond);
            tvRestTime.setText(context.getString(restTimeStringId, restTime));
        }
    }
}
