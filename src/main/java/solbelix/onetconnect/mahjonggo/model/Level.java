/*
 * Builds one level from its number: it looks up the grid size, derives the card size, then fills
 * and shuffles a list of tile values that the board reads in row-major order.
 */
package solbelix.onetconnect.mahjonggo.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Board size, card size, time and shuffled tile values of one level. Boards are wider than tall,
 * grow with the level and start again after the largest one.
 */
public class Level {
	//--------------------------------------------------------------------
	// Tile faces in the SET_A atlas, "1" to "36"; "0" is the bonus card.
	private static final int FACES = 36;
	// column x row
	private static final int[][] SIZES = {{6, 4}, {7, 4}, {8, 4}, {8, 5}, {9, 5}, {10, 5}, {8, 6}, {9, 6},
			{10, 6}, {11, 6}, {10, 7}, {11, 7}, {12, 7}, {12, 8}, {13, 8}, {14, 8}};
	
	private int level;
	private int row, column;
	private float width, height;
	private ArrayList<Integer> values;
	
	//--------------------------------------------------------------------
	public Level(int lvl) {
		this.level = lvl;
		// lvl must be at least 1. Level 1 maps to 6x4, with height 560/4 = 140 and width about 99,
		// and level 17 wraps back to it because (17-1)%16 is 0.
		this.column = SIZES[(lvl - 1) % SIZES.length][0];
		this.row = SIZES[(lvl - 1) % SIZES.length][1];
		// The rows fill 560 units of the board's height; cards keep the 0.707 tile shape.
		this.height = 560f / row;
		this.width = 0.707f * height;
		
		// An odd board gets one bonus card, an even one two, and the rest are pairs.
		int cells = row * column;
		// Level 1 has 24 cells, so two bonus zeros plus eleven pairs; 9x5 has 45, so one zero plus
		// 22 pairs. Either way the count left is even, so the pair loop stops exactly at cells.
		int bonus = cells % 2 == 1 ? 1 : 2;
		Random rand = new Random();
		values = new ArrayList<Integer>();
		for (int i = 0; i < bonus; i++) values.add(0);
		while (values.size() < cells) {
			int face = 1 + rand.nextInt(FACES);
			values.add(face);
			values.add(face);
		}
		Collections.shuffle(values);
	}
	
	//--------------------------------------------------------------------
	public int getLevel() {
		return this.level;
	}
	
	public int getRow() {
		return this.row;
	}
	
	public int getColumn() {
		return this.column;
	}
	
	public float getWidth() {
		return this.width;
	}
	
	public float getHeight() {
		return this.height;
	}
	
	// Three seconds a card.
	public int getTime() {
		// Level 1 gives 24*3 = 72.
		return row * column * 3;
	}
	
	public ArrayList<Integer> getValues() {
		return this.values;
	}
}
