/*
 * Opens an 800x600 window holding a Canvas with repainting turned off and gives the Canvas a
 * two-buffer drawing strategy. The image it tries to load stays null if reading fails.
 */
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class Test2DGraphic extends Component 
{
	BufferedImage img;
	String text;
	Font font;

	public Test2DGraphic(BufferedImage img, String text)
	{
		this.img = img;
		this.text = text;
		this.font = new Font("Serif",Font.PLAIN,36);
	}

	public static void main(String[] args)
	{
		JFrame frame = new JFrame("Image Label");
		frame.setPreferredSize(new Dimension(800,600));
		JPanel panel = (JPanel) frame.getContentPane();
		panel.setPreferredSize(new Dimension(800,600));
		panel.setLayout(null);

		Canvas c = new Canvas();
		
		BufferedImage img = null;
		try 
		{
			img = ImageIO.read(new File("data/cars/audi/a4/a4.png"));
		} catch (IOException e) {}

		panel.add(c);
		c.setIgnoreRepaint(true);
	
		frame.pack();
		frame.setVisible(true);
		// The frame must be shown first, since AWT only creates a buffer strategy on a displayable
		// component.
		c.createBufferStrategy(2);
		c.getBufferStrategy();

	}
}
