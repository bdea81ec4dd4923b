/*
 * Shared constants: a log tag, a letter limit and asset paths of fonts for menus, word lists and
 * the game grid; both English game font entries name one file.
 */
package com.teldavan.wordsearch.helper;

public interface Constants {
	
	public static final String LOG_TAG = "WordSearch";
	
	public final static int MAX_LETTERS = 20;
	
	public final static String MENU_FONT="fonts/arabtype.ttf";
	
	public final static String TOP_WORDS_FONT_ENGLISH="fonts/cantrell.ttf";
	
	public final static String GAME_FONT_ENGLISH="fonts/game.ttf";
	
	public final static String GAME_FONT_ENGLISH_SELECTED="fonts/game.ttf";
	
	public final static String GAME_FONT_RUSSIAN="fonts/russian.ttf";
	

}
