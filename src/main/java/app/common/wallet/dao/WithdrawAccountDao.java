package app.common.wallet.dao;

import co.evterix.wallet.bean.WithdrawAccount;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.util2.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现账户的缓存: the accounts last loaded from the server, the account chosen for a withdrawal and
 * the one chosen on each platform (1 Alipay, 2 WeChat), kept in the "withdraw_account" preferences.
 */
public class WithdrawAccountDao {
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_SELECTED = "selected_id";
    private static final String KEY_PLATFORM_SELECTED = "selected_id_";

    private final PreferenceStore prefs = PreferenceStore.open("withdraw_account");

    public void saveAccounts(List<WithdrawAccount> accounts) {
        prefs.putString(KEY_ACCOUNTS, new Gson().toJson(accounts));
    }

    public List<WithdrawAccount> getAccounts() {
        List<WithdrawAccount> accounts = new Gson().fromJson(prefs.getString(KEY_ACCOUNTS, "[]"),
                new TypeToken<List<WithdrawAccount>>() { }.getType());
        return accounts == null ? new ArrayList<>() : accounts;
    }

    private WithdrawAccount findById(int accountId) {
        for (WithdrawAccount account : getAccounts()) {
            if (account.getWithdrawAccountId() == accountId) {
                return account;
            }
        }
        return null;
    }

    public void saveSelectedAccountId(int accountId) {
        prefs.putInt(KEY_SELECTED, accountId);
    }

    /**
     * The chosen account, while it is still among the stored accounts; else null.
     */
    public WithdrawAccount getSelected() {
        return findById(prefs.getInt(KEY_SELECTED, 0));
    }

    public WithdrawAccount getSelectedAccount() {
        return getSelected();
    }

    public void clearSelected() {
        prefs.remove(KEY_SELECTED);
    }

    /**
     * Chooses the account on its platform, and for the next withdrawal.
     */
    public void setSelected(int accountId, int platform) {
        prefs.putInt(KEY_PLATFORM_SELECTED + platform, accountId);
        saveSelectedAccountId(accountId);
    }

    public WithdrawAccount getSelected(int platform) {
        WithdrawAccount account = findById(prefs.getInt(KEY_PLATFORM_SELECTED + platform, 0));
        return account != null && account.getWithdrawPlatform() == platform ? account : null;
    }

    public WithdrawAccount findByPlatform(int platform) {
        return getSelected(platform);
    }
}
