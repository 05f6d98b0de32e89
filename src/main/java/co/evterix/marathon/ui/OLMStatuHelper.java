package co.evterix.marathon.ui;

import android.content.Context;
import android.view.View;

import com.grouter.GRouter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import co.evterix.app.R;
import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.util.analytics.AnalyticsManager;

/**
 * How an online marathon's card reads: its dates, its sign-up count, where it stands now
 * (OLMarathonV2.getStatus), the corner tag (getApplyStatus) and the runner's button
 * (getRunnerStatus), in the numbers that OlMarathonHolder binds.
 */
public class OLMStatuHelper {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());

    /** Sign-ups, from ten thousand on in 万 with one decimal: 12345 is "1.2万". */
    public static String formatApplyCount(int applyNum) {
        if (applyNum < 10000) {
            return String.valueOf(applyNum);
        }
        return String.format(Locale.US, "%.1f万", applyNum / 10000f);
    }

    /** The race window. */
    public static String getRaceDateText(OLMarathonV2 marathon) {
        return dateFormat.format(marathon.raceStartTime * 1000L) + " - " + dateFormat.format(marathon.raceEndTime * 1000L);
    }

    public static String getDateText(OLMarathonV2 marathon) {
        return getRaceDateText(marathon);
    }

    public static String getStatusDescription(Context context, OLMarathonV2 marathon) {
        switch (marathon.getStatus()) {
            case "pre_hot":
                return context.getString(R.string.marathon_status_prehot);
            case "applying":
                return context.getString(R.string.marathon_status_applying);
            case "before_race":
                return context.getString(R.string.marathon_status_before_race);
            case "racing":
                return context.getString(R.string.marathon_status_racing);
            default:
                return context.getString(R.string.marathon_status_end);
        }
    }

    /** The corner tag: 7 signed up, 8 finished, 0 none. */
    public static int getApplyStatus(OLMarathonV2 marathon) {
        if (marathon.isApply != 1) {
            return 0;
        }
        return marathon.applyStatus == 1 ? 8 : 7;
    }

    /**
     * The runner's button: signed up, 1 before the race, 2 in it (start), 3 finished, 6 after it;
     * not signed up, 5 while sign-up is open, else 6 (the details).
     */
    public static int getRunnerStatus(OLMarathonV2 marathon) {
        String status = marathon.getStatus();
        if (marathon.isApply == 1) {
            if (marathon.applyStatus == 1) {
                return 3;
            }
            if ("racing".equals(status)) {
                return 2;
            }
            return "after_race".equals(status) ? 6 : 1;
        }
        return "applying".equals(status) ? 5 : 6;
    }

    /** Opens the marathon's page, counted as a click on its card at position. */
    public static class OLMarathonOnClickListener implements View.OnClickListener {
        private final OLMarathonV2 marathon;
        private final int position;
        private final String analytics;

        public OLMarathonOnClickListener(OLMarathonV2 marathon, int position, String analytics) {
            this.marathon = marathon;
            this.position = position;
            this.analytics = analytics;
        }

        @Override
        public void onClick(View v) {
            AnalyticsManager.appClick(analytics, String.valueOf(marathon.marathonId), marathon.marathonName, position + 1, marathon.jumpUrl);
            GRouter.getInstance().startActivity(v.getContext(), marathon.getJumpUrl());
        }
    }
}
