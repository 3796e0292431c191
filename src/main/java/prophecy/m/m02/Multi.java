package prophecy.m.m02;

import drjava.util.ObjectUtil;
import drjava.util.RandomUtil;
import drjava.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

// TODO: add depth to keep track where the def. was seeded and how deep it was propagated

// TODO: add support for certain character frequency

// TODO: save plain number or description of distribution and rather do that than a full tree

// TODO: impossible: example slot contains more than one value -> special Maybe that is greedily called to get the first of them; result can be TEXT
// TODO: impossible: example slot contains sometimes value A, sometimes value B but not more
// -> probably more than one slot interleaved => segregate

// (not our problem yet: different length -> word probability)
// may return list of possible Ms, not one
// stop splitting at 10 -> over 10 => too much information in this slot, do not overfit

// TODO: cluster / abstract what is the same
// TODO: score: in range 0..1?

public class Multi<A> extends Model<A> {

    /* Describe */

    private static final int maxSize = 10;
    /**
     * Orders comparable values, with null (an ordinary value) first.
     */
    private static final Comparator NULLS_FIRST = Comparator.nullsFirst(Comparator.naturalOrder());
    /**
     * A TreeSet keeps values sorted and distinct, so A must be comparable.
     */
    private Set<A> examples = new TreeSet<A>(NULLS_FIRST);

    public Multi(Set<A> examples) {
        // Keeps the given set itself rather than a copy.
        this.examples = examples;
    }

    public Multi(A... examples) {
        this.examples.addAll(Arrays.asList(examples));
    }

    public Set<A> getExamples() {
        return examples;
    }

    public Prediction<A> predict() {
        List<A> list = new ArrayList<A>(examples);
        return new Prediction<A>(RandomUtil.oneOf(list));
    }

    public Model<A> plusExample(A example) {
        // Copied so this model stays as it is; a duplicate leaves the size unchanged.
        Set<A> newExamples = new TreeSet<A>(NULLS_FIRST);
        newExamples.addAll(examples);
        newExamples.add(example);
        // The 11th distinct value ends the listing and switches to Tilt.
        if (newExamples.size() > maxSize) {
            return new Tilt<A>();
        }
        return new Multi<A>(newExamples);
    }

    public String toString() {
        List<String> list = new ArrayList<String>();
        for (A example : examples) {
            list.add("\"" + ObjectUtil.nice(example) + "\"");
        }
        return StringUtil.join(" ", list);
    }

    public void describeYourself(Typewriter typewriter, String watchedObjectDesc) {
        ModelUtil.describeSet(typewriter, watchedObjectDesc, examples);
    }

    public boolean isMature() {
        // Never mature: more values still change it, up to the switch to Tilt.
        return false;
    }
}
