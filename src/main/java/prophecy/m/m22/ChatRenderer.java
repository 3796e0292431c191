package prophecy.m.m22;

/** Turns one chat message into HTML. */
public interface ChatRenderer {
    String renderMessage(String nick, String text);
}
