package app.core.feed.ui.listener

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.share.SaveImageShare
import app.util2.ActivityUtils
import app.util2.ImageLoader
import co.evterix.app.bean.User
import co.evterix.feed.R
import rx.android.schedulers.AndroidSchedulers

/**
 * Long press on a picture in the full-screen viewer: offers to save it to the album. A remote
 * picture is downloaded first; a local one is saved from its path.
 */
class SketchLongClickListener(private val view: View, private val url: String?, private val user: User?) :
    View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val url = url ?: return false
        val activity = ActivityUtils.getFragmentActivity(view.context) ?: return false
        AlertDialog.Builder(activity)
            .setItems(arrayOf(activity.getString(R.string.save))) { _, _ -> save(activity, url) }
            .show()
        return true
    }

    private fun save(activity: FragmentActivity, url: String) {
        if (!url.startsWith("http")) {
            SaveImageShare(url.removePrefix("file://")).share(activity)
            return
        }
        ImageLoader.downloadFile(url)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ SaveImageShare(it.absolutePath).share(activity) },
                { SaveImageShare(null).share(activity) })
    }
}
