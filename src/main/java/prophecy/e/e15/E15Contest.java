/*
 * Wraps a SpotBallParts contest built from the E10 contest images so it can run as a Contest of
 * E10Contestant. init builds the wrapped contest and a trainer that hands E10's training data to
 * each contestant. evaluate and the best and worst scores pass straight through to the wrapped
 * contest, so init must run before them, as realContest is null until then.
 */
package prophecy.e.e15;

import drjava.util.ToTree;

import java.util.List;

import prophecy.common.Contest;
import prophecy.common.SubsetTI;
import prophecy.common.Trainer;
import prophecy.common.image.RGBImage;
import prophecy.e.e10.E10;
import prophecy.e.e10.E10Contestant;
import prophecy.e.e10.SpotBallParts;

public class E15Contest extends Contest<E10Contestant> implements ToTree {
    SpotBallParts realContest;

    @Override
    protected void init() {
        final E10 e10 = new E10();

        realContest=new SpotBallParts(e10.getContestImages());

        setTrainer(new Trainer<E10Contestant>() {
            @Override
            public void train(E10Contestant trainable) {
                // The training data is fetched from the same E10 instance on each train call, not
                // once in init.
                List<SubsetTI<RGBImage>> trainingData=e10.getTrainingData();
                trainable.train(trainingData);
            }
        }, false);
    }

    public double evaluate(E10Contestant trained) {
        return realContest.evaluate(trained);
    }

    public Double getBestPossibleScore() {
        return realContest.getBestPossibleScore();
    }

    public Double getWorstPossibleScore() {
        return realContest.getWorstPossibleScore();
    }

    public E15Contest() {
        super(E10Contestant.class);
    }
}
