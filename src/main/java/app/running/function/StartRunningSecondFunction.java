package app.running.function;

import co.evterix.app.running.activity.StartRunningActivity;


import io.reactivex.functions.Function;

/**
 * Rx Function that passes each emitted value to the activity's delayBadQuality.
 */
public final class StartRunningSecondFunction implements Function {
  public StartRunningSecondFunction(StartRunningActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object apply(Object p1) {
     // Values that are not Long throw ClassCastException here; null reaches delayBadQuality as
     // null.
     return activity.delayBadQuality(((Long)p1));
  }

  @Override
  public Object call(Object p1) {
return Function.super.call(p1);
}
public final StartRunningActivity activity;
}
