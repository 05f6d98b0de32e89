/*
 * Callable object that gives back a new RoundedCornersTransformation, built from 4 dp converted to
 * pixels, on every invocation.
 */
package co.evterix.track.mvvm.view.fragment

import app.util2.ScreenUtils
import co.evterix.base.widget.RoundedCornersTransformation

object InviteCardRoundedCorner : () -> RoundedCornersTransformation {
    override fun invoke(): RoundedCornersTransformation {
        return RoundedCornersTransformation(ScreenUtils.dpToPx(4f))
    }
}
