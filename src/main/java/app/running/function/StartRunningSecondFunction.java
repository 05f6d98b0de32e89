package app.running.function;

import co.evterix.app.running.activity.StartRunningActivity;

import compat.rx.function.RxCallAdapter2;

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
return RxCallAdapter2.adapt(this, p1);
}
public final StartRunningActivity activity;
}
