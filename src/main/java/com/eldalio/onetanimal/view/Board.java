/*
 * Builds and maintains the grid of cards for one level. The constructor turns the level's value
 * list into Card objects laid out row by row, then makes sure the starting grid holds at least one
 * removable pair. checkingBoard scans every pair of visible, equal-valued cards through
 * Functions.checkTwoPoints and shuffles visible cards until a pair is found or no positive card
 * remains; update runs it each frame before updating the cards. reArrange and the pull methods
 * move cards around the shared cards array through Functions.swapTwoCards, and render draws the
 * grid in row-major order.
 */
package com.eldalio.onetanimal.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetanimal.Config;
import com.eldalio.onetanimal.Functions;
import com.eldalio.onetanimal.model.Asset;
import com.eldalio.onetanimal.model.Box;
import com.eldalio.onetanimal.model.Card;
import com.eldalio.onetanimal.model.Cookie;
import com.eldalio.onetanimal.model.Level;
import com.eldalio.onetanimal.model.Point;

import java.util.ArrayList;
import java.util.Random;

public class Board extends Box {

	// model
	private Level 	level;
	private Cookie 	cookie;
	/**
	 * Card values in row-major order, indexed column * row + col; entries below 1 are replaced by
	 * random negatives in the constructor.
	 */
	private ArrayList<Integer> 	values;

	// view
	private TextureAtlas 	sets;
	private TextureAtlas 	play;
	private TextureAtlas 	menu;

	private TextureRegion[] fronts;
	private TextureRegion back;

	private Card[][]  cards;

	/**
	 * Horizontal offset of the grid inside the board, chosen from the level's row and column
	 * counts.
	 */
	private int woff;
	/**
	 * Vertical offset subtracted from the top edge when cards are placed; the constructor sets it
	 * to 0.
	 */
	private int hoff;

	// constructor
	public Board(float x, float y, float w, float h, Level lvl) {
		super(x, y, w, h);
		level 	= lvl;
		cookie 	= new Cookie();
		values 	= lvl.getValues();

		// init all sprites
		fronts = new TextureRegion[values.size()];
		cards  = new Card[level.getRow()][level.getColumn()];

		if(lvl.getLevel() % 2 == 0) {
			sets = Asset.manager.get(Config.SET_A, TextureAtlas.class);
		} else {
			sets = Asset.manager.get(Config.SET_A, TextureAtlas.class);
		}
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		menu = Asset.manager.get(Config.MENU, TextureAtlas.class);

		back = new TextureRegion(play.findRegion("back"));
		Random random = new Random();
		// create card
		for(int i = 0; i < values.size(); i++) {
			// The front image is looked up by the value before the negative replacement below, so
			// a replaced card keeps the image named by its original value.
			fronts[i] = new TextureRegion(sets.findRegion(String.valueOf(values.get(i))));
			if(values.get(i) < 1) {
				// random negative value, wider range while the next level is still locked
				if(cookie.getUnlock(level.getLevel() + 1) < 0) {
					// nextInt(7) + 1 gives 1..7, so the value becomes one of -7..-1; the other
					// branch gives -4..-1.
					values.set(i, (random.nextInt(7) + 1) * (-1));
				} else {
					values.set(i, (random.nextInt(4) + 1) * (-1));
				}
			}
		}

		// init offset x
		if(lvl.getColumn() == 5) {
			if(lvl.getRow() == 5) woff = 45;
			if(lvl.getRow() == 6) woff = 97;
			if(lvl.getRow() == 7) woff = 135;
			if(lvl.getRow() == 8) woff = 162;
			if(lvl.getRow() == 9) woff = 185;
		} else if(lvl.getColumn() == 6) {
			if(lvl.getRow() == 6) woff = 45;
			if(lvl.getRow() == 7) woff = 90;
			if(lvl.getRow() == 8) woff = 123;
			if(lvl.getRow() == 9) woff = 150;
		} else if(lvl.getColumn() == 7) {
			if(lvl.getRow() == 7) woff = 46;
			if(lvl.getRow() == 8) woff = 84;
			if(lvl.getRow() == 9) woff = 116;
		} else if(lvl.getColumn() == 8) {
			if(lvl.getRow() == 8) woff = 45;
			if(lvl.getRow() == 9) woff = 81;
		} else if(lvl.getColumn() == 9) {
			if(lvl.getRow() == 9) woff = 47;
			if(lvl.getRow() == 10) woff = 78;
		} else woff = 47;

		hoff = 0;
		for(int i = 0; i < lvl.getRow(); i++) {
			for(int j = 0; j < lvl.getColumn(); j++) {
				// Row 0 sits at the top: its cards start at y + 890 - height, and each later row
				// is one card height lower. The index column * i + j reads the list row by row, so
				// in a 6-column grid card (1, 2) takes entry 8.
				cards[i][j] = new Card(x + woff + lvl.getWidth() * j, (y + 890 - hoff) - lvl.getHeight() * (i + 1), lvl.getWidth(), lvl.getHeight(),
									   values.get(lvl.getColumn() * i + j), fronts[lvl.getColumn() * i + j], back, new Point(i, j));
			}
		}

		// check if any pair can be eliminate
		checkingBoard();
	}

