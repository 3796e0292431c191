package prophecy.common;

/** An object with a name; unnamed ones are called by their class. */
public class NamedObject {
    private String name;

    public NamedObject() {
        this.name = getClass().getSimpleName();
    }

    public NamedObject(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
