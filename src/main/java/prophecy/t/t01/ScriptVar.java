/*
 * Holds a named variable that Set steps write and Get values read. Both are inner classes, so they
 * share the enclosing variable's value field. Set reduces its expression when run; Get returns
 * whatever was stored last, which is null before any Set has run.
 */
package prophecy.t.t01;

import drjava.util.IRunnable;

import prophecy.common.omnivore.Omnivore;
import prophecy.m.m30.Expandable;

/** A script variable; its steps are v.new Set(x) (evaluates x once and stores it) and v.new Get(). */
public class ScriptVar {
    private final String name;
    /**
     * Marked volatile so a value set on one thread is seen by Gets on another.
     */
    private volatile Object value;

    public ScriptVar(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public class Set implements IRunnable {
        private final Object x;

        public Set(Object x) {
            this.x = x;
        }

        public Object run() {
            // The reduced result is stored, not x itself, so a Get gives what x evaluated to when
            // this Set last ran.
            value = Omnivore.reduce(x);
            return value;
        }

        public String toString() {
            return name + " = " + x;
        }
    }

    public class Get implements Expandable {
        public Object expand() {
            return value;
        }

        public String toString() {
            return name;
        }
    }
}
