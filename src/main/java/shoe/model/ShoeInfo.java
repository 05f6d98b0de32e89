/*
 * Mutable record of a shoe that holds a shoe id, a user shoe id, a name and a cover image string.
 * Both constructors set the ids and the name, but only the four-argument one sets coverImg;
 * otherwise coverImg stays null until setCoverImg is called.
 */
package shoe.model;

public class ShoeInfo {

    private int shoeId;
    private int userShoeId;
    private String shoeName;
    private String coverImg;

    /**
     * Leaves coverImg null, so getCoverImg returns null until it is set.
     */
    public ShoeInfo(int shoeId, int userShoeId, String shoeName) {
        this.shoeId = shoeId;
        this.userShoeId = userShoeId;
        this.shoeName = shoeName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public int getShoeId() {
        return shoeId;
    }

    public String getShoeName() {
        return shoeName;
    }

    public int getUserShoeId() {
        return userShoeId;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setShoeId(int shoeId) {
        this.shoeId = shoeId;
    }

    public void setShoeName(String shoeName) {
        this.shoeName = shoeName;
    }

    public void setUserShoeId(int userShoeId) {
        this.userShoeId = userShoeId;
    }

    /**
     * Same as the three-argument constructor, and it also sets coverImg.
     */
    public ShoeInfo(int shoeId, int userShoeId, String shoeName, String coverImg) {
        this.shoeId = shoeId;
        this.userShoeId = userShoeId;
        this.shoeName = shoeName;
        this.coverImg = coverImg;
    }
}
