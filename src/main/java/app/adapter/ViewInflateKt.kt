/*
 * Adds a private ViewGroup extension that inflates a layout using the group's own context.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes

private fun ViewGroup.inflate(@LayoutRes layout: Int, attach: Boolean = false) =
    LayoutInflater
        .from(this.context)
        .inflate(layout, this, attach)
