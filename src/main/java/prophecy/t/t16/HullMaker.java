package prophecy.t.t16;

import drjava.util.TreeUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** Makes a Hull of an object: its tree plus the class files of its class and superclasses (JDK classes excluded). */
public class HullMaker {
    public Hull makeHull(Object object) {
        Map<String, byte[]> classFiles = new LinkedHashMap<String, byte[]>();
        for (Class<?> c = object.getClass(); c != null && !isJDK(c); c = c.getSuperclass()) {
            String entry = c.getName().replace('.', '/') + ".class";
            try {
                InputStream in = c.getClassLoader().getResourceAsStream(entry);
                if (in == null) throw new RuntimeException("Class file not found: " + entry);
                try {
                    classFiles.put(entry, in.readAllBytes());
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return new Hull(TreeUtil.objectToTree(object), classFiles);
    }

    private static boolean isJDK(Class<?> c) {
        return c.getClassLoader() == null || c.getClassLoader() == ClassLoader.getPlatformClassLoader();
    }
}
