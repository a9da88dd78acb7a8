/*
 * Builds the play grid for one level and keeps it playable. The constructor turns the level's
 * row-major value list into cards, each with a front image, the shared back image and its (row,
 * column) point, and then calls checkingBoard, which reshuffles until some pair can be linked.
 * update repeats that check every frame before updating each card. The pull methods gather visible
 * cards toward one edge by swapping hidden cards with a neighbour, and isFinished decides when the
 * level ends.
 */
package com.eldalio.onetmahjong.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.eldalio.onetmahjong.Config;
import com.eldalio.onetmahjong.Functions;
import com.eldalio.onetmahjong.model.Asset;
import com.eldalio.onetmahjong.model.Box;
import com.eldalio.onetmahjong.model.Card;
import com.eldalio.onetmahjong.model.Cookie;
import com.eldalio.onetmahjong.model.Level;
import com.eldalio.onetmahjong.model.Point;

import java.util.ArrayList;
import java.util.Random;

public class Board extends Box
{
	private Cookie cookie;
	private Level level;
	private ArrayList<Integer> values;
	private TextureRegion[] fronts;
	private Card[][] cards;
	private TextureAtlas sets, play, menu;
	private TextureRegion back;
	/**
	 * woff moves the whole grid right and is chosen from the column and row counts; hoff stays 0.
	 */
	private int woff, hoff;
	
	public Board(float x, float y, float width, float height, Level level)
	{
		super(x, y, width, height);
		this.level = level;
		cookie = new Cookie();
		values = level.getValues();
		fronts = new TextureRegion[values.size()];
		cards = new Card[level.getRow()][level.getColumn()];
		if(level.getLevel()%2 == 0)
		{
			sets = Asset.manager.get(Config.SET_A, TextureAtlas.class);
		}
		else
		{
			sets = Asset.manager.get(Config.SET_A, TextureAtlas.class);
		}
		play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
		menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
		back = new TextureRegion(play.findRegion("back"));


		Random rand = new Random();
		for(int i=0; i<values.size(); i++)
		{
			// The front is looked up with the value as it was before the replacement below, so a
			// cell whose value turns negative keeps the image of its original value.
			fronts[i] = new TextureRegion(sets.findRegion(String.valueOf(values.get(i))));
			if(values.get(i) < 1)
			{
				// Values below 1 become a random negative number: nextInt(7) gives 0 to 6, so the
				// result is -1 to -7 when getUnlock for the next level is negative, and -1 to -4
				// otherwise.
				if(cookie.getUnlock(level.getLevel() + 1) < 0)
				{
					values.set(i, -1*(1+rand.nextInt(7)));
				}
				else
				{
					values.set(i, -1*(1+rand.nextInt(4)));
				}
			}
		}

		// Each column count from 5 to 9 lists the row counts it accepts. A row count not listed,
		// such as 4 rows with 5 columns, leaves woff at 0, and any other column count uses 47.
		if(level.getColumn() == 5)
		{
			if(level.getRow() == 5) woff = 45;
			if(level.getRow() == 6) woff = 97;
			if(level.getRow() == 7) woff = 135;
			if(level.getRow() == 8) woff = 162;
			if(level.getRow() == 9) woff = 185;
		}
		else if(level.getColumn() == 6)
		{
			if(level.getRow() == 6) woff = 45;
			if(level.getRow() == 7) woff = 90;
			if(level.getRow() == 8) woff = 123;
			if(level.getRow() == 9) woff = 150;
		}
		else if(level.getColumn() == 7)
		{
			if(level.getRow() == 7) woff = 46;
			if(level.getRow() == 8) woff = 84;
			if(level.getRow() == 9) woff = 116;
		}
		else if(level.getColumn() == 8)
		{
			if(level.getRow() == 8) woff = 45;
			if(level.getRow() == 9) woff = 81;
		}
		else if(level.getColumn() == 9)
		{
			if(level.getRow() == 9) woff = 47;
			if(level.getRow() == 10) woff = 78;
		}
		else
		{
			woff = 47;
		}

		hoff=0;

		for(int i=0; i<level.getRow(); i++)
		{
			for(int j=0; j<level.getColumn(); j++)
			{

				// Row 0 is placed highest: with y = 0 and a card height of 100, row 0 lands at 790
				// and row 1 at 690, while column j moves right by j card widths.
				cards[i][j] = new Card(woff + x+j*level.getWidth(), 890 + y-hoff - level.getHeight()*(i+1), level.getWidth(), level.getHeight(), values.get(i*level.getColumn()+j), fronts[i*level.getColumn()+j], back, new Point(i, j));

			}
		}
		
		checkingBoard();
	}

	public void update(float dt)
	{
		checkingBoard();
		
		for(int i=0; i<level.getRow(); i++)
		{
			for(int j=0; j<level.getColumn(); j++)
			{
				cards[i][j].update(dt);
			}
		}
	}

	public void render(SpriteBatch batch)
	{
		for(int i=0; i<level.getRow(); i++)
		{
			for(int j=0; j<level.getColumn(); j++)
			{
				cards[i][j].render(batch);
			}
		}
	}
	
	public Card[][] getCards()
	{
		return cards;
	}
	
