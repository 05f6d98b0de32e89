package co.evterix.app.bean;

import android.text.TextUtils;

import app.user.contacts.PhoneMasker;

import java.io.Serializable;

/**
 * 用户钱包余额. Amounts are in fen; status 1 is a normal wallet, any other a frozen one.
 */
public class PublicUserBalanceAmount implements Serializable {
    public int balanceAmount;
    public int withdrawAmount;
    public int status;
    public String mobile;

    public int getBalanceAmount() {
        return balanceAmount;
    }

    public int getWithdrawAmount() {
        return withdrawAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean hasBoundMobile() {
        return !TextUtils.isEmpty(mobile);
    }

    public boolean isFrozen() {
        return status != 1;
    }

    /** The bound mobile as a pay dialog shows it, masked: "86-138****5678". */
    public static String settingphone(String mobile) {
        return PhoneMasker.maskPhone(mobile);
    }
}
