/*
 * Starts the program by building the window, then wiring its two buttons.
 */
package jp5;

public class Jp5 {

	public static void main(String[] args) {
		NJF frame = new NJF();
		frame.initComponents();
		frame.Bn();
	}
}
