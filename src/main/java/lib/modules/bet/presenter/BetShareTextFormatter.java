package lib.modules.bet.presenter;

import co.evterix.bet.bean.BetClass;

/**
 * The link that a feed post about a bet class carries: the class's detail screen.
 */
public class BetShareTextFormatter {

    public String format(BetClass betClass) {
        return "priradex://bet_class_detail?class_id=" + betClass.getClassId();
    }
}
