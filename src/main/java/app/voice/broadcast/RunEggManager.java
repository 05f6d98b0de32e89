/*
 * Keeps two lists under the runEggs lock: eggs fetched near the runner, and unlock records for the
 * eggs reached. setLocation replaces the fetched list from a background request. checkUnlock
 * measures the pending eggs against a position and records each egg in range with the record's
 * current second. It then writes all records into the run info as JSON and posts a change event.
 * The event carries the pending eggs, a copy of the records and whether the run's target egg is
 * among them.
 */
package app.voice.broadcast;

import android.content.Context;
import android.location.Location;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.api.misc.ApiFactory;
import app.record.api.TreasureApi;
import app.util2.BackgroundExecutor;
import app.running.support.ErrorLogger;
import co.evterix.app.api.PriradexResponse;
import co.evterix.app.eventbus.RunEggChanageEvent;
import co.evterix.app.jni.RecordManager;
import co.evterix.record.bean.LockRunEgg;
import co.evterix.record.bean.RunEgg;

/**
 * The eggs of an egg-mode run: an egg is unlocked when the runner comes within UNLOCK_METERS of
 * it. The unlocked ones are kept in the run's settings (unlockEgg) for the record.
 */
public class RunEggManager {
    private static final float UNLOCK_METERS = 50;
    private final RecordManager recordManager;
    private final List<RunEgg> runEggs = new ArrayList<>();
    private final List<LockRunEgg> lockRunEggs = new ArrayList<>();

    public RunEggManager(Context context, RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    /**
     * The runner's place ({lat, lng}): in egg mode the eggs around it are fetched from the treasure
     * API, off the main thread.
     */
    public void setLocation(float[] location) {
        // Outside egg mode no request is made, and the current list stays as it is.
        if (!recordManager.getRunInfo().isEggMode()) {
            return;
        }
        BackgroundExecutor.getInstance().execute(() -> {
            try {
                PriradexResponse<List<RunEgg>> response = ApiFactory.create(TreasureApi.class)
                        .getNearbyTreasure(location[0], location[1]).execute().body();
                // A null body, a failed response or null data leaves the previous list in place.
                // Exceptions are logged, not rethrown.
                if (response != null && response.isSuccessful() && response.getData() != null) {
                    synchronized (runEggs) {
                        runEggs.clear();
                        // Clear and add happen under one lock, so readers never see a half-filled
                        // list.
                        runEggs.addAll(response.getData());
                    }
                    postChange();
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        });
    }

    /**
     * Unlocks the eggs near location ({lat, lng}); true when one was unlocked.
     */
    public boolean checkUnlock(float[] location) {
        boolean unlocked = false;
        float[] distance = new float[1];
        synchronized (runEggs) {
            // getPendingRunEggs takes the same lock again, which Java monitors allow. Eggs that
            // already have an unlock record are skipped.
            for (RunEgg egg : getPendingRunEggs()) {
                Location.distanceBetween(location[0], location[1], egg.getLatitude(), egg.getLongitude(), distance);
                // For example, an egg 42 metres away is unlocked; one 51 metres away is not.
                if (distance[0] <= UNLOCK_METERS) {
                    lockRunEggs.add(new LockRunEgg(egg.getId(), egg.getLatitude(), egg.getLongitude(), recordManager.getSecond()));
                    unlocked = true;
                }
            }
        }
        if (unlocked) {
            // The whole record list is serialised each time, so unlockEgg holds every record so
            // far, not only the new ones.
            recordManager.getRunInfo().setUnlockEgg(JSON.toJSONString(lockRunEggs));
            postChange();
        }
        return unlocked;
    }

    private void postChange() {
        boolean target = false;
        List<RunEgg> pending;
        List<LockRunEgg> locked;
        synchronized (runEggs) {
            for (LockRunEgg egg : lockRunEggs) {
                // Sets target to true if any record's id equals the run's target egg id.
                target |= egg.getId() == recordManager.getRunInfo().getTargetEggId();
            }
            pending = getPendingRunEggs();
            locked = getLockRunEggs();
        }
        // Posted outside the lock. It runs on the background thread when called from setLocation,
        // or on the caller's thread when called from checkUnlock.
        EventBus.getDefault().post(new RunEggChanageEvent(pending, locked, target));
    }

    public List<RunEgg> getRunEggs() {
        synchronized (runEggs) {
            return new ArrayList<>(runEggs);
        }
    }

    /**
     * The eggs not unlocked yet.
     */
    public List<RunEgg> getPendingRunEggs() {
        List<RunEgg> pending = new ArrayList<>();
        synchronized (runEggs) {
            for (RunEgg egg : runEggs) {
                boolean locked = false;
                for (LockRunEgg lock : lockRunEggs) {
                    // Eggs are matched by id only. For example, eggs 1, 2 and 3 with a record for
                    // 2 leave 1 and 3 pending.
                    locked |= lock.getId() == egg.getId();
                }
                if (!locked) {
                    pending.add(egg);
                }
            }
        }
        return pending;
    }

    public List<LockRunEgg> getLockRunEggs() {
        // Guarded by the runEggs lock, which is the one lock used for both lists.
        synchronized (runEggs) {
            return new ArrayList<>(lockRunEggs);
        }
    }

    /**
     * An egg-mode run with eggs still to find.
     */
    public boolean isActive() {
        return recordManager.getRunInfo().isEggMode() && !getPendingRunEggs().isEmpty();
    }
}
