/*
 * Maps a URL's path under the app storage directory; host and query are dropped, so different
 * hosts with the same path share one file.
 */
package warmup.resource;

import app.util2.AppConfig;

import java.io.File;
import java.net.URI;

public class UrlPathResolver {

    // 把地址的path映射到本地存储目录下的文件路径
    public static String resolveLocalPath(String url) {
        URI uri = URI.create(url);
        String path = "url==>" + url + "\r\npath==>" + uri.getPath();
        return new File(AppConfig.getStorageDir(), uri.getPath()).getAbsolutePath();
    }

}
