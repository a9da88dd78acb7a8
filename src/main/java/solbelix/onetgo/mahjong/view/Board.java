/*
 * Builds and maintains the card grid for one level. The constructor turns the level's value list
 * into face textures and replaces values below 1 with random negative values. It then lays the
 * cards out row by row from the top and calls checkingBoard. checkingBoard, which also runs on
 * every update, shuffles visible cards until some pair of equal visible cards can be linked, or
 * until no visible positive card remains. The pull methods slide visible cards toward one edge,
 * and reArrange does one random shuffle pass, all by changing the shared cards array that getCards
 * returns.
 */
package solbelix.onetgo.mahjong.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import solbelix.onetgo.mahjong.Config;
import solbelix.onetgo.mahjong.Functions;
import solbelix.onetgo.mahjong.model.Asset;
import solbelix.onetgo.mahjong.model.Box;
import solbelix.onetgo.mahjong.model.Card;
import solbelix.onetgo.mahjong.model.Cookie;
import solbelix.onetgo.mahjong.model.Level;
import solbelix.onetgo.mahjong.model.Point;

import java.util.ArrayList;
import java.util.Random;

public class Board extends Box {
	
	private Level level;
	private Cookie cookie;
	
	/**
	 * One value per cell, indexed row * columns + column; the constructor writes new values into
	 * the list returned by lvl.getValues().
	 */
	private ArrayList<Integer> values;
	/**
	 * Face texture for each index of values, looked up in the set atlas by the value written as a
	 * region name.
	 */
	private TextureRegion fronts[];
	/**
	 * Cards indexed [row][column]; swaps move Card objects between cells.
	 */
	private Card cards[][];
	
	// graphic
	private TextureAtlas sets;
	private TextureAtlas play;
	private TextureAtlas menu;
	
	private TextureRegion back;
	private TextureRegion dialog;
	
	/**
	 * Horizontal offset added to every card's x, picked from the level's column and row counts.
	 */
	private int woff;
	/**
	 * Vertical offset subtracted from every card's y; it is set to 0 before the layout loop.
	 */
	private int hoff;
	
	public Board(float x, float y, float width, float height, Level lvl) {
		super(x, y, width, height);
		
		this.level = lvl;
		this.cookie = new Cookie();
		
		this.values = lvl.getValues();
		this.fronts = new TextureRegion[values.size()];
		this.cards = new Card[level.getRow()][level.getColumn()];
		
		// init graphic
		if(lvl.getLevel() % 2 == 0) {
			this.sets = Asset.manager.get(Config.SET_A, TextureAtlas.class);
		}else {
			this.sets = Asset.manager.get(Config.SET_A, TextureAtlas.class);
		}
		this.play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		this.menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		
		this.back = new TextureRegion(play.findRegion("back"));
		this.dialog = new TextureRegion(menu.findRegion("dialog"));
		
		Random rand = new Random();
		for(int i = 0; i < values.size(); i ++) {
			fronts[i] = new TextureRegion(sets.findRegion(String.valueOf(values.get(i))));
			// A value below 1 becomes -1 to -7 when cookie.getUnlock(next level) is negative,
			// otherwise -1 to -4; for example nextInt(7) returning 6 gives (1+6)*-1 = -7. The face
			// region for this index was already looked up with the value from before this change.
			if(values.get(i) < 1) {
				if(cookie.getUnlock(level.getLevel()+1) < 0) {
					values.set(i, (1+rand.nextInt(7))*-1);
				}else {
					values.set(i, (1+rand.nextInt(4))*-1);
				}
			}
		}
		// Column and row pairs not listed inside a matching column branch leave woff at its
		// default 0 (for example 5 columns and 10 rows), while any column count not matched here
		// gets 47.
		if(lvl.getColumn() == 5) {
			if(lvl.getRow() == 5) woff=45;
			if(lvl.getRow() == 6) woff=97;
			if(lvl.getRow() == 7) woff=135;
			if(lvl.getRow() == 8) woff=162;
			if(lvl.getRow() == 9) woff=185;
		}else if(lvl.getColumn() == 6) {
			if(lvl.getRow() == 6) woff=45;
			if(lvl.getRow() == 7) woff=90;
			if(lvl.getRow() == 8) woff=123;
			if(lvl.getRow() == 9) woff=150;
		}else if(lvl.getColumn() == 7) {
			if(lvl.getRow() == 7) woff=46;
			if(lvl.getRow() == 8) woff=84;
			if(lvl.getRow() == 9) woff=116;
		}else if(lvl.getColumn() == 8) {
			if(lvl.getRow() == 8) woff=45;
			if(lvl.getRow() == 9) woff=81;
		}else if(lvl.getColumn() == 9) {
			if(lvl.getRow() == 9) woff=47;
			if(lvl.getRow() == 10) woff=78;
		}else {
			woff = 47;
		}
		
		hoff = 0;
		for(int i = 0; i < lvl.getRow(); i ++) {
			for(int j = 0; j < lvl.getColumn(); j ++) {
				// x = woff + x + width * j and y = 890 + y - hoff - height * (i+1), so row 0 is
				// drawn highest; with height 100, row 0 sits at y+790 and row 1 at y+690. Value
				// and face both come from index column * i + j.
				cards[i][j] = new Card(woff+x + lvl.getWidth() * j, 890+y - hoff - lvl.getHeight() * (i+1),
						lvl.getWidth(), lvl.getHeight(), values.get(lvl.getColumn() * i + j), 
						fronts[lvl.getColumn() * i + j], back,
						new Point(i, j));
			}
		}
		
		// Ensures the starting layout offers at least one linkable pair before play begins.
		checkingBoard();
	}
	
