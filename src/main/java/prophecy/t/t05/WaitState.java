/*
 * A pending state whose expansion is a single "check" action; running that action returns the
 * subclass's check result.
 */
package prophecy.t.t05;

import prophecy.m.m30.Expandable;
import prophecy.t.t01.AbstractAction;

public abstract class WaitState implements Expandable {
  public abstract Object check();

  public Object expand() {
    return new AbstractAction("check") {
      public Object run() {
        return check();
      }
    };
  }
}
