package app.marathon.onekey;

import app.marathon.view.onekey.PwdVerifyCallback;

/** The one-tap sign-up details: load them, submit them, verify the password that guards them. */
public interface OneKeyContract {
    void load();

    void submitOneKeyInfo(String name, int identificationtype, String identification, String celltype, String cellnumber,
                          String province, String city, String address, String email, String bloodType, String clothssize,
                          String emergencyContact, String emergencycontactcelltype, String emergencyContactCell);

    void verifyPwd(String md5_pwd, int myuid, PwdVerifyCallback callback);

    void detachView();
}
