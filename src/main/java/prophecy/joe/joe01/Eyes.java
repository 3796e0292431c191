/*
 * Builds Urbi LED commands for the face lights and sends them through the Aibo. off zeroes ledF1
 * to ledF14; the other methods set global.ledMode=1 and then ledF1 and ledF2, ledF3 and ledF4, or
 * all four.
 */
package prophecy.joe.joe01;

public class Eyes {
	private Aibo aibo;

	public Eyes(Aibo aibo) { this.aibo=aibo; }
		
	public void off() {
		String s="ledF1=0";
		// Yields "ledF1=0&ledF2=0...&ledF14=0", so all fourteen lights are set in one command.
		for(int i=2;i<=14;i++) s+="&ledF"+i+"=0"; 
		aibo.send(s+";"); 
	}
	
	public void greenOuter(String range) {
		aibo.send(greenOuterCmd(range));
	}
	
	public String greenOuterCmd(String range) {
		return "global.ledMode=1; ledF1="+range+"& ledF2="+range+";";
	}
	
	public void greenInner(double val) { aibo.send("global.ledMode=1; ledF3="+val+"& ledF4="+val+";"); }
	
	public void greenBoth(double val) { aibo.send("global.ledMode=1; ledF1="+val+"& ledF2="+val+"& ledF3="+val+"& ledF4="+val+";"); }
}
