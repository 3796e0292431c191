package prophecy.t.t03;

import java.util.Comparator;

/** Orders strings alphabetically without regard to case. */
public class CaseInsensitiveComparator implements Comparator<String> {
	public int compare(String a, String b) {
		return a.compareToIgnoreCase(b);
	}
}