	public void update(float dt) {
		// Runs before the cards update, so a grid with no matchable pair is reshuffled before the
		// frame goes on.
		checkingBoard();
		for(int i = 0; i < level.getRow(); i++) {
			for(int j = 0; j < level.getColumn(); j++) {
				cards[i][j].update(dt);
			}
		}
	}

	public void render(SpriteBatch sb) {
		for(int i = 0; i < level.getRow(); i++) {
			for(int j = 0; j < level.getColumn(); j++) {
				cards[i][j].render(sb);
			}
		}
	}

	public Card[][] getCards() {
		return cards;
	}

	public boolean isFinished() { // if no visible card with a positive value is left
		for(int i = 0; i < level.getRow(); i++) {
			for(int j = 0; j < level.getColumn(); j++) {
				// Cards with values of 0 or less are ignored, so hidden cards and the random
				// negative cards never keep the level from finishing.
				if(cards[i][j].isVisible() && cards[i][j].getValue() > 0)
					return false;
			}
		}
		return true;
	}

	public void checkingBoard() { // checking if any pairs can be eliminated at the moment
		Random random = new Random();

		// The loop ends only by returning: either a matchable pair exists or isFinished reports no
		// positive card left; otherwise it shuffles and scans again.
		while(true) { // go through all cards to find any valid pair that can be eliminated
			for(int i = 0; i < level.getRow(); i++) {
				for(int j = 0; j < level.getColumn(); j++) {
					for(int k = 0; k < level.getRow(); k++) {
						for(int l = 0; l < level.getColumn(); l++) {
							if(cards[i][j].isVisible() && cards[k][l].isVisible()) { // two cards are still alive
								if(!cards[i][j].equals(cards[k][l])) { // make sure they are not equals
									if(cards[i][j].getValue() == cards[k][l].getValue()) { // have the same value
										// A non-null result means the two positions can be
										// connected, so the board is playable and the scan stops
										// at the first such pair.
										if(Functions.checkTwoPoints(new Point(i, j), new Point(k, l), cards, level) != null) { // match two cards
											return;
										}
									}
								}
							}
						}
					}

					// This test runs only after the last cell's full pair scan, that is, once
					// every pair has been tried without a match.
					if(i == level.getRow() - 1 && j == level.getColumn() - 1)
						if(isFinished()) return; // board is finished
				}
			}

			// shuffle the visible cards and check again
			for(int i = 0; i < level.getRow(); i++) {
				for(int j = 0; j < level.getColumn(); j++) {
					// Each cell picks a random partner. Swaps happen only between two visible
					// cards of different values, so hidden cards never move and equal cards are
					// not swapped.
					int x = random.nextInt(level.getRow());
					int y = random.nextInt(level.getColumn());
					if(cards[i][j].isVisible() && cards[x][y].isVisible()) {
						if(cards[i][j].getValue() != cards[x][y].getValue()) {
							Functions.swapTwoCards(i, j, x, y, cards);
						}
					}
				}
			}
		}
	}

