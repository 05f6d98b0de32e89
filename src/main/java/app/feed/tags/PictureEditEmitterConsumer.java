/*
 * Adapts a PictureEditActivity to an RxJava Consumer: each accepted value is cast to an rx.Emitter
 * and passed to the activity's buildEditImages, so a value of any other type throws
 * ClassCastException.
 */
package app.feed.tags;

import co.evterix.app.ui.picture.PictureEditActivity;


import io.reactivex.functions.Consumer;

import rx.Emitter;

public final class PictureEditEmitterConsumer implements Consumer {
  public final PictureEditActivity activity;

  public PictureEditEmitterConsumer(PictureEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object object) {
    activity.buildEditImages((Emitter) object);
  }

  @Override
  public void call(Object object) {
    Consumer.super.call(object);
  }
}
