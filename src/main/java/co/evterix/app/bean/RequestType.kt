package co.evterix.app.bean

/**
 * Whether a list request reloads the list from its start or appends the next page.
 */
enum class RequestType {
    REFRESH,
    LOADMORE
}
