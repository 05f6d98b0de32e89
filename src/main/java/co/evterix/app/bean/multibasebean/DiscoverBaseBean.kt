/*
 * Declares an empty open class that other types can extend as a shared parent.
 */
package co.evterix.app.bean.multibasebean

open class DiscoverBaseBean
