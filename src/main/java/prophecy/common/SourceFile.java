/*
 * Wraps a Java source file on disk as a Visualizable. visualize loads the text and shows it in a
 * monospaced TextView, and toString gives the bare file name for the tree. makeSourceView is also
 * used by ZipSourceFile.
 */
package prophecy.common;

import drjava.util.TextView;

import java.awt.Font;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;

public class SourceFile implements Visualizable {
	private File file;

	public SourceFile(File file) {
		this.file = file;
	}

	public JComponent visualize() {
		try {
			String text = drjava.util.FileUtil.loadTextFile(file);
			return makeSourceView(text);
		} catch (IOException e) {
			drjava.util.Errors.add(e);
			// After the error is logged, the caller gets null instead of a component.
			return null;
		}
	}

	public static TextView makeSourceView(String text) {
		TextView textView = new TextView(TextView.nlToBrWithIndent(text));
		textView.setTextFont(new Font("Courier New", Font.PLAIN, 12));
		textView.setInset(10);
		return textView;
	}

	/**
	 * Relies on the name ending in ".java", e.g. "Foo.java" gives "Foo".
	 */
	public String toString() {
		return file.getName().substring(0,
				file.getName().length() - ".java".length());
	}
}
