/*
 * Immutable pair of a direction and its text; toString shows the direction then the quoted text,
 * and toTree builds a class-tagged Tree with direction as in or out plus contents.
 */
package prophecy.t.t08;

import drjava.util.Tree;

import prophecy.common.Immutable;

public class Packet implements Immutable{
  private final InOut direction;
  private final String contents;

  public Packet(InOut direction, String contents) {
    this.direction = direction;
    this.contents = contents;
  }

  public InOut getDirection() {
    return direction;
  }

  public String getContents() {
    return contents;
  }

  public String toString() {
    return direction + " " + Tree.quoteString(contents);
  }

  public Tree toTree() {
    return new Tree(getClass())
      .add("direction", new Tree(getDirection() == InOut.in ? "in" : "out"))
      .add("contents", getContents());
  }
}
