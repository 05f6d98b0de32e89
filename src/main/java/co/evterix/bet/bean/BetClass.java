/*
 * A plain data holder for one class, read and written through its public fields and through
 * getters and setters. Only some fields have setters, but every field is public, so any of them
 * can still be assigned directly. The one piece of logic is isSettlingOrEnd, a threshold test on
 * the status code.
 */
package co.evterix.bet.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A bet class (a running class that members pay into and check in to). Amounts are in cents, times in
 * Unix seconds, runMeter in metres a run.
 */
public class BetClass {
    public int classId;
    /**
     * The status code that isSettlingOrEnd tests. It has a getter but no setter, so it is written
     * only through the field.
     */
    public int classStatus;
    public int classType;
    public int createClassKind;
    public int createUid;
    public int playRuleType;
    public int returnMode;
    public int maxNum;
    public int period;
    /**
     * The run count, shown on the invite card beside the stake through String.valueOf.
     */
    public int runNum;
    public int runMeter;
    /**
     * Read by BetInviteCardView, which passes it to AmountFormatter.format for the stake line of
     * the invite card.
     */
    public int singleAmount;
    public int singleValue;
    public int totalAmount;
    public int totalValue;
    public int sponsorAmount;
    public int fullCompleteNum;
    /**
     * The start and end run times are int seconds; BetInviteCardView multiplies them by 1000L
     * before formatting them as dates.
     */
    public int startRunTime;
    public int endRunTime;
    public int settleTime;
    /**
     * A null title reaches setText on the invite card, which shows an empty line.
     */
    public String title;
    public String introInfo;
    public String coverImgUrl;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String shareCoverImgUrl;
    public String sponsorName;
    public String sponsorBannerImgUrl;
    /**
     * Starts as an empty list, so getSponsorList gives a non-null list unless something assigns
     * null to this public field.
     */
    public List<BetSponsor> sponsorList = new ArrayList<>();
    /**
     * The boolean property pairs setPrivate with isPrivate() rather than with a getter named
     * getIsPrivate.
     */
    public boolean isPrivate;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getClassStatus() {
        return classStatus;
    }

    public int getClassType() {
        return classType;
    }

    public int getCreateClassKind() {
        return createClassKind;
    }

    public void setCreateClassKind(int createClassKind) {
        this.createClassKind = createClassKind;
    }

    public int getCreateUid() {
        return createUid;
    }

    public int getPlayRuleType() {
        return playRuleType;
    }

    public void setPlayRuleType(int playRuleType) {
        this.playRuleType = playRuleType;
    }

    public int getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(int returnMode) {
        this.returnMode = returnMode;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getRunNum() {
        return runNum;
    }

    public void setRunNum(int runNum) {
        this.runNum = runNum;
    }

    public int getRunMeter() {
        return runMeter;
    }

    public void setRunMeter(int runMeter) {
        this.runMeter = runMeter;
    }

    public int getSingleAmount() {
        return singleAmount;
    }

    public void setSingleAmount(int singleAmount) {
        this.singleAmount = singleAmount;
    }

    public int getSingleValue() {
        return singleValue;
    }

    public void setSingleValue(int singleValue) {
        this.singleValue = singleValue;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalValue(int totalValue) {
        this.totalValue = totalValue;
    }

    public int getSponsorAmount() {
        return sponsorAmount;
    }

    public int getFullCompleteNum() {
        return fullCompleteNum;
    }

    public int getStartRunTime() {
        return startRunTime;
    }

    public void setStartRunTime(int startRunTime) {
        this.startRunTime = startRunTime;
    }

    public int getEndRunTime() {
        return endRunTime;
    }

    public void setEndRunTime(int endRunTime) {
        this.endRunTime = endRunTime;
    }

    public int getSettleTime() {
        return settleTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroInfo() {
        return introInfo;
    }

    public void setIntroInfo(String introInfo) {
        this.introInfo = introInfo;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareCoverImgUrl() {
        return shareCoverImgUrl;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public String getSponsorBannerImgUrl() {
        return sponsorBannerImgUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this class.
     */
    public List<BetSponsor> getSponsorList() {
        return sponsorList;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    /** Status 61 and above: the class is settling or over. */
    public boolean isSettlingOrEnd() {
        // E.g. status 61 or 70 gives true and 60 gives false; there is no upper bound.
        return classStatus >= 61;
    }
}
