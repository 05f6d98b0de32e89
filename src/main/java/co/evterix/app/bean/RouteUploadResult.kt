package co.evterix.app.bean

/**
 * The server's answer to an uploaded route: the id it gave the route.
 */
data class RouteUploadResult(val routeId: Int)
