package prophecy.common;

/** An object that is inspected through the object it returns. */
public interface InspectionProxy {
	Object getObject();
}
