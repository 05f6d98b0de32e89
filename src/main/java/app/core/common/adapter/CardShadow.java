package app.core.common.adapter;

/** How many times its base elevation a card is raised at most. */
public class CardShadow {
    public static final int elevationRatio = 8;
}
