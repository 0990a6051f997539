/*
 * A form where the user types romaji, converts it to kana with japanese, and looks the kana up in
 * jdictionary to fill the kanji/kana and English fields. A caller first hands over a Display and a
 * return screen through shows(display, caller). Commands then run the conversion, clear the input,
 * or go back to that caller through its own shows method.
 */
import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

class HiraganaEntry extends Form implements CommandListener, Backable {

    /**
     * Serves as both input and output: after a conversion it holds the kana, the dictionary's
     * hiragana, or a status message.
     */
    private final TextField romajistr = new TextField("", "", 15, TextField.ANY);
    private final TextField kanjikanastr = new TextField("kanjikana :", "", 15, TextField.ANY);
    private final TextField englishstr = new TextField("english :", "", 70, TextField.ANY);
	private static final Command cmdBack = new Command("Back", Command.BACK, 2);
	private static final Command cmdSend = new Command("Convert", Command.OK, 0);
	static final String AGAIN_COMMAND_LABEL = "Another one";
	static final String ABOUT_COMMAND_LABEL = "About";
	private Backable caller; // previous screen
    private Display display;
    private japanese myjapanese;
    KaneCanvas othercanvas;
    private jdictionary mydictionary;
    private dictentry mydictentry;


    public HiraganaEntry()     {
        super("\u91D1 / K A N E");
		final Command cmdOther = new Command(AGAIN_COMMAND_LABEL, Command.SCREEN, 1);
        othercanvas = new KaneCanvas();
        append(romajistr);
        append(kanjikanastr);
        append(englishstr);
        
		addCommand(cmdBack);
		addCommand(cmdSend);
        addCommand(cmdOther);
        setCommandListener(this);
		myjapanese = new japanese();
        mydictionary = new jdictionary();
    }

	/**
	 * Must run before the no-argument shows, which needs display to be set.
	 */
	public void shows(Display display, Backable caller) {
		this.display = display;
		this.caller = caller;
		shows();
	}

	public void shows() {
		display.setCurrent(this);
		setCommandListener(this);
	}


	public void commandAction(Command comm, Displayable disp)   {
		String label = comm.getLabel(); // to make the code easier to read.
		if (label == ABOUT_COMMAND_LABEL) {
		}
		else if (label == AGAIN_COMMAND_LABEL)    {
			// Clears only the romaji field; the kanji/kana and English fields keep the last
			// result.
			romajistr.setString("");
			shows();
		}
		// Passes this form as the caller, so the previous screen can bring it back later.
		if (comm == cmdBack) {
			caller.shows(display, this);
		}
		if (comm == cmdSend) {
			String romaji = romajistr.getString();
			String res = myjapanese.romajiToKana(romaji);
            // Cleared before the lookup so that a failed conversion or a missing entry never shows
            // the previous word's results.
            kanjikanastr.setString("");
            englishstr.setString("");
            // An empty kana string marks input that the converter could not handle.
            if (res.equals("")) {
                romajistr.setString("illegal romaji");
            }
            else {
                romajistr.setString(res);
                try {
                    mydictentry =  mydictionary.getEntry(res);
                    // A null entry means the kana has no match in the dictionary.
                    if (mydictentry == null) {
                        romajistr.setString("can't find!");
                    }  else {
                        if (mydictentry.english != null) {
                            englishstr.setString(mydictentry.english);
                        }
                        if (mydictentry.kanjikana != null) {
                            kanjikanastr.setString(mydictentry.kanjikana);
                        }
                        // When present, the entry's hiragana replaces the converted kana in the
                        // input field.
                        if (mydictentry.hiragana != null)  {
                            romajistr.setString(mydictentry.hiragana);
                        }
                    }
                }
                catch(IOException ie) {
                    // The fields stay as set above: both cleared, with the kana in the input
                    // field.
                    System.out.println("Caught an exception");
                }
            }
		}
    }

}
