/*
 * Fetches grade and sales data for a shoe id through one TestApi client, in several variants per
 * request: some hand a call object to the base class's sync on the IO dispatcher or to await,
 * others call suspend API methods directly.
 */
package co.evterix.app.api

import app.api.misc.ApiFactory
import app.api.misc.ShoeGrade
import app.api.misc.SalesItem
import app.api.misc.TestApi
import co.evterix.base.coroutine.base.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TestRepository : BaseRepository() {
    /**
     * Built on first use and then shared by every method below.
     */
    private val testApi by lazy {
        ApiFactory.create(TestApi::class.java)
    }

    suspend fun _getSalesInfo1(shoeId: Int): PriradexResponse<List<SalesItem>> {
        return withContext(Dispatchers.IO) {
            sync(testApi.getSalesInfoCall(shoeId))
        }
    }

    suspend fun getShoeGrade(shoeId: Int): PriradexResponse<ShoeGrade> {
        return await(testApi.getShoeGradeCall(shoeId))
    }

    suspend fun getSalesInfo1(shoeId: Int) = withContext(Dispatchers.IO) {
        sync(testApi.getSalesInfoCall(shoeId))
    }

    suspend fun getSalesList(shoeId: Int) = testApi.getSalesList(shoeId)

    suspend fun getShoeGrade1(shoeId: Int) = withContext(Dispatchers.IO) {
        sync(testApi.getShoeGradeCall(shoeId))
    }

    suspend fun getShoeGrade2(shoeId: Int) = testApi.getShoeGrade(shoeId)

    suspend fun getShoeGradex(shoeId: Int) : ShoeGrade{
        // The !! throws NullPointerException when the response carries no data instead of
        // returning null.
        return testApi.getShoeGrade(shoeId).data!!
    }
}
