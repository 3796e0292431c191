package drjava.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** Objects attached to other objects (held as long as the target lives). */
public class Attachments {
    private static final Map<Object, List<Object>> map = Collections.synchronizedMap(new WeakHashMap<Object, List<Object>>());

    public static void add(Object target, Object attachment) {
        synchronized (map) {
            List<Object> list = map.get(target);
            if (list == null) {
                list = new ArrayList<Object>();
                map.put(target, list);
            }
            list.add(attachment);
        }
    }

    /** The first attachment that is an instance of c, or null. */
    public static <T> T get(Object target, Class<T> c) {
        if (target == null) return null;
        synchronized (map) {
            List<Object> list = map.get(target);
            if (list != null)
                for (Object o : list)
                    if (c.isInstance(o)) return c.cast(o);
        }
        return null;
    }

    /** The target itself if it implements the interface, else an attachment that does (as get). */
    public static <T> T find(Object target, Class<T> iface) {
        return iface.isInstance(target) ? iface.cast(target) : get(target, iface);
    }
}
