package co.evterix.talk.bean;

/**
 * Something a talk article is associated with: for associated_type "shoe", the shoe, its brand,
 * its cover and how many users wear it.
 */
public class AssociateObj {
    private String associated_type;
    private String cover_img;
    private String brand_name;
    private String shoe_name;
    private int users;
    public int shoe_id;

    public String getAssociated_type() {
        return associated_type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getShoe_name() {
        return shoe_name;
    }

    public int getUsers() {
        return users;
    }
}
