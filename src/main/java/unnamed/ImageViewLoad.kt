package unnamed

import android.widget.ImageView
import app.util2.ImageLoader

/** Loads a picture (URL or file URL) into this view, fading it in when asked. */
fun ImageView.loadImage(url: String, isFadeIn: Boolean = false) {
    if (isFadeIn) {
        alpha = 0f
        animate().alpha(1f).setDuration(300).start()
    }
    ImageLoader.display(url, this)
}

/** Loads a picture scaled to the given size in pixels. */
fun ImageView.loadResizedImage(url: String, width: Int, height: Int) {
    ImageLoader.displayResizedImage(url, this, width, height)
}
