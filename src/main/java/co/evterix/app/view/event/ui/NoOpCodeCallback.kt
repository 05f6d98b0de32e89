package co.evterix.app.view.event.ui

import app.core.callback.CodeListener

/**
 * 空操作回调
 */
object NoOpCodeCallback : CodeListener {

    /**
     * 不做任何事
     */
    override fun getCode() {}
}
