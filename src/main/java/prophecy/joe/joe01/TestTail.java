/*
 * Manual test that puts the head in its normal pose and turns the eyes off. It then wags the tail
 * for 5 seconds each at 0.25, 1/3, 0.5 and 1 wags per second, printing a countdown between speeds.
 */
package prophecy.joe.joe01;

import drjava.util.MultiCoreUtil;

import java.io.IOException;

public class TestTail {
    public static void main(String[] args) throws IOException {
        Aibo aibo=new Aibo();
        Head head=new Head(aibo);
        head.normalPosition();
        new Eyes(aibo).off();
        WagTail wagTail=new WagTail(aibo);
        wagTail.start(0.25);
        MultiCoreUtil.sleep(5000L);
        System.out.println("3");
        wagTail.setSpeed(1.0/3.0);
        MultiCoreUtil.sleep(5000L);
        System.out.println("2");
        wagTail.setSpeed(0.5);
        MultiCoreUtil.sleep(5000L);
        System.out.println("1");
        wagTail.setSpeed(1.0);
        MultiCoreUtil.sleep(5000L);
    }
}
