/*
 * Registers an EnterExitCounter on the GlobalWatcher pipe, then builds a requirement that a
 * Calculator answers "1+1" with "2", and prints ExUtil.toBoolean's verdict on it.
 */
package prophecy.m.m30;

import prophecy.m.m05.Calculator;

public class M30 {
    public static void main(String[] args) {
        EnterExitCounter counter = new EnterExitCounter();
        GlobalWatcher.getPipe().addReceiver(counter);

        Calculator calc = new Calculator();
        RCalcExample example = new RCalcExample();
        example.setQuestion("1+1");
        example.setAnswer("2");
        example.setCalculator(calc);

        System.out.println(ExUtil.toBoolean(example));
    }
}
