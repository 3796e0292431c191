/*
 * The five categories that CharCategorizer can return.
 */
package prophecy.e.e01;

public enum CharCategory {
	LETTER, DIGIT, WHITESPACE, PUNCTUATION, OTHER
}
