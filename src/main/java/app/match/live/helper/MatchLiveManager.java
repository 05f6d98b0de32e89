/*
 * Reports online-marathon progress to the live service while a run is being recorded. reportMeter
 * is the entry point: it refreshes the cached match prefs and drops repeat or ineligible reports.
 * It then gathers location, step totals and per-kilometer legs from the running service and passes
 * them to uploadRecord. A successful upload saves progress in the prefs, and a 51018 failure calls
 * fetchPersonInfo to resync the registration stored there. Those prefs are the shared state:
 * reassigned on every reportMeter call and read later by the asynchronous callbacks.
 */
package app.match.live.helper;

import android.text.TextUtils;
import android.widget.Toast;

import app.core.AppBootstrap;
import app.core.LoginUserHolder;
import app.api.misc.ApiFactory;
import app.core.main.record.RunRecordManager;
import running.service.RunRecordFacade;
import running.service.RunningServiceManager;
import app.util2.PreferenceStore;
import app.cache.prefs.MatchLivePrefs;
import app.network.service.LiveService;

import co.evterix.app.exception.MyException;
import co.evterix.middleware.bean.LegsData;
import co.evterix.middleware.bean.PersonInfo;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import rx.Observer;

public class MatchLiveManager {

    private LiveService runnerService = ApiFactory.create(LiveService.class);
    private static volatile MatchLiveManager instance;
    /**
     * Assigned by each reportMeter call; the callbacks in uploadRecord and fetchPersonInfo use
     * whichever instance was assigned last.
     */
    private MatchLivePrefs matchLivePrefs;

    /**
     * Standard half and full marathon distances in meters, which buildLegs matches exactly.
     */
    public static final int HALF_MARATHON_METERS = 21097;
    public static final int MARATHON_METERS = 42195;

    /**
     * Double-checked locking on the volatile field creates one shared instance lazily.
     */
    public static MatchLiveManager getInstance() {
        if (instance == null) {
            synchronized (MatchLiveManager.class) {
                if (instance == null) {
                    instance = new MatchLiveManager();
                }
            }
        }
        return instance;
    }

    /**
     * 计算legs
     */
    private List<LegsData> buildLegs(int[][] kmNodes) {
        // Each kmNodes row is read as meter, second, latitude, longitude. A leg's seconds are the
        // time since the previous node, e.g. nodes at 300 s and 610 s give legs of 300 and 310. A
        // row landing exactly on the half or full marathon distance reports the cumulative time
        // instead, and lastSecond still advances past it.
        List<LegsData> legsList = new ArrayList<>();

        int lastSecond = 0;
        for (int i = 0; i < kmNodes.length; i++) {
            int[] kmNode = kmNodes[i];
            int meter = kmNode[0];
            int second = kmNode[1];

            int seconds = second - lastSecond;

            //半马和全马记录总用时
            if (meter == HALF_MARATHON_METERS
                    || meter == MARATHON_METERS
                    ) {
                seconds = second;
            }

            LegsData legs = new LegsData();
            legs.setLatitude(kmNode[2]);
            legs.setLongitude(kmNode[3]);
            legs.setMeters(meter);
            legs.setSeconds(seconds);

            legsList.add(legs);
            lastSecond = second;
        }
        return legsList;
    }

    private int toMicroDegrees(double degrees) {
        // Zero returns early because its formatted digits are all zeros, and the leading-zero
        // strip would leave nothing for BigInteger to parse.
        if (degrees == 0) {
            return 0;
        }
        // A minimum of six fraction digits also raises the maximum to six, so the value is rounded
        // to six decimals. Dropping the point then scales it by a million: 116.397428 becomes
        // 116397428, and 0.5 becomes 0500000, then 500000. Locale.US fixes the separator as a dot.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        nf.setGroupingUsed(false);
        nf.setMinimumFractionDigits(6);
        String latitudeStr = nf.format(degrees);

        //去掉所有小数点 .
        latitudeStr = latitudeStr.replace(".", "");
        //去掉所有0开头的0  0036234ffsdf34fsdf -> 36234ffsdf34fsdf
        latitudeStr = latitudeStr.replaceFirst("^0*", "");

        // Negative values keep their leading minus sign and parse as negative, e.g. -0.5 gives
        // -500000.
        return new BigInteger(latitudeStr).intValue();
    }

