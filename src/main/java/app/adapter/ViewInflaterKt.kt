/*
 * Private inflate extension; the group supplies layout params and receives the view only when
 * attach is true.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes

private fun ViewGroup.inflate(@LayoutRes layout: Int, attach: Boolean = false) =
    LayoutInflater
            .from(this.context)
            .inflate(layout, this, attach)
