/*
 * A read-only source of one value of type A.
 */
package prophecy.m.m02;

interface Var<A> {
    A get();
}
