/*
 * Rectangular image button on Box that draws one of two texture regions at its bounds: front
 * normally and back once flipped is set. Touched, visible and flipped are plain flags that the
 * caller sets. render reads only visible and flipped, and touched is kept for the caller's own
 * input logic. A hidden button draws nothing.
 */
package solbelix.onetconnect.mahjonggo.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Button extends Box {
	//--------------------------------------------------------------------
	private TextureRegion front;
	private TextureRegion back;
	
	private boolean touched;
	private boolean visible;
	private boolean flipped;
	//--------------------------------------------------------------------
	public Button(float x, float y, float width, float height,TextureRegion front, TextureRegion back) {
		super(x, y, width, height);
		this.front = front;
		this.back = back;
		
		this.touched = false;
		this.visible = true;
		this.flipped = false;
	}
	
	//--------------------------------------------------------------------
	public void update(float dt) {}
	
	public void render(SpriteBatch sb) {
		if (this.visible){
			// Both regions are stretched to the full box, whatever size each one has.
			if (!flipped) sb.draw(front,x,y,width,height);
			else sb.draw(back,x,y,width,height);
			
		}
	}
	
	public void setTouched(boolean val){
		this.touched = val;
	}
	
	public boolean isTouched(){
		return this.touched;
	}
	
	public void setVisible(boolean val){
		this.visible = val;
	}
	
	public boolean isVisible(){
		return this.visible;
	}
	
	public void setFlipped(boolean val){
		this.flipped = val;
	}
	
	public boolean isFlipped(){
		return this.flipped;
	}
}
