/*
 * Mutable holder for one flag saying whether a gender change is involved, set at construction and
 * changeable later.
 */
package avatar.state;

public class AvatarChangeState {
    private boolean changeGender;


    public AvatarChangeState(boolean changeGender) {
        this.changeGender = changeGender;
    }

    public boolean isChangeGender() {
        return changeGender;
    }

    public void setChangeGender(boolean changeGender) {
        this.changeGender = changeGender;
    }
}
