package app.modules.shoe.data.dao;

import app.shoe.dao.UserShoeDao;

/** How many shoes the user's cabinet holds on this device (the last list the server gave). */
public class ShoeCountProvider {
    public int getCount() {
        return new UserShoeDao().getUserShoes().size();
    }
}
