/*
 * Manual check of the green outer eye LEDs. It fades them on over 0.5 s, holds for 2 s, fades out
 * over 1 s, and then sleeps 5 s so the program keeps running while the script plays.
 */
package prophecy.joe.joe07;

import drjava.util.MultiCoreUtil;

import prophecy.joe.joe01.Aibo;
import prophecy.joe.joe01.Eyes;

public class TestEyes {

    public static void main(String[] args) {
        Aibo aibo = new Aibo();
        Eyes eyes = new Eyes(aibo);
        eyes.off();
        aibo.send("{ " +
                eyes.greenOuterCmd("1 smooth: 0.5s") + "; " +
                "wait(2s); " +
                eyes.greenOuterCmd("0 smooth: 1s") +
                "},");
        MultiCoreUtil.sleep(5000);
    }
}
