/*
 * Classifies an image by turning it into words with every verbalizer and asking a Bayes table for
 * a combined probability over those words. Training sends each labelled image's words into the ham
 * counts if it is in the set and into the spam counts if it is not, adding one corpus per image.
 * After training, the table can be trimmed to maxWords. The Tree constructor restores bayes,
 * verbalizers and maxWords under the same keys that toTree writes.
 */
package prophecy.e.e10;

import drjava.util.Display;
import drjava.util.Displayable;
import drjava.util.ObjectUtil;
import drjava.util.ToTree;
import drjava.util.Tree;
import drjava.util.TreeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import prophecy.common.Bayes;
import prophecy.common.BayesParams;
import prophecy.common.SubsetTI;
import prophecy.common.image.RGBImage;

public class BayesContestant implements E10Contestant, Displayable, ToTree {
	final Bayes bayes;
	private int maxWords;
	private List<ImageVerbalizer> verbalizers = new ArrayList<ImageVerbalizer>();

	public BayesContestant(BayesParams bayesParams, int maxWords, List<ImageVerbalizer> verbalizers) {
		this.verbalizers = verbalizers;
		this.maxWords = maxWords;
		bayes = new Bayes(bayesParams);
	}

	public void setVerbalizers(List<ImageVerbalizer> verbalizers) {
		this.verbalizers = verbalizers;
	}

	public boolean contains(RGBImage image) {
		Collection<String> words = imageToWords(image);
		double p = bayes.getCombinedProbability(words);
		// In-set images are trained as ham, so a probability below 0.5 counts as membership;
		// exactly 0.5 counts as outside the set.
		return p < 0.5;
	}

	private Collection<String> imageToWords(RGBImage image) {
		// A TreeSet drops words that several verbalizers produce in common, so a word is counted
		// at most once per image in training and in scoring.
		TreeSet<String> words = new TreeSet<String>();
		for (ImageVerbalizer verbalizer : verbalizers)
			words.addAll(verbalizer.imageToWords(image));
		return words;
	}

	public void train(List<SubsetTI<RGBImage>> data) {

		for (SubsetTI<RGBImage> item : data) {
			Collection<String> words = imageToWords(item.example);
			if (item.inSet) {
				bayes.addHamCorpus(1);
				for (String word : words)
					bayes.addHamWord(word, 1);
			} else {
				bayes.addSpamCorpus(1);
				for (String word : words)
					bayes.addSpamWord(word, 1);
			}
		}

		// A maxWords of 0 means the table is never trimmed; toTree then omits the key, and the
		// Tree constructor defaults it back to 0.
		if (maxWords != 0)
			bayes.simplify(maxWords);
	}

	public void display(Display display) {
		display.putnl(toString()).put(bayes);
	}

	@Override
	public String toString() {
		String s = "BayesContestant " + bayes.getParams();
		for (ImageVerbalizer verbalizer : verbalizers)
			s += " " + ObjectUtil.toNiceString(verbalizer);
		return s + " bayes: " + bayes.tableSizes();
	}

	@Override
	public Tree toTree() {
		Tree tree = new Tree(getClass()).add("bayes", TreeUtil.objectToTree(bayes)).add("verbalizers",
				TreeUtil.listToTree(verbalizers));
		if (maxWords != 0)
			tree.add("maxWords", maxWords);
		return tree;
	}

	@SuppressWarnings("unchecked")
	public BayesContestant(Tree tree) {
		bayes = (Bayes) tree.getObject("bayes");
		verbalizers = TreeUtil.treeToList(tree.get("verbalizers"));
		maxWords = tree.getInt("maxWords", 0);
	}
}
