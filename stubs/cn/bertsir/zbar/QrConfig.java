// Stand-in for bertsir's ZBar scanner (cn.bertsir.zbar.QrConfig), which no registry serves: the scan settings
// this project reads.
package cn.bertsir.zbar;

import com.imin.sport.R;

public final class QrConfig {

    /** What to scan for: QR codes. */
    public static int scan_type = 1;
    public static int custombarcodeformat = -1;
    public static boolean only_center = false;
    /** The sound played on a scan: res/raw/zbar_ding.wav. */
    public static int ding_path = R.raw.zbar_ding;
    /** Milliseconds the scan line takes to sweep the frame. */
    public static int line_speed = 3000;
    public static boolean play_sound = true;

    private QrConfig() {
    }
}
