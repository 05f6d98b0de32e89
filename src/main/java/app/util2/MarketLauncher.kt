/*
 * Opens this app's store page. It tries to route the page to the app-market package tied to the
 * build's Walle channel, when that market is installed. Otherwise it leaves the choice of handler
 * to the system. It returns true once the activity starts, and shows MarketFallback and returns
 * false if starting throws.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meituan.android.walle.WalleChannelReader

class MarketLauncher {
    companion object {
        @JvmStatic
        fun openMarket(context: Context) : Boolean{

            val miPkg = "com.xiaomi.market"
            val yybPkg = "com.tencent.android.qqdownloader"
            val huaweiPkg = "com.huawei.appmarket"
            val oppoPkgs = listOf("com.oppo.market", "com.heytap.market")
            val vivoPkg = "com.bbk.appstore"


            val map = mapOf(
                "yyb" to listOf(yybPkg),
                "huawei" to listOf(huaweiPkg),
                "oppo" to oppoPkgs,
                "vivo" to listOf(vivoPkg),
                "mi" to listOf(miPkg)
            )

            // A missing channel becomes an empty string. That matches no key, so the candidate
            // list is null.
            val channel = WalleChannelReader.getChannel(context) ?: ""
            val candidates = map[channel]

            val installedPackages = context.packageManager.getInstalledPackages(0)
            val installedPackageNames = installedPackages.map { it.packageName }
            // Takes the first installed package in the channel's list, in list order. With no
            // channel match or nothing installed, the result is null.
            val selectedPkg = candidates?.firstOrNull { it in installedPackageNames }
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=" + context.packageName)
                // A null package leaves the intent unrestricted, so any installed market handler
                // may open it.
                intent.setPackage(selectedPkg)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.applicationContext.startActivity(intent)
                return true
            } catch (e: Exception) {
               // Runs for any exception thrown while building or starting the intent, including
               // when no activity can handle the market URI.
               MarketFallback.show(context)
            }
            return false
        }
    }
}
