/*
 * Holds a mutable pair of integer coordinates, x and y, set at construction.
 */
package client;

public class Casa {
	
	public int x, y;
	
	public Casa(int pX, int pY) {
		x = pX;
		y = pY;
	}

}
