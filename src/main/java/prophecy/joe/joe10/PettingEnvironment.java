package prophecy.joe.joe10;

/**
 * Petting passes null when petting has ended.
 */
public interface PettingEnvironment {
	/**
	 * 
	 * @param action
	 *            set to null to indicate no action
	 */
	void setAction(String action);
}
