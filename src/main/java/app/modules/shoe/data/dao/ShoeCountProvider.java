package app.modules.shoe.data.dao;

import app.shoe.dao.UserShoeDao;

/**
 * How many shoes the signed-in user has, as the user-shoe store keeps them.
 */
public class ShoeCountProvider {

    public int getCount() {
        return new UserShoeDao().getUserShoes().size();
    }
}
