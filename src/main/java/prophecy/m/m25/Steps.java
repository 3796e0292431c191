package prophecy.m.m25;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An ordered list of steps, read from other threads while they are being done. */
public class Steps {
    private List<Step> steps = new CopyOnWriteArrayList<Step>();

    public Steps(Step... steps) {
        this.steps.addAll(Arrays.asList(steps));
    }

    public void add(Step step) {
        steps.add(step);
    }

    public int size() {
        return steps.size();
    }

    public int getNumberOfStepsDone() {
        int n = 0;
        for (Step step : steps)
            if (step.isDone()) n++;
        return n;
    }

    public boolean isDone() {
        return getNumberOfStepsDone() == steps.size();
    }

    /** The first step not yet done, or null when all are done. */
    public Step getFirstIncompleteStep() {
        for (Step step : steps)
            if (!step.isDone()) return step;
        return null;
    }
}
