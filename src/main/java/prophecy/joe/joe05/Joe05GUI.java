package prophecy.joe.joe05;

import prophecy.common.InspectionUtil;

/**
 * Provides a graphical user interface to control Joe.
 * 
 */
public class Joe05GUI {

	public static void main(String[] args) {
		// Opens an inspector on a new Joe05, which starts asleep.
		InspectionUtil.inspect(new Joe05());
	}
}
