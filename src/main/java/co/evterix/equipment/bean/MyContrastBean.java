package co.evterix.equipment.bean;

import java.io.Serializable;

/**
 * A product in the user's contrast list or browsing history (status 1 on sale, else no longer valid);
 * checked and showCheckBox are the list's own state.
 */
public class MyContrastBean implements Serializable {
    private int id;
    private int pid;
    private String name;
    private String img;
    private float price;
    private int status;
    private boolean checked;
    private boolean showCheckBox;

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public float getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }
}
