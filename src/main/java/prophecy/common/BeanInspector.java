package prophecy.common;

/** Makes the root node of an inspector. */
public class BeanInspector {

    /** An InspectionNode is returned unchanged; any other object gets a node showing its bean properties. */
    public static InspectionNode makeNode(Object o) {
        if (o instanceof InspectionNode) return (InspectionNode) o;
        return new InspectionNode(InspectionUtil.objectToString(o), o, true) {
            @Override
            protected ObjectAnalyzer getObjectAnalyzer() {
                return new BeanObjectAnalyzer();
            }
        };
    }
}
