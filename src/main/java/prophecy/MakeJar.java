package prophecy;

import java.io.IOException;

import prophecy.m.m26.ProphecyJarMaker;

// create Java application JAR.
public class MakeJar {

	public static void main(String[] args) throws IOException {
		// The output path is relative to the working directory.
		ProphecyJarMaker.makeJar("standalone/prophecy.jar", StartMenu.class);
	}

}
