/*
 * Before each test, starts the Kane MIDlet in MicroEmulator's headless host and waits for its home
 * canvas. Each test then drives it by calling commandAction directly, with commands built from
 * Kane's labels or read by reflection from the lookup form's private fields. Screen changes land
 * asynchronously, so every check polls Display.getCurrent through waitFor. Conversion tests type
 * romaji into the form, press its send command and read back its three text fields.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Drives Kane in MicroEmulator's headless host as the device's keys do; runs in target/, where
 * the build writes kane.uni.
 */
public class KaneTest {

    private Kane kane;

    @Before
    public void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        // Loading the app through the system class loader puts Kane in the same class as this
        // test's Kane, which the cast on the next line needs to avoid a ClassCastException.
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Kane"});
        kane = (Kane) MIDletBridge.getCurrentMIDlet();
        // Tests begin only once the home canvas is current, so their own waits start from a known
        // screen.
        waitFor(kane.canvas);
    }

    /** setCurrent may take effect a moment later. */
    private Displayable waitFor(Displayable expected) throws InterruptedException {
        Display display = Display.getDisplay(kane);
        // Polls at most 50 times at 50 ms, about 2.5 seconds. It returns whatever is current then
        // and never fails by itself, so callers assert on the result.
        for (int i = 0; i < 50 && display.getCurrent() != expected; i++) {
            Thread.sleep(50);
        }
        return display.getCurrent();
    }

    /**
     * getDeclaredField finds only fields declared on the owner's own class, not inherited ones.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Calls the screen's listener as a key press would; the Displayable must itself be a
     * CommandListener or the cast throws.
     */
    private void press(Command command, Displayable on) {
        ((CommandListener) on).commandAction(command, on);
    }

    private void lookup() throws Exception {
        // A fresh Command that carries only the lookup label stands for the one shown on the
        // canvas.
        kane.commandAction(new Command(Kane.LOOKUP_COMMAND_LABEL, Command.SCREEN, 0), kane.canvas);
        assertSame(kane.hedit, waitFor(kane.hedit));
    }

    private String[] convert(String romaji) throws Exception {
        HiraganaEntry form = kane.hedit;
        ((TextField) field(form, "romajistr")).setString(romaji);
        press((Command) field(form, "cmdSend"), form);
        // Returned in the order romaji, kanji-kana, English, matching the expected arrays below.
        return new String[] {((TextField) field(form, "romajistr")).getString(),
                ((TextField) field(form, "kanjikanastr")).getString(),
                ((TextField) field(form, "englishstr")).getString()};
    }

    @Test
    public void startShowsHomeWithItsImage() throws Exception {
        assertSame(kane.canvas, waitFor(kane.canvas));
        assertNotNull(kane.canvas.source);
    }

    @Test
    public void lookupOpensTheFormAndBackReturnsHome() throws Exception {
        lookup();
        press((Command) field(kane.hedit, "cmdBack"), kane.hedit);
        assertSame(kane.canvas, waitFor(kane.canvas));
    }

    @Test
    public void anotherOneClearsRomajiAndBackStillReturnsHome() throws Exception {
        lookup();
        TextField romaji = (TextField) field(kane.hedit, "romajistr");
        romaji.setString("neko");
        // Leaves the form current and empties its romaji field; the next step checks that Back
        // still works after this.
        press(new Command(HiraganaEntry.AGAIN_COMMAND_LABEL, Command.SCREEN, 1), kane.hedit);
        assertEquals("", romaji.getString());
        assertSame(kane.hedit, waitFor(kane.hedit));
        press((Command) field(kane.hedit, "cmdBack"), kane.hedit);
        assertSame(kane.canvas, waitFor(kane.canvas));
    }

    @Test
    public void exitEndsTheMIDlet() throws Exception {
        kane.commandAction(new Command(Kane.EXIT_COMMAND_LABEL, Command.SCREEN, 1), kane.canvas);
        // The MIDlet ends asynchronously, so this polls until the bridge reports a different
        // current MIDlet.
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == kane; i++) {
            Thread.sleep(50);
        }
        assertNotSame(kane, MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void convertShowsTheEntriesOfWordsFromLargeAndSmallBlocks() throws Exception {
        lookup();
        assertArrayEquals(new String[] {"ねこ", "猫", "cat"}, convert("neko"));
        assertArrayEquals(new String[] {"しんぶん", "新聞", "newspaper"}, convert("shinbun"));
        // the ぢ block is under 100 bytes
        assertArrayEquals(new String[] {"ぢ", "痔", "piles"}, convert("di"));
    }

    @Test
    public void convertOfAKanaWithNoBlockShowsCantFind() throws Exception {
        lookup();
        // The romaji field carries the message while the other two fields are blank.
        assertArrayEquals(new String[] {"can't find!", "", ""}, convert("wo"));
    }

    @Test
    public void convertOfAnEmptyFieldShowsIllegalRomaji() throws Exception {
        lookup();
        // Fills all three fields first, so that clearing them is observable.
        convert("neko");
        assertArrayEquals(new String[] {"illegal romaji", "", ""}, convert(""));
    }

    @Test
    public void convertAfterAReadErrorKeepsTheKanaAndClearsTheRest() throws Exception {
        lookup();
        // Opens the dictionary and fills the fields before its descriptor is replaced.
        convert("neko");
        // a descriptor that open never returned, as when kane.uni could not be opened
        ((jdictionary) field(kane.hedit, "mydictionary")).dictionaryFile = 0;
        assertArrayEquals(new String[] {"いぬ", "", ""}, convert("inu"));
    }
}
