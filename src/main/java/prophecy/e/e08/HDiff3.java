/*
 * Works like VDiff3 but with horizontal diff preprocessing.
 */
package prophecy.e.e08;

import prophecy.e.e07.VDiff3;

public class HDiff3 extends VDiff3 {
    public HDiff3() {
        super();
        // Set after super() so it replaces the preprocessing the parent constructor installed.
        preprocessing = new HDiffPreprocessing();
    }
}
