/*
 * Looks up every headword of the word list that makedictionary packs into kane.uni. It checks that
 * the entry's three fields equal the slash-separated fields of that line.
 */
import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.junit.Test;

/**
 * Runs in target/, where the build writes kane.uni from the word list.
 */
public class jdictionaryTest {

    @Test
    public void everyListedWordIsFoundWithItsOwnFields() throws Exception {
        jdictionary dictionary = new jdictionary();
        BufferedReader list = new BufferedReader(new InputStreamReader(
                new FileInputStream(System.getProperty("basedir") + "/src/main/dict/kane.txt"), "UTF-8"));
        int words = 0;
        for (String line; (line = list.readLine()) != null; words++) {
            String[] fields = line.split("/");
            dictentry entry = dictionary.getEntry(fields[0]);
            assertEquals(line, fields[0], entry.hiragana);
            assertEquals(line, fields[1], entry.kanjikana);
            assertEquals(line, fields[2], entry.english);
        }
        list.close();
        // Pins the list length, so a short or empty list cannot pass unnoticed.
        assertEquals(76, words);
    }
}
