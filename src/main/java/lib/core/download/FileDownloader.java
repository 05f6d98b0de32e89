package lib.core.download;

import android.content.Context;
import android.content.Intent;

import co.evterix.download.service.DownloadService;

import app.util2.AppContext;

import java.io.File;

/**
 * Downloads a file in the background through DownloadService, which posts its progress and end
 * as DownloadEvents on the EventBus every interval milliseconds.
 */
public class FileDownloader {

    public void download(String url, File file, String md5, int interval) {
        Context context = AppContext.getContext();
        Intent intent = new Intent(context, DownloadService.class)
                .putExtra(DownloadService.URL_KEY, url)
                .putExtra(DownloadService.FILE_PATH_KEY, file.getAbsolutePath())
                .putExtra(DownloadService.MD5_KEY, md5)
                .putExtra(DownloadService.INTERVAL_KEY, interval);
        context.startService(intent);
    }
}
