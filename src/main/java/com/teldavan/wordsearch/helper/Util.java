/*
 * Static helpers for the game: turning a start and end cell of a flat square grid into the run of
 * cell indices between them, matching a selection against target words in either reading
 * direction, mapping a theme number to a background and colours, and scoring a finished game from
 * elapsed time and grid size with a time-based bonus plus a random extra.
 */
package com.teldavan.wordsearch.helper;

import android.graphics.Color;

import com.teldavan.wordsearch.view.R;

import java.util.ArrayList;
import java.util.Random;

public class Util {

	
	/**
	 * Cells are indices into a row-major mSize by mSize grid; the result starts with startPos.
	 * diffFirstLast is read for its sign and, for columns, divided by mSize to count rows; the
	 * examples take it as endPos-startPos. Which branch runs depends on whether the cells share a
	 * row, a column or neither; if startPos equals endPos only startPos is returned.
	 */
	public static ArrayList<Integer> getPath(int startPos,int endPos,int mSize,int diffFirstLast) {
				
			 ArrayList<Integer> path = new ArrayList<Integer>();
			 
			 path.add(startPos);
							 
			 int YDiff = diffFirstLast/mSize ;
			 
			 
			 int rowOfStartPos = startPos / mSize ;
			 int rowOfEndPos = endPos / mSize ;
			 int colOfStartPos = startPos % mSize ;
			 int colOfEndPos = endPos % mSize ;
			 
			 // Same row: step by 1 toward endPos; size 5, 6 to 9 gives 6,7,8,9.
			 if(rowOfStartPos == rowOfEndPos) {
				 //horizontal
				 if(diffFirstLast > 0) {
					 for(int i = startPos; i<endPos; i++) {
						 path.add(i+1);
					 }
				 }
				 
				 if(diffFirstLast < 0) {
					 for(int i = startPos; i>endPos; i--) {
						 path.add(i-1);
					 }
				 }		
			 }
			 
			 // Same column: each new cell is the previous one plus or minus mSize, YDiff times;
			 // size 5, 2 to 17 gives diff 15, YDiff 3, path 2,7,12,17.
			 if(colOfEndPos == colOfStartPos) {
				 //vertical
				 if(diffFirstLast > 0) {
					 for(int i = 0; i<YDiff; i++) {
						 path.add(path.get(i)+mSize);
					 }
				 }
				 
				 if(diffFirstLast < 0) {
					 for(int i = 0; i<Math.abs(YDiff); i++) {
						 path.add(path.get(i)-mSize);
					 }
				 }	
				 
			 }
			 
			 if(rowOfStartPos != rowOfEndPos && colOfStartPos != colOfEndPos) {
				 //diagonal
				 if(diffFirstLast > 0) {
					 	// threshold is the cell in endPos's row straight below startPos; endPos
					 	// right of it means down-right, left of it down-left.
					 	int threshold = startPos + ((rowOfEndPos - rowOfStartPos)*mSize);
					 	
					 	// The first loop walks down-right and keeps in maxVal a diagonal cell plus
					 	// 1 whenever that sum is a multiple of mSize, which is when the cell sits
					 	// in the last column; the second adds start+k*(mSize+1) while its row is
					 	// not past endPos's and it does not exceed maxVal. Size 5, 6 to 24: maxVal
					 	// 25, path 6,12,18,24.
					 	if(endPos > threshold ) {
					 		//we need to get the real limit value for that row
					 		 int maxVal = (mSize*mSize);
					 		 int j = 1;
					 		 for (int i = startPos; i <= (mSize*mSize); i+=mSize ) {
					 			 int tmp = i+j;
					 			 if(tmp%mSize ==0) {
					 				 maxVal = tmp;
					 			 }
					 			 j++;
					 		 }
					 		 j = 1;					 
					 		 for(int i = startPos+mSize; i<=endPos; i+=mSize) {
					 			 int tmp = i+j; 
					 			 if(tmp <= maxVal) {
					 				path.add(tmp);					 				 
					 			 }	
					 			 j++;
					 		 }					 
					 	}
					 	
					 	// Same scheme stepping start+k*(mSize-1), with maxVal the last such cell
					 	// in column 0; the bound endPos+mSize lets the last row be reached and the
					 	// cap trims past it. Size 5, 8 to 20: maxVal 20, path 8,12,16,20.
					 	if(endPos < threshold) {	
					 		int maxVal = (mSize*mSize);
					 		int j = 1;
					 		 for (int i = startPos+mSize; i <= (mSize*mSize); i+=mSize ) {
					 			 int tmp = i-j;
					 			 if(tmp%mSize ==0)
					 				 {
					 				 maxVal = tmp;
					 				 }
					 			 
					 			 j++;
					 		 }

					 		 j = 1;
					 		 for(int i = startPos+mSize; i<=(endPos+mSize); i+=mSize) {
					 			 int tmp = i-j;
					 			 if(tmp <= maxVal) {
					 				path.add(tmp);
					 			 }
					 			 j++;
					 		 }	
					 	}
				 }
				 
				 if(diffFirstLast < 0) {
					 	// threshold is the cell in endPos's row straight above startPos; endPos
					 	// right of it means up-right, left of it up-left.
					 	int threshold = startPos - ((rowOfStartPos - rowOfEndPos)*mSize);

					 	// Cells are start-k*(mSize-1); maxVal records one in column 0 if any, and
					 	// only non-negative cells greater than it are added until i passes
					 	// endPos-mSize. Size 5, 16 to 4: no cell in column 0, maxVal stays 0, path
					 	// 16,12,8,4.
					 	if(endPos > threshold ) {  
					 		int maxVal = 0;
					 		int j = 1;
					 		//ok the algoritm is less readable here than in the other one
					 		//so don't think you could understand anything
					 		 for (int i = startPos-mSize; i >= -1; i-=mSize) {
					 			int tmp = i+j;
					 			 if(tmp %mSize ==0)
					 			 {
					 				 maxVal = tmp;
					 			 }
					 			 j++;
					 		 }					 		 
					 		j = 1;
					 		 for (int i = startPos-mSize; i >= (endPos-mSize); i-=mSize) {
					 			 int tmp = i+j;
					 			if(tmp>-1 && tmp > maxVal) {
					 				path.add(tmp);
					 			}
					 			j++;
					 		 }					 		 					 		
					 	}
					 	// Cells are start-k*(mSize+1); reaching column 0 sets maxVal to that cell
					 	// minus mSize, so that cell is kept and the step beyond it is not. Size 5,
					 	// 18 to 0: maxVal -5, path 18,12,6,0.
					 	if(endPos < threshold) {
					 		int maxVal = 0;
					 		int j = 1;
					 		for(int i = startPos-mSize; i>=-1; i-=mSize) {
					 			int tmp = i-j;
					 			if (tmp % mSize == 0) {
					 				maxVal = tmp - mSize;
					 			}
					 			j++;
					 			
					 		}					
							j = 1;
							for (int i = startPos - mSize ; i >= endPos; i-=mSize) {
								int tmp = i-j;
								if (tmp > -1 && tmp > maxVal) {
									path.add(tmp);
								}
								j++;
							}		
						return path; 
					 	}
				 }
			 }			
		return path;
	}
	
