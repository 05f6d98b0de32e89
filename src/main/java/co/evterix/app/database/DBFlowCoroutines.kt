/*
 * Lets coroutine code run a DBFlow query by moving each blocking call onto the IO dispatcher and
 * suspending until it returns. The list and single-row methods differ only in which query method
 * they call.
 */
package co.evterix.app.database

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DBFlowCoroutines<TModel>(private val modelQueriable: ModelQueriable<TModel>) {

    @NonNull
    suspend fun queryList(): List<TModel> {
        return withContext(Dispatchers.IO) {
            modelQueriable.queryList()
        }
    }

    @Nullable
    suspend fun querySingle(): TModel? {
        return withContext(Dispatchers.IO) {
            // Null is returned when the query yields no row, which matches the nullable return
            // type.
            modelQueriable.querySingle()
        }
    }
}
