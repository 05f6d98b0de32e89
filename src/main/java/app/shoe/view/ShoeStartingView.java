/*
 * View callback that receives the list of starting shoes to display.
 */
package app.shoe.view;

import co.evterix.shoe.bean.ShoeStarting;

import java.util.List;

public interface ShoeStartingView {
    void showStartingShoes(List<ShoeStarting> list);
}
