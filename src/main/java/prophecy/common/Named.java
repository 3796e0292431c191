/*
 * Pairs a display name with any object; toString shows only the name, and ObjectAnalyzer looks
 * through it to the wrapped object.
 */
package prophecy.common;

public class Named<A> implements InspectionProxy {
    private String name;
    private A object;

    public Named(String name, A object) {
        this.object = object;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public A getObject() {
        return object;
    }

    public String toString() {
        return name;
    }
}
