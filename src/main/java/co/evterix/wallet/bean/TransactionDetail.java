/*
 * Holds one wallet transaction as parsed from the server, with public fields read through getters.
 * transBiz has no getter and is read only through the field. Serializable, so a detail can travel
 * whole in an Intent or Bundle.
 */
package co.evterix.wallet.bean;

import java.io.Serializable;

/**
 * 交易流水: one transaction of the wallet, as /wallet/listUserTransDetails answers it. Amounts are
 * in fen, times in seconds.
 */
public class TransactionDetail implements Serializable {
    public long transNumber;
    /**
     * In fen, so 150 is 1.50 yuan.
     */
    public int transAmount;
    public int transType;
    public int transBiz;
    public int transPlatformType;
    public String transDesc;
    public String remark;
    public long transTime;

    public long getTransNumber() {
        return transNumber;
    }

    public int getTransAmount() {
        return transAmount;
    }

    public int getTransType() {
        return transType;
    }

    public int getTransPlatformType() {
        return transPlatformType;
    }

    public String getTransDesc() {
        return transDesc;
    }

    public String getRemark() {
        return remark;
    }

    public long getTransTime() {
        return transTime;
    }
}
