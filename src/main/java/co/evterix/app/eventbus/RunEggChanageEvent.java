package co.evterix.app.eventbus;

import java.util.List;

import co.evterix.record.bean.LockRunEgg;
import co.evterix.record.bean.RunEgg;

/**
 * The eggs around the runner changed: those still to find, those unlocked on this run, and
 * whether the target egg is among the unlocked.
 */
public class RunEggChanageEvent {
    public final List<RunEgg> normalTreasureLocations;
    public final List<LockRunEgg> unlockTreasureLocations;
    public final boolean isTargetTreasure;

    public RunEggChanageEvent(List<RunEgg> normalTreasureLocations, List<LockRunEgg> unlockTreasureLocations, boolean isTargetTreasure) {
        this.normalTreasureLocations = normalTreasureLocations;
        this.unlockTreasureLocations = unlockTreasureLocations;
        this.isTargetTreasure = isTargetTreasure;
    }
}
