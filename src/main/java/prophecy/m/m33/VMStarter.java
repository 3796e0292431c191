/*
 * Builds and runs a java command line for a class in a new process, using the running VM's Java, a
 * class path and extra arguments, and returns a VM wrapper.
 */
package prophecy.m.m33;

import drjava.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VMStarter {
	private String javaExe;
	private List<String> classPath = new ArrayList<String>();
	private List<String> args = new ArrayList<String>();

	public VMStarter() {
		String javaHome = System.getProperty("java.home");
		System.out.println("Java Home: " + javaHome);
		// Uses the running VM's own java.home; the executable has ".exe" only on Windows.
		javaExe = javaHome + "/bin/java" + (System.getProperty("os.name").startsWith("Windows") ? ".exe" : "");
	}

	public VMStarter(ClassPath classPath) {
		this();
		appendToClassPath(classPath);
	}

	public VM newVM(Class mainClass) {
		return newVM(mainClass, new ArrayList<String>());
	}
	
	/**
	 * Order is java, optional -cp, class name, starter args, then call args; e.g. paths [a.jar,
	 * b.jar] on Linux give "java -cp a.jar:b.jar Main x".
	 */
	public VM newVM(Class mainClass, List<String> args) {
		try {
			List<String> cmd = new ArrayList<String>();
			cmd.add(javaExe);
			if (!classPath.isEmpty()) {
				cmd.add("-cp");
				cmd.add(StringUtil.join(File.pathSeparator, classPath));
			}
			cmd.add(mainClass.getName());
			cmd.addAll(this.args);
			cmd.addAll(args);
			System.out.println(cmdToString(cmd));
			// exec gets an array, so no shell splits or unquotes the parts; an IOException becomes
			// a RuntimeException.
			return new VM(Runtime.getRuntime().exec(cmd.toArray(new String[cmd.size()])));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * For display only: parts with a space or quote are wrapped in quotes, and inner quotes are
	 * not escaped.
	 */
	private String cmdToString(List<String> cmd) {
        List<String> list = new ArrayList<String>();
        for (String s : cmd) {
            if(s.indexOf(' ') >= 0 || s.indexOf('"') >= 0)
                s = "\"" + s + "\"";
            list.add(s);
        }
		return StringUtil.join(" ", list);
	}

	public void appendToClassPath(String path) {
		classPath.add(path);
	}

	public void addArg(String arg) {
		args.add(arg);
	}

	public void appendToClassPath(ClassPath path) {
		classPath.addAll(path.getPaths());
	}
}
