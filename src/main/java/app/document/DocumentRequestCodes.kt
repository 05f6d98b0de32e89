/*
 * Holds a file-private request code, visible only within this file.
 */
package app.document

private const val REQUEST_CODE_OPEN_DOCUMENT = 100
