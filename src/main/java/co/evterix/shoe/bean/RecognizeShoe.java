package co.evterix.shoe.bean;

import java.io.Serializable;

/**
 * A shoe that the recognition found on the user's photo (search/recognize); firstPublic is 1 when
 * the shoe is one of the user's starting shoes.
 */
public class RecognizeShoe implements Serializable {
    public int shoeId;
    public int firstPublic;

    public int getShoeId() {
        return shoeId;
    }

    public void setFirstPublic(int firstPublic) {
        this.firstPublic = firstPublic;
    }
}
