/*
 * Extends the inspector's object analysis with bean properties. When the base analysis yields no
 * children for a non-plain object, each public no-argument getter is called and its result becomes
 * a named child. Child nodes use this analyzer again, so properties of properties can be expanded
 * in turn.
 */
package prophecy.common;

import java.awt.Component;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * An ObjectAnalyzer that also shows an object's bean properties (its public getX()/isX() getters)
 * as children, and makes child nodes that are analyzed the same way.
 */
public class BeanObjectAnalyzer extends ObjectAnalyzer {

    @Override
    public List<InspectionNode> detectChildren(Object object) {
        List<InspectionNode> children = super.detectChildren(object);
        // Strings, numbers, booleans, characters, enums, classes and AWT components are shown
        // without property children.
        if (!children.isEmpty() || object == null || isPlain(object)) return children;
        List<InspectionNode> result = new ArrayList<InspectionNode>();
        Method[] methods = object.getClass().getMethods();
        // getMethods returns no fixed order; sorting by name makes the children appear
        // alphabetically.
        Arrays.sort(methods, new Comparator<Method>() {
            public int compare(Method a, Method b) {
                return a.getName().compareTo(b.getName());
            }
        });
        for (Method method : methods) {
            String property = propertyName(method);
            if (property == null) continue;
            Object value;
            try {
                // Needed to call public getters declared in non-public classes.
                method.setAccessible(true);
                value = method.invoke(object);
            } catch (Throwable e) {
                // A getter that throws is shown with its own exception as the value, unwrapped
                // from the InvocationTargetException.
                value = e.getCause() != null ? e.getCause() : e;
            }
            result.add(makeInspectionNode(property, value));
        }
        return result;
    }

    @Override
    protected InspectionNode makeInspectionNode(String name, Object o) {
        return new InspectionNode(name, o) {
            @Override
            protected ObjectAnalyzer getObjectAnalyzer() {
                return new BeanObjectAnalyzer();
            }
        };
    }

    private static boolean isPlain(Object o) {
        return o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character
                || o instanceof Enum || o instanceof Class || o instanceof Component;
    }

    /** "getFoo" gives "foo", "isFoo" gives "foo", anything else null. */
    private static String propertyName(Method m) {
        // Getters with arguments, static and void methods, and methods declared by Object such as
        // getClass are skipped.
        if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers())
                || m.getReturnType() == void.class || m.getDeclaringClass() == Object.class) return null;
        String name = m.getName();
        int prefix = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
        // A method named just "get" or "is" gives no property.
        if (prefix == 0 || name.length() == prefix) return null;
        return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
    }
}