	//reverse a string .i'e forwards becomes sdrawrof
	public static String reverseIt(String source) { 
		  int i, len = source.length(); 
		  StringBuffer dest = new StringBuffer(len); 

		  for (i = (len - 1); i >= 0; i--) 
		  dest.append(source.charAt(i)); 
		  return dest.toString(); 
		} 
	
	//to check if the current selection of vertices correspond to a target word
	//have to check the reverse word as well because a player could start from 
	//left to right or from right to left.
	public static boolean wordFound(String word, ArrayList<String> words) {
		
		boolean isWord = false;
		// Compares case-insensitively with each target and its reverse, so DROW matches word; the
		// loop does not stop at the first match, and an empty list gives false.
		for(String s: words) {			 
			 if(word.compareToIgnoreCase(s) == 0 || word.compareToIgnoreCase(reverseIt(s)) == 0) {
				 isWord = true ;
			 }
		}
		return isWord; 	
	}
		
	public static GameTheme getTheme(int themeVal) {
	 
		GameTheme theme = new GameTheme() ;
		// Default colour for the current selection; only cases 1 and 5 replace it.
		theme.picked = Color.rgb(15, 248, 6);
		
		
		// Values 1 to 7 pick a preset; any other value, 0 and negatives included, gets the same
		// background and colours as 7.
		switch (themeVal) {
		case 1:
			theme.background=R.drawable.paper_theme;		
			theme.normal = Color.rgb(50, 37, 0);
			theme.found = Color.GREEN;
			theme.picked =  Color.WHITE;
			break;
		case 2:
			theme.background=R.drawable.background_shelf;
			theme.normal = Color.argb(255, 23, 18, 18);
			theme.found=Color.RED;
			break;
		case 3:
			theme.background=R.drawable.background_pink;			
			theme.normal = Color.argb(255, 23, 18, 18);
			theme.found=Color.RED;
			break;
		case 4:
			theme.background=R.drawable.background_purple;
			theme.normal = Color.WHITE;
			theme.found=Color.RED;
			break;
		case 5:
			theme.background=R.drawable.christmas;
			theme.normal=Color.WHITE;
			theme.found=Color.GREEN ;
			theme.picked = Color.rgb(255, 190, 38);
			break;
		case 6:
			theme.background=R.drawable.android;
			theme.normal=Color.WHITE;
			theme.found=Color.RED;
			break;
		case 7:
			theme.background=R.drawable.background_black;
			theme.normal = Color.WHITE;
			theme.found= Color.rgb(0, 153, 0);
			break;
		default:
			theme.background=R.drawable.background_black;
			theme.normal = Color.WHITE;
			theme.found= Color.rgb(0, 153, 0);
			break;
		}
		
		return theme;
	}
	
