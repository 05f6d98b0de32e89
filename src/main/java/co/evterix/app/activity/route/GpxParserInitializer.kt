/*
 * A singleton factory that returns a new GPXParserUtil on every invocation.
 */
package co.evterix.app.activity.route

import co.evterix.app.utils.GPXParserUtil

/**
 * gpx文件解析,延时初始化
 */
object GpxParserInitializer : () -> GPXParserUtil{
    override fun invoke(): GPXParserUtil {
        return GPXParserUtil()
    }
}
