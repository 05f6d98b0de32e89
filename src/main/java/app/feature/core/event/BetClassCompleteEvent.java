package app.feature.core.event;

import co.evterix.app.bean.PublicUserBetClass;

/**
 * Posted when a run's record page finds a bet class completed today or in full.
 */
public class BetClassCompleteEvent {
    public final PublicUserBetClass betClass;

    public BetClassCompleteEvent(PublicUserBetClass betClass) {
        this.betClass = betClass;
    }
}
