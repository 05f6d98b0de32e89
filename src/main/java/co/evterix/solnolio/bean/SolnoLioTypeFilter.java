package co.evterix.solnolio.bean;

/**
 * A type filter of the check-in list (0 all, 1 sport, 2 park, 3 road) and whether it is checked.
 */
public class SolnoLioTypeFilter {
    public int type;
    public String name;
    public boolean check;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public SolnoLioTypeFilter(int type, String name, boolean check) {
        this.type = type;
        this.name = name;
        this.check = check;
    }
}
