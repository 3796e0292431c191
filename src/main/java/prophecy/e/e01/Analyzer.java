package prophecy.e.e01;

/** Takes raw data items one by one and sums them up into a result. */
public interface Analyzer<Raw, Result> {
	void addData(Raw data);

	Result getResult();
}
