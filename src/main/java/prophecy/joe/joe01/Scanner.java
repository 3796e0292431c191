package prophecy.joe.joe01;

import java.io.IOException;

import liburbi.UClient;

public class Scanner {
    private UClient client;
    
    public Scanner(UClient client) throws IOException {
        this.client=client;
        // The script is sent at construction so that rob exists before setSpeed is called.
        UrbiUtil.sendFile(client,"urbisrc/knightrider.u");
    }
    
    public void setBPM(double bpm) throws IOException {
        // Speed value for the scanner script, derived from the beats per minute
        int speed=(int)(10000.0/bpm);
        UrbiUtil.send(client,"rob.setSpeed("+speed+");");
    }
}
