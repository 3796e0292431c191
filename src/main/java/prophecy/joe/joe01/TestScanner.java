/*
 * Connects, loads the scanner script and alternates its speed every 4 seconds forever: 120 BPM
 * gives speed 10000/120 = 83, and 140 BPM gives 71.
 */
package prophecy.joe.joe01;

import drjava.util.MultiCoreUtil;

import java.io.IOException;

import liburbi.UClient;

public class TestScanner {
    public static void main(String[] args) throws IOException {
        UClient client=UrbiUtil.connect();
        Scanner scanner=new Scanner(client);

        for(;;) {
            scanner.setBPM(120);
            MultiCoreUtil.sleep(4000L);
            scanner.setBPM(140);
            MultiCoreUtil.sleep(4000L);
        }
    }
}
