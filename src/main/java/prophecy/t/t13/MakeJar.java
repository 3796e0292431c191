/*
 * Builds standalone/T13LogServer.jar with T13LogServer as its entry class.
 */
package prophecy.t.t13;

import java.io.IOException;

import prophecy.m.m26.ProphecyJarMaker;

public class MakeJar {
    public static void main(String[] args) throws IOException {
        ProphecyJarMaker.makeJar("standalone/T13LogServer.jar", T13LogServer.class);
    }
}
