package prophecy.m.m26;

import java.io.File;

import prophecy.m.m33.ClassPath;

public class ProphecyClassPath {
    /** The class path this VM runs with, so a child VM finds the same classes. */
    public static ClassPath get() {
        ClassPath classPath = new ClassPath();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator))
            if (path.length() != 0) classPath.add(new File(path).getAbsolutePath());
        return classPath;
    }
}
