/*
 * Board tile drawn from two layered texture regions, a cover and a face, carrying an integer value
 * and a grid Point. A positive timer starts a timed flip: each update sets flipped, counts the
 * timer down by the frame time and clears flipped when it runs out. render keeps drawing a hidden
 * card for as long as the timer lasts. Flipping changes the draw order, and that order decides
 * which region ends up on top.
 */
package solbelix.onetconnect.mahjonggo.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Card extends Box {
	//--------------------------------------------------------------------
	private TextureRegion front;
	private TextureRegion back;
	private Point point;
	
	private int value;
	private boolean visible;
	private boolean selected;
	private boolean flipped;
	/**
	 * Seconds left on the timed flip; zero or less means no timer is running.
	 */
	private float timer;
	//--------------------------------------------------------------------
	public Card(float x, float y, float width, float height, int value, TextureRegion front, TextureRegion back, Point point){
		super(x,y,width,height);
		this.value = value;
		this.front = front;
		this.back = back;
		this.point = point;
		
		this.visible = true;
		this.selected = false;
		this.flipped = false;
		this.timer = 0;
	}
	//--------------------------------------------------------------------
	public void update(float dt){
		if (this.timer > 0){
			this.flipped = true;
			this.timer -= dt;
			// Example: a timer of 0.5 with dt 0.2 goes 0.3, then 0.1, then -0.1 on the third
			// update, and that update clears flipped.
			if (this.timer <= 0){
				flipped=false;
			}
		}
	}
		
	public void render(SpriteBatch sb){
		// A card made invisible while its timer runs stays drawn until the timer ends.
		if (visible || this.timer>0){
			// When flipped, the cover is drawn last and hides the face; otherwise the face is
			// drawn over the cover.
			if (flipped) {
				// item
				sb.draw(front,x,y,width,height);
				
				// cover
				sb.draw(back,x,y,width,height);
			} else {
				// cover
				sb.draw(back,x,y,width,height);
				
				// item
				sb.draw(front,x,y,width,height);
			}

		}
	}
	
	public int getValue(){
		return this.value;
	}
	
	public boolean isVisible(){
		return this.visible;
	}
	
	public boolean isSelected(){
		return this.selected;
	}
	
	public boolean isFlipped(){
		return this.flipped;
	}
	
	public void setVisible(boolean visible){
		this.visible = visible;
	}
	
	public void setSelected(boolean selected){
		this.selected = selected;
	}
	
	public void setFlipped(boolean flipped){
		this.flipped = flipped;
	}
	
	public void setValue(int value){
		this.value = value;
	}
	
	/**
	 * A positive value starts the flip on the next update; this setter does not touch flipped
	 * itself.
	 */
	public void setTimer(float timer){
		this.timer = timer;
	}
	
	public void setFront(TextureRegion front){
		this.front = front;
	}
	
	public TextureRegion getFront(){
		return this.front;
	}
	
	public TextureRegion getBack(){
		return this.back;
	}
	
	public Point getPoint(){
		return this.point;
	}
	
	public void setPoint(Point point){
		this.point = point;
	}
}
