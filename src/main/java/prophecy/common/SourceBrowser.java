/*
 * Builds a tree of Java source files grouped by package under one "Packages" root, either by
 * walking a source directory recursively or by reading the entries of a zip archive. It then opens
 * that tree with InspectionUtil.inspect. Package nodes are appended to the shared root in the
 * order they are scanned. selectPackage turns a package name into a row index that show then
 * selects, so selectPackage has to run after scanning and before show.
 */
package prophecy.common;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class SourceBrowser {
	private InspectionNode root = new InspectionNode("Packages");

	/**
	 * Set by selectPackage to the package's index among the root's children plus one; it stays 0
	 * when no package has matched.
	 */
	private int selectedRow;

	/**
	 * Starting with the empty package name makes scanPackage look at dir itself first and then at
	 * its subdirectories; a path that is not a directory adds nothing.
	 */
	public void scanDir(String dir) {
		if (new File(dir).isDirectory())
			scanPackage(dir, "");
	}

	/**
	 * An IOException is reported to drjava.util.Errors instead of being thrown, and a path that is
	 * not a regular file is ignored silently.
	 */
	public void scanZip(String zipFile, String embeddedDir) {
		if (new File(zipFile).isFile())
			try {
				scanZipImpl(zipFile, embeddedDir);
			} catch (IOException e) {
				drjava.util.Errors.add(e);
			}
	}

	private void scanZipImpl(String zipFileName, String embeddedDir)
			throws IOException {
		// The TreeMap keeps package nodes sorted by name, so they reach root alphabetically
		// whatever the entry order in the archive.
		Map<String, InspectionNode> packages = new TreeMap<String, InspectionNode>();
		// The trailing slash makes the prefix test match only entries inside that directory: "src"
		// becomes "src/", so "srcx/A.java" is left out, while an empty embeddedDir matches every
		// entry.
		if (embeddedDir.length() != 0)
			embeddedDir += "/";
		ZipFile zipFile = new ZipFile(zipFileName);
		try {
			for (Enumeration<? extends ZipEntry> en = zipFile.entries(); en
					.hasMoreElements();) {
				ZipEntry entry = en.nextElement();
				if (entry.getName().startsWith(embeddedDir)
						&& entry.getName().endsWith(".java")) {
					// With "src/" and the entry "src/prophecy/common/Foo.java", name becomes
					// "prophecy/common/Foo.java" and the package becomes "prophecy.common".
					String name = entry.getName().substring(embeddedDir.length());
					int idx = name.lastIndexOf('/');
					// Files lying directly in the embedded directory have no slash and are
					// skipped.
					if (idx >= 0) {
						String pkg = name.substring(0, idx).replace('/', '.');
						InspectionNode pkgNode = packages.get(pkg);
						if (pkgNode == null)
							packages.put(pkg, pkgNode = new InspectionNode(pkg));
						// The full entry name is stored, not the stripped one, because
						// ZipSourceFile looks the entry up again by this name.
						pkgNode.add(new ZipSourceFile(zipFileName, entry.getName()));
					}
				}
			}
		} finally {
			zipFile.close();
		}
		// Root is only changed after the whole archive has been read; if an exception is thrown,
		// nothing is added.
		for (InspectionNode node : packages.values())
			root.add(node);
	}

	/**
	 * The first exact name match wins; if nothing matches, the previous selectedRow is kept.
	 */
	public void selectPackage(String pkg) {
		List<InspectionNode> children = root.getChildren();
		for (int i = 0; i < children.size(); i++)
			if (children.get(i).getName().equals(pkg)) {
				selectedRow = i + 1;
				break;
			}
	}

	public void show() {
		InspectionPanel inspectionPanel = InspectionUtil.inspect(
				"Source Browser", root);
		inspectionPanel.selectRow(selectedRow);
	}

	/**
	 * Adds a node for pkgName only if it holds .java files directly, then recurses depth-first
	 * into subdirectories whose names don't start with ".", so a parent package always comes
	 * before its subpackages in root.
	 */
	private void scanPackage(String srcDir, String pkgName) {
		InspectionNode packageNode = new InspectionNode(pkgName);
		File packageFile = new File(srcDir + "/" + pkgName.replace('.', '/'));
		System.out.println(packageFile);
		if (packageFile.exists()) {
			File[] files = packageFile.listFiles();
			for (File file : files)
				if (file.getName().endsWith(".java"))
					packageNode.add(new SourceFile(file));
			if (!packageNode.getChildren().isEmpty())
				root.add(packageNode);
			for (File file : files)
				if (file.isDirectory())
					if (!file.getName().startsWith(".")) {
						// The top-level call has an empty name, so its children become "prophecy"
						// rather than ".prophecy".
						String subPkg = pkgName.length() == 0 ? "" : pkgName
								+ ".";
						scanPackage(srcDir, subPkg + file.getName());
					}
		}
	}

	public static void main(String[] args) {
		SourceBrowser browser = new SourceBrowser();
		browser.scanZip("web/download/prophecy-src.zip", "src");
		browser.selectPackage("prophecy");
		browser.show();
	}
}
