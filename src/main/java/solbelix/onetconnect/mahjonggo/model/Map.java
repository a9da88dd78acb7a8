/*
 * Level tile on the level-select screen: a Box that shows a cover taken from the maps atlas
 * according to a stored value, with the level number printed over it in the shared text font.
 * setValue maps -1 to the lock cover and 0 to 3 to the unlock, one, two or three covers, and sets
 * locked from the same value. render picks a color and scale from locked, then sets the number's x
 * offset by its digit count so the text sits roughly centered on the cover. The constructor
 * fetches the atlas and font from Asset.manager, so loading must be finished before any Map is
 * made.
 */
package solbelix.onetconnect.mahjonggo.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetconnect.mahjonggo.Config;

public class Map extends Box {
	//--------------------------------------------------------------------
	private TextureRegion cover;
	private TextureAtlas maps;
	private BitmapFont font;
	
	private boolean locked;
	private int value; // -1 lock, 0 unlock, 1 earned one, 2 earned two, 3 earned three
	private int level;
	
	private Color color;
	private Color color1;
	
	//--------------------------------------------------------------------
	public Map(float x, float y, float width, float height,int value, int level) {
		super(x,y,width,height);
		this.value = value;
		this.level = level;
		
		this.color = Color.valueOf(Config.TXT_MAP);
		this.color1 = Color.valueOf(Config.TXT_MAP1);
		
		this.maps = Asset.manager.get(Config.MAPS,TextureAtlas.class);
		this.font = Asset.manager.get(Config.TEXT,BitmapFont.class);
		// Sets linear filtering on the font's texture, which the asset manager shares, so every
		// user of that font gets smooth scaled text.
		this.font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		
		// Goes through setValue so that locked and cover are set from the start.
		setValue(value);
	}
	
	//--------------------------------------------------------------------

	public boolean isLocked() {
		return this.locked;
	}
	//--------------------------------------------------------------------
	public void update(float dt) {}

	public void render(SpriteBatch sb) {
		//-- locked
		if (this.locked) {
			font.setColor(color1);
			
			// The offset shrinks as the number gets longer: level 5 starts 55 units right of x, 15
			// at 45, 50 at 40 and 150 at 35, each times Ratio.
			if (level<10) {
				// Locked numbers are drawn smaller, at 0.8 of Ratio, in color1. The scale stays on
				// the shared font after render returns.
				font.getData().setScale(Config.Ratio()*0.8f,Config.Ratio()*0.8f);
				sb.draw(this.cover,x,y,width,height);
				font.draw(sb,String.valueOf(this.level),x+(55*Config.Ratio()),y+(95*Config.Ratio()));
			}
			else if (level<20) {
				font.getData().setScale(Config.Ratio()*0.8f,Config.Ratio()*0.8f);
				sb.draw(this.cover,x,y,width,height);
				font.draw(sb,String.valueOf(this.level),x+(45*Config.Ratio()),y+(95*Config.Ratio()));
			}
			else if (level<100){
				font.getData().setScale(Config.Ratio()*0.8f,Config.Ratio()*0.8f);
				sb.draw(this.cover,x,y,width,height);
				font.draw(sb,String.valueOf(this.level),x+(40*Config.Ratio()),y+(95*Config.Ratio()));
			} else {
				font.getData().setScale(Config.Ratio()*0.8f,Config.Ratio()*0.8f);
				sb.draw(this.cover,x,y,width,height);
				font.draw(sb,String.valueOf(this.level),x+(35*Config.Ratio()),y+(95*Config.Ratio()));
			}
		}
		//-- unlocked
		else {
			font.setColor(color);
			
			// Unlocked numbers use 1.2 of Ratio, so each offset is 5 units smaller than its locked
			// twin: 50, 40, 35 and 30.
			if (level<10) {
				font.getData().setScale(Config.Ratio()*1.2f,Config.Ratio()*1.2f);
				sb.draw(this.cover,x,y,width,height);
				font.draw(sb,String.valueOf(this.level),x+(50*Config.Ratio()),y+(95*Config.Ratio()));
			}
			else if (level<20) {
				font.getData().setScale(Config.Ratio()*1.2f,Config.Ratio()*1.2f);
				sb.draw(this.cover,x,y,width,height);
				font.draw(sb,String.valueOf(this.level),x+(40*Config.Ratio()),y+(95*Config.Ratio()));
			}
			else if (level<100){
				font.getData().setScale(Config.Ratio()*1.2f,Config.Ratio()*1.2f);
				sb.draw(this.cover,x,y,width,height);
				font.draw(sb,String.valueOf(this.level),x+(35*Config.Ratio()),y+(95*Config.Ratio()));
			} else {
				font.getData().setScale(Config.Ratio()*1.2f,Config.Ratio()*1.2f);
				sb.draw(this.cover,x,y,width,height);
				font.draw(sb,String.valueOf(this.level),x+(30*Config.Ratio()),y+(95*Config.Ratio()));
			}
		}
	}

	//--------------------------------------------------------------------
	public void setValue(int val) {
		this.value = val;
		
		// A value outside -1 to 3 stores the value but leaves cover and locked as they were.
		if (value==-1) {
			locked = true;
			// Each call wraps the found region in a new TextureRegion.
			cover = new TextureRegion(maps.findRegion("lock"));
			
		} else if (value==0) {
			locked = false;
			cover = new TextureRegion(maps.findRegion("unlock"));
			
		} else if (value==1) {
			locked = false;
			cover = new TextureRegion(maps.findRegion("one"));
			
		} else if (value==2) {
			locked = false;
			cover = new TextureRegion(maps.findRegion("two"));
			
		} else if (value==3) {
			locked = false;
			cover = new TextureRegion(maps.findRegion("three"));
		}
	}
}
