/*
 * The MIDlet entry point shows the home canvas with lookup and exit commands. Lookup opens the
 * romaji entry form and passes the canvas as the screen its Back command returns to. Exit clears
 * the display and ends the application.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class Kane extends MIDlet implements CommandListener {

	static final String EXIT_COMMAND_LABEL = "Exit Application";
	static final String LOOKUP_COMMAND_LABEL = "Lookup ひらがな";

    // A reference to the display manager.
    Display display;
    static Kane kane;
    HiraganaEntry hedit;
    KaneCanvas canvas;
    private japanese hellojapanese;

    protected void destroyApp(boolean unconditional) 
    {
        display.setCurrent(null);
        notifyDestroyed();
    }

    protected void pauseApp() { }

    /**
     * Each call builds fresh screens and commands, so nothing typed in an earlier form carries
     * over.
     */
    protected void startApp() 
    {
        canvas = new KaneCanvas();
        hedit = new HiraganaEntry();
        hellojapanese = new japanese();
        display = Display.getDisplay(this);
        final Command lookupCommand = new Command(LOOKUP_COMMAND_LABEL, Command.SCREEN, 0);
        final Command exitCommand = new Command(EXIT_COMMAND_LABEL, Command.SCREEN, 1);

        canvas.addCommand( lookupCommand );
        canvas.addCommand( exitCommand );
        canvas.setCommandListener(this);
        display.setCurrent(canvas);
    }
    
    public void commandAction(Command comm, Displayable disp)
    {
	String label = comm.getLabel(); // to make the code easier to read.
	// Matches against the label strings of the commands created in startApp.
	if (label == EXIT_COMMAND_LABEL) {
	    destroyApp(false);
	} else if (label == LOOKUP_COMMAND_LABEL) {
            hedit.shows(display, canvas);
        }
    }
}
