// Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow.rxffmpeg), which no registry serves. The FFmpeg
// native library is not here, so loading it fails, loadSuccess stays false and a command does not run.
package io.microshow.rxffmpeg;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke instance = new RxFFmpegInvoke();

    public boolean loadSuccess;

    public static RxFFmpegInvoke getInstance() {
        return instance;
    }

    public void loadSo() {
        loadSuccess = false;
    }

    /** Returns the exit code; -1 when FFmpeg is not loaded. */
    public int runFFmpegCmd(String[] command) {
        return -1;
    }
}
