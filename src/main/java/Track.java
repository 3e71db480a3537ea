/*
 * Holds a race track as a grid of Blocks plus an ordered list of checkpoints, loaded from a text
 * or sectioned data file chosen by the file name. Absolute positions map to grid cells by integer
 * division by Block.block_size. CheckPoint and the start-point getters use that mapping, with
 * checkpoint 0 serving as the start. The display methods draw the cells around a camera position
 * so that this position lands at the screen centre, filling cells outside the grid with block "0".
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

public class Track
{
	private String name = "Default Name";
	private int nb_laps = 3;
	private int start_direction = 0;
	private Block track[][];
	/**
	 * In DAT files, a block's position in this list is the number that TrackDef rows use for it.
	 */
	public Vector<Block> used_blocks = new Vector<Block>();
	private Vector<CheckPoint> check_points = new Vector<CheckPoint>();
	private int sizex, sizey;

	public int scrolx = 0;
	public int scroly = 0;

	public Track(String filename)
	{
		// Both checks run, so a name containing neither extension leaves the track unloaded.
		if(filename.contains(".txt")) loadTXTFormat(filename);
		if(filename.contains(".dat")) loadDATFormat(filename);		
	}

	public int AbsolutePosition_2_BlockIndex(int absolute_position)
	{
		// Truncates toward zero, e.g. with a block size of 64, 130 gives 2 and -10 gives 0.
		return(absolute_position / Block.block_size);
	}

	/*
	 * Returns the checkpoint number if a CheckPoint is found at x,y position, otherwise return -1
	 */
	public int CheckPoint(int absolute_x_position, int absolute_y_position)
	{
		int block_x = this.AbsolutePosition_2_BlockIndex(absolute_x_position);
		int block_y = this.AbsolutePosition_2_BlockIndex(absolute_y_position);
		
		for(int i=0;i<check_points.size();i++)
		{
			CheckPoint current_cpoint = check_points.get(i);
			if((current_cpoint.getX() == block_x) && (current_cpoint.getY() == block_y)) 
			{
				// The first match wins, so the number is the checkpoint's position in file order.
				return(i);
			}
		}
		return(-1);
	}

	public int getCheckPointCount()
	{
		return(check_points.size());
	}
	
	public int getLapCount()
	{
		return(this.nb_laps);
	}

	public void display(int camera_pos_x, int camera_pos_y, double zoom_factor)
	{
		int nb_x_displayedblock = ScreenManager.getResX()/Block.block_size;
		int nb_y_displayedblock = ScreenManager.getResY()/Block.block_size;			

		// Covers the blocks that fit on screen plus two extra on each side, so partly visible edge
		// cells are drawn too.
		for(int offset_x = -nb_x_displayedblock/2 - 2; offset_x < nb_x_displayedblock/2 + 2; offset_x++)
		{
			int virtual_x = camera_pos_x + offset_x * Block.block_size;
			int block_x = virtual_x / Block.block_size;
			// For non-negative virtual_x this is resX/2 + offset*size - (virtual_x mod size). With
			// resX 640, size 64, camera 100 and offset 0, block 1 is drawn at 320-100+64 = 284,
			// which puts position 100 at x 320, the centre.
			int displayed_x = (ScreenManager.getResX() / 2) - virtual_x + block_x*Block.block_size + offset_x*Block.block_size;

			for(int offset_y = -nb_y_displayedblock/2 - 2; offset_y < nb_y_displayedblock/2 + 2; offset_y++)
			{

				int virtual_y = camera_pos_y + offset_y * Block.block_size;
				int block_y = virtual_y / Block.block_size;
				int displayed_y = (ScreenManager.getResY() / 2) - virtual_y + block_y * Block.block_size + offset_y*Block.block_size;

				// Cells outside the grid get block "0", and when no TrackDef was loaded that means
				// every cell.
				if((block_x>=0)&&(block_y>=0)&&(block_x<this.sizex)&&(block_y<this.sizey)) track[block_x][block_y].display(displayed_x , displayed_y);
				else Block.getBlockByName("0").display(displayed_x, displayed_y);		

			}
		}	
	}

	/**
	 * Same drawing, but the screen size comes from the DisplayManager, and its offsets are added to
	 * every cell.
	 */
	public void display(DisplayManager dm, int camera_pos_x, int camera_pos_y, double zoom_factor)
	{
		int nb_x_displayedblock = dm.getPhysicalWidth()/Block.block_size;
		int nb_y_displayedblock = dm.getPhysicalHeight()/Block.block_size;			

		for(int offset_x = -nb_x_displayedblock/2 - 2; offset_x < nb_x_displayedblock/2 + 2; offset_x++)
		{
			int virtual_x = camera_pos_x + offset_x * Block.block_size;
			int block_x = virtual_x / Block.block_size;
			int displayed_x = (dm.getPhysicalWidth() / 2) - virtual_x + block_x*Block.block_size + offset_x*Block.block_size;

			for(int offset_y = -nb_y_displayedblock/2 - 2; offset_y < nb_y_displayedblock/2 + 2; offset_y++)
			{

				int virtual_y = camera_pos_y + offset_y * Block.block_size;
				int block_y = virtual_y / Block.block_size;
				int displayed_y = (dm.getPhysicalHeight() / 2) - virtual_y + block_y * Block.block_size + offset_y*Block.block_size;

				if((block_x>=0)&&(block_y>=0)&&(block_x<this.sizex)&&(block_y<this.sizey)) track[block_x][block_y].display(displayed_x + dm.getPhysicalXOffset(), displayed_y + dm.getPhysicalYOffset());
				else Block.getBlockByName("0").display(displayed_x + dm.getPhysicalXOffset(), displayed_y + dm.getPhysicalYOffset());		

			}
		}	
	}

	public long getStartPointX()
	{
		CheckPoint start = check_points.get(0);
		// Centre of checkpoint 0's cell: (1+x)*size - size/2 equals x*size + size/2, e.g. x 3 with
		// size 64 gives 224. Requires at least one checkpoint.
		return(((1+start.getX()) * Block.block_size) - (Block.block_size / 2));
	}
	
	public long getStartPointY()
	{
		CheckPoint start = check_points.get(0);
		return(((1+start.getY()) * Block.block_size) - (Block.block_size / 2));
	}	
	
	public int getStartDirection()
	{
		return(start_direction);
	}
	
	public void display(int x, int y)
	{
		this.display(x, y, 1.0);
	}

	public void loadTXTFormat(String filename)
	{
		System.out.println("Loading track " + filename + ":");
		try (BufferedReader CircuitFile = new BufferedReader(new FileReader(filename)))
		{
			String StrCircuit;

			// TXT layout: a width line, a height line, then one row of single-character block
			// names per line.
			sizex = Integer.parseInt(CircuitFile.readLine());
			sizey = Integer.parseInt(CircuitFile.readLine());

			System.out.println("=> Track size is " + sizex + "x" + sizey);
			track = new Block[sizex][sizey];

			for(int i=0;i<sizey;i++)
			{
				StrCircuit = CircuitFile.readLine();
				for(int j=0;j<sizex;j++)
				{
					String block_name = "" + StrCircuit.charAt(j);
					Block current_block = Block.getBlockByName(block_name);
					// An unknown name leaves that cell null and is only logged. A row shorter than
					// the width throws, and the remaining cells stay null.
					if(current_block != null)
						track[j][i] = current_block;
					else System.out.println("Unable to find " + block_name + " for position [" + j + "," + i + "]");

				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	
	public void loadDATFormat(String filename)
	{
		System.out.print("Loading track " + filename + " : ");
		try (BufferedReader file = new BufferedReader(new FileReader(filename)))
		{
			String line = null;
			String section = null;
			Vector<String> tmp_trackdef = new Vector<String>();
			while((line = file.readLine()) != null)
			{
				// The file must open with one of these headers; otherwise section is null and
				// section.equals throws a NullPointerException that neither catch clause handles.
				if(line.equals("[General]") || line.equals("[BlockList]") || line.equals("[TrackDef]") || line.equals("[CheckPoints]"))
				{ section = line; }
				else
				{
					if(section.equals("[General]"))
					{
						// Keys are found by substring, and the value is everything after the first
						// ' = ', e.g. 'laps = 5' sets 5 laps.
						if(line.contains("name"))
							this.name = line.split(" = ",2)[1];
						if(line.contains("laps"))
							this.nb_laps = new Integer(line.split(" = ",2)[1].trim()).intValue();
						if(line.contains("start_direction"))
							this.start_direction = new Integer(line.split(" = ",2)[1].trim()).intValue();
					}

					if((section.equals("[BlockList]"))&&(line.contains("/")))
					{
						Block current_block = new Block(line);
						if(current_block != null)
							this.used_blocks.add(current_block);
					}

					if((section.equals("[TrackDef]"))&&(line.contains(",")))
					{ tmp_trackdef.add(line); }

					if((section.equals("[CheckPoints]"))&&(line.contains(",")))
					{
						// Checkpoints are block coordinates 'x,y', appended in file order.
						int x = new Integer(line.split(",")[0]).intValue();
						int y = new Integer(line.split(",")[1]).intValue();
						this.check_points.add(new CheckPoint(x,y));
					}
				}
			}
			if(tmp_trackdef.size() != 0)
			{
				// Rows '0,1,1' and '1,0,1' give a 3x2 grid with track[1][0] = used_blocks.get(1).
				// Rows are collected before this point because the width comes from the first row,
				// and every row must hold at least as many entries as the first.
				String tmp[] = tmp_trackdef.get(0).split(",");
				this.sizex = tmp.length;
				this.sizey = tmp_trackdef.size();
				track = new Block[sizex][sizey];

				for(int y = 0; y < tmp_trackdef.size(); y++)
				{
					tmp = tmp_trackdef.get(y).split(",");
					for(int x = 0; x < sizex; x++)
						track[x][y] = this.used_blocks.get(new Integer(tmp[x]).intValue());
				}
			}
			else
			{
				System.out.println("Error !");
			}

			System.out.println("Track Name : " + name);
			System.out.println("Laps : " + this.nb_laps);
			System.out.println("Size : " + sizex + "x" + sizey);
				
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		

	}
}
