package co.evterix.shoe.bean;

import java.io.Serializable;

public class ShoeDetail implements Serializable {
    public int shoeId;
    public String brandName;
    public String shoeName;
}
