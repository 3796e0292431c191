/*
 * Helpers around UClient: connecting to the robot, sending commands or whole script files, and a
 * dialog for entering the robot's address. The address is kept in the text file aibo_ip.txt.
 * getAiboIP reads it and falls back to the default constant when the load yields null. setAiboIP
 * overwrites it, which the dialog's OK button does before handing the address on. The no-argument
 * connect blocks until the robot answers on the "power" tag.
 */
package prophecy.joe.joe01;

import drjava.util.FileUtil;
import drjava.util.GUIUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import liburbi.UClient;
import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

import prophecy.common.Flag;
import prophecy.joe.joe07.UrbiConfigEscape;
import prophecy.joe.joe08.UrbiConfigDialog;

/** Various UClient methods.
 */
public class UrbiUtil {
	/** Sends the content of this file (which is presumably U code). */
	public static void sendFile(UClient client,String fileName) throws IOException {
		// Reads the whole file into one buffer sized by its length and sends it as raw bytes in a
		// single call.
		int len=(int)new File(fileName).length();
		byte[] buf=new byte[len];
		DataInputStream in=new DataInputStream(new FileInputStream(fileName));
		in.readFully(buf);
		in.close();
		client.effectiveSend(buf, len);
	}
	
    /** Default AIBO IP address */
    public static final String DEFAULT_AIBO_IP="192.168.1.4";
    
    public static UClient connect() {
        Flag flag=new Flag();
        UClient client=connect(flag,getAiboIP());
        // Blocks the caller, with no timeout, until the power callback raises the flag.
        flag.waitUntilUp();
        return client;
    }


	public static UClient connect(final Flag flag, String ip) {
		UClient client = new UClient(ip);
		client.setCallback(new UCallbackListener() {
			public void actionPerformed(URBIEvent event) {
				flag.raise();
			}
		}, "power");
		return client;
	}
	
	public static void send(UClient client,String cmd) throws IOException {
		System.out.println(cmd);
		client.send(cmd);
	}

    public static void showConfigDialog(String okText, final UrbiConfigEscape escape) {
	    final UrbiConfigDialog dialog=new UrbiConfigDialog(okText,getAiboIP());

	    final Flag escaped=new Flag();

	    dialog.getOKButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each of the three handlers acts only when escaped.raise() returns true, and all
                // three share this one flag.
                if(escaped.raise()) {
                    String ip=dialog.getIP();
                    setAiboIP(ip);
                    escape.ok(ip);
                }
            }
        });

	    dialog.addWindowListener(new WindowAdapter() {
	        public void windowClosing(WindowEvent e) {
	            if(escaped.raise()) escape.cancel();
	        }
	        
            public void windowClosed(WindowEvent e) {
                if(escaped.raise()) escape.cancel();
            }
	    });

	    GUIUtil.showFrame(dialog);
	}

    private final static String AIBO_IP_FILE="aibo_ip.txt";

    public static void setAiboIP(String ip) {
        try {
           FileUtil.saveTextFile(AIBO_IP_FILE,ip);
        } catch(IOException e) { throw new RuntimeException(e); }
    }

    public static String getAiboIP() {
        String ip=null;
        try {
           ip=FileUtil.loadTextFile(AIBO_IP_FILE);
        } catch(IOException e) { throw new RuntimeException(e); }
        if(ip==null) ip=DEFAULT_AIBO_IP;
        return ip;
    }
}
