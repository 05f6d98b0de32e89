package co.evterix.app.bean

/**
 * A route of the phone as it is sent to the server: its name, length, times, start point (Baidu
 * coordinates) and address, description, uploaded file and marker JSON, whether the file is KML,
 * and its type.
 */
data class RouteUploadReq(
    val id: Int,
    val name: String,
    val length: Float,
    val utime: Long,
    val updateTime: Long,
    val startX: Double,
    val startY: Double,
    val startAddr: String,
    val descr: String,
    val fileUrl: String,
    val benchmarkStr: String,
    val isKml: Boolean,
    val routeType: Int
)
