package app.shoe.dao;

import java.util.ArrayList;
import java.util.List;

import app.db.DbHelper;
import co.evterix.shoe.bean.Shoe;
import co.evterix.shoe.bean.UserShoe;

/**
 * The user's shoe cabinet kept on this device: the last list the server gave, and each shoe added
 * since, one row a user shoe (UserShoe's table).
 */
public class UserShoeDao {
    private final DbHelper db = DbHelper.getDefault();

    public void saveUserShoes(List<UserShoe> shoes) {
        db.deleteAll(UserShoe.class);
        db.saveAll(shoes);
    }

    /** Keeps a shoe just added (or changed), in place of the row with its id. */
    public void saveUserShoe(UserShoe shoe) {
        List<UserShoe> shoes = new ArrayList<>();
        for (UserShoe old : getUserShoes()) {
            if (old.userShoeId != shoe.userShoeId) {
                shoes.add(old);
            }
        }
        shoes.add(shoe);
        saveUserShoes(shoes);
    }

    /** A store shoe just added to the cabinet, under the id the server gave it. */
    public void saveUserShoe(Shoe shoe, int userShoeId) {
        UserShoe userShoe = new UserShoe();
        userShoe.userShoeId = userShoeId;
        userShoe.shoeId = shoe.shoeId;
        userShoe.shoeName = shoe.shoeName;
        userShoe.brandName = shoe.brandName;
        userShoe.coverImg = shoe.coverImg;
        saveUserShoe(userShoe);
    }

    public List<UserShoe> getUserShoes() {
        return db.queryAll(UserShoe.class);
    }

    /** null when the cabinet holds no shoe of that id. */
    public UserShoe getUserShoe(int userShoeId) {
        return db.findByWhere(UserShoe.class, new String[]{"userShoeId = ?", String.valueOf(userShoeId)});
    }
}
