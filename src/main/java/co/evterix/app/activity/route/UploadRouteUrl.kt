/*
 * Suspends while the activity submits the given route URL.
 */
package co.evterix.app.activity.route

suspend fun uploadRouteUrl(activity: KMLParserActivity, url: String): Unit = activity.submitRoute(url)
