/*
 * A small frame with an IP field and one button whose text the caller chooses; callers can hook
 * the button through getOKButton and read the field through getIP, while the frame's own listener
 * only disposes it.
 */
package prophecy.joe.joe08;

import drjava.util.LetterLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** Asks for the Aibo's IP address. Closes itself on OK. */
public class UrbiConfigDialog extends JFrame {
    private JTextField tfIP;
    private JButton btnOK;

    public UrbiConfigDialog(String okText, String ip) {
        super("Aibo connection");
        tfIP = new JTextField(ip, 15);
        btnOK = new JButton(okText);
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        getContentPane().setLayout(new LetterLayout("LT", " B").setSpacing(10).setBorder(10));
        getContentPane().add("L", new JLabel("Aibo IP address: "));
        getContentPane().add("T", tfIP);
        getContentPane().add("B", btnOK);
        // Enter in the field presses OK, which disposes the frame.
        getRootPane().setDefaultButton(btnOK);
        pack();
    }

    public JButton getOKButton() {
        return btnOK;
    }

    public String getIP() {
        // Trimmed, so spaces around a typed or pasted address are dropped.
        return tfIP.getText().trim();
    }
}
