/*
 * Checks Calculator.calculate on arithmetic results as strings and on error messages. Operators of
 * equal rank group from the left, unary minus works before numbers and brackets, spaces are
 * ignored, and whole results print without a decimal point. Bad input throws
 * IllegalArgumentException naming the unexpected end, or the character and its 1-based position.
 */
package prophecy.m.m05;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class CalculatorTest {
    private final Calculator calc = new Calculator();

    @Test
    public void arithmetic() {
        assertEquals("7", calc.calculate("1+2*3"));
        // Grouping from the left gives (8−2)−1 = 5; from the right it would be 8−(2−1) = 7.
        assertEquals("5", calc.calculate("8-2-1"));
        assertEquals("1", calc.calculate("8/4/2"));
        assertEquals("6", calc.calculate("-2*-3"));
        assertEquals("-10", calc.calculate("-(2+3)*2"));
        assertEquals("0.25", calc.calculate(" 1 / 4 "));
        // 1.5*2 is 3.0, printed as "3", while 0.25 above keeps its decimals.
        assertEquals("3", calc.calculate("1.5*2"));
    }

    @Test
    public void errorsNameWhatIsUnexpected() {
        assertError("(1+2", "Can't calculate \"(1+2\": unexpected end");
        // The ')' is the fourth character, so positions count from 1.
        assertError("1+2)", "Can't calculate \"1+2)\": unexpected ')' at 4");
        assertError("1+a", "Can't calculate \"1+a\": unexpected 'a' at 3");
        assertError("", "Can't calculate \"\": unexpected end");
    }

    private void assertError(String expression, String message) {
        try {
            // If no exception comes, fail uses the result as its message, showing what was wrongly
            // computed.
            fail(calc.calculate(expression));
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }
}
