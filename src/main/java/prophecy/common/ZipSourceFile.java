/*
 * Points to a Java source entry inside a zip archive by archive path and entry name. The archive
 * is opened fresh on each visualize call and closed before returning. The text is shown through
 * SourceFile.makeSourceView, and toString gives the bare class name for the tree.
 */
package prophecy.common;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JComponent;

public class ZipSourceFile implements Visualizable {
	private String zipFileName;

	private String entryName;

	public ZipSourceFile(String zipFileName, String entryName) {
		this.zipFileName = zipFileName;
		this.entryName = entryName;
	}

	public String toString() {
		// "src/prophecy/common/Foo.java" gives "Foo"; with no slash, lastIndexOf returns -1, so
		// the start is 0.
		return entryName.substring(entryName.lastIndexOf('/') + 1, entryName
				.length()
				- ".java".length());
	}

	public JComponent visualize() {
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(zipFileName);
			ZipEntry entry = zipFile.getEntry(entryName);
			// No charset is given, so the platform default encoding decodes the entry.
			Reader reader = new InputStreamReader(zipFile.getInputStream(entry));
			String text = drjava.util.FileUtil.loadTextFile(reader);
			return SourceFile.makeSourceView(text);
		} catch (IOException e) {
			drjava.util.Errors.add(e);
			return null;
		} finally {
			// A failure to close is reported on its own, so it does not replace the returned view.
			try {
				if (zipFile != null) zipFile.close();
			} catch (IOException e) {
				drjava.util.Errors.add(e);
			}
		}
	}

}
