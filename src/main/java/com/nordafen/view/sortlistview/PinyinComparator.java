package com.nordafen.view.sortlistview;

import com.nordafen.bean.Article;

import java.util.Comparator;

/**
 * Orders articles by their first letter, A to Z, with '#' (no letter) last.
 */
public class PinyinComparator implements Comparator {

	/**
	 * The upper-cased first letter of the article, or "#" when it has none from A to Z.
	 */
	static String sortLetter(Article article) {
		String letter = article.getFirstLetter();
		if (letter == null || letter.length() == 0) {
			return "#";
		}
		letter = letter.substring(0, 1).toUpperCase();
		if (letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
			return "#";
		}
		return letter;
	}

	@Override
	public int compare(Object o1, Object o2) {
		String letter1 = sortLetter((Article) o1);
		String letter2 = sortLetter((Article) o2);
		if (letter1.equals("#") && !letter2.equals("#")) {
			return 1;
		}
		if (!letter1.equals("#") && letter2.equals("#")) {
			return -1;
		}
		return letter1.compareTo(letter2);
	}
}
