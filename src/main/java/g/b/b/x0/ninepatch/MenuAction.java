/*
 * Pairs a mutable title with an action that each subclass defines in execute.
 */
package g.b.b.x0.ninepatch;

public abstract class MenuAction {
    public String title;

    public MenuAction(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public abstract void execute();
}
