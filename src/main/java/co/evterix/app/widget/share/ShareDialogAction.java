package co.evterix.app.widget.share;

/**
 * Non-share actions a share dialog can offer alongside the share targets.
 */
public enum ShareDialogAction {
    // report: 举报； delete: 删除
    REPORT, DELETE
}
