package app.solnolio.ui.checkin;

import co.evterix.solnolio.bean.SolnoLioCheckin;

import java.util.List;

/**
 * A page showing the user's check-ins.
 */
public interface SolnoLioCheckinView {

    void onCheckinsLoaded(List<SolnoLioCheckin> checkins);

    void onCheckinsError(Throwable e);
}
