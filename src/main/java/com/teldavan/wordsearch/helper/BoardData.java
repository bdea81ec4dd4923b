/*
 * Holds a generated board as one flat character list plus the words placed on it, both stored by
 * reference as passed in.
 */
package com.teldavan.wordsearch.helper;

import java.util.ArrayList;

public class BoardData {
	private ArrayList<Character> mBoard;
	private ArrayList<String> mWords;
	
	
	public BoardData(ArrayList<Character> board, ArrayList<String> targetWords ) {
		mBoard = board ;
		mWords = targetWords ;
		
	}
	
	/**
	 * Upper-cases the stored character; index must lie within the flat list or get throws.
	 */
	public String getLetterAtIndex(int index) {
		return mBoard.get(index).toString().toUpperCase();
	}
	
	public ArrayList<String> getAllWords(){
		return mWords;
	}
	
	

}
