/*
 * An (Int) -> Unit callback that ignores its argument entirely.
 */
package co.evterix.app.activity.route

/**
 * ## 空回调
 */
internal object NoOpIntCallback : (Int) -> Unit {

	override fun invoke(arg: Int) {}
}
