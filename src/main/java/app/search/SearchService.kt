/*
 * Contract for a keyword search returning untyped results; may throw any Exception.
 */
package app.search

interface SearchService {
    @Throws(Exception::class)
    fun search(keyword: String): List<Any>
}
