/*
 * Orders events by SequenceNumber when both timestamps have one, and otherwise by millisecond
 * time. Only the no-argument constructor creates a sequence number, so a timestamp built from an
 * explicit time always compares by time.
 */
package prophecy.common;

public class Timestamp {

	private long time;

	private SequenceNumber sequenceNumber;

	public Timestamp() {
		time = System.currentTimeMillis();
		sequenceNumber = new SequenceNumber();
	}

	public Timestamp(long time) {
		this.time = time;
	}

	public long getTime() {
		return time;
	}

	public boolean isLaterThan(Timestamp timestamp) {
		if (sequenceNumber != null && timestamp.getSequenceNumber() != null)
			return sequenceNumber.getNumber() > timestamp.getSequenceNumber()
					.getNumber();
		else
			return time > timestamp.getTime();
	}

	@Override
	public String toString() {
		// Shows tenths of a second modulo 10000: time 1234567 gives 12345 % 10000 = 2345.
		return "time(" + (time / 100 % 10000) + ")";
	}

	public SequenceNumber getSequenceNumber() {
		return sequenceNumber;
	}
}
