/*
 * Decides whether two grid cells can be joined by at most three straight segments through empty
 * cells, and turns such a path into pixel segments for drawing. Callers pass the Card grid and its
 * Level. A cell counts as empty when it lies outside the grid or its card is not visible, which
 * lets paths run around the board's edge. checkTwoPoints yields grid segments, and convertLines
 * maps them using the screen place of cards[0][0]. swapTwoCards leaves each cell's screen place
 * where it was, so that mapping stays valid.
 */
package com.eldalio.onetanimal;

import com.eldalio.onetanimal.model.Card;
import com.eldalio.onetanimal.model.Level;
import com.eldalio.onetanimal.model.Line;
import com.eldalio.onetanimal.model.Point;

/**
 * The link rule and the board helpers built on it. Grid points are (row, column); the ring one
 * cell outside the grid is always empty.
 */
public class Functions {

	/**
	 * Finds the shortest path of at most three straight segments from a to b whose inner cells are
	 * all empty. Returns the segments (unused entries null), or null when there is none.
	 */
	public static Line[] checkTwoPoints(Point a, Point b, Card[][] cards, Level level) {
		// The test is strictly less, so ties keep the earlier candidate: rows are tried first,
		// starting from ring row -1, then columns.
		Line[] best = null;
		int bestLength = Integer.MAX_VALUE;

		// Every path runs a, c1, c2, b with c1 and c2 on one row (first loop) or one column (second
		// loop) of the grid or its ring; straight and one-turn paths have a corner on a or b.
		for(int r = -1; r <= level.getRow(); r++) {
			Point c1 = new Point(r, a.y);
			Point c2 = new Point(r, b.y);
			// Example on a 4 x 4 board with a = (0, 0), b = (0, 2) and a card at (0, 1): r = 0 has
			// length 2 but is blocked. r = -1 gives 1 + 2 + 1 = 4 through the ring and yields
			// three segments.
			int length = Math.abs(r - a.x) + Math.abs(b.y - a.y) + Math.abs(b.x - r);
			if(length < bestLength && isPath(a, c1, c2, b, cards, level)) {
				best = toLines(a, c1, c2, b);
				bestLength = length;
			}
		}
		for(int c = -1; c <= level.getColumn(); c++) {
			Point c1 = new Point(a.x, c);
			Point c2 = new Point(b.x, c);
			int length = Math.abs(c - a.y) + Math.abs(b.x - a.x) + Math.abs(b.y - c);
			if(length < bestLength && isPath(a, c1, c2, b, cards, level)) {
				best = toLines(a, c1, c2, b);
				bestLength = length;
			}
		}
		return best;
	}

	/**
	 * The same segments in screen pixels, each point at the centre of its cell; ring cells lie one
	 * card outside the grid.
	 */
	public static Line[] convertLines(Line[] lines, Card[][] cards, Level level) {
		// result always has three entries, and null entries in lines stay null.
		Line[] result = new Line[3];
		for(int i = 0; i < lines.length; i++) {
			if(lines[i] != null) {
				result[i] = new Line(toPixels(lines[i].p1, cards), toPixels(lines[i].p2, cards));
			}
		}
		return result;
	}

	/**
	 * Swaps two cards in the grid: each Card object moves to the other cell with that cell's
	 * Point and place on screen, and keeps its own value, face, visibility, pick, flip and timer.
	 */
	public static void swapTwoCards(int r1, int c1, int r2, int c2, Card[][] cards) {
		Card a = cards[r1][c1];
		Card b = cards[r2][c2];

		Point point = a.getPoint();
		a.setPoint(b.getPoint());
		b.setPoint(point);

		float x = a.getX(), y = a.getY();
		// Positions are divided by Ratio() before setXY to match Box, whose setXY multiplies its
		// input by Ratio() while getX returns stored pixels. a's values are saved first because a
		// is moved before b.
		a.setXY(b.getX() / Config.Ratio(), b.getY() / Config.Ratio());
		b.setXY(x / Config.Ratio(), y / Config.Ratio());

		cards[r1][c1] = b;
		cards[r2][c2] = a;
	}

	/**
	 * The corners must be empty unless they are a or b, and so must every cell between them.
	 */
	private static boolean isPath(Point a, Point c1, Point c2, Point b, Card[][] cards, Level level) {
		return (same(c1, a) || same(c1, b) || isEmpty(c1.x, c1.y, cards, level))
				&& (same(c2, a) || same(c2, b) || isEmpty(c2.x, c2.y, cards, level))
				&& isClear(a, c1, cards, level) && isClear(c1, c2, cards, level) && isClear(c2, b, cards, level);
	}

	/**
	 * True when every cell strictly between p and q, which share a row or a column, is empty.
	 */
	private static boolean isClear(Point p, Point q, Card[][] cards, Level level) {
		int dr = Integer.signum(q.x - p.x);
		int dc = Integer.signum(q.y - p.y);
		for(int r = p.x + dr, c = p.y + dc; r != q.x || c != q.y; r += dr, c += dc) {
			if(!isEmpty(r, c, cards, level)) return false;
		}
		return true;
	}

	private static boolean isEmpty(int r, int c, Card[][] cards, Level level) {
		boolean inside = r >= 0 && r < level.getRow() && c >= 0 && c < level.getColumn();
		return !inside || !cards[r][c].isVisible();
	}

	private static boolean same(Point p, Point q) {
		return p.x == q.x && p.y == q.y;
	}

	private static Line[] toLines(Point a, Point c1, Point c2, Point b) {
		Line[] lines = new Line[3];
		int i = 0;
		Point from = a;
		for(Point to : new Point[]{c1, c2, b}) {
			if(!same(to, from)) {
				lines[i++] = new Line(from, to);
				from = to;
			}
		}
		return lines;
	}

	private static Point toPixels(Point p, Card[][] cards) {
		// Row r is centred at first.getY() - (r - 0.5) x height, so row 0 lands half a card above
		// the first card's y, and ring row -1 one card higher still.
		Card first = cards[0][0];
		float x = first.getX() + (p.y + 0.5f) * first.getWidth();
		float y = first.getY() - (p.x - 0.5f) * first.getHeight();
		return new Point(Math.round(x), Math.round(y));
	}
}
