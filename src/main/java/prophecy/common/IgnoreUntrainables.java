package prophecy.common;

/** Only train given objects that are Trainable. */
public class IgnoreUntrainables<A> implements Trainer<A> {
	private Trainer trainer;

	public IgnoreUntrainables(Trainer trainer) {
		this.trainer = trainer;
	}

	@Override
	public void train(A a) {
		// Other objects are skipped silently.
		if (a instanceof Trainable)
			trainer.train(a);
	}
}
