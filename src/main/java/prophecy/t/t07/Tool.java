package prophecy.t.t07;

import prophecy.common.NamedObject;

/** Tools can be started from a {@link VMTrayIcon}. */
public abstract class Tool extends NamedObject {
  protected Tool() {}

  protected Tool(String name) {
    super(name);
  }

  public abstract void run();
}
