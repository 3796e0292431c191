/*
 * Adapts a typed port to accept values of any type. Only instances of the given class are passed
 * on, and everything else, including null, is dropped silently.
 */
package prophecy.common;

import drjava.util.Port;

public class PortUtil {
    public static <A, B> Port<B> cast(final Port<A> aPort, final Class<A> aClass) {
        return new Port<B>() {
            public void receive(B b) {
                if (aClass.isInstance(b))
                    aPort.receive((A) b);
            }
        };
    }
}
