package com.unity3d.player;

import static co.evterix.wallet.activity.withdraw.WithdrawActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.grouter.GActivityCenter;
import com.unity3d.player.bean.NodeDB;
import com.unity3d.player.bean.PeriodNode;
import com.unity3d.player.util.UnityPlayerDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.base.common.config.OfflineStoreManager;
import app.util2.ServerConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import app.core.common.util.gson.GsonProvider;
import app.user.dao.UserInfoDao;
import co.evterix.app.domain.RunRecord;
import co.evterix.app.domain.UserInfo;

/**
 * The 3D replay of a run kept on the phone (the engine is a stand-in that draws nothing): the run's
 * figures show, the runner's name once the map reports loaded, the figures at the point the replay
 * reached, the speed picked, and a moment added to it is kept for the run and put back on the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    private static UnityPlayerActivity start(int fid) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GActivityCenter.UnityPlayerActivity().fid(fid).start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup().get();
        TextView meter = activity.findViewById(R.id.tv_total_meter);
        for (int i = 0; i < 50 && meter.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Runner Lin (uid 7)'s 5 km run in 30 minutes over 101 points; its steps and pauses are each test's. */
    private static RunRecord keptRun(int fid) {
        UserInfo runner = new UserInfo();
        runner.uid = 7;
        runner.setNick("Lin");
        new UserInfoDao().cacheUser(runner);
        RunRecord record = new RunRecord();
        record.fid = fid;
        record.uid = 7;
        record.meter = 5000;
        record.second = 1800;
        List<String> points = new ArrayList<>();
        for (int i = 0; i <= 100; i++) points.add("30.1," + (120 + i / 1000.0));
        record.content = String.join("-", points);
        return record;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int marks(Activity activity) {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.record_progress_view)).getChildAt(0)).getChildCount();
    }

    @Test
    public void aStoredRunIsReplayedAndItsMomentsAreKept() throws Exception {
        RunRecord record = keptRun(5);
        record.stepcontent = "[[10,12],[20,25],[30,37]]";
        record.pause = "[]";
        OfflineStoreManager.getInstance().getStorage().getTable("record").putString("5", JSON.toJSONString(record));

        UnityPlayerActivity activity = start(5);
        assertEquals("5.00km", text(activity, R.id.tv_total_meter));
        assertEquals("30:00", text(activity, R.id.tv_total_time));
        assertEquals("06'00\"", text(activity, R.id.tv_avg_speed));

        activity.unityMapDidFinishLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Lin", text(activity, R.id.tv_replay_name));
        assertEquals(View.GONE, activity.findViewById(R.id.view_mask).getVisibility());

        activity.unityMapPlayingIndex("50");
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup figures = activity.findViewById(R.id.brdv);
        assertEquals("15:00", ((TextView) figures.getChildAt(0)).getText().toString());
        assertEquals("2.50km", ((TextView) figures.getChildAt(1)).getText().toString());

        // The speed picker: 2 shows as "2.0x", 1 as the normal speed.
        activity.findViewById(R.id.tv_play_speed).performClick();
        ViewGroup speeds = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        speeds.getChildAt(3).performClick();
        assertEquals("2.0x", text(activity, R.id.tv_play_speed));
        activity.findViewById(R.id.tv_play_speed).performClick();
        speeds.getChildAt(1).performClick();
        assertEquals("正常", text(activity, R.id.tv_play_speed));

        // A moment comes back from the moment screen, and the save button keeps it for the run.
        activity.findViewById(R.id.btn_add_period).performClick();
        Intent toMoment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PeriodNodeActivity.class.getName(), toMoment.getComponent().getClassName());
        PeriodNode moment = GsonProvider.getGson().fromJson(
                "{\"wayPointIndex\":40,\"kmNode\":\"2.00\",\"emojiInfo\":{\"index\":40,\"title\":\"Hill\"}}", PeriodNode.class);
        shadowOf(activity).receiveResult(toMoment, Activity.RESULT_OK,
                new Intent().putExtra("periodNode", moment).putExtra("isEdit", false));
        assertEquals(1, marks(activity));
        activity.findViewById(R.id.btn_save).performClick();
        List<NodeDB> kept = UnityPlayerDAO.getInstance().find(5);
        assertEquals(1, kept.size());
        assertEquals(40, kept.get(0).getWayPointIndex());

        UnityPlayerActivity again = start(5);
        again.unityMapDidFinishLoad();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, marks(again));
    }

    /** Left before its map has loaded, the replay keeps the moments kept for the run. */
    @Test
    public void leavingBeforeTheMapLoadsKeepsTheRunsMoments() throws Exception {
        RunRecord record = keptRun(6);
        record.stepcontent = "[[10,12],[20,25],[30,37]]";
        record.pause = "[]";
        OfflineStoreManager.getInstance().getStorage().getTable("record").putString("6", JSON.toJSONString(record));
        PeriodNode moment = GsonProvider.getGson().fromJson("{\"wayPointIndex\":40,\"kmNode\":\"2.00\"}", PeriodNode.class);
        List<NodeDB> kept = new ArrayList<>();
        kept.add(new NodeDB(40, moment, 6));
        UnityPlayerDAO.getInstance().save(6, GsonProvider.getGson().toJson(kept));

        start(6).onPause();
        assertEquals(1, UnityPlayerDAO.getInstance().find(6).size());
    }

    /**
     * A run kept without its step data takes the server's; the kept pauses fill the server's empty ones
     * (they were written over the steps, so the replay's pace at a point came out zero).
     */
    @Test
    public void theServersStepsStayWhenTheKeptPausesFillItsOwn() throws Exception {
        RunRecord record = keptRun(8);
        record.pause = "[[30,5]]";
        OfflineStoreManager.getInstance().getStorage().getTable("record").putString("8", JSON.toJSONString(record));
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"ret\":0,\"msg\":\"\",\"runrecord\":{\"fid\":8,\"uid\":7,"
                + "\"meter\":5000,\"second\":1800,\"stepcontent\":\"[[10,12],[20,25],[30,37]]\"}}"));
        server.start();
        ServerConfig.getConfig().setApiServer(server.url("/").toString());
        ServerConfig.save();

        UnityPlayerActivity activity = start(8);
        ViewGroup figures = activity.findViewById(R.id.brdv);
        waitFor(() -> {
            activity.unityMapPlayingIndex("50");   // steps 1 and 0: 37 m in 10 s
            return "4'30\"".contentEquals(((TextView) figures.getChildAt(2)).getText());
        });
        server.shutdown();
    }
}
