package drjava.util;

import junit.framework.TestCase;

/** The project's base class for JUnit 3 style tests. */
public abstract class XTestCase extends TestCase {
}
