/*
 * Contract for screens that can be displayed and later return to a caller.
 */
import javax.microedition.lcdui.Display;

interface Backable {

	void shows();
	void shows(Display display, Backable caller);
	
}
