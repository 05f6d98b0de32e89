// Stand-in for bertsir's ZBar scanner (cn.bertsir.zbar.Qr.Symbol), which no registry serves: the scan settings
// that the camera preview decodes with.
package cn.bertsir.zbar.Qr;

public final class Symbol {

    public static int scanType;
    public static int scanFormat;
    public static boolean is_only_scan_center;

    private Symbol() {
    }
}
