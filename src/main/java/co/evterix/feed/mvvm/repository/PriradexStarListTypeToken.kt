package co.evterix.feed.mvvm.repository

import co.evterix.feed.bean.api.PriradexStar
import com.google.gson.reflect.TypeToken

/**
 * 明星列表解析用TypeToken
 *
 */
class PriradexStarListTypeToken : TypeToken<List<PriradexStar>>() {
}