    private List<float[]> toStepFloats(double[][] steps) {
        List<float[]> stepFloats = new ArrayList<>();
        for (int i = 0; i < steps.length; i++) {
            float[] stepFloat = new float[steps[i].length];
            for (int j = 0; j < steps[i].length; j++) {
                stepFloat[j] = (float) steps[i][j];
            }
            stepFloats.add(stepFloat);
        }
        return stepFloats;
    }

    /**
     * 上传这次跑步记录
     */
    private void uploadRecord(String bib, int latitude, String legs, int longitude, final int raceItemId,
                              int meter, int second, int step, int departureTime) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // toasts and prefs writes below happen on the UI thread.
        runnerService.upload(bib, latitude, longitude, raceItemId, legs, meter, second, step, departureTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AppBootstrap.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

                        // After showing the error text, a 51018 status code refetches the runner's
                        // registration using the race id and name held in the prefs.
                        if (MyException.getException(e).getStatusCode() == 51018) {
                            fetchPersonInfo(matchLivePrefs.getRaceId(), matchLivePrefs.getRaceName());
                            Toast.makeText(AppBootstrap.getContext(), "报名信息与后台信息不一致，已自动同步后台信息", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Progress is saved only when the server returns a result.
                        matchLivePrefs.saveProgress();
                    }
                });
    }

    /**
     * 获取个人  线上马信息
     */
    public void fetchPersonInfo(final int raceId, final String raceName) {
        runnerService.runner(raceId, LoginUserHolder.getInstance().getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PersonInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PersonInfo personInfo) {
                        // The response is ignored unless it has a bib, a nonzero race item id and
                        // a race item name; errors are only printed.
                        if (personInfo == null ||
                                TextUtils.isEmpty(personInfo.getBib()) ||
                                personInfo.getRaceItemId() == 0 ||
                                TextUtils.isEmpty(personInfo.getRaceItemName())) {
                            return;
                        }

                        matchLivePrefs.saveMatchLive(raceId, raceName,
                                personInfo.getBib(),
                                personInfo.getRaceItemId(),
                                personInfo.getRaceItemName(),
                                personInfo.getRaceItemMerters());
                        matchLivePrefs.saveProgress();
                    }
                });
    }

    public void reportMeter(int meter) {
        matchLivePrefs = new MatchLivePrefs();
        //条件是室外跑 并且是线上马 并且缓存中的公里数和这次上传的公里数不同 才会上传
        if (!RunRecordFacade.getInstance().isOutDoorMode()
                || !matchLivePrefs.hasMatchLiveData()
                || (meter != 1 && matchLivePrefs.getUploadDatas().contains(meter))) {
            return;
        }
        if (meter != 1) {
            matchLivePrefs.addUploadData(meter);
        }
        LoginUserHolder.getInstance().getUid();
        // A stored match_live_uid value is reset to 0 whenever that key exists.
        if (PreferenceStore.getInstance().contains("match_live_uid")) {
            PreferenceStore.getInstance().putInt("match_live_uid", 0);
        }

        // isMatchLive is checked after the meter is recorded, so a meter stopped here still counts
        // as uploaded.
        if (!matchLivePrefs.isMatchLive()) {
            return;
        }

        RunningServiceManager audioController = RunRecordFacade.getInstance().getAudioController();
        AMapLocation amapLocation = audioController.getLocation();
        RunRecordManager manager = audioController.getRecordManager();

        int longitude = 0;
        int latitude = 0;
        // Without a location fix, both coordinates are sent as 0.
        if (amapLocation != null) {
            longitude = toMicroDegrees(amapLocation.getLongitude());
            latitude = toMicroDegrees(amapLocation.getLatitude());
        }

        List<float[]> stepsFloats = toStepFloats(manager.getSteps());

        int steps = 0;
        // Steps are the sum of the first value of each step row; the compound assignment truncates
        // to int after every addition.
        for (float[] floats : stepsFloats) {
            steps += floats[0];
        }

        String legs;
        List<LegsData> legsData = buildLegs(manager.getKmNodes());
        if (legsData.size() > 0) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<LegsData>>() {
            }.getType();
            String json = gson.toJson(legsData, type);

            //替换一下字段名
            json = json.replace("\"b\":", "\"latitude\":");
            json = json.replace("\"c\":", "\"longitude\":");
            json = json.replace("\"d\":", "\"meters\":");
            json = json.replace("\"e\":", "\"seconds\":");
            legs = json;
        } else {
            legs = "[]";
        }
        uploadRecord(matchLivePrefs.getBib(), latitude, legs, longitude, matchLivePrefs.getRaceItemId(),
                manager.getMeter(), manager.getSecond(), steps, manager.getRealStartTime());
    }
}
