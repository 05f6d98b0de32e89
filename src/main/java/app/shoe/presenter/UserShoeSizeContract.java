package app.shoe.presenter;

/** A shoe's size (gender 1 men's or 2 women's; size type 1 US, 2 EU, 3 cm): changed on an owned shoe, or chosen as a store shoe is added. */
public interface UserShoeSizeContract {
    void modifyShoeSize(int userShoeId, int gender, String size, String sizeType);

    void addUserShoe(int shoeId, String shoeColorId, String gender, String size, String sizeType, String shoeName);
}
