/*
 * Holds bet-mission state. The current mission lives only in a static companion field, so every
 * instance shares it and it is not persisted. History and the two flags are stored in the "bet"
 * preference store, with JSON handled by Gson.
 */
package bet.store

import app.util2.PreferenceStore as SharedPresUtil
import app.util2.json.GsonParser
import co.evterix.bet.bean.BetMyMission
import co.evterix.bet.bean.UserPartinBetClass

class BetMissionStore(var sp: SharedPresUtil) {
    /**
     * The Gson parser is set before any getList or putList call; the no-argument constructor runs
     * this block too.
     */
    init {
        sp.setJsonParser(GsonParser())
    }

    constructor() : this(SharedPresUtil.getInstance("bet"))

    companion object {
        @JvmStatic
        internal var sBetMyMission: BetMyMission? = null
    }

    var mission: BetMyMission?
        get() = sBetMyMission
        set(value) {
            sBetMyMission = value
        }

    fun clearMission() {
        sBetMyMission = null
    }

    var historyBetClasses: List<UserPartinBetClass>
        get() = sp.getList("his_bet_classes", UserPartinBetClass::class.java)
        set(value) {
            sp.putList("his_bet_classes", value)
        }

    /**
     * Reads true when the flag has never been stored; isShareAfterJoin defaults the same way.
     */
    var isEarlyGraduate: Boolean
        get() = sp.getBoolean("early_graduate", true)
        set(value) {
            sp.putBoolean("early_graduate", value)
        }

    var isShareAfterJoin: Boolean
        get() = sp.getBoolean("share_to_priradex_after_join", true)
        set(value) {
            sp.putBoolean("share_to_priradex_after_join", value)
        }
}
