/*
 * Stores a visitor flag in preferences; disabling removes the key, so reads fall back to false.
 */
@file:JvmName("VisitorKt")

package app.cache

import app.util2.PreferenceStore

fun isVisitor() = PreferenceStore.prefs().getBoolean("is_visitor", false)

fun enableVisitor() {
    PreferenceStore.prefs().putBoolean("is_visitor", true)
}

fun disableVisitor() {
    PreferenceStore.prefs().remove("is_visitor")
}
