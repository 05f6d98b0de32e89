package co.evterix.track.dao

import app.util2.PreferenceStore
import co.evterix.track.bean.VirtualTrackData
import com.google.gson.Gson

/**
 * The virtual tracks downloaded from the track server, kept on the device by track id (as JSON),
 * so a run or a record on a track needs no second download.
 */
object VirtualTrackDataDao {
    private val gson = Gson()
    private val store: PreferenceStore by lazy { PreferenceStore.getInstance("virtual_track_data") }

    @JvmStatic
    fun getInstance(): VirtualTrackDataDao = this

    fun exists(trackId: Int): Boolean = store.contains(trackId.toString())

    fun save(trackId: Int, data: VirtualTrackData) {
        store.putString(trackId.toString(), gson.toJson(data))
    }

    fun getTrackData(trackId: Int): VirtualTrackData? {
        val json = store.getString(trackId.toString(), null) ?: return null
        return gson.fromJson(json, VirtualTrackData::class.java)
    }

    fun clear() {
        store.clear()
    }
}
