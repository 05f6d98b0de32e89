package co.evterix.bet.activity;

import android.content.Context;

import com.grouter.GRouter;

/**
 * Paying a class's points (悦力值) to join it. The pay screen is not in this source: it is asked
 * of the router by name, which, like any screen it cannot find, answers with the "not_found" screen.
 */
public class BetClassJoinPayActivity {

    public static void start(Context context, int classId, int singleValue, int runNum, int isCreate, String from) {
        GRouter.getInstance().startActivity(context, "priradex://bet_class_join_pay?classId=" + classId
                + "&singleValue=" + singleValue + "&runNum=" + runNum + "&isCreate=" + isCreate + "&from=" + from);
    }
}
