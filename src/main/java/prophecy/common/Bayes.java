package prophecy.common;

import drjava.util.Display;
import drjava.util.Displayable;
import drjava.util.ToTree;
import drjava.util.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A naive Bayes word table, as in spam filters. Documents are ham or spam; a word's spam
 * probability compares its share of spam documents with its share of ham documents. The combined
 * probability of a document's words is near 0 for ham and near 1 for spam; unknown words are neutral.
 */
public class Bayes implements ToTree, Displayable {
    private final BayesParams params;
    private int hamCorpus, spamCorpus;
    private final Map<String, int[]> words = new TreeMap<String, int[]>(); // word -> {ham, spam} count

    public Bayes(BayesParams params) {
        this.params = params;
    }

    public Bayes(Tree tree) {
        this(new BayesParams(tree.getDouble("minProbability")));
        hamCorpus = tree.getInt("hamCorpus");
        spamCorpus = tree.getInt("spamCorpus");
        for (Tree t : tree.get("words").kegel())
            words.put(t.getName(), new int[] { t.getInt(0), t.getInt(1) });
    }

    public Tree toTree() {
        Tree w = new Tree();
        for (Map.Entry<String, int[]> e : words.entrySet())
            w.add(new Tree(e.getKey()).add(e.getValue()[0]).add(e.getValue()[1]));
        return new Tree(getClass()).add("minProbability", params.minProbability).add("hamCorpus", hamCorpus)
                .add("spamCorpus", spamCorpus).add("words", w);
    }

    public void addHamCorpus(int n) {
        hamCorpus += n;
    }

    public void addSpamCorpus(int n) {
        spamCorpus += n;
    }

    public void addHamWord(String word, int n) {
        counts(word)[0] += n;
    }

    public void addSpamWord(String word, int n) {
        counts(word)[1] += n;
    }

    private int[] counts(String word) {
        int[] c = words.get(word);
        if (c == null) {
            c = new int[2];
            words.put(word, c);
        }
        return c;
    }

    /** The spam probability of a word's counts, within the params' bounds. */
    private double getProbability(int[] c) {
        double ham = hamCorpus == 0 ? 0 : Math.min(1, c[0] / (double) hamCorpus);
        double spam = spamCorpus == 0 ? 0 : Math.min(1, c[1] / (double) spamCorpus);
        double p = ham + spam == 0 ? 0.5 : spam / (ham + spam);
        return Math.max(params.minProbability, Math.min(1 - params.minProbability, p));
    }

    /** The probability that a document with these words is spam (0.5 if none is known). */
    public double getCombinedProbability(Collection<String> words) {
        double logSpam = 0, logHam = 0;
        for (String word : words) {
            int[] c = this.words.get(word);
            if (c == null) continue;
            double p = getProbability(c);
            logSpam += Math.log(p);
            logHam += Math.log(1 - p);
        }
        double result = 1 / (1 + Math.exp(logHam - logSpam));
        return Double.isNaN(result) ? 0.5 : result;
    }

    /** Keeps only the maxWords words whose probability is furthest from 0.5. */
    public void simplify(int maxWords) {
        List<String> list = bySignificance();
        for (String word : list.subList(Math.min(maxWords, list.size()), list.size()))
            words.remove(word);
    }

    private List<String> bySignificance() {
        List<String> list = new ArrayList<String>(words.keySet());
        list.sort(new Comparator<String>() {
            public int compare(String a, String b) {
                return Double.compare(Math.abs(getProbability(words.get(b)) - 0.5),
                        Math.abs(getProbability(words.get(a)) - 0.5));
            }
        });
        return list;
    }

    public BayesParams getParams() {
        return params;
    }

    public String tableSizes() {
        return words.size() + " words, " + hamCorpus + " ham and " + spamCorpus + " spam documents";
    }

    public void display(Display display) {
        display.putnl(toString()).indent();
        for (String word : bySignificance()) {
            int[] c = words.get(word);
            display.putnl(word + ": p=" + (float) getProbability(c) + " (ham " + c[0] + ", spam " + c[1] + ")");
        }
        display.unindent();
    }

    public String toString() {
        return "Bayes " + params + ", " + tableSizes();
    }
}