	public void update(float dt) {
		// Re-checked every frame, so a board left without a linkable pair gets reshuffled at once.
		checkingBoard();
		
		for(int i = 0; i < level.getRow(); i ++) {
			for(int j = 0; j < level.getColumn(); j ++) {
				this.cards[i][j].update(dt);
			}
		}
	}
	
	public void render(SpriteBatch sb) {
		sb.draw(this.dialog, x, y, width, height);
		for(int i = 0; i < level.getRow(); i ++) {
			for(int j = 0; j < level.getColumn(); j ++) {
				this.cards[i][j].render(sb);
			}
		}
	}
	
	public Card[][] getCards(){
		return this.cards;
	}
	
	/**
	 * Visible cards with negative values do not block completion; only visible positive-valued
	 * cards do.
	 */
	public boolean isFinished() {
		for(int i = 0; i < level.getRow(); i ++) {
			for(int j = 0; j < level.getColumn(); j ++) {
				if(cards[i][j].isVisible() && cards[i][j].getValue() > 0) return false;
			}
		}
		return true;
	}
	
	/**
	 * Compares every ordered pair of distinct visible cards with equal values and returns as soon
	 * as Functions.checkTwoPoints gives a non-null result for them. Otherwise it shuffles and
	 * scans again, with no limit on the number of rounds.
	 */
	public void checkingBoard() {
		Random rand = new Random();
		while(true) {
			for(int i = 0; i < level.getRow(); i ++) {
				for(int j = 0; j < level.getColumn(); j ++) {
					
					for(int k = 0; k < level.getRow(); k ++) {
						for(int l = 0; l < level.getColumn(); l ++) {
							if(cards[i][j].isVisible() && cards[k][l].isVisible()) {
								if(!cards[i][j].equals(cards[k][l])) {
									if(cards[i][j].getValue() == cards[k][l].getValue()) {
										if(Functions.checkTwoPoints(new Point(i, j), new Point(k,l), cards, level) != null) {
											return;
										}
									}
								}
							}
						}
					}
					
					// Reached at the last cell only after no linkable pair has been found; a board
					// with no visible positive cards ends the loop here instead of shuffling.
					if(i == level.getRow()-1 && j == level.getColumn() - 1 ) {
						if(isFinished()) return;
					}
				}
			}
			
			// One random pass: each cell picks a random partner and swaps only when both are
			// visible and their values differ, then the while loop rescans.
			for(int i = 0; i < level.getRow(); i ++) {
				for(int j = 0; j < level.getColumn(); j ++) {
					int i2 = rand.nextInt(level.getRow());
					int j2 = rand.nextInt(level.getColumn());
					
					if(cards[i][j].isVisible() && cards[i2][j2].isVisible()) {
						if(cards[i][j].getValue() != cards[i2][j2].getValue()) {
							Functions.swapTwoCards(i, j, i2, j2, cards);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Same swap rule as the shuffle in checkingBoard, done once with no check for a linkable pair
	 * afterwards. Hidden cells never move, and a cell that picks itself is skipped because the
	 * values match.
	 */
	public void reArrange() {
		Random rand = new Random();
		for(int i = 0; i < level.getRow(); i ++) {
			for(int j = 0; j < level.getColumn(); j ++) {
				int i2 = rand.nextInt(level.getRow());
				int j2 = rand.nextInt(level.getColumn());
				
				if(cards[i][j].isVisible() && cards[i2][j2].isVisible()) {
					if(cards[i][j].getValue() != cards[i2][j2].getValue()) {
						Functions.swapTwoCards(i, j, i2, j2, cards);
					}
				}
			}
		}
	}
	
	/**
	 * A hidden card is swapped with its right neighbour, and the scan then meets it again, so it
	 * moves toward the end of the row and visible cards shift left. A hidden card left behind a
	 * run of hidden ones is moved on by the later passes, one per column.
	 */
	public void pullToLeft() {
		for(int i = 0; i < level.getRow(); i ++) {
			for(int j = 0; j < level.getColumn(); j ++) {
				if(j + 1 < level.getColumn()) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i, j + 1, cards);
					}
				}
			}
		}
		
		for(int pass = 0; pass < level.getColumn(); pass ++) for(int i = 0; i < level.getRow(); i ++) {
			for(int j = 0; j < level.getColumn(); j ++) {
				if(j + 1 < level.getColumn()) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i, j + 1, cards);
					}
				}
			}
		}
	}
	
