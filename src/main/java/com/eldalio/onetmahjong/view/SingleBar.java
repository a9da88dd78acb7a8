/*
 * Draws a ten-cell bar in three layers: the background, then the first value cells, then a
 * foreground frame over them. The bar starts full, at 10.
 */
package com.eldalio.onetmahjong.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetmahjong.Config;
import com.eldalio.onetmahjong.model.Asset;
import com.eldalio.onetmahjong.model.Box;

public class SingleBar extends Box
{
	/**
	 * Field initialisers run before the constructor body, so the BARS atlas must be loaded before
	 * a bar is built.
	 */
	private TextureAtlas bars = Asset.manager.get(Config.BARS, TextureAtlas.class);
	private TextureRegion background = new TextureRegion(bars.findRegion("mbg"));
	private TextureRegion foreground = new TextureRegion(bars.findRegion("mfg"));
	private TextureRegion[] indexs = new TextureRegion[10];
	private Box[] bar;
	private int value;
	
	public SingleBar(float x, float y, float w, float h)
	{
		super(x, y, w, h);
		for(int i=0; i<10; i++)
		{
			// Region indices 1 to 10 fill cells 0 to 9.
			indexs[i] = new TextureRegion(bars.findRegion("mid", i+1));
			// The filter is set on the backing texture, so it affects every region on it.
			indexs[i].getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		}
		// Cells are laid out on a 512-unit design width: 115 + 8*41 + 69 = 512, scaled by rw.
		float rw = w/512f;
		// Cell boxes get design-unit positions, since Box scales by Ratio() itself; with w = 512,
		// cell 1 starts at x + 115 and is 41 wide.
		bar = new Box[10];
		bar[0] = new Box(x, y, 115*rw, h);
		bar[1] = new Box(x + 115*rw, y, 41*rw, h);
		bar[2] = new Box(x + 156*rw, y, 41*rw, h);
		bar[3] = new Box(x + 197*rw, y, 41*rw, h);
		bar[4] = new Box(x + 238*rw, y, 41*rw, h);
		bar[5] = new Box(x + 279*rw, y, 41*rw, h);
		bar[6] = new Box(x + 320*rw, y, 41*rw, h);
		bar[7] = new Box(x + 361*rw, y, 41*rw, h);
		bar[8] = new Box(x + 402*rw, y, 41*rw, h);
		bar[9] = new Box(x + 443*rw, y, 69*rw, h);
		value = 10;
	}
	
	/**
	 * v is the number of lit cells from the left; above 10 overruns the ten cells.
	 */
	public void update(int v)
	{
		value = v;
	}
	
	public void render(SpriteBatch batch)
	{
		batch.draw(background, x, y, width, height);
		// A value of 4 lights cells 0 to 3, covering 115 + 3 * 41 = 238 of the 512-unit width;
		// zero or a negative value lights none.
		for(int i = 0; i < value; i++)
		{
			batch.draw(indexs[i], bar[i].getX(), bar[i].getY(), bar[i].getWidth(), bar[i].getHeight());
		}
		batch.draw(foreground, x, y, width, height);
	}
}
