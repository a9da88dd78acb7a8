/*
 * Picks its message from the bonus type and otherwise behaves as a Toast.
 */
package com.eldalio.onetanimal.view;

import com.eldalio.onetanimal.Config;

/**
 * Popup of a bonus card, naming the bonus that Play applies once it closes.
 */
public class Secret extends Toast {
	// Indexed by type - 1, in the order Play's playSecret applies them.
	private static final String[] BONUS = {
		"Bonus: " + Config.TIME + " more seconds!",
		"Bonus: a pair is removed!",
		"Bonus: a pair is shown!",
		"Bonus: the animals are shuffled!",
		"Bonus: one more hint!",
		"Bonus: one more add time!",
		"Bonus: one more shuffle!"
	};

	/**
	 * type must be 1 to 7; any other value fails on the array index.
	 */
	public Secret(float x, float y, float w, float h, int type) {
		super(x, y, w, h, BONUS[type - 1]);
	}
}
