// Stand-in for NewbieGuide (com.app.hubert.guide.model.RelativeGuide), which no registry serves: a layout shown
// beside a highlighted view.
package com.app.hubert.guide.model;

public class RelativeGuide {

    /** The layout to show. */
    public final int layout;
    /** Which side of the highlighted view it goes: Gravity.TOP, BOTTOM, LEFT or RIGHT. */
    public final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }
}
