package app.shoe.comment

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a JD or Tmall shop link: the system hands it to the shop's app when one takes it, else to
 * the browser.
 */
class ShopJumpHelper private constructor() {
    companion object {
        val instance: ShopJumpHelper by lazy { ShopJumpHelper() }
    }

    fun openJd(context: Context, url: String) = open(context, url)

    fun openTmall(context: Context, url: String) = open(context, url)

    private fun open(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
