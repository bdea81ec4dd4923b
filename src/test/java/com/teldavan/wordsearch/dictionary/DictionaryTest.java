/*
 * Checks how DictionaryManager chooses a word list and where it reads that list from, under
 * Robolectric. With no category saved, the device country picks the language, and a database that
 * fails to open falls back to the bundled string arrays. Numbers are generated without creating
 * the database. Once DATABASE_PATH points at a writable folder, the database is copied there and
 * its table supplies the words; WordsDbCreator builds each language table from its raw list.
 */
package com.teldavan.wordsearch.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.teldavan.wordsearch.view.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
	/**
	 * Every test uses the same application context, so preferences saved in one step are seen by
	 * the managers built after it.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	private List<String> words(int array) {
		return Arrays.asList(context.getResources().getStringArray(array));
	}

	/**
	 * commit writes at once, so a DictionaryManager built on the next line already sees the
	 * category.
	 */
	private void saveCategory(int language) {
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString(context.getString(R.string.prefs_category), context.getString(language)).commit();
	}

	// The device path does not exist here, so the database can't be opened.
	@Test
	@Config(qualifiers = "de-rDE")
	public void theCountryPicksTheLanguageAndAFailedOpenGivesTheBundledWords() {
		// No category is saved, so the German locale from the qualifiers picks the German list;
		// the count and containsAll together require the whole bundled list.
		List<String> words = new DictionaryManager(context).getWords();
		assertEquals(words(R.array.german_words).size(), words.size());
		assertTrue(words.containsAll(words(R.array.german_words)));

		// A saved category overrides the country; the result need only be a subset of the Russian
		// list.
		saveCategory(R.string.RUSSIAN);
		assertTrue(words(R.array.russian_words).containsAll(new DictionaryManager(context).getWords()));
	}

	@Test
	public void numbersAreFiftyStringsOfFourToEightDigitsWithoutTheDatabase() {
		saveCategory(R.string.NUMBERS);
		List<String> words = new DictionaryManager(context).getWords();
		assertEquals(50, words.size());
		for (String word : words) {
			assertTrue(word, word.matches("[0-9]{4,8}"));
		}
		// The numbers path never creates the database file.
		assertFalse(context.getDatabasePath("wordsearch.sqlite").exists());
	}

	@Test
	public void theBundledDatabaseIsCopiedAndItsTableGivesTheWords() throws Exception {
		// DATABASE_PATH is a private static, so reflection points it at the app's own database
		// folder, where the copy can be written.
		Field path = WordsDbAdapter.class.getDeclaredField("DATABASE_PATH");
		path.setAccessible(true);
		Object devicePath = path.get(null);
		path.set(null, context.getDatabasePath("x").getParent() + "/");
		try {
			saveCategory(R.string.FRENCH);
			assertTrue(words(R.array.french_words).containsAll(new DictionaryManager(context).getWords()));

			// Adds a row that no bundled list holds, so finding it later shows the words come from
			// the FR table and not the array.
			SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("wordsearch.sqlite").getPath(), null,
					SQLiteDatabase.OPEN_READWRITE);
			db.execSQL("insert into FR (val) values (?)", new Object[] { "marqueur" });
			db.close();
			assertTrue(new DictionaryManager(context).getWords().contains("marqueur"));
		} finally {
			// The field is static and lives on across tests, so it is put back even when an
			// assertion fails.
			path.set(null, devicePath);
		}
	}

	@Test
	public void theCreatorBuildsEachLanguageTableFromItsRawList() {
		WordsDbCreator creator = new WordsDbCreator(context);
		// A new creator stays closed until open is called.
		assertFalse(creator.isOpen());
		creator.open();
		assertTrue(creator.isOpen());
		List<String> russian = creator.getWordsForLang(context.getString(R.string.RUSSIAN));
		assertEquals(words(R.array.russian_words).size(), russian.size());
		assertTrue(russian.containsAll(words(R.array.russian_words)));
		assertTrue(words(R.array.dutch_words).containsAll(creator.getWordsForLang(context.getString(R.string.DUTCH))));
		creator.close();
		assertFalse(creator.isOpen());
	}
}
