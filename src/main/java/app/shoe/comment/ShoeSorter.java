/*
 * Sorts user shoes in place, either by total meters descending or by retire time or last-used time
 * descending. Lists with fewer than two shoes come back as a new copy; longer lists are returned
 * as the same list, now sorted.
 */
package app.shoe.comment;

import co.evterix.shoe.bean.UserShoe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShoeSorter {
    public static List<UserShoe> sortByAllmeter(List<UserShoe> userShoes) {
        // Equal keys keep their input order, because Collections.sort is stable.
        if (userShoes.size() < 2) {
            return new ArrayList(userShoes);
        }
        Collections.sort(userShoes, new Comparator<UserShoe>() {
            public int compare(UserShoe shoe1, UserShoe shoe2) {
                return shoe2.getAllmeter() - shoe1.getAllmeter();
            }
        });
        return userShoes;
    }

    public static List<UserShoe> sortByRetireOrUse(List<UserShoe> menuShoes, final boolean showRetire) {
        if (menuShoes.size() < 2) {
            return new ArrayList(menuShoes);
        }
        Collections.sort(menuShoes, new Comparator<UserShoe>() {
            public int compare(UserShoe s1, UserShoe s2) {
                if (showRetire) {
                    return Long.compare(s2.getRetiretime(), s1.getRetiretime());
                }
                if (s2.getLastUsedTime() > s1.getLastUsedTime()) {
                    return 1;
                }
                return s2.getLastUsedTime() < s1.getLastUsedTime() ? -1 : 0;
            }
        });
        return menuShoes;
    }
}
