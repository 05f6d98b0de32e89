/*
 * Plain bean for one city with getters and setters, and a toString that prints province, code and
 * name in braces.
 */
package co.evterix.solnolio.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * City summary. provinceName, cityName and domainAmount are DBFlow columns, keyed by cityCode;
 * adverts live in memory only.
 */
public class SolnoLioCityBean extends BaseModel {

    @Column
    private String provinceName = "";// 省份名称

    /**
     * cityCode alone is the primary key, so each city code maps to at most one stored row; unset
     * it is an empty string.
     */
    @PrimaryKey
    private String cityCode = "";// 城市code

    @Column
    private String cityName = "";// 城市名称

    @Column
    private int domainAmount;// 所有用户占领的此区域领地总数

    /**
     * Not annotated as a column, so it starts null and stays null until setAdverts is called,
     * including on instances DBFlow builds from stored rows.
     */
    private List<SolnoLioAdvert> adverts;// 外出广告

    public List<SolnoLioAdvert> getAdverts() {
        return adverts;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public int getDomainAmount() {
        return domainAmount;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setAdverts(List<SolnoLioAdvert> adverts) {
        this.adverts = adverts;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDomainAmount(int domainAmount) {
        this.domainAmount = domainAmount;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public String toString() {
        // Example: province "P", code "C1" and name "N" give "{P, C1, N}"; domainAmount and
        // adverts are left out.
        return "{" + provinceName + ", " + cityCode + ", " + cityName + "}";
    }
}
