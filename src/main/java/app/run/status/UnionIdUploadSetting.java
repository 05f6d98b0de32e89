package app.run.status;

/**
 * Handed out by AppService.getCrewUi(): told whether the WeChat union id is to be uploaded.
 */
public interface UnionIdUploadSetting {
    void setUploadUnionId(boolean upload);
}
