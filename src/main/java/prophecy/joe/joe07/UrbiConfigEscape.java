package prophecy.joe.joe07;

public interface UrbiConfigEscape {

    /** User pressed OK */
    void ok(String ip);

    /** User pressed Cancel */
    void cancel();
}
