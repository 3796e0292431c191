/*
 * Runs AddLicenseHeaders as a child process on a fresh folder of four files and checks each
 * result. It then runs the tool again to see that files already in the right form are not touched.
 * A plain source gets the header, an old header with an extra blank line before its closer is
 * replaced, a current one is kept, and the text file is left alone.
 */
package prophecy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import prophecy.testutil.Child;
import prophecy.testutil.Dirs;

/** AddLicenseHeaders on a copied source folder: headers added, an old one replaced, a second run changes nothing. */
public class AddLicenseHeadersTest {
    /**
     * The header text without its closing star-slash; every expected content appends that closer,
     * so B's old header differs only by the blank line before it.
     */
    private static final String HEAD = "/*\n(C) 2007 Jane Doe (jane.doe@mail.example)\nThis source file is part of Project Prophecy.\n"
        + "For up-to-date information, see http://www.project-site.example/prophecy\n\n"
        + "This source file is free software; you can redistribute it and/or\n"
        + "modify it under the terms of the GNU Lesser General Public\n"
        + "License as published by the Free Software Foundation, version 2.1.\n";

    private static File write(File dir, String path, String text) throws Exception {
        File f = new File(dir, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    private static void run(File dir) throws Exception {
        Child child = Child.start(dir, "prophecy.AddLicenseHeaders");
        try {
            int exit = child.waitForExit(60000);
            // The child's output is the assertion message, so a non-zero exit shows what the tool
            // printed.
            assertEquals(child.output(), 0, exit);
        } finally {
            // Killing in finally ends the child even when the wait or the assertion throws.
            child.kill();
        }
    }

    @Test(timeout = 150000)
    public void headersAddedReplacedAndKept() throws Exception {
        File dir = Dirs.fresh("headers");
        String body = "package prophecy;\n\nclass A {}\n";
        File plain = write(dir, "src/main/java/prophecy/A.java", body);
        File old = write(dir, "src/main/java/prophecy/sub/B.java", HEAD + "\n*/\n\npackage prophecy.sub;\n");
        File done = write(dir, "src/main/java/prophecy/C.java", HEAD + "*/\n\nclass C {}\n");
        File other = write(dir, "src/main/java/prophecy/notes.txt", "no header\n");
        run(dir);
        assertEquals(HEAD + "*/\n\n" + body, read(plain));
        assertEquals(HEAD + "*/\n\npackage prophecy.sub;\n", read(old));
        assertEquals(HEAD + "*/\n\nclass C {}\n", read(done));
        assertEquals("no header\n", read(other));
        long stamp = plain.lastModified();
        // After this pause a rewrite would leave a later stamp even where modification times are
        // kept in whole seconds, so an equal stamp shows the second run did not write A again.
        Thread.sleep(1100);
        run(dir);
        assertEquals(HEAD + "*/\n\n" + body, read(plain));
        assertEquals(stamp, plain.lastModified());
        // A single comment opener in B means the second run did not stack another header on the
        // replaced one.
        assertTrue(read(old).indexOf("/*") == read(old).lastIndexOf("/*"));
    }
}
