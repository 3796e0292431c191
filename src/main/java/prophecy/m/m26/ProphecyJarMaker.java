package prophecy.m.m26;

import java.io.File;
import java.io.IOException;

public class ProphecyJarMaker {
    /**
     * Writes a runnable jar of the project's classes, i.e. the class folders on this VM's class
     * path (e.g. target/classes), with mainClass as Main-Class.
     */
    public static void makeJar(String jarPath, Class mainClass) throws IOException {
        JarMaker maker = new JarMaker(jarPath, mainClass.getName());
        maker.begin();
        for (String path : ProphecyClassPath.get().getPaths())
            if (new File(path).isDirectory()) maker.dirToJar(path);
        maker.end();
    }
}
