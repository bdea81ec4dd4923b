/*
 * Builds a square word-search grid. Each word no longer than the side gets a random start and one
 * of eight directions, retried up to TRIES_BEFORE_GIVEUP times until every cell on its path is
 * free, and is then written in; words that never fit are left out. Every cell still empty is then
 * filled with a random letter taken from a random input word. The grid is flattened with the first
 * index as the row into the list handed to BoardData together with the placed words. A grid of
 * flags tracks taken cells, so no two placed words share a cell even where letters match.
 */
package com.teldavan.wordsearch.helper;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class LettersFactory {

	
	//directions in which a word can be placed on the board

	static final int HORIZONTAL = 0; 
	/**
	 * The switches below read each direction as steps on the two grid indices: HORIZONTAL adds i
	 * to the first index, VERTICAL adds it to the second, the _INVERTED forms subtract, and the
	 * diagonals change both.
	 */
	static final  int VERTICAL = 1 ;
	static final  int HORIZONTAL_INVERTED = 2 ;
	static final  int VERTICAL_INVERTED = 3 ;
	static final  int DIAGONAL_UP_DOWN_TO_EAST = 4 ;
	static final  int DIAGONAL_UP_DOWN_TO_WEST = 5 ;
	static final  int DIAGONAL_DOWN_UP_TO_EAST= 6 ;
	static final  int DIAGONAL_DOWN_UP_TO_WEST = 7 ;
	//need some way to stop the infinite loop when board is too small for 
	//word to be drawed.
	static final int TRIES_BEFORE_GIVEUP = 40;	
	
	/**
	 * Set at the start of each makeBoard call and read by printBoardAux, so the instance keeps the
	 * side of the last board built.
	 */
	private int mSideLenght ;
	

	//method to generate the board of mSideLenght and place all words (if possible) in it
	public BoardData makeBoard(int sideLenght,ArrayList<String> words) {
		
		mSideLenght = sideLenght ;
		
		ArrayList<Character> board = new ArrayList<Character>(sideLenght*sideLenght);
		
		// 0 marks a free cell and 1 a cell taken by a placed word; Integer cells start null, so
		// the fill below is needed before any == 1 check unboxes them.
		Integer[][] filledPositions = new Integer[mSideLenght][mSideLenght];
		
		// Only words actually placed go here, upper-cased and trimmed, so the caller sees just the
		// words present on the grid.
		ArrayList<String> usedWords = new ArrayList<String>();
		
		Character[][] boardaux = new Character[mSideLenght][mSideLenght];
		
		for(int i=0; i<(mSideLenght);i++) {
			for(int j=0; j<(mSideLenght);j++) {
				filledPositions[i][j] = 0;
				boardaux[i][j] = '_';
			}
		}
		
		Random rand = new Random();
		// Seeding from uptime milliseconds makes boards built at different moments differ.
		rand.setSeed(SystemClock.uptimeMillis());
		
		int startPosX=0, startPosY=0, direction = 0;
		 
		boolean canFit = true;
		
		for(String w: words) {
			
			// A word longer than the side can never fit, so it gets no attempt and is not added to
			// usedWords.
			if(w.length()<=mSideLenght) {
				
				boolean tryAgain = true;
				int tries = 0 ;
				while(tryAgain) {
					
					// Both coordinates are drawn in 0..side-len, so a forward walk of len cells
					// stays inside; side 10 and a word of 4 give 0..6, and the last letter lands
					// at most at 9.
					startPosX = rand.nextInt(sideLenght-w.length()+1);
					startPosY = rand.nextInt(sideLenght-w.length()+1);
					direction = rand.nextInt(8);				
				
				switch(direction) {
				
				// Directions that step backward on an index mirror that coordinate to
				// (side-1)-start, giving len-1..side-1; with side 10 and length 4 a draw of 2
				// becomes 7, and the walk back ends at 4, never below 0.
				case HORIZONTAL_INVERTED:
					
					startPosX = (mSideLenght-1) - startPosX ;				
					break;
				case VERTICAL_INVERTED:
					
					startPosY = (mSideLenght-1) - startPosY ;
					break;
				case DIAGONAL_UP_DOWN_TO_WEST:
					startPosX = (mSideLenght-1) - startPosX ;					
					break;
				case DIAGONAL_DOWN_UP_TO_EAST:
					startPosY = (mSideLenght-1) - startPosY ;
					break;
				case DIAGONAL_DOWN_UP_TO_WEST:
					startPosX = (mSideLenght-1) - startPosX ;
					startPosY = (mSideLenght-1) - startPosY ;
					break;
				default:
					
				}
				// Any taken cell on the path rejects this try; letters are not compared, so words
				// never cross.
				canFit = true;
				for(int i=0; i<w.length(); i++) {
									
					switch(direction) {
					
					case HORIZONTAL:
							//horizontal
							if(filledPositions[startPosX+i][startPosY] == 1) {
								canFit = false;
							}
							break;
					case VERTICAL:
							//vertical
							if(filledPositions[startPosX][startPosY+i] == 1) {
								canFit = false;
							}
							break;
					case HORIZONTAL_INVERTED:
								//horizontal_inv
								if(filledPositions[startPosX-i][startPosY] == 1) {
									canFit = false;
								}
								break;
					case VERTICAL_INVERTED:
								//vertical_inv
								if(filledPositions[startPosX][startPosY-i] == 1) {
									canFit = false;
								}
								break;
					
					case DIAGONAL_UP_DOWN_TO_EAST:
						//NW to SE
						if(filledPositions[startPosX+i][startPosY+i] == 1) {
							canFit = false;
						}
						break;
					case DIAGONAL_UP_DOWN_TO_WEST:
						//NE to SW
						if(filledPositions[startPosX-i][startPosY+i] == 1) {
							canFit = false;
						}
						break;
					case DIAGONAL_DOWN_UP_TO_EAST:
						//SW to NE
						if(filledPositions[startPosX+i][startPosY-i] == 1) {
							canFit = false;
						}
						break;
					case DIAGONAL_DOWN_UP_TO_WEST:
						//SE to NW
						if(filledPositions[startPosX-i][startPosY-i] == 1) {
							canFit = false;
						}
						break;
					}				
				}
				// After 40 rejected tries the loop ends with canFit false, and the word below is
				// dropped.
				if(canFit) {
					tryAgain = false;
				} else {
					tries++;
					if(tries >= TRIES_BEFORE_GIVEUP) 
						tryAgain = false;
				}			
		   }
		
			// Letters are stored with their original case; BoardData upper-cases them when read.
			if(canFit) {
				usedWords.add(w.toUpperCase().trim());
				for(int i=0; i<w.length(); i++) {			
					switch(direction) {
					
					case HORIZONTAL:
							//horizontal
							filledPositions[startPosX+i][startPosY] = 1 ;
							boardaux[startPosX+i][startPosY] = w.charAt(i); 
							break;
					case VERTICAL:
							//vertical
							filledPositions[startPosX][startPosY+i] = 1 ;
							boardaux[startPosX][startPosY+i] = w.charAt(i); 
							break;
					case HORIZONTAL_INVERTED:
								//horizontal_inv
								filledPositions[startPosX-i][startPosY] = 1 ;
								boardaux[startPosX-i][startPosY] = w.charAt(i); 
								break;
					case VERTICAL_INVERTED:
								//vertical_inv
								filledPositions[startPosX][startPosY-i] = 1 ;
								boardaux[startPosX][startPosY-i] = w.charAt(i); 
								break;
					
					case DIAGONAL_UP_DOWN_TO_EAST:
						//NW to SE
						filledPositions[startPosX+i][startPosY+i] = 1 ;
						boardaux[startPosX+i][startPosY+i] = w.charAt(i);
						break;
					case DIAGONAL_UP_DOWN_TO_WEST:
						//NE to SW
						filledPositions[startPosX-i][startPosY+i] = 1 ;
						boardaux[startPosX-i][startPosY+i] = w.charAt(i);
						break;
					case DIAGONAL_DOWN_UP_TO_EAST:
						//SW to NE
						filledPositions[startPosX+i][startPosY-i] = 1 ;
						boardaux[startPosX+i][startPosY-i] = w.charAt(i);
						break;
					case DIAGONAL_DOWN_UP_TO_WEST:
						//SE to NW
						filledPositions[startPosX-i][startPosY-i] = 1 ;
						boardaux[startPosX-i][startPosY-i] = w.charAt(i);
						break;
					}				
				}
			}
			}						
		}	
		
		Log.v("BOARD", "And now the board filled with 'junk'");
		
		//now put junk in the rest of the board
		for(int i=0; i<sideLenght; i++) {
			// Junk letters come from a random input word, skipped ones included, so filler uses
			// only letters of the word list; an empty list or an empty word reaching this point
			// makes nextInt throw.
			for(int j=0; j<sideLenght; j++) {
						if(filledPositions[i][j] == 0) {
							int randWord = rand.nextInt(words.size());
							boardaux[i][j] = words.get(randWord).charAt(rand.nextInt(words.get(randWord).length()));
						}
					}	
			}
		
		printBoardAux(boardaux);
				
		// Cell [i][j] lands at i*side+j, the layout Util.getPath reads back with pos/size as row
		// and pos%size as column.
		for(int i=0; i<sideLenght; i++) {
			for(int j=0; j<sideLenght; j++) {
				board.add(boardaux[i][j]);
					}
			}
		
		return new BoardData(board, usedWords);
	}
	
	private void printBoardAux(Character[][] boardaux) {
		
		for (int i = 0; i < mSideLenght; i++) {
			StringBuilder stb = new StringBuilder();
			for (int j = 0; j < mSideLenght; j++) {
					stb.append(boardaux[i][j]).append(" ");
				} 

		}		
		
	}
	
	
	
}
