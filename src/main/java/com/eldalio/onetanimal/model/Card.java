/*
 * Holds a card on a Box rectangle with an int value, front and back regions and a Point. A
 * countdown timer drives a temporary flip: setTimer starts it and update runs it down. visible,
 * selected and flipped are plain flags for the caller, except that a running timer overrides
 * flipped.
 */
package com.eldalio.onetanimal.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Card extends Box {
	private int value;
	private TextureRegion front, back;
	private Point point;
	private boolean visible, selected, flipped;
	private float timer;
	
	public Card(float x, float y, float w, float h, int value, 
			TextureRegion front, TextureRegion back, Point point){
		super(x, y, w, h);
		
		this.value = value;
		this.front = front;
		this.back = back;
		this.point = point;
		this.visible = true;
		this.selected = false;
		this.flipped = false;
		this.timer = 0;
	}
	
	/**
	 * While the timer runs, flipped is forced true every frame and cleared when the timer reaches
	 * zero. For example, setTimer(0.5f) with dt = 0.016 keeps the card flipped for about 32
	 * frames.
	 */
	public void update(float dt){
		if(timer > 0){
			flipped = true;
			timer -= dt;
			if(timer <= 0)
				flipped = false;
		}
	}
	
	/**
	 * A card that is not visible is still drawn while its timer runs. Both regions are always
	 * drawn: flipped leaves back on top, and otherwise front is on top.
	 */
	public void render(SpriteBatch sb){
		if(visible || timer > 0){
			if (flipped){
				sb.draw(front, x, y, width, height);
				sb.draw(back, x, y, width, height);
			}else{
				sb.draw(back, x, y, width, height);
				sb.draw(front, x, y, width, height);
			}
		}
	}
	
	public int getValue(){
		return value;
	}
	
	public boolean isVisible(){
		return visible;
	}
	
	public boolean isSelected(){
		return selected;
	}
	
	public boolean isFlipped(){
		return flipped;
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
	
	public void setTimer(float timer){
		this.timer = timer;
	}
	
	public void setFront(TextureRegion front){
		this.front = front;
	}
	
	public TextureRegion getFront(){
		return front;
	}
	
	public TextureRegion getBack(){
		return back;
	}
	
	public Point getPoint(){
		return point;
	}
	
	public void setPoint(Point point){
		this.point = point;
	}
}
