/*
 * A home screen that draws a bundled image at the top-left corner and can be shown on request
 * through Backable.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class KaneCanvas extends Canvas implements Backable {

	private Backable caller;
    private Display display;
	Image source ;
	
	KaneCanvas() {
        try    {
            source = Image.createImage("/res/home.png");
        } catch (IOException ioe) { } 
	}

    public void paint(Graphics g)
    {
        if (source != null) {
			g.drawImage(source, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
    }
    
    public void shows(Display display, Backable caller)
    {
        this.display = display;
        this.caller = caller;
        shows();
    }

    /**
     * Needs display from an earlier shows(display, caller) call.
     */
    public void shows()
    {
        display.setCurrent(this);

	}
}
