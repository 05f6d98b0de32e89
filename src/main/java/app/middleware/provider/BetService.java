/*
 * Declares betting data reached through ProviderRegistry.getBet(), with a loading flag that
 * callers set and read, and listener types that receive class and stat results.
 */
package app.middleware.provider;

import co.evterix.app.bean.PublicBetUserStat;
import co.evterix.app.bean.PublicUserBetClass;
import co.evterix.app.bean.bet.PublicDateBetRun;

import java.util.List;

public interface BetService {
    boolean isLoading();

    void setLoading(boolean loading);

    void setBetVisible(boolean visible);

    void loadBets();

    void addClassListener(BetClassListener listener);

    void addStatListener(BetStatListener listener);

    PublicUserBetClass getUserBetClass();

    List<PublicDateBetRun> getBetRuns();


    /**
     * Callback type taken by addClassListener; it receives a list of PublicUserBetClass.
     */
    interface BetClassListener {
        void onClassesLoaded(List<PublicUserBetClass> userBetClasses);
    }

    interface BetStatListener {
        void onBetStatLoaded(PublicBetUserStat betUserStat);
    }
}
