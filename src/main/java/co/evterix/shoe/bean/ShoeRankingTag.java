/*
 * Pairs a shoe type id with its display name, and both can be changed after construction.
 */
package co.evterix.shoe.bean;

public class ShoeRankingTag {


    private int shoeTypeId;
    private String shoeTypeName;


    /**
     * The id comes first in the arguments. Assigning the fields in the opposite order has no
     * effect.
     */
    public ShoeRankingTag(int shoeTypeId , String shoeTypeName) {
        this.shoeTypeName = shoeTypeName;
        this.shoeTypeId = shoeTypeId;
    }

    public int getShoeTypeId() {
        return shoeTypeId;
    }

    public String getShoeTypeName() {
        return shoeTypeName;
    }

    public void setShoeTypeId(int shoeTypeId) {
        this.shoeTypeId = shoeTypeId;
    }

    public void setShoeTypeName(String shoeTypeName) {
        this.shoeTypeName = shoeTypeName;
    }
}
