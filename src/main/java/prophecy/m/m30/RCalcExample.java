package prophecy.m.m30;

import drjava.util.Lizt;

import java.util.List;

import prophecy.common.lifeform.Lifeform;
import prophecy.m.m05.ICalculator;

/**
 * Use of a requirement object for a calculator API: the requirement is fulfilled if the calculator can
 * calculate a given question, and give back a given answer.
 */
public class RCalcExample extends Lifeform implements Requirement, Expandable {
    private ICalculator calculator;
    private String question;
    private String answer;

    public RCalcExample() {
    }

    public ICalculator getCalculator() {
        return calculator;
    }

    public void setCalculator(ICalculator calculator) {
        this.calculator = calculator;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * The calculator is only called when the inner Eval is expanded, not when this Equals is
     * built.
     */
    public Object expand() {
        return new Equals(answer, new Eval() {
            public Object expand() {
                // The question is passed to the calculator as is, and the result is compared with
                // the answer string.
                return calculator.calculate(question);
            }
        });
    }

    /**
     * Met when the expanded Equals evaluates to true, for example "1+1" giving "2".
     */
    public boolean isMet() {
        return ExUtil.toBoolean(this);
    }

    public List<String> getCoreFunctions() {
        return Lizt.of("unfold");
    }
}
