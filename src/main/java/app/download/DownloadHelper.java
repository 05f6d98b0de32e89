/*
 * Downloads a URL into a file with OkHttp by reading the whole body into memory and writing it
 * out, then optionally checks its MD5, unzips it, and copies or moves extracted files. Each
 * Observable-returning method builds a fresh client through addProgressInterceptor, so
 * ProgressResponseBody reports progress that is forwarded to the emitter as ProgressInfo when
 * returnProgress is set. They then call downloadToFile and finish with onComplete or onError.
 * After a failure they delete the downloaded archive, and after an unzip failure also the target
 * directory, so no partial output is left behind.
 */
package app.download;

import android.text.TextUtils;

import app.api.download.IoUtils;
import app.link.FileMover;
import app.util2.AppConfig;
import app.util2.FileMd5;
import app.util2.ZipUtils;

import co.evterix.app.exception.MyException;
import co.evterix.app.exception.ServerErrorException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;

public class DownloadHelper {
    // 解压(兼容异常)
    public static boolean unzipFile(File zipFile,String toDir,String deleteDir){
        // The result is just that of tryUnzip: a null or empty deleteDir means a plain unzip, any
        // other value goes to unzipFolder, and every exception is turned into false.
        if(tryUnzip(zipFile,toDir,deleteDir)){
           return true;
        }else {
            return false;
        }
    }
    // 添加下载进度
    public static OkHttpClient addProgressInterceptor(OkHttpClient client,final ProgressResponseBody.ProgressListener listener) {
        // Wraps every response body of the returned client, so the listener fires whenever a
        // caller reads a body; requests made through the client passed in are not affected.
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response originalResponse = chain.proceed(request);
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), listener))
                        .build();
            }
        };
        // newBuilder gives a client with the same settings plus this interceptor, leaving the
        // argument client unchanged.
        return client.newBuilder().addInterceptor(interceptor).build();
    }

    // 下载文件 callback ，可选是否返回进度信息 (简单下载，没有其他的任何功能)
    public static Observable<ProgressInfo> downloadWithProgress(final String url, final File file, final boolean returnProgress) {

        // All work runs inside subscribe, so nothing is downloaded until subscription and each new
        // subscription downloads the file again.
        return Observable.create(new ObservableOnSubscribe<ProgressInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<ProgressInfo> emitter) {
                        OkHttpClient client = addProgressInterceptor(new OkHttpClient(), new ProgressResponseBody.ProgressListener() {
@Override
public void onProgress(long currentBytes, long contentLength, boolean done) {
        // With returnProgress false the callbacks still arrive but are dropped, so subscribers see
        // only completion or an error.
        if (returnProgress) {
        emitter.onNext(new ProgressInfo(currentBytes, contentLength, done));
        }
        }

        });
        try {
        downloadToFile(client,url, file);
        emitter.onComplete();
        } catch (Exception e) {
        emitter.onError(e);
        }

        }
        });
    }

    // 下载 url 文件到指定的地址
    public static void downloadFile(String url, File file) throws Exception {
        // A plain client has no progress interceptor, so this variant reports nothing while
        // reading.
        OkHttpClient client = new OkHttpClient();
        File desFile = file;
        // Rejects the URL before any request; the "null" prefix catches strings built from a null
        // base, such as "null/a.zip".
        if (url == null || url.trim().length() == 0 || url.startsWith("null")) {
            throw new MyException("URL Error : " + url);
        }
        try {
            Response response = client.newCall(new Request.Builder().get().url(url).build()).execute();
            // The body is read fully before the status is checked, so for a 404 the error page is
            // read and then discarded.
            byte[] bytes =  response.body().bytes();
            if (response.code() >= 400) {
                throw new ServerErrorException(response.code());
            }
            writeBytes(desFile, bytes);
            desFile.getAbsoluteFile();
        } catch (Exception e) {
            // Everything thrown inside the try, including the ServerErrorException above and
            // writeBytes' RuntimeException, reaches callers wrapped in MyException.
            throw new MyException(e);
        }
    }
    // 下载 url 文件到指定的地址
    public static void downloadToFile(OkHttpClient httpClient , String url, File file) throws Exception {
        // Same steps as downloadFile but with the caller's client, so an interceptor added by
        // addProgressInterceptor sees the read; the URL error message is just the URL itself.
        File desFile = file;
        if (url == null || url.trim().length() == 0 || url.startsWith("null")) {
            throw new MyException(url);
        }
        try {
            Response response = httpClient.newCall(new Request.Builder().get().url(url).build()).execute();
            // Reading bytes() drains the wrapped source to its end, which is what triggers the
            // progress callbacks, including the final done call.
            byte[] bytes =  response.body().bytes();
            if (response.code() >= 400) {
                throw new ServerErrorException(response.code());
            }
            writeBytes(desFile, bytes);
            desFile.getAbsoluteFile();
        } catch (Exception e) {
            throw new MyException(e);
        }
    }

    // 下载以及下载后校验 返回进度信息
    public static Observable<ProgressInfo> downloadAndVerify(final String url, final File file, final String md5, final boolean returnProgress) {
        return Observable.create(new ObservableOnSubscribe<ProgressInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ProgressInfo> emitter) {
                OkHttpClient client = addProgressInterceptor(new OkHttpClient(),new ProgressResponseBody.ProgressListener() {
                    @Override
                    public void onProgress(long currentBytes, long contentLength, boolean done) {
                        if (returnProgress) {
                            emitter.onNext(new ProgressInfo(currentBytes, contentLength, done));
                        }
                    }
                });
                try {
                    downloadToFile(client, url, file);
                    // The MD5 is compared only after the whole file is written; on a mismatch the
                    // file is deleted so a bad download never stays in place.
                    if (FileMd5.isMd5Match(file, md5)) {
                        emitter.onComplete();
                    } else {
                        file.delete();
                        emitter.onError(new Throwable("校验错误"));
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    // 下载以及下载后解压文件
    public static Observable<ProgressInfo> downloadAndUnzip(final String url, final File file, final String unZipFilePath, final boolean returnProgress) {
        return Observable.create(new ObservableOnSubscribe<ProgressInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ProgressInfo> emitter) {
                OkHttpClient client = addProgressInterceptor(new OkHttpClient(),new ProgressResponseBody.ProgressListener() {
                    @Override
                    public void onProgress(long currentBytes, long contentLength, boolean done) {
                        if (returnProgress) {
                            emitter.onNext(new ProgressInfo(currentBytes, contentLength, done));
                        }
                    }
                });
                try {
                    // A null URL is reported here without a request; blank or "null…" URLs are
                    // still rejected later by downloadToFile and arrive through the catch.
                    if(url==null){
                        emitter.onError(new MyException("URL不能为空"));
                        return;
                    }
                    downloadToFile(client, url, file);
                    // An empty deleteDir makes tryUnzip use ZipUtils.unzip; on success the archive
                    // is deleted, and on failure both the archive and the whole unZipFilePath
                    // directory are removed.
                    if (tryUnzip(file, unZipFilePath, "")) {
                        AppConfig.deleteFile(file);
                        emitter.onComplete();
                    } else {
                        AppConfig.deleteFile(file);
                        AppConfig.deleteDir(unZipFilePath);
                        emitter.onError(new Throwable("解压失败"));
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                    // Here the error is emitted before the file is deleted, so subscribers may
                    // react while the file is still on disk.
                    AppConfig.deleteFile(file);
                }
            }
        });
    }

    // 下载以及下载后 解压+拷贝目录文件
    public static Observable<ProgressInfo> downloadAndMove(final String url, final File file,
                                                         final String unZipFilePath, final String fromFile,
                                                         final String toFile,
                                                         final boolean returnProgress) {
        // Delegates to DownloadObservable, which calls downloadUnzipEmit when subscribed.
        return Observable.create(new DownloadObservable(returnProgress,url,file,unZipFilePath,fromFile,toFile));
    }

    // 下载以及下载后校验 返回进度信息 ： 解压与文件名称 ：
    public static Observable<ProgressInfo> downloadUnzipVerify(final String url,
                                                               final File file,
                                                               final String unZipFilePath,
                                                               final String md5,
                                                               final String bucket,
                                                               final boolean returnProgress,
                                                               String uname) {
        // Order is download, MD5 check, then unzip with bucket as the deleteDir argument; an empty
        // bucket falls back to a plain unzip.
        return Observable.create(new ObservableOnSubscribe<ProgressInfo>() {
            @Override
            public void subscribe(ObservableEmitter<ProgressInfo> emitter) {
                OkHttpClient client = addProgressInterceptor(new OkHttpClient(),new ProgressResponseBody.ProgressListener() {
                    @Override
                    public void onProgress(long currentBytes, long contentLength, boolean done) {
                        if (returnProgress) {
                            emitter.onNext(new ProgressInfo(currentBytes, contentLength, done));
                        }
                    }
                });
                try {
                    downloadToFile(client, url, file);
                    if (FileMd5.isMd5Match(file, md5)) {
                        if(tryUnzip(file,unZipFilePath,bucket)){
                            // uname is appended with no separator, so unZipFilePath must end in
                            // one: "/data/pkg/" + "res" gives "/data/pkg/res".
                            File desFile = new File(unZipFilePath+uname);
                            if (desFile.exists()) {
                                // If that folder exists its contents are copied up into
                                // unZipFilePath, and the folder is deleted only when the copy
                                // succeeds; completion is emitted whether or not the folder
                                // existed.
                                if (AppConfig.copyDir(desFile.getAbsolutePath(), unZipFilePath)) {
                                    AppConfig.deleteFile(desFile);
                                }
                            }
                            emitter.onComplete();
                        }else{
                            AppConfig.deleteFile(file);
                            AppConfig.deleteDir(unZipFilePath);
                            emitter.onError(new Throwable("解压失败"));
                        }
                    } else {
                        // On an MD5 mismatch nothing has been extracted yet, so only the
                        // downloaded file is deleted.
                        file.delete();
                        emitter.onError(new Throwable("校验错误"));
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                    AppConfig.deleteFile(file);
                }
            }
        });
    }

    public static Observable<ProgressInfo> downloadUnzipWithName(final String url,
                                                                 final File file,
                                                                 final String unZipFilePath,
                                                                 final String md5,
                                                                 final boolean returnProgress,
                                                                 String uname) {
        // Passes an empty bucket, so extraction is a plain unzip before the uname folder is
        // flattened.
        return downloadUnzipVerify(url, file, unZipFilePath,md5,"", returnProgress, uname);
    }

    /**
     * Same flow as downloadAndUnzip, but after a successful unzip the archive is deleted and then
     * fromFile is moved to toFile. If the move throws, the catch emits the error and the extracted
     * files stay in unZipFilePath.
     */
    public static void downloadUnzipEmit(boolean returnProgress,
                                          String url,
                                          File file,
                                          String unZipFilePath,
                                          String fromFile,
                                          String toFile,
                                          ObservableEmitter emitter) throws Exception {
        OkHttpClient client = addProgressInterceptor(new OkHttpClient(),(currentBytes, contentLength, done) -> {
            if (returnProgress) {
                emitter.onNext(new ProgressInfo(currentBytes, contentLength, done));
            }
        });
        try {
            if(url==null){
                emitter.onError(new MyException("URL不能为空"));
                return;
            }
            downloadToFile(client, url, file);
            if (tryUnzip(file, unZipFilePath, "")) {
                AppConfig.deleteFile(file);
                FileMover.move(fromFile,toFile);
                emitter.onComplete();
            } else {
                AppConfig.deleteFile(file);
                AppConfig.deleteDir(unZipFilePath);
                emitter.onError(new Throwable("解压失败"));
            }
        } catch (Exception e) {
            emitter.onError(e);
            AppConfig.deleteFile(file);
        }
    }

    /**
     * Filled from ProgressResponseBody callbacks, which fire only when the server reports a
     * positive length, so contentLength here is always above zero.
     */
    public static class ProgressInfo {
        public long contentLength;
        public long bytesRead;
        public boolean isDone;

        public ProgressInfo(long bytesRead, long contentLength, boolean isDone) {
            this.bytesRead = bytesRead;
            this.contentLength = contentLength;
            this.isDone = isDone;
        }
    }

    /**
     * Exceptions of any kind become false, so callers cannot tell a corrupt archive from a write
     * failure; TextUtils.isEmpty treats null and "" the same.
     */
    private static boolean tryUnzip(File file,String unZipFilePath,String deleteDir){
        try{
            if (TextUtils.isEmpty(deleteDir)) {
                ZipUtils.unzip(file, unZipFilePath);
            } else {
                ZipUtils.unzipFolder(file, unZipFilePath, deleteDir);
            }
            return true;
        }catch (Exception e){
            return false;
        }
    }


    /**
     * Missing parent directories are created first; FileOutputStream then truncates any existing
     * file, so the new bytes fully replace old content.
     */
    public static void writeBytes(File desFile, byte[] contentInBytes) {
        FileOutputStream fileOutputStream = null;
        try {
            if (desFile.exists()) {
                desFile.createNewFile();
            } else {
                File parent = desFile.getParentFile();
                if (!parent.exists()) parent.mkdirs();
                desFile.createNewFile();
            }
            fileOutputStream = new FileOutputStream(desFile);
            fileOutputStream.write(contentInBytes);
            fileOutputStream.flush();
        } catch (IOException iox) {
            // The IOException is rethrown unchecked; when it comes from downloadToFile it is then
            // wrapped again in MyException.
            throw new RuntimeException(iox);
        } finally {
            // Runs on success and failure alike, so the stream is closed even if write throws.
            IoUtils.closeQuietly(fileOutputStream);
        }
    }
}
