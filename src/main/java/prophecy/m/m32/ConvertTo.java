/*
 * Holds a source object and a target class; solve returns null whatever they are.
 */
package prophecy.m.m32;

public class ConvertTo {
    private Object original;
    private Class destClass;

    public ConvertTo(Object original, Class destClass) {
        this.original = original;
        this.destClass = destClass;
    }

    public Object solve() {
        return null;
    }
}
