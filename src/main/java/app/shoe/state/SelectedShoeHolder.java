/*
 * Mutable wrapper for one shoe id that can be read and replaced after construction, with no
 * validation.
 */
package app.shoe.state;

public class SelectedShoeHolder {
    private int shoeId;

    public SelectedShoeHolder(int usetShoeId){
        this.shoeId = usetShoeId;
    }

    public int getShoeId(){
        return shoeId;
    }

    public void setShoeId(int usetShoeId){
        this.shoeId = usetShoeId;
    }
}
