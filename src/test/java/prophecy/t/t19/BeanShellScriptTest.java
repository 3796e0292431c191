/*
 * Checks that run gives the value of the script's last expression, for both an int and a String
 * result.
 */
package prophecy.t.t19;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BeanShellScriptTest {
    @Test(timeout = 30000)
    public void runGivesTheScriptsValue() {
        assertEquals(42, new BeanShellScript("int x = 6; x * 7").run());
        assertEquals("AB", new BeanShellScript("String s = \"a\"; s.toUpperCase() + \"B\"").run());
    }
}
