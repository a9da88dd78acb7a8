/*
 * Each construction draws new random faces and a new shuffle, so building a Level twice gives two
 * different boards.
 */
package com.eldalio.onetanimal.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Board size, card size, time and shuffled tile values of one level. Sizes grow with the level and
 * start again after the largest one.
 */
public class Level {
	// Tile faces in the SET_A atlas are "1" to "36"; 0 marks a bonus card.
	private static final int FACES = 36;
	// column x row, as Board's offset table lists them
	private static final int[][] SIZES = {{4, 4}, {5, 5}, {5, 6}, {6, 6}, {5, 7}, {6, 7}, {7, 7}, {5, 8},
			{6, 8}, {7, 8}, {8, 8}, {5, 9}, {6, 9}, {7, 9}, {8, 9}, {9, 9}, {9, 10}};

	private int level;
	private int row, column;
	private float width, height;
	private ArrayList<Integer> values;

	/**
	 * lvl must be 1 or more, and level 18 wraps to SIZES[0], the 4 x 4 board. Level 5 gets 5
	 * columns and 7 rows, card height 890 / 7 = 127.1 and width 89.9.
	 */
	public Level(int lvl) {
		level = lvl;
		column = SIZES[(lvl - 1) % SIZES.length][0];
		row = SIZES[(lvl - 1) % SIZES.length][1];
		// The rows fill 890 units; cards keep the 0.707 tile shape.
		height = 890f / row;
		width = 0.707f * height;

		// An odd board gets one bonus card, an even one two; the rest are pairs.
		int cells = row * column;
		int bonus = cells % 2 == 1 ? 1 : 2;
		Random random = new Random();
		values = new ArrayList<Integer>();
		for(int i = 0; i < bonus; i++) {
			values.add(0);
		}
		// cells minus bonus is always even, so adding two at a time ends exactly on cells: 35
		// cells give 1 zero and 17 pairs, 16 give 2 zeros and 7 pairs. Faces are drawn
		// independently, so one face can fill several pairs.
		while(values.size() < cells) {
			int face = random.nextInt(FACES) + 1;
			values.add(face);
			values.add(face);
		}
		Collections.shuffle(values);
	}

	public int getLevel() {
		return level;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Four seconds a card, e.g. 64 s for the 4 x 4 board.
	 */
	public int getTime() {
		return row * column * 4;
	}

	public ArrayList<Integer> getValues() {
		return values;
	}
}
