package co.evterix.warmup.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A warm-up (or stretching) session: its steps in order.
 */
public class WarmUp {
    private List<WarmUpStep> steps = new ArrayList<>();

    public List<WarmUpStep> getSteps() {
        return steps;
    }

    public void setSteps(List<WarmUpStep> steps) {
        this.steps = steps;
    }
}
