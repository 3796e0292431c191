package prophecy.common;

import drjava.util.Display;
import drjava.util.StdOutDisplay;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs contestants through a contest: each is trained with the trainer (if any) and evaluated, once
 * per round; its score is the mean over the rounds. Higher scores are better.
 */
public abstract class AbstractContestRun<A> implements IContestRun<A> {
    protected Trainer<A> trainer;
    private final List<A> contestants = new ArrayList<A>();
    private Scores<A> scores = new Scores<A>();
    private int rounds = 1;

    public abstract double evaluate(A contestant);

    /** null: unknown. */
    public Double getBestPossibleScore() {
        return null;
    }

    /** null: unknown. */
    public Double getWorstPossibleScore() {
        return null;
    }

    public void addContestant(A contestant) {
        contestants.add(contestant);
    }

    public void addContestants(List<? extends A> contestants) {
        for (A a : contestants)
            addContestant(a);
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public int getRounds() {
        return rounds;
    }

    /** Runs the contest and prints the scores. */
    public void run() {
        runSilently();
        display(new StdOutDisplay());
    }

    /** Runs the contest without output; the scores of an earlier run are replaced. */
    public void runSilently() {
        Scores<A> scores = new Scores<A>();
        scores.setBestPossibleScore(getBestPossibleScore());
        scores.setWorstPossibleScore(getWorstPossibleScore());
        for (A contestant : contestants) {
            double sum = 0;
            for (int i = 0; i < rounds; i++) {
                if (trainer != null)
                    trainer.train(contestant);
                sum += evaluate(contestant);
            }
            scores.add(contestant, sum / rounds);
        }
        this.scores = scores;
    }

    public Scores<A> getScores() {
        return scores;
    }

    public A getWinner() {
        return scores.getWinner();
    }

    /** The n best contestants, best first. */
    public List<A> getWinners(int n) {
        return scores.getTop(n);
    }

    public void display(Display display) {
        scores.display(display);
    }
}
