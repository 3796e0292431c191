package prophecy.m.m14;

/** A failure with a message: thrown, or returned as the result of an operation. */
public class Failure extends RuntimeException {
    public Failure(String message) {
        super(message);
    }
}