	/**
	 * Computes 100000*gridSize/seconds + 15000 + bonus, capped at 200000. With 50000 ms and
	 * gridSize 10: 10*100000/50 = 20000, plus 15000 and the bonus. A time of 0 gives an infinite
	 * ratio, which the cap turns into 200000. The random part of the bonus makes equal inputs
	 * score differently.
	 */
	public static Double getScore(long time,int gridSize) {		
		
		int minimumScore = 15000;
		int SCORE_MAX = 100000 ;
		
		double scoreTime = time/1000.0; 
		scoreTime = (1/scoreTime);		
		
		Double score = scoreTime*gridSize*SCORE_MAX + minimumScore + computeBonus(time);

		
		if(score > 200000)
			score = 200000.0 ;
		
		return score ;
	}
	
	/**
	 * Each whole second takes 100 points from 30000, clamped to 5000..30000, then a random
	 * 666..5665 is added. 120000 ms gives 120 s, 30000-12000 = 18000, so 18666 to 23665; from 250
	 * s on the base stays at 5000.
	 */
	public static Long computeBonus(long time) {
		long seconds = time/1000;
		Random randomGenerator = new Random();
		int randomBonus = randomGenerator.nextInt(5000)+666;	
		int maxBonus = 30000 ;
		int time_step = 100; 
		int computedBonus = (int) (maxBonus - seconds * time_step);
		if(computedBonus < 5000) {
			computedBonus = 5000; 
		} else if(computedBonus > maxBonus) {
			computedBonus = maxBonus ;
		}
		
		return (long) (computedBonus+randomBonus) ;
	}
	
	
	
}
