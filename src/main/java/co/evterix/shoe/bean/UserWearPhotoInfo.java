package co.evterix.shoe.bean;

import java.io.Serializable;

/** A photo a user took of the shoe worn. */
public class UserWearPhotoInfo implements Serializable {
    public String imgUrl;
}
