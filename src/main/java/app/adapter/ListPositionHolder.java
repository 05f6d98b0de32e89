package app.adapter;

/** The list position of the shoe whose detail is open. */
public class ListPositionHolder {
    public static int position;
}
