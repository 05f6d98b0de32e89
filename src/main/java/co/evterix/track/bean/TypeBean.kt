package co.evterix.track.bean

/**
 * One scene type tab.
 */
class TypeBean {
    var name: String? = null
    var isSelected: Boolean = false
}
