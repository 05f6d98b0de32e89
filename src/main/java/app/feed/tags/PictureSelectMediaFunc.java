/*
 * Rx Func1 that casts its input to MediaHelper, asks the PictureSelectFragment to refresh its
 * media items from it, and returns that same helper unchanged.
 */
package app.feed.tags;

import co.evterix.app.ui.picture.PictureSelectFragment;
import co.evterix.app.utils.media.MediaHelper;

import rx.functions.Func1;

public final class PictureSelectMediaFunc implements Func1 {
  public final PictureSelectFragment fragment;

  public PictureSelectMediaFunc(PictureSelectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object call(Object object) {
    MediaHelper helper = (MediaHelper) object;
    fragment.refreshMediaItems(helper);
    return helper;
  }
}
