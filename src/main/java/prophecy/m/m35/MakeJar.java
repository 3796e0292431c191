/*
 * Builds a standalone jar that packages M35FileAnalyzer.
 */
package prophecy.m.m35;

import java.io.IOException;

import prophecy.m.m26.ProphecyJarMaker;

public class MakeJar {

	public static void main(String[] args) throws IOException {
		ProphecyJarMaker.makeJar("standalone/M35FileAnalyzer.jar",
				M35FileAnalyzer.class);
	}

}
