package prophecy.n.n04;

import bsh.EvalError;
import bsh.Interpreter;

/** A script language that evaluates source text. */
public abstract class ScriptLanguage {
    public abstract Object eval(String source);

    /** BeanShell (Java syntax); each call gives a fresh interpreter. */
    public static ScriptLanguage getBeanShell() {
        return new ScriptLanguage() {
            private final Interpreter interpreter = new Interpreter();

            public Object eval(String source) {
                try {
                    return interpreter.eval(source);
                } catch (EvalError e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }
}
