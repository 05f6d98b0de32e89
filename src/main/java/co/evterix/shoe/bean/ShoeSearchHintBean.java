/*
 * Carries one search hint string, searchHintV2, readable by field or getter.
 */
package co.evterix.shoe.bean;

import java.io.Serializable;

public class ShoeSearchHintBean implements Serializable {
    public String searchHintV2;

    public String getSearchHintV2() {
        return searchHintV2;
    }
}
