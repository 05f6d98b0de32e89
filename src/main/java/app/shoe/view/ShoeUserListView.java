/*
 * Single callback that delivers a list of UserShoe to display.
 */
package app.shoe.view;

import co.evterix.shoe.bean.UserShoe;

import java.util.List;

/**
 * 用户跑鞋
 */
public interface ShoeUserListView {
    void showUserShoes(List<UserShoe> list);
}
