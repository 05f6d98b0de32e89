/*
 * A plain holder for a category's id, name, description and image string, read through getters;
 * nothing here checks or fills the values.
 */
package co.evterix.training.bean;

/**
 * A category of training plans.
 */
public class TrainCategory {
    public int categoryId;
    public String categoryName;
    public String categoryDesc;
    public String categoryImg;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getCategoryImg() {
        return categoryImg;
    }
}
