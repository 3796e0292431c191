/*
 * Sends head joint commands through the Aibo. normalPosition, normalYPosition and stopMovement
 * stop the background "head" task that randomMovement loops under, so a fixed pose is not
 * overridden by that loop.
 */
package prophecy.joe.joe01;

/** The AIBO head */
public class Head {
    private Aibo aibo;
    
    public Head(Aibo aibo) { this.aibo=aibo; }
    
    public void normalPosition() { aibo.send("stop head; "+normalPositionCmd()+";"); }
    
    /** Command for the normal head position, without a terminating semicolon. */
    public static String normalPositionCmd() {
        return "headTilt=15 accel: 20 & neck=-16 accel: 20 & headPan = 0 accel: 20";
    }
    
    public void normalYPosition() { aibo.send("stop head; headTilt=15 accel: 20 & neck=-16 accel: 20;"); }
    
    public void randomMovement(int delay) {
        // Each loop waits random(1000) times delay, then shifts the pan by (random(200)-100)/200
        // in normalized units; e.g. a random value of 150 gives (150-100)/200 = +0.25.
        aibo.send("head: { loop { wait(random(1000)*"+delay+"); "
                +"headPan'n = headPan'n + ((random(200)-100)/200) accel: 1; } },");
    }

    public void stopMovement() { aibo.send("stop head;"); }
    
    public void moveRelN(double pan,double tilt) {
        aibo.send("headTilt'n=headTilt'n+"+tilt+" & headPan'n=headPan'n+"+pan+";");
    }

    public void panRelN(double pan,int accel) { 
        aibo.send("headPan'n = headPan'n + ("+pan+") accel: "+accel+", ");
    }
}
