// Stand-in for DBFlow 4's ModelQueriable (outside code, not served): a query that loads models.
package com.raizlabs.android.dbflow.sql.queriable;

import java.util.List;

public interface ModelQueriable<TModel> {
    /** Every matching row; an empty list when none. */
    List<TModel> queryList();

    /** The first matching row, or null. */
    TModel querySingle();
}
