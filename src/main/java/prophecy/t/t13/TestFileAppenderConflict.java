/*
 * Opens two appenders on the same file at once, writes one line through each, closes both and
 * prints the file, to see how two append streams on one file combine.
 */
package prophecy.t.t13;

import drjava.util.FileUtil;

import java.io.IOException;

public class TestFileAppenderConflict {
    public static void main(String[] args) throws IOException {
        String file = "temp/file.txt";
        FileAppender fa1 = new FileAppender(file);
        fa1.start();
        FileAppender fa2 = new FileAppender(file);
        fa2.start();
        fa1.println("bla");
        fa2.println("blubb");
        fa1.close();
        fa2.close();
        System.out.println(FileUtil.loadTextFile(file));
    }
}
