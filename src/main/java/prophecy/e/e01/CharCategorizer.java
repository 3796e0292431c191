/*
 * Sorts a character into one category by checks in this order: letter, digit, whitespace, a fixed
 * punctuation set, else other.
 */
package prophecy.e.e01;

public class CharCategorizer {
	public static CharCategory getCategory(char c) {
		if (Character.isLetter(c)) return CharCategory.LETTER;
		if (Character.isDigit(c)) return CharCategory.DIGIT;
		if (Character.isWhitespace(c)) return CharCategory.WHITESPACE;
		if ("!\"#%&'()*,-./:;?@[\\]_{}".indexOf(c) >= 0) return CharCategory.PUNCTUATION;
		return CharCategory.OTHER;
	}
}
