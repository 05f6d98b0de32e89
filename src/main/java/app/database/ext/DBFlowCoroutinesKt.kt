/*
 * Adds an extension that wraps any DBFlow model query in a DBFlowCoroutines object built around
 * it.
 */
package app.database.ext

import co.evterix.app.database.DBFlowCoroutines
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable

fun <TModel : Any> ModelQueriable<TModel>.asCoroutines(): DBFlowCoroutines<TModel> {
    return DBFlowCoroutines(this)
}
