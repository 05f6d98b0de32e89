// Stand-in for bertsir's ZBar scanner (cn.bertsir.zbar.ScanCallback), which no registry serves.
package cn.bertsir.zbar;

/** Gets the text of each code that the camera preview decodes. */
public interface ScanCallback {
    void onScanResult(String result);
}
