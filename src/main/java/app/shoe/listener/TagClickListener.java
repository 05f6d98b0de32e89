/*
 * Callback that receives a clicked Tag together with its position.
 */
package app.shoe.listener;

import co.evterix.shoe.bean.Tag;

public interface TagClickListener {
    void onTagClick(Tag tag,int position);
}
