package co.evterix.shoe.bean;

import java.io.Serializable;

/** One row of a shoe's wear photos: up to three, in order. */
public class ShoeWearPhotos implements Serializable {
    public UserWearPhotoInfo photo1;
    public UserWearPhotoInfo photo2;
    public UserWearPhotoInfo photo3;

    public void setPhoto1(UserWearPhotoInfo photo1) {
        this.photo1 = photo1;
    }

    public void setPhoto2(UserWearPhotoInfo photo2) {
        this.photo2 = photo2;
    }

    public void setPhoto3(UserWearPhotoInfo photo3) {
        this.photo3 = photo3;
    }
}