	/**
	 * Mirror of pullToLeft: scanning each row from the right, a hidden card swaps with its left
	 * neighbour. Hidden cards travel toward column 0 and visible cards gather on the right, with
	 * the extra passes, one per column, finishing the move.
	 */
	public void pullToRight() {
		for(int i = 0; i < level.getRow(); i ++) {
			for(int j = level.getColumn() - 1; j >= 0; j --) {
				if(j - 1 >= 0) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i, j - 1, cards);
					}
				}
			}
		}
		
		for(int pass = 0; pass < level.getColumn(); pass ++) for(int i = 0; i < level.getRow(); i ++) {
			for(int j = level.getColumn() - 1; j >= 0; j --) {
				if(j - 1 >= 0) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i, j - 1, cards);
					}
				}
			}
		}
	}
	
	/**
	 * A hidden card swaps with the card below it in row i+1, so hidden cards sink toward the last
	 * row. Visible cards gather at row 0, which is drawn at the top, with one extra pass per row.
	 */
	public void pullToTop() {
		for(int i = 0; i < level.getRow(); i ++) {
			for(int j = 0; j < level.getColumn(); j ++) {
				if(i + 1 < level.getRow()) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i + 1, j, cards);
					}
				}
			}
		}
		
		for(int pass = 0; pass < level.getRow(); pass ++) for(int i = 0; i < level.getRow(); i ++) {
			for(int j = 0; j < level.getColumn(); j ++) {
				if(i + 1 < level.getRow()) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i + 1, j, cards);
					}
				}
			}
		}
	}
	
	/**
	 * Scanning from the last row upward, a hidden card swaps with the card above it. Hidden cards
	 * rise toward row 0 and visible cards gather in the last row, which is drawn lowest.
	 */
	public void pullToBottom() {
		for(int i = level.getRow() - 1; i >= 0; i --) {
			for(int j = 0; j < level.getColumn(); j ++) {
				if(i - 1 >= 0) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i - 1, j, cards);
					}
				}
			}
		}
		
		for(int pass = 0; pass < level.getRow(); pass ++) for(int i = level.getRow() - 1; i >= 0; i --) {
			for(int j = 0; j < level.getColumn(); j ++) {
				if(i - 1 >= 0) {
					if(!cards[i][j].isVisible()) {
						Functions.swapTwoCards(i, j, i - 1, j, cards);
					}
				}
			}
		}
	}
}
