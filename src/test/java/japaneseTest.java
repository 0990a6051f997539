/*
 * Checks japanese.romajiToKana on single words: doubled consonants, zi and y-syllables, a final n,
 * and input that ends the conversion early.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class japaneseTest {

    private final japanese romaji = new japanese();

    @Test
    public void doubledConsonantGivesSmallTsu() {
        assertEquals("がっこう", romaji.romajiToKana("gakkou"));
    }

    @Test
    public void ziGivesJi() {
        assertEquals("じしょ", romaji.romajiToKana("zisho"));
    }

    @Test
    public void ySyllableGivesItsSmallKana() {
        assertEquals("きょう", romaji.romajiToKana("kyou"));
        assertEquals("じゃ", romaji.romajiToKana("zya"));
        assertEquals("ぢゅ", romaji.romajiToKana("dyu"));
    }

    @Test
    public void trailingNGivesSyllabicN() {
        assertEquals("ぱん", romaji.romajiToKana("pan"));
    }

    @Test
    public void letterWithNoColumnStopsTheConversion() {
        // A capital N has no column, so nothing converts. In ne1ko the digit stops conversion
        // after ね, which is kept.
        assertEquals("", romaji.romajiToKana("Neko"));
        assertEquals("ね", romaji.romajiToKana("ne1ko"));
    }
}
