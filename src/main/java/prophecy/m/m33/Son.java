/*
 * Child side of the handshake: sends a "hello" tree carrying a codeword to the father on localhost
 * and logs the reply.
 */
package prophecy.m.m33;

import drjava.util.Tree;

import java.io.IOException;

import prophecy.common.comments.TreeClient;
import prophecy.common.lifeform.Lifeform;

public class Son extends Lifeform {
    private int fatherPort;

    public Son(int fatherPort) {
        this.fatherPort = fatherPort;
    }

    public void contactFather(String codeword) {
        // Port 0 means there is no father, so nothing is sent; an IOException is logged, not
        // thrown.
        if (fatherPort != 0) {
            log("Contacting father at port " + fatherPort);
            try {
                Tree question = new Tree("hello").setString("codeword", codeword);
                Tree answer = new TreeClient("localhost", fatherPort).ask(question);
                log("Answer from father: " + answer);
            } catch (IOException e) {
                error(e.toString());
            }
        }
    }

    /**
     * Sends no codeword (null).
     */
    public void contactFather() {
        contactFather(null);
    }
}
