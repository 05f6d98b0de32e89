package app.running.function;

import co.evterix.app.running.activity.StartRunningActivity;


import io.reactivex.functions.Function;

/**
 * Rx Function that ignores the emitted value and returns the activity's buildOver300kmDelay().
 */
public final class StartRunningThirdFunction implements Function {
  public StartRunningThirdFunction(StartRunningActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object apply(Object t) {
     return activity.buildOver300kmDelay();
  }

  @Override
  public Object call(Object t) {
return Function.super.call(t);
}
public final StartRunningActivity activity;
}
