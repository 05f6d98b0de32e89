/*
 * View for a shoe's detail, its search tags, and pages of shoes with a state position and page
 * number.
 */
package app.shoe.view;

import co.evterix.shoe.bean.Shoe;
import co.evterix.shoe.bean.ShoeDetail;
import co.evterix.shoe.bean.ShoeSearchTag;

import java.util.List;

public interface ShoeDetailView {
    void showDetail(ShoeDetail shoeDetail);

    void showSearchTags(List<ShoeSearchTag> list);

    void showShoePage(int statePosition, List<Shoe> shoes, int currentPage);
}
