package com.unity3d.player.dialog

import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.provider.MediaStore
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.unity3d.player.bean.MediaItem

/**
 * Picks the music of a replay from the bottom of the screen: no music first, then the phone's
 * songs. A tapped entry goes to the confirm callback and closes the dialog; the screen's player
 * plays it.
 */
class MusicBottomDialog(context: Context, mediaPlayer: MediaPlayer) : Dialog(context) {
    private val adapter = MediaAdapter()
    private var confirmClick: ((MediaItem?) -> Unit)? = null

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        setContentView(list)
        window?.setGravity(Gravity.BOTTOM)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            confirmClick?.invoke(adapter.getItem(position))
            dismiss()
        }
    }

    fun setConfirmClick(click: (MediaItem?) -> Unit) {
        confirmClick = click
    }

    override fun show() {
        val items = mutableListOf(MediaItem(-1, null, null, "无音乐"))
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE),
            null, null, null
        )?.use {
            while (it.moveToNext()) items.add(MediaItem(it.getInt(0), it.getString(1), null, it.getString(2)))
        }
        adapter.setNewData(items)
        super.show()
    }
}
