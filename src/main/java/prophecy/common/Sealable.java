/*
 * Marker interface with no members; it only tags the types that implement it.
 */
package prophecy.common;

public interface Sealable {
}
