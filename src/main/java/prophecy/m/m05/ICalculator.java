package prophecy.m.m05;

public interface ICalculator {
    /** Evaluates an expression such as "1+1" and returns the answer as text ("2"). */
    String calculate(String expression);
}
