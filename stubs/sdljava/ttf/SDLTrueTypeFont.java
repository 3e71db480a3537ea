// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava.ttf;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import sdljava.SDLException;
import sdljava.video.SDLColor;
import sdljava.video.SDLSurface;

public class SDLTrueTypeFont {

	// Same values as java.awt.Font's PLAIN and BOLD
	public static final int STYLE_NORMAL = 0;
	public static final int STYLE_BOLD = 1;

	private Font font;
	private FontMetrics metrics;
	private int pt_size;

	SDLTrueTypeFont( Font font, int pt_size ) {
		setFont(font.deriveFont((float) pt_size));
		this.pt_size = pt_size;
	}

	private void setFont( Font font ) {
		this.font = font;
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
		metrics = g.getFontMetrics(font);
		g.dispose();
	}

	public void setFontStyle( int style ) {
		setFont(font.deriveFont(style));
	}

	public int getPTSize() {
		return pt_size;
	}

	/**
	 * Draws the text anti-aliased on a transparent surface of its size
	 */
	public SDLSurface renderTextBlended( String text, SDLColor color ) throws SDLException {
		BufferedImage image = new BufferedImage(Math.max(1, metrics.stringWidth(text)), metrics.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(font);
		g.setColor(color);
		g.drawString(text, 0, metrics.getAscent());
		g.dispose();
		return new SDLSurface(image);
	}

}
