package co.evterix.bet.bean;

/**
 * A section header in the class list ("my classes", "history").
 */
public class ClassTextType {
    public String title;

    public ClassTextType(String title) {
        this.title = title;
    }
}
