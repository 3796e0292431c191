/*
 * Converts between Java objects and Tree by reflection in both directions, and adds structural
 * equality and package renaming for stored class names. objectToTree checks types in a fixed
 * order: values, Tree, ToTree, collections, enums, arrays, then fields from the class up through
 * its superclasses. treeToObject reverses this by the tree's name, loading the class after migrate
 * applies any registered rename. Numbers read back from text arrive as Integer, Long or Double, so
 * convert fits them to the field or element type before setting. The migrations map is static and
 * shared by all calls.
 */
package drjava.util;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Object/tree conversion. A value is a value leaf, a list is a nameless tree of its elements, a
 * raw Tree is wrapped in a tree of class Tree, a ToTree object gives its toTree(), and any other
 * object a tree named after its class with one entry per field. Reading uses a (Tree)
 * constructor, else FromTree, else sets the fields by name.
 */
public class TreeUtil {
    /**
     * Maps an old package name to its new one; being a concurrent map, it can be registered and
     * read from different threads.
     */
    private static final Map<String, String> migrations = new ConcurrentHashMap<String, String>();

    public static Tree objectToTree(Object o) {
        if (o == null || o instanceof String || o instanceof Integer || o instanceof Long
                || o instanceof Double || o instanceof Boolean)
            return Tree.value(o);
        // Float widens to double, Short and Byte to int, and char to a one-character string;
        // convert narrows them back by field type.
        if (o instanceof Float) return Tree.value(((Float) o).doubleValue());
        if (o instanceof Short || o instanceof Byte) return Tree.value(((Number) o).intValue());
        if (o instanceof Character) return Tree.value(o.toString());
        // A raw Tree becomes the only child of a tree named after Tree, so treeToObject returns
        // that child unchanged instead of reading it as an object.
        if (o instanceof Tree) return new Tree(Tree.class).add((Tree) o);
        if (o instanceof ToTree) return ((ToTree) o).toTree();
        // Any Collection, sets included, is copied to a list and stored as a nameless tree, which
        // reads back as an ArrayList unless convert fits it to the field's collection type.
        if (o instanceof Collection) return listToTree(new ArrayList<Object>((Collection<?>) o));
        // Stored as the declaring class's name with the constant's name as the only child;
        // getDeclaringClass gives the enum type even for constants with bodies.
        if (o instanceof Enum) return new Tree(((Enum<?>) o).getDeclaringClass()).add(((Enum<?>) o).name());
        Class<?> c = o.getClass();
        Tree tree = new Tree(c);
        if (c.isArray()) {
            for (int i = 0, n = Array.getLength(o); i < n; i++)
                tree.add(objectToTree(Array.get(o, i)));
            return tree;
        }
        try {
            // Walks from the concrete class upward; a superclass field with the same name as a
            // subclass field is skipped because tree.get already finds the subclass entry.
            for (; c != null; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields())
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic() && tree.get(f.getName()) == null) {
                        // Needed so that private fields can be read.
                        f.setAccessible(true);
                        tree.add(f.getName(), objectToTree(f.get(o)));
                    }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return tree;
    }

    public static Object treeToObject(Tree tree) {
        if (tree == null) return null;
        // Value leaves, null leaves included, return their stored value directly.
        if (tree.isValue()) return tree.getValue();
        // A nameless tree is read as a list.
        if (tree.getName() == null) return treeToList(tree);
        try {
            // An unknown class name makes Class.forName throw, and that is rethrown wrapped with
            // the tree's name.
            Class<?> c = Class.forName(migrate(tree.getName()));
            // Counterpart of the raw Tree wrapping in objectToTree.
            if (c == Tree.class) return tree.get(0);
            if (c.isArray()) {
                // The array length is the child count, and each element is fitted to the component
                // type, so a child 5 read as an Integer becomes a long in a long[].
                Object array = Array.newInstance(c.getComponentType(), tree.size());
                for (int i = 0; i < tree.size(); i++)
                    Array.set(array, i, convert(treeToObject(tree.get(i)), c.getComponentType()));
                return array;
            }
            // The constant is looked up by the first child's string, and Enum.valueOf throws for
            // an unknown name.
            if (c.isEnum()) return Enum.valueOf((Class) c, tree.getString(0));
            try {
                // A (Tree) constructor takes priority over FromTree and over setting fields.
                Constructor<?> ctor = c.getDeclaredConstructor(Tree.class);
                ctor.setAccessible(true);
                return ctor.newInstance(tree);
            } catch (NoSuchMethodException e) {
                // no (Tree) constructor
            }
            Object o = newInstance(c);
            // FromTree objects fill themselves from the tree, and no fields are set here.
            if (o instanceof FromTree) {
                ((FromTree) o).fromTree(tree);
                return o;
            }
            // Only keyed entries are used: positional children are ignored, and entries with no
            // matching field in c or its superclasses are skipped.
            for (Map.Entry<String, Tree> e : tree.entries().entrySet()) {
                Field f = findField(c, e.getKey());
                if (f != null) {
                    f.setAccessible(true);
                    f.set(o, convert(treeToObject(e.getValue()), f.getType()));
                }
            }
            return o;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException("Can't convert tree to object: " + tree.getName(), e);
        }
    }