	/**
	 * Does one shuffle pass like the one in checkingBoard but does not test afterwards whether a
	 * pair can be matched.
	 */
	public void reArrange() {
		Random random = new Random();
		for(int i = 0; i < level.getRow(); i++) {
			for(int j = 0; j < level.getColumn(); j++) {
				int x = random.nextInt(level.getRow());
				int y = random.nextInt(level.getColumn());
				if(cards[i][j].isVisible() && cards[x][y].isVisible()) {
					if(cards[i][j].getValue() != cards[x][y].getValue()) {
						Functions.swapTwoCards(i, j, x, y, cards);
					}
				}
			}
		}
	}

	// pull the visible cards toward the edge by swapping hidden ones away
	public void pullToLeft() {
		// A hidden card is swapped with its right neighbour, so within a pass it bubbles rightward
		// and visible cards shift left.
		for(int i = 0; i < level.getRow(); i++) {
			for(int j = 0; j < level.getColumn(); j++) {
				if(j + 1 < level.getColumn()) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i, j + 1, cards);
					}
				}
			}
		}
		// Extra passes are needed when hidden cards are adjacent: H H V becomes H V H after one
		// pass and V H H after the next; as in a bubble sort, the column count of passes settles
		// any row.
		for(int pass = 0; pass < level.getColumn(); pass++) for(int i = 0; i < level.getRow(); i++) {
			for(int j = 0; j < level.getColumn(); j++) {
				if(j + 1 < level.getColumn()) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i, j + 1, cards);
					}
				}
			}
		}
	}

	// pull the visible cards toward the edge by swapping hidden ones away
	public void pullToRight() {
		// Mirror of pullToLeft: scanning right to left, a hidden card is swapped with its left
		// neighbour, so visible cards gather at the highest column index.
		for(int i = 0; i < level.getRow(); i++) {
			for(int j = level.getColumn() - 1; j >= 0; j--) {
				if(j - 1 >= 0) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i, j - 1, cards);
					}
				}
			}
		}
		for(int pass = 0; pass < level.getColumn(); pass++) for(int i = 0; i < level.getRow(); i++) {
			for(int j = level.getColumn() - 1; j >= 0; j--) {
				if(j - 1 >= 0) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i, j - 1, cards);
					}
				}
			}
		}
	}

	// pull the visible cards toward the edge by swapping hidden ones away
	public void pullToTop() {
		// Hidden cards move toward higher row indices, so visible cards gather at row 0, which the
		// constructor places at the top of the screen.
		for(int i = 0; i < level.getRow(); i++) {
			for(int j = 0; j < level.getColumn(); j++) {
				if(i + 1 < level.getRow()) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i + 1, j, cards);
					}
				}
			}
		}
		// Repeated once per row, for the same reason as the extra passes in pullToLeft.
		for(int pass = 0; pass < level.getRow(); pass++) for(int i = 0; i < level.getRow(); i++) {
			for(int j = 0; j < level.getColumn(); j++) {
				if(i + 1 < level.getRow()) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i + 1, j, cards);
					}
				}
			}
		}
	}

	// pull the visible cards toward the edge by swapping hidden ones away
	public void pullToBottom() {
		// Scanning from the last row upward, a hidden card is swapped with the card above it, so
		// visible cards gather in the last row, drawn lowest on screen.
		for(int i = level.getRow() - 1; i >= 0; i--) {
			for(int j = 0; j < level.getColumn(); j++) {
				if(i - 1 >= 0) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i - 1, j, cards);
					}
				}
			}
		}
		for(int pass = 0; pass < level.getRow(); pass++) for(int i = level.getRow() - 1; i >= 0; i--) {
			for(int j = 0; j < level.getColumn(); j++) {
				if(i - 1 >= 0) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i - 1, j, cards);
					}
				}
			}
		}
	}
}
