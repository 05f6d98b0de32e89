/*
 * Paints a TextView's text with a vertical two-colour linear gradient by setting a shader on its
 * paint. Blue and pink presets each come in a full-opacity variant and a 0.4-alpha dimmed variant,
 * which reapplies the preset.
 */
package co.evterix.track.ui

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

import androidx.annotation.ColorInt

class TextGradients {
    companion object {
        val helper get() = this

        @JvmStatic
        fun applyGradient(textView: TextView, @ColorInt fromColor: Int, @ColorInt toColor: Int) {
            val scale = 0.7f
            // The gradient spans y=0 to textSize / 0.7, so a 35px text size gives a 50px span;
            // CLAMP holds toColor beyond it.
            val shader: Shader = LinearGradient(
                0f, 0f,
                0f, textView.paint.textSize / scale,
                fromColor, toColor,
                Shader.TileMode.CLAMP
            )
            textView.paint.shader = shader
        }

        @JvmStatic
        fun applyBlueStyle(textView: TextView) {
            applyGradient(
                textView,
                Color.parseColor("#DFF1FF"),
                Color.parseColor("#74B3E8")
            )
            textView.alpha = 1f
        }

        @JvmStatic
        fun dimBlueStyle(textView: TextView) {
            applyBlueStyle(textView)
            // This must follow applyBlueStyle, which resets alpha to 1.
            textView.alpha = 0.4f
        }

        @JvmStatic
        fun applyPinkStyle(textView: TextView) {
            applyGradient(
                textView,
                Color.parseColor("#F7F8FA"),
                Color.parseColor("#FFC5CF")
            )
            textView.alpha = 1f
        }

        @JvmStatic
        fun dimPinkStyle(textView: TextView) {
            applyPinkStyle(textView)
            textView.alpha = 0.4f
        }
    }
}
