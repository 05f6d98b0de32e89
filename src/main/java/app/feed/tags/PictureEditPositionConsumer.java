/*
 * Adapts a PictureEditFragment to an RxJava Consumer for one fixed position: each accepted value
 * is cast to an rx.Emitter and passed, with that position, to fetchThemeAsset.
 */
package app.feed.tags;

import co.evterix.app.ui.picture.PictureEditFragment;


import io.reactivex.functions.Consumer;

import rx.Emitter;

public final class PictureEditPositionConsumer implements Consumer {
  public final PictureEditFragment fragment;

  public final int position;

  public PictureEditPositionConsumer(PictureEditFragment fragment, int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public final void accept(Object object) {
    // A value that is not an rx.Emitter throws ClassCastException here.
    fragment.fetchThemeAsset(position, (Emitter) object);
  }

  @Override
  public void call(Object object) {
    Consumer.super.call(object);
  }
}
