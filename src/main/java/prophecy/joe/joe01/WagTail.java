/*
 * Drives the tail through Urbi. start sends a background "wag" task that swings tailPan
 * sinusoidally with amplitude 35 and records its phase in tailPhase. The task also emits a "wag"
 * event each second, which the constructor's callback forwards to every TailListener. setSpeed
 * clamps to 0.05..3 and, once started, restarts the sine from the recorded phase.
 */
package prophecy.joe.joe01;

import java.util.ArrayList;
import java.util.List;

import liburbi.call.UCallbackListener;
import liburbi.call.URBIEvent;

public class WagTail {
    private Aibo aibo;
    
    // Wag iterations per second
    private double speed;
    
    private boolean started;
    
    private int amplitude=35;
    
    private List<TailListener> listeners=new ArrayList<TailListener>();
    
    public WagTail(Aibo aibo) {
        this.aibo=aibo;
        aibo.setCallback(new UCallbackListener() {
            public void actionPerformed(URBIEvent event) {
                for(TailListener listener : listeners) listener.wagging();
            }
        }, "wag");
    }
    
    public void start(double speed) {
        // setSpeed runs before started becomes true, so here it only stores the speed and sends
        // nothing.
        setSpeed(speed);
        aibo.send("stop wag; tailPhase=0; tailTilt = 0 & "
        		  +"wag: { " + wagCmd("") + " "
        		  +"& every (1s) { wag: 1 } },"
        );
        started=true;
    }

    private String wagCmd(String phase) {
        // The sine period is 1/speed seconds: speed 0.25 gives 4.0s, and speed 3 gives about
        // 0.333s.
        return "tailPan = 0 sin:"+(1/speed)+"s ampli:"+amplitude+" getphase:tailPhase "+phase;
    }
    
    public void stop() {
        started=false;
        aibo.send("stop wag; tailPan = 0 time:2s,");
    }
    
    public void setSpeed(double speed) {
        // E.g. 10 becomes 3 and 0 becomes 0.05; if the clamped speed is unchanged, nothing is
        // sent.
        double newSpeed=Math.min(3,Math.max(0.05,speed));
        if(this.speed!=newSpeed) {
            this.speed=newSpeed;
            if(started) {
                // Continue wagging at the new speed from the current phase
                aibo.send("wag: { tailPhase2 = tailPhase; " + wagCmd("phase:tailPhase2")+ " },");
            }
        }
    }
    
    public void addListener(TailListener listener) { listeners.add(listener); }
    
    public double getSpeed() { return speed; }
}
