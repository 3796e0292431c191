package prophecy.common;

/** Settings of Bayes: word probabilities are kept within minProbability..1-minProbability. */
public class BayesParams {
    public final double minProbability;

    public BayesParams(double minProbability) {
        this.minProbability = minProbability;
    }

    public String toString() {
        return "BayesParams(" + minProbability + ")";
    }
}
