package app.feed.tags;

import co.evterix.app.ui.picture.PictureSelectFragment;


import io.reactivex.functions.Consumer;

import rx.Emitter;

public final class PictureSelectEmitterConsumer implements Consumer {
  public final PictureSelectFragment fragment;

  public PictureSelectEmitterConsumer(PictureSelectFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Passes the emitter to the fragment's buildEditImages. Any argument that is not an
   * rx.Emitter throws ClassCastException.
   */
  @Override
  public final void accept(Object object) {
    fragment.buildEditImages((Emitter) object);
  }

  @Override
  public void call(Object object) {
    Consumer.super.call(object);
  }
}
