/*
 * A single callback that receives a newly loaded warm-up list.
 */
package warmup.ui;

import co.evterix.warmup.bean.WarmUpList;

public interface WarmUpListListener {
    void onListLoaded(WarmUpList newList);
}
