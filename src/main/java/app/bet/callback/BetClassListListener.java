/*
 * Callback that receives a list of loaded classes with an int start value, or the Throwable when
 * loading fails.
 */
package app.bet.callback;

import co.evterix.bet.bean.BetClass;

import java.util.List;

public interface BetClassListListener {

    public void onClassesLoaded(int start, List<BetClass> classes);

    public void onLoadFailed(Throwable e);
}
