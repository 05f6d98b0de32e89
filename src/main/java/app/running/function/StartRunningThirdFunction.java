package app.running.function;

import co.evterix.app.running.activity.StartRunningActivity;


import io.reactivex.functions.Function;

/**
 * Rx Function that passes each emitted value to the activity's delayOver300km.
 */
public final class StartRunningThirdFunction implements Function {
  public StartRunningThirdFunction(StartRunningActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object apply(Object p1) {
     // Values that are not Long throw ClassCastException here; null reaches delayOver300km as
     // null.
     return activity.delayOver300km(((Long)p1));
  }

  @Override
  public Object call(Object p1) {
return Function.super.call(p1);
}
public final StartRunningActivity activity;
}
