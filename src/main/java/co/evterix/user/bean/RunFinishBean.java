package co.evterix.user.bean;

/**
 * What the recommend server shows a new runner after a run: a picture and where it leads.
 */
public class RunFinishBean {
    public String imgUrl;
    public String jumpUrl;
}
