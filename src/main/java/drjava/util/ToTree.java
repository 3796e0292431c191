/*
 * Objects that build their own Tree; TreeUtil.objectToTree calls toTree on them.
 */
package drjava.util;

public interface ToTree {
    Tree toTree();
}
