/*
 * Gives Gson the full generic type List<FindingModule> for deserializing module lists.
 */
package co.evterix.equipment.mvvm.repository

import co.evterix.app.bean.FindingModule
import com.google.gson.reflect.TypeToken

class FindingModuleListToken : TypeToken<List<FindingModule>>()
