/*
 * Reads and writes string settings per class in a properties file under the memory folder. get
 * builds a new instance that loads the file if it exists. setString changes only memory until save
 * writes every property back, replacing the file.
 */
package prophecy.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/** Settings kept per class, in memory/classdata/<class name>.properties. */
public class ClassData {
    private File file;
    private Properties properties = new Properties();

    private ClassData(Class<?> c) {
        file = new File(Prophecy.memoryDir() + "classdata/" + c.getName() + ".properties");
        if (file.exists())
            try {
                InputStream in = new FileInputStream(file);
                try {
                    properties.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // An unreadable file fails the constructor rather than giving empty settings.
                throw new RuntimeException(e);
            }
    }

    /** The data of the instance's class. */
    public static ClassData get(Object instance) {
        // Each call reads the file anew, so two instances don't share unsaved changes.
        return new ClassData(instance.getClass());
    }

    public String getString(String key, String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }

    public void setString(String key, String value) {
        properties.setProperty(key, value);
    }

    public void save() {
        // Creates the classdata folder on the first save.
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                properties.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
