/*
 * RxJava Function that casts each input to a String and returns RecordShareActivity.cropImage's
 * result for it; a non-String input throws ClassCastException.
 */
package app.progress.record;

import co.evterix.app.ui.record.RecordShareActivity;


import io.reactivex.functions.Function;

public final class RecordShareFunction implements Function {
  public final RecordShareActivity activity;

  public RecordShareFunction(RecordShareActivity activity) {
    this.activity = activity;
  }

  @Override
  public final Object apply(Object object) {
    return activity.cropImage((String) object);
  }

  @Override
  public Object call(Object t) {
    return Function.super.call(t);
  }
}
