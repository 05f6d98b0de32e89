/*
 * Picks which joined online marathon to show during a run and records, in the default
 * PreferenceStore, whether its tips dialog was shown today and for each marathon.
 * getOnlineMarathon filters the cached marathon list and, when given id 0, opens the dialog for
 * the first marathon that passes; wasDialogShown is one of those filters, and markDialogShown sets
 * both flags.
 */
package app.progress.record;

import android.content.Context;
import android.text.TextUtils;

import co.evterix.app.bean.olmarathon.OLMarathonV2;
import co.evterix.app.ui.record.OnlineMarathonTipsDialog;

import base.core.app.olmarathon.local.cache.ClassCache;
import app.util2.PreferenceStore;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MarathonHelper {
    /**
     * 获取跑步点检查应该展示哪个比赛信息
     * @param marathonId 传入的规定跑步id
     */
    public static OLMarathonV2 getOnlineMarathon(Context context, long marathonId) {
        try {
            // Any exception from the cache or the filtering is printed and becomes null, the same
            // result as finding no match.
            return findMatchingMarathon(context, marathonId);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 今天是否已展示过线上赛对话框
     */
    public static boolean wasDailyDialogShown() {
        // The key carries today's yyyy-MM-dd date in the default time zone, so the flag is read
        // fresh each new day.
        String key = "show_online_marathon_dialog_" +
                new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return PreferenceStore.getDefault().getBoolean(key, false);
    }

    /**
     * 判断线上赛对话框是否已经展示过
     */
    public static boolean wasDialogShown(OLMarathonV2 oLMarathon) {
        // A marathon whose track id for its applied distance is positive never counts as shown, so
        // it is never skipped for this reason.
        if(oLMarathon.getTrackId(oLMarathon.applyMeter) > 0){
            return false;
        }
        String key = "show_online_marathon_dialog_id_" + oLMarathon.marathonId;
        return PreferenceStore.getDefault().getBoolean(key, false);
    }

    /**
     * 标记线上赛对话框已展示
     */
    public static void markDialogShown(OLMarathonV2 oLMarathon) {
        // Flags are written only when the track id is exactly 0; any other id leaves both the
        // daily and the per-marathon flag unset.
        if(oLMarathon.getTrackId(oLMarathon.applyMeter) != 0){
            return;
        }
        String keyDate = "show_online_marathon_dialog_" +
                new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        PreferenceStore.getDefault().putBoolean(keyDate, true);
        String keyId = "show_online_marathon_dialog_id_" + oLMarathon.marathonId;
        PreferenceStore.getDefault().putBoolean(keyId, true);
    }

    private static OLMarathonV2 findMatchingMarathon(Context context, long marathonId) {
        List<OLMarathonV2> list = new ClassCache().getMarathonList();

        // 有 trackId 的排在前面
        Collections.sort(list, (lhs, rhs) -> {
            // Marathons with a non-empty trackId sort first; Collections.sort is stable, so ties
            // keep their cached order.
            if(TextUtils.isEmpty(lhs.trackId) == TextUtils.isEmpty(rhs.trackId)) {
                return 0;
            }else if(TextUtils.isEmpty(lhs.trackId)) {
                return 1;
            }else{
                return -1;
            }
        });

        // Current time in seconds, compared against raceStartTime and raceEndTime with both bounds
        // exclusive.
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        //注意如果index = marathonId指定的对象，则返回当前对象不再检查后的对象

        for (OLMarathonV2 item : list) {
            // A null or zero applyMeter is skipped before wasDialogShown, which looks up the track
            // id by that value.
            if (null == item.applyMeter || 0 == item.applyMeter.intValue()) {
                continue;
            }
            if (wasDialogShown(item)) {
                continue; //对话框已经展示过，不再展示
            }
            if(item.isApply == 0) {
                continue; //没有参加比赛
            }
            if (item.applyStatus != 0){
                continue;
            }
            if (currentTimeStamp > item.raceStartTime
                    && currentTimeStamp < item.raceEndTime) { //在比赛有效期内
                if (marathonId == 0) { //如果marathonId为0 则直接展示
                    new OnlineMarathonTipsDialog(context, item).show();
                    if(item.getTrackId(item.applyMeter) > 0){
                    }
                    return item;
                }

                // With a non-zero id, marathons that pass every check but carry another id are
                // passed over; the matching one is returned without opening a dialog.
                if (marathonId == item.marathonId) {
                    return item;
                }
            }
        }
        return null;
    }
}
