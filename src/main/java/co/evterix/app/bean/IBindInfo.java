package co.evterix.app.bean;

/**
 * The accounts bound to the signed-in user (phone, mail, Weibo, QQ, WeChat); IMyInfo extends it.
 */
public interface IBindInfo {
    String getCell();

    void setCell(String cell);

    String getMail();

    void setMail(String mail);

    String getWeibo_uid();

    void setWeibo_uid(String weiboUid);

    void setWeiboToken(String token);

    String getQqopenid();

    void setQqopenid(String openid);

    void setQqToken(String token);

    String getWeixinopenid();

    void setWeixinopenid(String openid);

    void setWeixinToken(String token);

    void save();
}
