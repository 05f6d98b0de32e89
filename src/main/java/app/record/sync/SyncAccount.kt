/*
 * Registers one sync account and schedules background syncs for one content authority.
 * setupAccount creates the account, adds it and enables automatic and periodic sync; requestSync
 * then asks for an immediate sync on the account stored in newAccount.
 */
package app.record.sync

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.content.Context
import android.os.Bundle

/*
 * 用于设置同步用户，用于实现后台同步功能
 */

private const val AUTHORITY = "com.imin.sport.account.provider"
private const val ACCOUNT_TYPE = "com.imin.sport.account.type"
private const val ACCOUNT = "示例运动应用"

// 创建新账户
private var newAccount: Account? = null

/***
 * 请求账户设置后台同步
 */
fun requestSync() {
    val settingsBundle = Bundle()
    settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
    settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
    // newAccount stays null until setupAccount runs, so call setupAccount first.
    ContentResolver.requestSync(newAccount, AUTHORITY, settingsBundle)
}

/**
 * 设置账户同步
 */
fun setupAccount(context: Context) {
    newAccount = Account(ACCOUNT, ACCOUNT_TYPE)
    val accountManager = context.getSystemService(Context.ACCOUNT_SERVICE) as? AccountManager
    accountManager?.addAccountExplicitly(newAccount, null, null)

    /* 定时后台同步, 同时设置同步频率 */
    ContentResolver.setSyncAutomatically(newAccount, AUTHORITY, true) // 打开 provider 自动同步
    ContentResolver.setIsSyncable(newAccount, AUTHORITY, 1) // 打开同步功能
    val syncInterval = Bundle()
    // The empty bundle means periodic syncs carry no extras.
    ContentResolver.addPeriodicSync(newAccount, AUTHORITY, syncInterval, 1) // 设置同步频率
}
