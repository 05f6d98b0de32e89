/*
 * A singleton factory that returns a new KMLParserUtil on every invocation.
 */
package co.evterix.app.activity.route

import co.evterix.app.utils.KMLParserUtil

/**
 * kml文件解析延时初始化
 */
object KmlParserInitializer : () -> KMLParserUtil{
    override fun invoke(): KMLParserUtil {
        return KMLParserUtil()
    }
}
