/*
 * Runs after the server accepts a one-tap sign-up submission and stores the same details on the
 * phone through the presenter. The details are captured in final fields when the consumer is
 * built. The values saved are therefore the ones that were submitted, not whatever the form holds
 * when the answer arrives.
 */
package app.marathon.onekey;

import io.reactivex.functions.Consumer;

/** Once the server took the submitted details, keeps them on the phone too. */
public final class OneKeySaveConsumer implements Consumer<String> {
    private final OneKeyPresenter presenter;
    private final String name;
    private final int identificationtype;
    private final String identification;
    private final String celltype;
    private final String cellnumber;
    private final String province;
    private final String city;
    private final String address;
    private final String email;
    private final String bloodType;
    private final String clothssize;
    private final String emergencyContact;
    private final String emergencycontactcelltype;
    private final String emergencyContactCell;

    /**
     * The argument order matches submitOneKeyInfo in OneKeyContract, so the same values can be
     * passed through unchanged.
     */
    public OneKeySaveConsumer(OneKeyPresenter presenter, String name, int identificationtype, String identification,
                              String celltype, String cellnumber, String province, String city, String address,
                              String email, String bloodType, String clothssize, String emergencyContact,
                              String emergencycontactcelltype, String emergencyContactCell) {
        this.presenter = presenter;
        this.name = name;
        this.identificationtype = identificationtype;
        this.identification = identification;
        this.celltype = celltype;
        this.cellnumber = cellnumber;
        this.province = province;
        this.city = city;
        this.address = address;
        this.email = email;
        this.bloodType = bloodType;
        this.clothssize = clothssize;
        this.emergencyContact = emergencyContact;
        this.emergencycontactcelltype = emergencycontactcelltype;
        this.emergencyContactCell = emergencyContactCell;
    }

    /**
     * The server's result string is not used. The fourteen captured details go to saveOneKeyInfo
     * in the constructor's order, with null as the last argument.
     */
    @Override
    public void accept(String result) {
        presenter.saveOneKeyInfo(name, identificationtype, identification, celltype, cellnumber, province, city,
                address, email, bloodType, clothssize, emergencyContact, emergencycontactcelltype,
                emergencyContactCell, null);
    }
}
