/*
 * Packet direction: addInput records in, addOutput records out.
 */
package prophecy.t.t08;

public enum InOut {
  in, out
}
