/*
 * Adds a custom toast for a thrown error to a loading-dialog view.
 */
package app.progress

interface ExceptionToastView : LoadingDialogView {

    fun showCustomExceptionToast(e: Throwable)

}
