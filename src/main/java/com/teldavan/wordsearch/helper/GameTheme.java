package com.teldavan.wordsearch.helper;

/**
 * Fields hold color ints and a drawable id; Util.getTheme fills them.
 */
public class GameTheme {
	
	//A small class to keep all preferences for a theme
	
	//game background resource
	public int background;
	//color for unused letters
	public int normal;
	//color for used letters
	public int found;
	//color for current selection
	public int picked;

}
