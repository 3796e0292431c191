package prophecy.m.m33;

import java.io.IOException;

import prophecy.m.m26.JarMaker;

public class HelloWorld {
	public static void main(String[] args) {
		System.out.println("hello world");
	}

	public static class MakeJar {
		private static String jarPath = "standalone/helloworld.jar";

		public static void main(String[] args) throws IOException {
			makeIt();
		}

		/**
		 * Jars the compiled classes in target/classes (Maven's build) with HelloWorld as main class.
		 */
		public static String makeIt() throws IOException {
			JarMaker maker = new JarMaker(jarPath, HelloWorld.class.getName());
			maker.begin();
			maker.dirToJar("target/classes");
			maker.end();
			// Returned so tests can put the jar on a child VM's class path.
			return jarPath;
		}

	}
}
