package prophecy.m.m02;

import drjava.util.ObjectUtil;

/*

def. heuristics
-> related research
-> how do other people model the world?
-> interactivity: rule exploration, creation, selection

*/

public class Prediction<A> {

    /* Describe */

    private A value;
    /**
     * Null unless the two-argument constructor is used.
     */
    private String author;

    /* Initialize */

    public Prediction(A value) {
        this.value = value;
    }

    public Prediction(A value, String author) {
        this.value = value;
        this.author = author;
    }

    /* Get */

    public A getValue() {
        return value;
    }

    public String getAuthor() {
        return author;
    }

    /* Print */

    public String toString() {
        // Prints only the value, so appending a prediction to text writes its value.
        return ObjectUtil.nice(value);
    }

}
