/*
 * Draws a level tile, choosing a cover from the MAPS atlas by its value and writing the level
 * number on top. The constructor needs MAPS and TEXT already loaded in Asset.manager. The
 * BitmapFont comes from the manager, so the color and scale set in render also apply to every
 * other user of that font.
 */
package com.eldalio.onetanimal.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetanimal.Config;

public class Map extends Box{
	private int value, level;
	private TextureAtlas maps;
	private TextureRegion cover;
	private BitmapFont font;
	private boolean locked;
	private Color color, color1;
	
	public Map(float x, float y, float w, float h, int value, int level){
		super(x, y, w, h);
		
		this.value = value;
		this.level = level;
		color = Color.valueOf(Config.TXT_MAP);
		color1 = Color.valueOf(Config.TXT_MAP1);
		maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);
		font = Asset.manager.get(Config.TEXT, BitmapFont.class);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		setValue(value);
	}
	
	public boolean isLocked(){
		return locked;
	}
	
	public void update(float dt){
		
	}
	
	public void render(SpriteBatch sb){
		if(locked){
			font.setColor(color1);
			font.getData().setScale(Config.Ratio() * 0.8f, Config.Ratio() * 0.8f);
        	sb.draw(cover, x, y, width, height);
        	// The x offset shrinks as the number gets wider. An open level 7 is drawn at x + 50 *
        	// Ratio, while level 150 is drawn at x + 30 * Ratio. Locked tiles use a 0.8 scale with
        	// offsets 5 units larger, and open tiles use a 1.2 scale.
        	if(level < 10)
        		font.draw(sb, String.valueOf(level), x + 55 * Config.Ratio(), y + 95 * Config.Ratio());
        	else if(level < 20)
        		font.draw(sb, String.valueOf(level), x + 45 * Config.Ratio(), y + 95 * Config.Ratio());
        	else if(level < 100)
        		font.draw(sb, String.valueOf(level), x + 40 * Config.Ratio(), y + 95 * Config.Ratio());
        	else
        		font.draw(sb, String.valueOf(level), x + 35 * Config.Ratio(), y + 95 * Config.Ratio());			
		}else{
			font.setColor(color);
			font.getData().setScale(Config.Ratio() * 1.2f, Config.Ratio() * 1.2f);			
			sb.draw(cover, x, y, width, height);
			if(level < 10)
		        font.draw(sb, String.valueOf(level), x + 50 * Config.Ratio(), y + 95 * Config.Ratio());
			else if(level < 20)
		        font.draw(sb, String.valueOf(level), x + 40 * Config.Ratio(), y + 95 * Config.Ratio());
			else if(level < 100)
		        font.draw(sb, String.valueOf(level), x + 35 * Config.Ratio(), y + 95 * Config.Ratio());
			else
		        font.draw(sb, String.valueOf(level), x + 30 * Config.Ratio(), y + 95 * Config.Ratio());			
		}
	}
	
	/**
	 * -1 locks the tile with the "lock" cover, 0 shows "unlock", and 1 to 3 show "one" to "three".
	 * Any other value changes only value and keeps the previous cover and locked state; in the
	 * constructor that leaves cover null and locked false.
	 */
	public void setValue(int val){
		value = val;
		if(value == -1){
			locked = true;
			cover = new TextureRegion(maps.findRegion("lock"));			
		}else if(value == 0){
			locked = false;
			cover = new TextureRegion(maps.findRegion("unlock"));
		}else if(value == 1){
			locked = false;
			cover = new TextureRegion(maps.findRegion("one"));
		}else if(value == 2){
			locked = false;
			cover = new TextureRegion(maps.findRegion("two"));
		}else if(value == 3){
			locked = false;
			cover = new TextureRegion(maps.findRegion("three"));
		}

	}
}
