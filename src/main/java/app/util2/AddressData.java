/*
 * Turns bundled JSON assets into string arrays of region names, reading and parsing the asset anew
 * on every call. address.json is an object of provinces, each holding an object of cities that map
 * to arrays of area names. city.json maps a province to an array, and province.json is a plain
 * array. Parse failures and unknown keys end in an empty array rather than an exception.
 */
package app.util2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressData {
    /**
     * 获取指定省份的指定行政区名称
     */
	public static String[] getAreaNames(String province, String city) {
        try {
            String address = new AssetReader(AppContext.getContext()).readText("address.json");

            JSONObject jsonObject = new JSONObject(address);
            // A missing province or city key makes getJSONObject or getJSONArray throw
            // JSONException, so an unknown name yields a zero-length array.
            JSONArray array = jsonObject.getJSONObject(province).getJSONArray(city);
            String[] tmps = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                tmps[i] = array.get(i).toString();
            }
            return tmps;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new String[0];
    }


    /**
     * 获取省份的行政区名称
     */
    public static String[] getCityNames(String province){
        try {
            String address = new AssetReader(AppContext.getContext())
                    .readText("city.json");
            JSONObject jsonObject = new JSONObject(address);
            // Unlike the address.json methods, this one silently catches every exception, so an
            // unreadable asset also just gives an empty array.
            JSONArray array = jsonObject.getJSONArray(province);
            String[] tmps = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                tmps[i] = array.get(i).toString();
            }
            return tmps;
        } catch (Exception e) {
        }
        return new String[] {};
    }

    /**
     * 获取指定省份的所有行政区
     */
	public static String[] getCityNamesOfProvince(String province) {
        try {
            String address = new AssetReader(AppContext.getContext()).readText("address.json");
            JSONObject jsonObject = new JSONObject(address);
            // names() on the province object lists its keys, which are the city names, not the
            // area arrays beneath them.
            JSONArray array = jsonObject.getJSONObject(province).names();
            String[] tmps = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                tmps[i] = array.get(i).toString();
            }
            return tmps;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new String[0];
    }

	public static String[] getAllProvinceNames() {
        try {
            String address = new AssetReader(AppContext.getContext()).readText("address.json");
            JSONObject jsonObject = new JSONObject(address);
            // The top-level keys of address.json are the province names.
            JSONArray array = jsonObject.names();
            String[] tmps = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                tmps[i] = array.get(i).toString();
            }
            return tmps;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    /**
     * 获取省份列表
     */
    public static String[] getProvinceList() {
        try {
            String address = new AssetReader(AppContext.getContext()).readText("province.json");
            // province.json must hold a JSON array at its root; anything else fails parsing and
            // returns an empty array.
            JSONArray array = new JSONArray(address);
            String[] tmps = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                tmps[i] = array.get(i).toString();
            }
            return tmps;
        } catch(Exception e) {
        }
        return new String[] {};
    }
}