    public static <T> T treeToObject(Class<T> c, Tree tree) {
        // Throws ClassCastException if the read object is not a c.
        return c.cast(treeToObject(tree));
    }

    /** The elements of a list tree; an empty mutable list for null. */
    public static <A> List<A> treeToList(Tree tree) {
        // A new list on each call, also for null input.
        List<A> list = new ArrayList<A>();
        if (tree != null)
            for (Tree t : tree.kegel())
                list.add((A) treeToObject(t));
        return list;
    }

    public static Tree listToTree(List<?> list) {
        Tree tree = new Tree();
        for (Object o : list)
            tree.add(objectToTree(o));
        return tree;
    }

    /** Parses one line of text form; null for blank text. */
    public static Tree textToTree(String text) {
        return Tree.parse(text);
    }

    /** Structural equality (name, value, positional children in order, keyed entries). */
    public static boolean equal(Tree a, Tree b) {
        if (a == b) return true;
        if (a == null || b == null || !a.nameIs(b.getName()) || a.isValue() != b.isValue()
                || a.size() != b.size() || !a.entries().keySet().equals(b.entries().keySet()))
            return false;
        // Integers are compared as longs because a Long that fits in an int reads back from text
        // as an Integer, so Long 5 and Integer 5 count as equal.
        Object va = normalize(a.getValue()), vb = normalize(b.getValue());
        if (va == null ? vb != null : !va.equals(vb)) return false;
        for (int i = 0; i < a.size(); i++)
            if (!equal(a.get(i), b.get(i))) return false;
        for (String key : a.entries().keySet())
            if (!equal(a.get(key), b.get(key))) return false;
        return true;
    }

    private static Object normalize(Object v) {
        return v instanceof Integer ? ((Integer) v).longValue() : v;
    }

    /** Class names read from trees in package oldPkg (whole package name) are read from newPkg. */
    public static void registerPackageMigration(String oldPkg, String newPkg) {
        migrations.put(oldPkg, newPkg);
    }

    private static String migrate(String className) {
        // Splits at the last dot and matches only the exact package: with old.pkg registered,
        // old.pkg.Foo moves but old.pkg.sub.Foo does not, and names without a dot stay as they
        // are.
        int dot = className.lastIndexOf('.');
        String newPkg = dot < 0 ? null : migrations.get(className.substring(0, dot));
        // substring(dot) keeps the dot, giving newPkg.Foo.
        return newPkg == null ? className : newPkg + className.substring(dot);
    }

    private static Field findField(Class<?> c, String name) {
        // Searches c first and then its superclasses, the same subclass-first order objectToTree
        // uses when writing.
        for (; c != null; c = c.getSuperclass())
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        return null;
    }

    /** The no-argument constructor if there is one, else an instance made without a constructor. */
    private static Object newInstance(Class<?> c) throws Exception {
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (NoSuchMethodException e) {
            // Without a no-argument constructor, sun.misc.Unsafe.allocateInstance makes the object
            // without running any constructor, so its fields hold default values until set from
            // the entries.
            Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, c);
        }
    }

    /** Fits a read value to a field or array element type. */
    private static Object convert(Object v, Class<?> type) throws Exception {
        // Numbers are fitted to the numeric target type, so Integer 7 becomes a Long for a long
        // field; narrowing follows the Number xxxValue methods, so out-of-range values wrap or
        // truncate.
        if (v instanceof Number) {
            Number n = (Number) v;
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            if (type == short.class || type == Short.class) return n.shortValue();
            if (type == byte.class || type == Byte.class) return n.byteValue();
        }
        // A one-character string from objectToTree's Character case becomes a char again; an empty
        // string throws StringIndexOutOfBoundsException.
        if (v instanceof String && (type == char.class || type == Character.class)) return ((String) v).charAt(0);
        // A read list that the target type cannot take as it is, such as a HashSet field, is
        // copied into a new instance of that type.
        if (v instanceof List && !type.isInstance(v) && Collection.class.isAssignableFrom(type)) {
            Collection<Object> c = (Collection<Object>) newInstance(type);
            c.addAll((List<?>) v);
            return c;
        }
        // Anything else is returned unchanged, and a mismatch then makes Field.set or Array.set
        // throw IllegalArgumentException.
        return v;
    }
}
