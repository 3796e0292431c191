/*
 * Shows a small sheet window where the user types an expression and sees the Calculator's answer
 * in a bold monospaced label. Pressing Enter in the field and clicking the Calculate button both
 * run the same listener, so both paths behave the same.
 */
package prophecy.m.m14;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTextField;

import prophecy.common.gui.SheetApp;
import prophecy.m.m05.Calculator;

/** Takes an expression and shows what the m05 Calculator answers. */
public class M14Calc extends SheetApp {
    private JTextField tfExpression = new JTextField("1+1");
    private JLabel lAnswer = new JLabel(" ");
    private Calculator calculator = new Calculator();

    public M14Calc() {
        super("M14: Loyal Calculator");
        ActionListener calculate = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                calculate();
            }
        };
        tfExpression.addActionListener(calculate);
        addBlueHeading("Expression");
        addComponent(tfExpression);
        addButton("Calculate", calculate);
        addBlueHeading("Answer");
        lAnswer.setFont(new Font("Monospaced", Font.BOLD, 18));
        addComponent(lAnswer);
    }

    private void calculate() {
        try {
            lAnswer.setText(calculator.calculate(tfExpression.getText()));
        } catch (RuntimeException e) {
            lAnswer.setText(e.getMessage());
        }
    }
}
