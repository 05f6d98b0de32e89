package co.evterix.middleware.bean.running;

/**
 * A chosen run target: its type (0 distance, 1 time, 2 energy; -1 none) and value (metres,
 * seconds or kcal).
 */
public class RunTarget {
    private final int type;
    private final int target;

    public RunTarget(int type, int target) {
        this.type = type;
        this.target = target;
    }

    public int getType() {
        return type;
    }

    public int getTarget() {
        return target;
    }
}
