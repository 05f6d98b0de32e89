package app.shared.base.privacy;

import app.agreement.FunctionAgreement;

public class PrivacyAgreement {
    /** Whether the user agreed to the whole privacy policy or enabled this function. */
    public static boolean isAgreed(String funcType) {
        return FunctionAgreement.isAgreed() || FunctionAgreement.isAnyFunctionEnabled(funcType);
    }
}
