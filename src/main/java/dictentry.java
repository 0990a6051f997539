/**
 * A plain holder for one dictionary word in hiragana, katakana, kanji/kana and English; callers
 * check each field for null.
 */
public class dictentry {
    public String hiragana;
    public String katakana;
    public String kanjikana;
    public String english;

    public dictentry(String hiraganaInp, String katakanaInp, String kanjikanaInp, String englishInp) 
    {
        hiragana = hiraganaInp;
        katakana = katakanaInp;
        kanjikana = kanjikanaInp;
        english = englishInp;
    }
}
