package prophecy.t.t05;

/** A message in a mailbox: its text and where it came from. */
public class Message {
    private String text;
    private String origin;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }
}
