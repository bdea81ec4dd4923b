/*
 * Checks board rules shared by the game: LettersFactory places words in straight lines,
 * Util.getPath builds straight paths and Util.wordFound matches words read either way. find is
 * public and static so other tests can locate a word on a board; it tries every start cell in all
 * eight directions and stops at the first full match.
 */
package com.teldavan.wordsearch.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
	/**
	 * Row and column steps for all eight straight directions; a step of {1, 1} moves one row down
	 * and one column right.
	 */
	static final int[][] DIRECTIONS = { { 0, 1 }, { 0, -1 }, { 1, 0 }, { -1, 0 }, { 1, 1 }, { 1, -1 }, { -1, 1 }, { -1, -1 } };

	/** The first and last cell of word on the board, read in one straight line, or null. */
	public static int[] find(List<String> letters, int size, String word) {
		for (int start = 0; start < size * size; start++) {
			for (int[] d : DIRECTIONS) {
				// Indexes are row-major: cell 40 on a side of 9 is row 4, column 4.
				int row = start / size, col = start % size, i = 0;
				while (i < word.length() && row >= 0 && row < size && col >= 0 && col < size
						&& letters.get(row * size + col).equals(word.substring(i, i + 1))) {
					i++;
					row += d[0];
					col += d[1];
				}
				if (i == word.length()) {
					// The loop steps once past the last letter, so one step is taken back; on a
					// side of 9, a three-letter word from 0 going right ends with row 0 and col 3,
					// giving 0 * 9 + 3 - 1 = 2.
					return new int[] { start, (row - d[0]) * size + col - d[1] };
				}
			}
		}
		return null;
	}

	@Test
	public void lettersFactoryPlacesEachWordInALineAndLeavesOutWordsLongerThanTheSide() {
		// On a side of 9, the nine-letter word just fits and the ten-letter one cannot.
		ArrayList<String> words = new ArrayList<String>(Arrays.asList("ninelongs", "house", "water", "garden", "river", "tenletters"));
		BoardData board = new LettersFactory().makeBoard(9, words);
		List<String> letters = new ArrayList<String>();
		for (int i = 0; i < 81; i++) {
			letters.add(board.getLetterAtIndex(i));
		}
		// Board words come back in upper case.
		assertTrue(board.getAllWords().contains("NINELONGS"));
		assertFalse(board.getAllWords().contains("TENLETTERS"));
		assertFalse(board.getAllWords().isEmpty());
		for (String word : board.getAllWords()) {
			assertNotNull(word, find(letters, 9, word));
		}
	}

	@Test
	public void getPathGivesTheStraightPathInEachOfTheEightDirections() {
		// Cell 40 is the centre of a 9 by 9 board, so three steps in any direction stay on it; {1,
		// 1} gives a step of 10 and the path 40, 50, 60, 70.
		int center = 40;
		for (int[] d : DIRECTIONS) {
			int step = d[0] * 9 + d[1];
			assertEquals(Arrays.asList(center, center + step, center + 2 * step, center + 3 * step),
					Util.getPath(center, center + 3 * step, 9, 3 * step));
		}
	}

	@Test
	public void wordFoundTakesAWordReadEitherWay() {
		ArrayList<String> words = new ArrayList<String>(Arrays.asList("HOUSE", "RIVER"));
		// A lower-case reversed word matches, while a prefix does not.
		assertTrue(Util.wordFound("esuoh", words));
		assertTrue(Util.wordFound("HOUSE", words));
		assertFalse(Util.wordFound("HOUS", words));
	}
}
