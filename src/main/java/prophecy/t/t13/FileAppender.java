/*
 * Appends lines to a file through an auto-flushing PrintStream. Calls must go start, then println
 * any number of times, then close; println or close before start or after close fails because the
 * stream is null. Without an encoding the platform default charset is used. An unopenable file or
 * unsupported encoding surfaces from start as a RuntimeException.
 */
package prophecy.t.t13;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class FileAppender {
    private PrintStream printStream;
    private String file;
    private String encoding;

    public FileAppender(String file) {
        this.file = file;
    }

    public FileAppender(String file, String encoding) {
        this.file = file;
        this.encoding = encoding;
    }

    public void start() {
        try {
            FileOutputStream fos = new FileOutputStream(file, true);
            if (encoding == null) {
                printStream = new PrintStream(fos, true);
            } else {
                printStream = new PrintStream(fos, true, encoding);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public void println(String s) {
        printStream.println(s);
    }

    public void close() {
        printStream.close();
        printStream = null;
    }
}
