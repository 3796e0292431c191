package prophecy.m.m02;

// TODO Replace Model by Var or something
public class BaseWatcher<A> implements Watcher<A> {

    // Concept(s): Model

    /* Describe */

    private Model<A> model = emptyModel();

    /**
     * Every watcher starts from an empty model that predicts nothing.
     */
    @SuppressWarnings("unchecked")
    public NoInput<A> emptyModel() {
        return new NoInput<A>();
    }

    /* Get */

    public Model<A> getModel() {
        return model;
    }

    /* Feed */

    public void feed(A value) {
        // Models are replaced, never changed in place: plusExample returns the model to keep,
        // which may be of another class.
        model = model.plusExample(value);
    }

    /* Describe */

    public void describeYourself(Typewriter typewriter, String watchedObjectDesc) {
        getModel().describeYourself(typewriter, watchedObjectDesc);
    }

    /* Predict */

    public Prediction<A> predict() {
        return getModel().predict();
    }

}
