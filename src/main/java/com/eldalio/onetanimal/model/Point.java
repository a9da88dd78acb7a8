/*
 * In grid use x is the row and y the column, not horizontal and vertical.
 */
package com.eldalio.onetanimal.model;

/**
 * A grid cell as (row, column), or a screen position in pixels once converted for drawing.
 */
public class Point {
	public int x, y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
