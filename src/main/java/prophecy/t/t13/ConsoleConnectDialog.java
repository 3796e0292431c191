/*
 * Swing sheet that asks for an object URL and opens a socket console on it. The field starts with
 * the last URL tried, read from stored per-class data, or a default when none is stored. Pressing
 * Enter in the field and clicking Connect both run connect. connect stores the typed text before
 * normalising it, so even a URL that then fails is remembered. On success the console frame opens
 * and this dialog closes; any failure is printed and shown in a message box, leaving the dialog
 * open for another try.
 */
package prophecy.t.t13;

import drjava.util.GUIUtil;
import drjava.util.ObjectUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import prophecy.common.ClassData;
import prophecy.common.Prophecy;
import prophecy.common.gui.Sheet;
import prophecy.common.socket.ObjectURL;
import prophecy.m.m26.ProphecyJarMaker;
import prophecy.t.t07.SocketConsole;

public class ConsoleConnectDialog extends Sheet {
    /**
     * Settings store obtained for this instance's class; holds the mostRecentURL entry.
     */
    private ClassData classData = ClassData.get(this);
    private JTextField tfURL;

    public ConsoleConnectDialog() {
        setTitle("Connect to remote object");
        
        tfURL = new JTextField(getMostRecentURL());
        GUIUtil.setMinimumWidth(tfURL, 300);
        addComponent(GUIUtil.withTitle("URL", tfURL));

        ActionListener aConnect = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                connect();
            }
        };
        addButton("Connect", aConnect);
        tfURL.addActionListener(aConnect);
    }

    private String getMostRecentURL() {
        return classData.getString("mostRecentURL", "obj:socket[400]");
    }

    private void setMostRecentURL(String s) {
        classData.setString("mostRecentURL", s);
        // Saved straight away, so the URL is kept even if the connection attempt below throws.
        classData.save();
    }

    private void connect() {
        try {
            setMostRecentURL(tfURL.getText());
            ObjectURL url = new ObjectURL(ObjectURL.fixURL(tfURL.getText()));
            GUIUtil.showFrame(SocketConsole.make(url).makeFrame());
            // Reached only after the console frame was created and shown.
            disposeFrame();
        } catch (Throwable t) {
            t.printStackTrace();
            JOptionPane.showMessageDialog(null, ObjectUtil.nice(t));
        }
    }

    public static void main(String[] args) {
        Prophecy.init();
        new ConsoleConnectDialog().showFrame();
    }
    
    /**
     * Separate entry point that packages the dialog into a standalone jar.
     */
    public static class MakeJar {
        public static void main(String[] args) throws IOException {
            ProphecyJarMaker.makeJar("standalone/console.jar", ConsoleConnectDialog.class);
        }        
    }   
}
