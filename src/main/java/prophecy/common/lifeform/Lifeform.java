package prophecy.common.lifeform;

/** Something that lives in the VM and logs what it does (Prophecy.debug inspects it). */
public class Lifeform {
    protected void log(String text) {
        System.out.println(text);
    }

    protected void error(String text) {
        System.err.println(text);
    }
}
