/*
 * Endpoints are grid points from checkTwoPoints, or pixels after convertLines.
 */
package com.eldalio.onetanimal.model;

/**
 * One straight segment of a link path.
 */
public class Line {
	public Point p1, p2;

	public Line(Point p1, Point p2) {
		this.p1 = p1;
		this.p2 = p2;
	}
}
