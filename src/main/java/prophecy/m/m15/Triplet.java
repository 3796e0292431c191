package prophecy.m.m15;

/** A statement of subject, predicate and object, e.g. ("public", "isA", "keyword"). */
public class Triplet {
    private String subject, predicate, object;

    public Triplet(String subject, String predicate, String object) {
        this.subject = subject;
        this.predicate = predicate;
        this.object = object;
    }

    public String getSubject() {
        return subject;
    }

    public String getPredicate() {
        return predicate;
    }

    public String getObject() {
        return object;
    }
}
