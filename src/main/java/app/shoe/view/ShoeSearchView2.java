/*
 * View that shows the shoes found by a search or a search error.
 */
package app.shoe.view;

import co.evterix.shoe.bean.Shoe;

import java.util.List;

public interface ShoeSearchView2 {
    void showSearchError(String msg);

    void showShoes(List<Shoe> shoes);
}
