package co.evterix.record.bean;

/**
 * What a run unlocked, as the treasure API answers after the run: how many treasures and shards,
 * and the page that shows them.
 */
public class UnLockResult {
    private int lockTreasureNum;
    private int lockPatchNum;
    private String linkUrl;

    public int getLockTreasureNum() { return lockTreasureNum; }
    public void setLockTreasureNum(int lockTreasureNum) { this.lockTreasureNum = lockTreasureNum; }
    public int getLockPatchNum() { return lockPatchNum; }
    public void setLockPatchNum(int lockPatchNum) { this.lockPatchNum = lockPatchNum; }
    public String getLinkUrl() { return linkUrl; }
    public void setLinkUrl(String linkUrl) { this.linkUrl = linkUrl; }
}
