/*
 * A subset that can also be trained on labelled SubsetTI items.
 */
package prophecy.common;

public interface SubsetContestant<A> extends Subset<A>, Trainable<SubsetTI<A>> {
}
