package drjava.util;

public class ObjectUtil {
    /** Readable, null-safe text: strings unquoted, a class by its short name, an object without its own toString() by its short class name. */
    public static String nice(Object o) {
        return toNiceString(o);
    }

    public static String toNiceString(Object o) {
        if (o == null) return "null";
        if (o instanceof Class) return shortName((Class<?>) o);
        try {
            if (o.getClass().getMethod("toString").getDeclaringClass() == Object.class)
                return shortName(o.getClass());
        } catch (NoSuchMethodException e) {
            // every class has toString()
        }
        return o.toString();
    }

    private static String shortName(Class<?> c) {
        String name = c.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Checked cast; null stays null, a mismatch throws ClassCastException. */
    public static <T> T cast(Object o, Class<T> c) {
        return c.cast(o);
    }
}
