/*
 * Prints each file read, write and delete check; reads then pass unchecked, while writes and
 * deletes still go to the inherited checks.
 */
package prophecy.m.m29;

public class TestSecurityManager extends SecurityManager {
    @Override
    public void checkRead(String file) {
        System.out.println("checkRead: " + file);
    }

    @Override
    public void checkWrite(String file) {
        System.out.println("checkWrite: " + file);
        super.checkWrite(file);
    }
    
    @Override
    public void checkDelete(String file) {
        System.out.println("checkDelete: " + file);
        super.checkDelete(file);
    }
}
