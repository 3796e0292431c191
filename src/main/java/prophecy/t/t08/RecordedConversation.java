/*
 * Mutable holder for a recorded conversation's info tree, packets and closed flag until seal() is
 * called. After that every setter ignores its argument, while the getters keep working. Nothing
 * here unseals it.
 */
package prophecy.t.t08;

import drjava.util.Lizt;
import drjava.util.Tree;

import java.util.List;

import prophecy.common.Sealable;

/**
 * A recorded conversation with a server
 */
public class RecordedConversation implements Sealable {
  private Tree info;
  private Lizt<Packet> packets;
  private boolean closed;
  private boolean sealed;

  public void setInfo(Tree info) {
    if (!sealed) this.info = info;
  }

  public Tree getInfo() {
    return info;
  }

  public List<Packet> getPackets() {
    return packets;
  }

  public void setPackets(List<Packet> packets) {
    // The list is wrapped in a Lizt when set.
    if (!sealed) this.packets = new Lizt<Packet>(packets);
  }

  public boolean isClosed() {
    return closed;
  }

  public void setClosed(boolean closed) {
    if (!sealed) this.closed = closed;
  }

  public boolean isSealed() {
    return sealed;
  }

  public void seal() {
    sealed = true;
  }
}
