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
  public final Object apply(Object t) {
     return activity.buildHighTempDelay();
  }

  @Override
  public Object call(Object t) {
return Function.super.call(t);
}
public final StartRunningActivity activity;
}
