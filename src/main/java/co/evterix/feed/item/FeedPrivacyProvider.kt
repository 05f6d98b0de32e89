/*
 * Base class for feed item providers. checkPrivacyAndRun runs the given function only when the
 * visitor-login check does not block and the func_feed privacy dialog check passes.
 */
package co.evterix.feed.item

import android.content.Context
import co.evterix.app.helper.*
import co.evterix.base.privacy.*
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider

abstract class FeedPrivacyProvider<F, B : BaseViewHolder> : BaseItemProvider<F, B>() {
    fun checkPrivacyAndRun(context: Context, function: () -> Unit) {
        if (checkVisitorLogin(context)) {
            return
        }
        if (!mContext.checkShowFuncPrivacyDialog("func_feed")) {
            return
        }
        function()
    }
}
