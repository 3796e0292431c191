/*
 * Checks that SimpleScript runs its steps in order through Runner and that ScriptVar Set and Get
 * carry values between steps. Append is an Expandable and AppendR an IRunnable, and the last two
 * tests show that both kinds of value are resolved when assigned.
 */
package prophecy.t.t04;

import drjava.util.IRunnable;
import drjava.util.XTestCase;

import prophecy.m.m30.Expandable;
import prophecy.t.t01.ScriptVar;
import prophecy.t.t01.SimpleScript;

public class SimpleScriptTest extends XTestCase {
	public void test1Line() {
		ScriptVar v = new ScriptVar("v");
		SimpleScript s = new SimpleScript(
			v.new Set("hello")
			);
		new Runner().run(s);
		assertEquals("hello", v.getValue());
		}
	private class Append implements Expandable {
		private Object a, b;
		public Append(Object a, Object b) { this.a = a; this.b = b; }
		/**
		 * Get is evaluated inside expand, so it sees the value set by the earlier step.
		 */
		public Object expand() { return ExUtil2.toString(a) + ExUtil2.toString(b); }
	}
	private class AppendR implements IRunnable {
		private Object a, b;
		public AppendR(Object a, Object b) { this.a = a; this.b = b; }
		public Object run() { return ExUtil2.toString(a) + ExUtil2.toString(b); }
	}
	public void testAppend() {
		ScriptVar v = new ScriptVar("v");
		SimpleScript s = new SimpleScript(
			v.new Set("hello"),
			v.new Set(new Append(v.new Get(), " world"))
			);
		new Runner().run(s);
		assertEquals("hello world", v.getValue());
		}
	public void testAppendR() {
		ScriptVar v = new ScriptVar("v");
		SimpleScript s = new SimpleScript(
			v.new Set("hello"),
			v.new Set(new AppendR(v.new Get(), " world"))
			);
		new Runner().run(s);
		assertEquals("hello world", v.getValue());
		}
		
}
