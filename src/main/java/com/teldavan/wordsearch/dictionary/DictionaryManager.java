package com.teldavan.wordsearch.dictionary;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.teldavan.wordsearch.view.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Builds the word list once, at construction; callers read it through getWords and receive this
 * same list, not a copy.
 */
public class DictionaryManager
{
	int index = 0;
	private ArrayList<String> mWords;
	private WordsDbAdapter mWordsDbAdapter;
	private Random mRandom;
	public DictionaryManager(Context ctx)
	{
		//constructor.Reads the dictionaries and populates mWords.
		mWordsDbAdapter = new WordsDbAdapter(ctx);
		index       = 0;
		mWords      = new ArrayList<String>();

		//set the locale based on the region information.
		String mLocale     = ctx.getString(R.string.ENGLISH);
		String country     = ctx.getResources().getConfiguration().locale.getCountry();
		// Country checks run in order with no else, so at most one matches; any other country
		// keeps English.
		if (country.compareTo("DE") == 0 ) mLocale = ctx.getString(R.string.GERMAN);
		if (country.compareTo("IT") == 0 ) mLocale = ctx.getString(R.string.ITALIAN);
		if (country.compareTo("FR") == 0 ) mLocale = ctx.getString(R.string.FRENCH);
		if (country.compareTo("ES") == 0 ) mLocale = ctx.getString(R.string.SPANISH);
		if (country.compareTo("PT") == 0 ) mLocale = ctx.getString(R.string.PORTUGUESE);
		if (country.compareTo("SE") == 0 ) mLocale = ctx.getString(R.string.SWEDISH);
		if (country.compareTo("NL") == 0 ) mLocale = ctx.getString(R.string.DUTCH);
		if (country.compareTo("RU") == 0 ) mLocale = ctx.getString(R.string.RUSSIAN);	    

		//Update locale according to preference.
		SharedPreferences wordsearch_preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
		// A saved preference always overrides the country-based choice, so the country code only
		// sets the default.
		mLocale = wordsearch_preferences.getString(ctx.getString(R.string.prefs_category), mLocale);

		//the locale will have the language for the dictionary.
		Log.e("Chosen langauge is ",mLocale);

		if (ctx.getString(R.string.NUMBERS).equals(mLocale))
		{
			//this is a special category. Fill mWords with random numbers of 4 to 8 digits.
			mRandom = new Random();
			// Fills 50 entries of 4 to 8 digits each; the database is never opened on this path.
			for (int counter = 0; counter < 50; counter += 1) mWords.add(getRandomNumbers(4, 9));
			return;
		}

		//open the database based on the locale and get words.

		boolean fellback = false;
		try
		{

			mWordsDbAdapter.open();
			mWords = mWordsDbAdapter.getWordsForLang(mLocale);

		}
		catch (Exception e)
		{
			Log.e("tag , swithcing to fallback", "");
			fellback = true;
		}
		Log.e("got words",mWords.size()+"");
		// Fewer than 5 database words also counts as failure; any rows already read are kept and
		// the bundled words are appended to them.
		if (mWords.size() < 5 || fellback)
		{
			//we could'nt get words from DB. Handle this gracefully by switching to fallback mechanism.
			//that is, reading words from the bundled string arrays.

			Log.e("error , swithcing to fallback", "");

			String words[];
			if (mLocale.compareTo(ctx.getString(R.string.GERMAN)) == 0)   words = ctx.getResources().getStringArray(R.array.german_words);
			else if (mLocale.compareTo(ctx.getString(R.string.FRENCH)) == 0)   words = ctx.getResources().getStringArray(R.array.french_words);
			else if (mLocale.compareTo(ctx.getString(R.string.PORTUGUESE)) == 0)   words = ctx.getResources().getStringArray(R.array.portuguese_words);
			else if (mLocale.compareTo(ctx.getString(R.string.SPANISH)) == 0)  words = ctx.getResources().getStringArray(R.array.spanish_words);
			else if (mLocale.compareTo(ctx.getString(R.string.ITALIAN)) == 0)  words = ctx.getResources().getStringArray(R.array.italian_words);
			else if (mLocale.compareTo(ctx.getString(R.string.SWEDISH)) == 0)  words = ctx.getResources().getStringArray(R.array.swedish_words);	    
			else if (mLocale.compareTo(ctx.getString(R.string.DUTCH)) == 0)  words = ctx.getResources().getStringArray(R.array.dutch_words);	    
			else if (mLocale.compareTo(ctx.getString(R.string.RUSSIAN)) == 0)  words = ctx.getResources().getStringArray(R.array.russian_words);	    
			else words = ctx.getResources().getStringArray(R.array.english_words);

	 
			for (String word : words) mWords.add(word);		
			// Shuffled so bundled words are not always in resource order.
			Collections.shuffle(mWords);
		}

		
		// Also runs when open failed, so close must cope with a partly opened adapter.
		mWordsDbAdapter.close();
		
	} 

	public ArrayList<String> getWords()
    {
    	//return the arraylist of words
    	return mWords;
    }
	
	public String getRandomNumbers(int minLength, int maxLength)
	{
		//returns a random set of numbers(string) whose size is determined by minLength and maxLength
		//variables.
		String tmpCode = ""; 
		// nextInt(max-min) gives 0..max-min-1; with (4, 9) the length is 4 to 8. maxLength must
		// exceed minLength or nextInt throws.
		int upperBound = minLength + mRandom.nextInt(maxLength-minLength);
		for(int i=0;i<upperBound; i+=1)
		{
				// Each digit is 0-9, and leading zeros are kept because the value stays a string.
				tmpCode = tmpCode + String.valueOf(mRandom.nextInt(10));
		}
		
		return tmpCode; 
	}

}
