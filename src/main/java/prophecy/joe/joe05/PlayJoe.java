package prophecy.joe.joe05;

/**
 * This class controls Joe's "play" behaviour, i.e. the part that is active only
 * when being asked to play.
 * 
 */
public class PlayJoe extends WakeSleep {

	/**
	 * Holds the shared aibo and adds no listeners of its own.
	 */
	private Aibo05 aibo;

	public PlayJoe(Aibo05 aibo) {
		this.aibo = aibo;

	}

}