	/**
	 * Only visible cards with a positive value count as remaining, so cards given negative values
	 * in the constructor never hold up completion.
	 */
	public boolean isFinished()
	{
		for(int i=0; i<level.getRow(); i++)
		{
			for(int j=0; j<level.getColumn(); j++)
			{
				if(cards[i][j].isVisible() && cards[i][j].getValue() > 0) 
				{
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Each round tests every ordered pair of distinct visible cards with equal values and returns
	 * as soon as Functions.checkTwoPoints finds a link. Otherwise it does a round of random swaps
	 * and tests again, until a pair links or the board is finished.
	 */
	public void checkingBoard()
	{
		Random rand = new Random();
		while(true)
		{
			for(int i=0; i<level.getRow(); i++)
			{
				for(int j=0; j<level.getColumn(); j++)
				{
					for(int m=0; m<level.getRow(); m++)
					{
						for(int n=0; n<level.getColumn(); n++)
						{
							if(cards[i][j].isVisible() && cards[m][n].isVisible() && !cards[i][j].equals(cards[m][n]) && cards[i][j].getValue() == cards[m][n].getValue() && Functions.checkTwoPoints(new Point(i, j), new Point(m, n), cards, level) != null)
							{
								return;
							}
						}
					}
					// This is reached only after the last cell has been scanned with no pair
					// found, so a finished board stops the loop instead of being shuffled forever.
					if(i==level.getRow()-1 && j==level.getColumn()-1) if(isFinished()) return;
				}
			}
			
			for(int i=0; i<level.getRow(); i++)
			{
				for(int j=0; j<level.getColumn(); j++)
				{
					// Each cell is paired with a random cell. Only visible cards with different
					// values are swapped, so hidden cells stay where they are and swaps that would
					// change nothing are skipped.
					int ro1 = rand.nextInt(level.getRow());
					int col1 = rand.nextInt(level.getColumn());
					if(cards[i][j].isVisible() && cards[ro1][col1].isVisible()  && cards[i][j].getValue() != cards[ro1][col1].getValue())
					{
						Functions.swapTwoCards(i, j, ro1, col1, cards);
					}
				}
			}
			
		}
	}
	
	/**
	 * Runs one round of the same random swaps, without checking afterwards that a linkable pair
	 * exists.
	 */
	public void reArrange()
	{
		Random rand = new Random();
		for(int i=0; i<level.getRow(); i++)
		{
			for(int j=0; j<level.getColumn(); j++)
			{
				int ro1 = rand.nextInt(level.getRow());
				int col1 = rand.nextInt(level.getColumn());
				if(cards[i][j].isVisible() && cards[ro1][col1].isVisible()  && cards[i][j].getValue() != cards[ro1][col1].getValue())
				{
					Functions.swapTwoCards(i, j, ro1, col1, cards);
				}
			}
		}
	}

	/**
	 * A visible card moves left at most one cell per pass, so the passes, one more than the
	 * columns, close gaps of any width.
	 */
	public void pullToLeft()
	{
		for(int i=0; i<level.getRow(); i++)
		{
			for(int j=0; j<level.getColumn(); j++)
			{
				// Sweeping left to right, each hidden card swaps with its right neighbour, so one
				// sweep can carry it several cells: [hidden, A, B] becomes [A, B, hidden].
				if(j + 1 < level.getColumn() && !cards[i][j].isVisible())
				{
					Functions.swapTwoCards(i, j, i, j+1, cards);
				}
			}
		}

		for(int pass=0; pass<level.getColumn(); pass++) for(int i=0; i<level.getRow(); i++)
		{
			for(int j=0; j<level.getColumn(); j++)
			{
				if(j + 1 < level.getColumn() && !cards[i][j].isVisible())
				{
					Functions.swapTwoCards(i, j, i, j+1, cards);
				}
			}
		}
	}

	/**
	 * Mirrors pullToLeft, scanning from the last column down, so visible cards gather at the right
	 * end of each row.
	 */
	public void pullToRight()
	{
		for(int i=0; i<level.getRow(); i++)
		{
			for(int j=level.getColumn()-1; j>=0; j--)
			{
				if(j - 1 >= 0 && !cards[i][j].isVisible())
				{
					Functions.swapTwoCards(i, j, i, j-1, cards);
				}
			}
		}

		for(int pass=0; pass<level.getColumn(); pass++) for(int i=0; i<level.getRow(); i++)
		{
			for(int j=level.getColumn()-1; j>=0; j--)
			{
				if(j - 1 >= 0 && !cards[i][j].isVisible())
				{
					Functions.swapTwoCards(i, j, i, j-1, cards);
				}
			}
		}
	}

	/**
	 * Hidden cards swap with the card in the next row, so visible cards gather in row 0, the row
	 * drawn highest. The passes follow the row count because the cards move along columns.
	 */
	public void pullToTop()
	{
		for(int i=0; i<level.getRow(); i++)
		{
			for(int j=0; j<level.getColumn(); j++)
			{
				if(i + 1 < level.getRow() && !cards[i][j].isVisible())
				{
					Functions.swapTwoCards(i, j, i+1, j, cards);
				}
			}
		}

		for(int pass=0; pass<level.getRow(); pass++) for(int i=0; i<level.getRow(); i++)
		{
			for(int j=0; j<level.getColumn(); j++)
			{
				if(i + 1 < level.getRow() && !cards[i][j].isVisible())
				{
					Functions.swapTwoCards(i, j, i+1, j, cards);
				}
			}
		}
	}

	/**
	 * Mirrors pullToTop, scanning from the last row up, so visible cards gather in the last row,
	 * the one drawn lowest.
	 */
	public void pullToBottom()
	{
		for(int i=level.getRow()-1; i>=0; i--)
		{
			for(int j=0; j<level.getColumn(); j++)
			{
				if(i - 1 >= 0 && !cards[i][j].isVisible())
				{
					Functions.swapTwoCards(i, j, i-1, j, cards);
				}
			}
		}

		for(int pass=0; pass<level.getRow(); pass++) for(int i=level.getRow()-1; i>=0; i--)
		{
			for(int j=0; j<level.getColumn(); j++)
			{
				if(i - 1 >= 0 && !cards[i][j].isVisible())
				{
					Functions.swapTwoCards(i, j, i-1, j, cards);
				}
			}
		}
	}
}
