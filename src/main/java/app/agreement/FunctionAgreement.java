/*
 * Records the user's consent, either to everything at once or to single named features, as boolean
 * flags in the "agreement" preference store. Each method reads or writes that store directly, so
 * the flags are shared by all callers. Granting features one at a time through enableFunction
 * becomes full agreement once all ten fixed feature keys are set. Full agreement makes
 * hasAnyFunction and isAnyFunctionEnabled answer true for any key.
 */
package app.agreement;

import app.util2.PreferenceStore;

public class FunctionAgreement {

    /**
     * Removes every flag in the store, including has_shown, so all later reads fall back to their
     * false defaults.
     */
    public static void clearAgreement() {
        PreferenceStore.of("agreement").clear();
    }

    /**
     * Full agreement is checked first; otherwise this returns the label of the first set key in
     * the fixed order below, so only one feature is reported even when several are enabled, and
     * "NONE" when none of the listed keys is set.
     */
    public static String getEnabledFunctionName() {
        if (isAgreed()) {
            return "全部";
        } else if (isFunctionEnabled("func_run")) {
            return "跑步";
        } else if (isFunctionEnabled("func_feed")) {
            return "信息发布";
        } else if (isFunctionEnabled("func_equipment")) {
            return "装备";
        } else if (isFunctionEnabled("func_customer")) {
            return "客服";
        } else if (isFunctionEnabled("func_infoedit")) {
            return "个人信息编辑";
        } else if (isFunctionEnabled("func_daysign")) {
            return "日签";
        } else if (isFunctionEnabled("func_messages")) {
            return "好友私信";
        } else if (isFunctionEnabled("func_photosave")) {
            return "图片保存";
        } else if (isFunctionEnabled("func_h5activity")) {
            return "H5活动";
        } else if (isFunctionEnabled("func_other")) {
            return "其他";
        }
        return "NONE";
    }

    public static boolean hasShownAgreement() {
        return PreferenceStore.of("agreement").getBoolean("has_shown", false);
    }

    public static boolean isAgreed() {
        return PreferenceStore.of("agreement").getBoolean("agree", false);
    }

    /**
     * True when full agreement or any of the fixed feature keys is set; a key stored by
     * enableFunction that is not in this list is not seen here.
     */
    public static boolean hasAnyFunction() {
        return isAgreed()
                || isFunctionEnabled("func_run")
                || isFunctionEnabled("func_feed")
                || isFunctionEnabled("func_equipment")
                || isFunctionEnabled("func_customer")
                || isFunctionEnabled("func_infoedit")
                || isFunctionEnabled("func_infoedit")
                || isFunctionEnabled("func_daysign")
                || isFunctionEnabled("func_messages")
                || isFunctionEnabled("func_photosave")
                || isFunctionEnabled("func_h5activity")
                || isFunctionEnabled("func_other");
    }

    private static boolean isFunctionEnabled(String funcType) {
        return PreferenceStore.of("agreement").getBoolean(funcType, false);
    }

    /**
     * Stops at the first listed key that is set; with no arguments the result is just isAgreed(),
     * and full agreement gives true whatever keys are passed.
     */
    public static boolean isAnyFunctionEnabled(String... funTypes) {
        boolean res = false;
        for (String funType : funTypes) {
            if (isFunctionEnabled(funType)) {
                res = true;
                break;
            }
        }
        return isAgreed() || res;
    }

    /**
     * Marks the prompt as shown even when agreed is false, so a refusal also makes
     * hasShownAgreement return true.
     */
    public static void setAgreed(final boolean agreed) {
        PreferenceStore.of("agreement").putBoolean("agree", agreed);
        PreferenceStore.of("agreement").putBoolean("has_shown", true);
    }

    public static void enableFunction(String funcType) {
        // The key is written before the check so it counts toward the all-ten test; e.g. enabling
        // func_other when the other nine are already set calls setAgreed(true).
        PreferenceStore.of("agreement").putBoolean(funcType, true);
        if (isFunctionEnabled("func_run")
                && isFunctionEnabled("func_feed")
                && isFunctionEnabled("func_equipment")
                && isFunctionEnabled("func_customer")
                && isFunctionEnabled("func_infoedit")
                && isFunctionEnabled("func_daysign")
                && isFunctionEnabled("func_messages")
                && isFunctionEnabled("func_photosave")
                && isFunctionEnabled("func_h5activity")
                && isFunctionEnabled("func_other")) {
            setAgreed(true);
        }
    }
}
