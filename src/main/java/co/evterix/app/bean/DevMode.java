/*
 * A plain bag of developer switches with one getter and setter each and no checks. Every boolean
 * starts false, so a new DevMode has each option off until set.
 */
package co.evterix.app.bean;

/**
 * The developer settings that ServerConfig keeps: which server, https, and the lab switches.
 * apiServer, when set, is the base URL that every API host resolves to (a server on this machine).
 */
public class DevMode {
    /**
     * testServer and betaenvServer are separate flags, and nothing here stops both being true at
     * once.
     */
    private boolean testServer;
    private boolean betaenvServer;
    private boolean superMode;
    private boolean openHttps;
    private boolean debug;
    private boolean showReplay;
    private boolean showOptimize;
    private boolean watchPrivateData;
    private boolean useMapbox;
    private boolean closeAntiCheating;
    private boolean autoRun;
    /**
     * Starts at -1 rather than 0, so an unset theme can be told apart from a theme of 0.
     */
    private int theme = -1;
    private String apiServer;

    public boolean isTestServer() { return testServer; }
    public void setTestServer(boolean testServer) { this.testServer = testServer; }
    public boolean isBetaenvServer() { return betaenvServer; }
    public void setBetaenvServer(boolean betaenvServer) { this.betaenvServer = betaenvServer; }
    public boolean isSuperMode() { return superMode; }
    public void setSuperMode(boolean superMode) { this.superMode = superMode; }
    public boolean isOpenHttps() { return openHttps; }
    public void setOpenHttps(boolean openHttps) { this.openHttps = openHttps; }
    public boolean isDebug() { return debug; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public boolean isShowReplay() { return showReplay; }
    public void setShowReplay(boolean showReplay) { this.showReplay = showReplay; }
    public boolean isShowOptimize() { return showOptimize; }
    public void setShowOptimize(boolean showOptimize) { this.showOptimize = showOptimize; }
    public boolean isWatchPrivateData() { return watchPrivateData; }
    public void setWatchPrivateData(boolean watchPrivateData) { this.watchPrivateData = watchPrivateData; }
    public boolean isUseMapbox() { return useMapbox; }
    public void setUseMapbox(boolean useMapbox) { this.useMapbox = useMapbox; }
    public boolean isCloseAntiCheating() { return closeAntiCheating; }
    public void setCloseAntiCheating(boolean closeAntiCheating) { this.closeAntiCheating = closeAntiCheating; }
    public boolean isAutoRun() { return autoRun; }
    public void setAutoRun(boolean autoRun) { this.autoRun = autoRun; }
    public int getTheme() { return theme; }
    public void setTheme(int theme) { this.theme = theme; }
    public String getApiServer() { return apiServer; }
    public void setApiServer(String apiServer) { this.apiServer = apiServer; }
}
