/*
 * Receives the outcome of a virtual track data load. On success it stores the data on the
 * fragment, then saves it to VirtualTrackDataDao on the IO dispatcher if the fragment's trackId is
 * non-zero and no record exists for that id. On error it shows a message, and a null result does
 * nothing.
 */
package co.evterix.track.mvvm.view.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import app.net.result.Result2

import co.evterix.track.bean.VirtualTrackData
import co.evterix.track.dao.VirtualTrackDataDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChallengeTaskFragmentObserver(private val fragment: ChallengeTaskFragment) :
  Observer<Result2<VirtualTrackData>> {
  override fun onChanged(result: Result2<VirtualTrackData>?) {
    when (result) {
      is Result2.Success -> {
        fragment.virtualTrackData = result.data
        // The coroutine runs in the fragment's lifecycleScope, so it is cancelled with the
        // fragment, and withContext moves the database work off the main thread.
        fragment.lifecycleScope.launch {
          withContext(Dispatchers.IO) {
            // 跑道虚拟数据下载成功，则存入到数据库
            if (fragment.trackId != 0 && fragment.virtualTrackData != null) {
              val virtualTrackDataDao = VirtualTrackDataDao
              // The exists check keeps one saved record per trackId, so reloading the same track
              // never writes it twice.
              if (!virtualTrackDataDao.exists(fragment.trackId)) {
                virtualTrackDataDao.save(fragment.trackId, fragment.virtualTrackData!!)
              }
            }
          }
        }
      }
      is Result2.Error -> {
        fragment.showError("跑道虚拟数据加载失败，" + result.error.message)
      }
    }
  }
}
