/*
 * Declares a single callback that receives a list of SuggestSports items.
 */
package app.adapter

import co.evterix.user.bean.SuggestSports

interface SuggestSportsListener {
    fun onSuggestSports(data: List<SuggestSports>)
}
