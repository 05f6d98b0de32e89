package user.list.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an Integer list; the constructor always replaces the default empty ArrayList with its
 * argument.
 */
public class UserListHolder {

    public List<Integer> userList = new ArrayList<>();

    public UserListHolder(List<Integer> userList) {
        this.userList = userList;
    }
}
