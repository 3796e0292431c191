/*
 * Parses command-line arguments of the form name=value into a map, failing on any that lacks a
 * name.
 */
package prophecy.t.t02;

import java.util.HashMap;
import java.util.Map;

/** Named command-line arguments, given as name=value. */
public class Arguments {
	private final Map<String, String> values = new HashMap<>();

	public Arguments(String[] args) {
		for (String arg : args) {
			int i = arg.indexOf('=');
			// i <= 0 rejects both a missing '=' and an empty name, as in =5; an empty value, as in
			// name=, is allowed.
			if (i <= 0) throw new IllegalArgumentException("Argument not of the form name=value: " + arg);
			// Only the first '=' splits, so a=b=c maps a to b=c. A repeated name keeps its last
			// value.
			values.put(arg.substring(0, i), arg.substring(i + 1));
		}
	}

	public String getMandatory(String name) {
		String value = values.get(name);
		if (value == null) throw new IllegalArgumentException("Missing argument: " + name + "=...");
		return value;
	}

	public int getInt(String name, int defaultValue) {
		String value = values.get(name);
		return value == null ? defaultValue : Integer.parseInt(value);
	}
}
