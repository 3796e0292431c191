/*
 * Keeps a score per contestant in an analog set, plus optional best and worst possible scores.
 * When both bounds are set, with worst below best, each score is shown as a percentage of that
 * range. Contestants are sorted by descending score to produce the ranked display, the winner and
 * top lists. The whole set converts to and from a tree for storage and shows up in inspection as
 * nodes labelled with their score lines.
 */
package prophecy.common;

import drjava.util.AnalogSet;
import drjava.util.Display;
import drjava.util.Displayable;
import drjava.util.ObjectUtil;
import drjava.util.StringUtil;
import drjava.util.ToTree;
import drjava.util.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Scores<A> implements ToTree, Displayable, InspectableParent {
     private AnalogSet<A> scores = new AnalogSet<A>();
     private Double worstPossibleScore;
     private Double bestPossibleScore;

    public Scores() {
        scores.setAllowZero(true);
    }

    public Double getWorstPossibleScore() {
        return worstPossibleScore;
    }

    public void setWorstPossibleScore(Double worstPossibleScore) {
        this.worstPossibleScore = worstPossibleScore;
    }

    public Double getBestPossibleScore() {
        return bestPossibleScore;
    }

    public void setBestPossibleScore(Double bestPossibleScore) {
        this.bestPossibleScore = bestPossibleScore;
    }

    public void add(A a, double score) {
        scores.add(a, score);
    }

    public void display(Display display) {
          List<A> list = scores.sortedByDescValue();
          if (list.isEmpty())
              display.putnl("(No contestants)");
          for (int i = 0; i < list.size(); i++) {
              A contestant = list.get(i);
              String s = formatScoreLine(contestant);

              // Ranks start at 1, and the score line already begins with a space, giving lines of
              // the form "#1 [score] contestant".
              display.putnl("#" + (i + 1) + s);
          }
      }

      public String formatScoreLine(A contestant) {

          return formatScore(contestant) + ObjectUtil.toNiceString(contestant);
      }

      public String formatScore(A contestant) {
          double score = scores.get(contestant);
          String scoreText;
          // Percentages are used only when both bounds are known and worst is below best;
          // otherwise the raw score is printed with two decimals.
          if (worstPossibleScore != null && bestPossibleScore != null && worstPossibleScore < bestPossibleScore)
              scoreText = StringUtil.formatProbability((score - worstPossibleScore) / (bestPossibleScore - worstPossibleScore), 1) + "%";
          else
              scoreText = StringUtil.formatDouble(score, 2);

          // PERFECT marks any score at or above the best possible one.
          return (bestPossibleScore != null && score >= bestPossibleScore ? " PERFECT" : "") + " [" + scoreText + "] ";
      }

      public A getWinner() {
          // Sorts the whole set just to take the top entry; null when there are no contestants.
          return scores.isEmpty() ? null : scores.sortedByDescValue().get(0);
      }

    public double getScore(A a) {
        return scores.get(a);
    }

    public boolean contains(A a) {
        return scores.contains(a);
    }

    public List<A> getTop(int max) {
        List<A> list = scores.sortedByDescValue();
        // Fewer than max entries come back only when there are fewer contestants; when trimming,
        // the result is a view of the sorted list.
        return list.size() > max ? list.subList(0, max) : list;
    }

    public Tree toTree() {
        Tree tree = new Tree(getClass()).add("scores", scores.toTree());
        tree.add("worstPossibleScore", worstPossibleScore);
        tree.add("bestPossibleScore", bestPossibleScore);
        return tree;
    }

    /**
     * Rebuilds from the shape written by toTree; calling the no-argument constructor first applies
     * the same set setup as a new instance.
     */
    public Scores(Tree tree) {
        this();
        scores.fromTree(tree.get("scores"));
        worstPossibleScore = tree.getDouble("worstPossibleScore");
        bestPossibleScore = tree.getDouble("bestPossibleScore");
    }

    public Collection<A> getContestants() {
        return scores.asSet();
    }

    public void removeContestant(A a) {
        scores.remove(a);
    }

    public List<InspectionNode> getInspectionChildren() {
        List<InspectionNode> result = new ArrayList<InspectionNode>();
        for (A a : scores.asSet()) {
            // Each node is labelled with its score line; nodes follow the set's order, not the
            // ranking.
            result.add(new InspectionNode(formatScoreLine(a), a));
        }
        return result;
    }
}
