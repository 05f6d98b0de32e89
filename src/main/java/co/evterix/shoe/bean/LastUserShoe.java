package co.evterix.shoe.bean;

import java.io.Serializable;

/** The shoe the user ran in last (`last-user-shoe`); no detail when none is known. */
public class LastUserShoe implements Serializable {
    private UserShoe detail;

    public UserShoe getDetail() {
        return detail;
    }
}
