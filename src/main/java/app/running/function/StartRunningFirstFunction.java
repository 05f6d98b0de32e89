package app.running.function;

import co.evterix.app.running.activity.StartRunningActivity;


import io.reactivex.functions.Function;

/**
 * Rx Function that ignores the emitted value and returns the activity's buildHighTempDelay().
 */
public final class StartRunningFirstFunction implements Function {
  public StartRunningFirstFunction(StartRunningActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object apply(Object p1) {
     return activity.buildHighTempDelay();
  }

  @Override
  public Object call(Object p1) {
return Function.super.call(p1);
}
public final StartRunningActivity activity;
}
