/*
 * Callback that receives a selected Tag together with its position.
 */
package app.shoe.listener;

import co.evterix.shoe.bean.Tag;

public interface TagSelectListener {
    void onTagSelect(Tag tag,int position);
}
