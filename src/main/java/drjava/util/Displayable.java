/*
 * Lets an object write itself onto a Display rather than be put as plain text.
 */
package drjava.util;

public interface Displayable {
    void display(Display display);
}
