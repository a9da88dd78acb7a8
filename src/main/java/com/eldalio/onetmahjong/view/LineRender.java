/*
 * Draws the path that links two cards as up to three straight segments, each stretched from one
 * texture. setTimer starts a countdown, and update keeps the lines visible until it runs out.
 */
package com.eldalio.onetmahjong.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetmahjong.Config;
import com.eldalio.onetmahjong.model.Asset;
import com.eldalio.onetmahjong.model.Line;
import com.eldalio.onetmahjong.model.Point;

public class LineRender
{
	private TextureAtlas play;
	private TextureRegion line;
	private Line[] lines;
	private boolean visible;
	private float timer;
	
	public LineRender()
	{
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		line = new TextureRegion(play.findRegion("line"));
		visible = false;
		timer = 0f;
	}
	
	public LineRender(Line[] lines)
	{
		this.lines = lines;
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		line = new TextureRegion(play.findRegion("line"));
		visible = true;
		timer = 0f;
	}
	
	public void update(float dt)
	{
		// If no timer is set, visibility stays as the constructor left it: false for the empty
		// constructor, true when lines were given.
		if(timer > 0f)
		{
			visible = true;
			timer -= dt;
			if(timer <= 0f)
			{
				visible = false;
			}
		}
	}
	
	public void render(SpriteBatch batch, int widthline)
	{
		if(visible)
		{
			if(lines != null)
			{
				// Slots 0 to 2 are read, so a non-null array needs at least three entries; null
				// slots are skipped.
				if(lines[0] != null)
				{
					drawLine(lines[0], batch, widthline);
				}
				if(lines[1] != null)
				{
					drawLine(lines[1], batch, widthline);
				}
				if(lines[2] != null)
				{
					drawLine(lines[2], batch, widthline);
				}
			}
		}
	}
	
	private void drawLine(Line line2, SpriteBatch batch, int width)
	{
		Point p1 = line2.p1;
		Point p2 = line2.p2;
		// Each segment is drawn from its lower or left end, with its thickness centred on the
		// line; integer division gives width 5 an offset of 2. A segment that is neither vertical
		// nor horizontal is not drawn.
		if(p1.x == p2.x)
		{
			if(p1.y > p2.y)
			{
				batch.draw(line, p2.x - width/2, p2.y, width, p1.y-p2.y);
			}
			else
			{
				batch.draw(line, p1.x - width/2, p1.y, width, p2.y-p1.y);
			}
		}
		else
		{
			if(p1.y == p2.y)
				if(p1.x > p2.x)
				{
					batch.draw(line, p2.x, p2.y - width/2, p1.x-p2.x, width);
				}
				else
				{
					batch.draw(line, p1.x, p1.y - width/2, p2.x-p1.x, width);
				}
		}
	}

	public void setTimer(float f)
	{
		timer = f;
	}
	
	public float getTimer()
	{
		return timer;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
}
