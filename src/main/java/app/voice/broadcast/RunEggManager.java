package app.voice.broadcast;

import android.content.Context;
import android.location.Location;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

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
    private float[] location;

    public RunEggManager(Context context, RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    public void setLocation(float[] location) {
        this.location = location;
    }

    /**
     * Unlocks the eggs near location ({lat, lng}); true when one was unlocked.
     */
    public boolean checkUnlock(float[] location) {
        this.location = location;
        boolean unlocked = false;
        float[] distance = new float[1];
        synchronized (runEggs) {
            for (RunEgg egg : getPendingRunEggs()) {
                Location.distanceBetween(location[0], location[1], egg.getLatitude(), egg.getLongitude(), distance);
                if (distance[0] <= UNLOCK_METERS) {
                    lockRunEggs.add(new LockRunEgg(egg.getId(), egg.getLatitude(), egg.getLongitude(), recordManager.getSecond()));
                    unlocked = true;
                }
            }
        }
        if (unlocked) {
            recordManager.getRunInfo().setUnlockEgg(JSON.toJSONString(lockRunEggs));
            postChange();
        }
        return unlocked;
    }

    private void postChange() {
        boolean target = false;
        for (LockRunEgg egg : lockRunEggs) {
            target |= egg.getId() == recordManager.getRunInfo().getTargetEggId();
        }
        EventBus.getDefault().post(new RunEggChanageEvent(getPendingRunEggs(), getLockRunEggs(), target));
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
        return new ArrayList<>(lockRunEggs);
    }

    /**
     * An egg-mode run with eggs still to find.
     */
    public boolean isActive() {
        return recordManager.getRunInfo().isEggMode() && !getPendingRunEggs().isEmpty();
    }
}
