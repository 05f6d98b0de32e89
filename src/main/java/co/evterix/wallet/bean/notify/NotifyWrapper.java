/*
 * Holds one notification record. Its ntf_param is a JSON string that getParam decodes, with Gson,
 * into whatever type the caller names.
 */
package co.evterix.wallet.bean.notify;

import app.gson.GsonFactory;

public class NotifyWrapper {
    public int ntf_id;
    public String ntf_param = "";
    public String ntf_name = "";
    public long ntf_starttime;
    public long ntf_endtime;

    public <T> T getParam(Class<T> t) {
        return GsonFactory.createGson().fromJson(ntf_param, t);
    }

    public void setNtfParam(String ntf_param) {
        this.ntf_param = ntf_param;
    }
}
