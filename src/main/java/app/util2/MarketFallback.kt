package app.util2

import android.content.Context
import android.widget.Toast
import co.evterix.app.R

/**
 * Shown when no installed app opens the market link: tells the user that no app market was found.
 */
object MarketFallback {
    @JvmStatic
    fun show(context: Context) {
        Toast.makeText(context.applicationContext, R.string.market_not_found, Toast.LENGTH_SHORT).show()
    }
}
