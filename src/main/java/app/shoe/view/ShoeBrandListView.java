/*
 * View callback that receives a list of shoe brands to display.
 */
package app.shoe.view;

import co.evterix.shoe.bean.ShoeBrand;

import java.util.List;

public interface ShoeBrandListView {
    void showBrands(List<ShoeBrand> list);
}
