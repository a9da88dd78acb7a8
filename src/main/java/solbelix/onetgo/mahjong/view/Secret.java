/*
 * A Toast whose message is BONUS[type-1], so type must be 1..7. The first text quotes Config.TIME
 * and follows that constant.
 */
package solbelix.onetgo.mahjong.view;

import solbelix.onetgo.mahjong.Config;

/**
 * Popup of a bonus card, naming the bonus that Play applies once it closes.
 */
public class Secret extends Toast {
	
	// Indexed by type - 1, in the order of Play's playSecret.
	private static final String[] BONUS = {
		"Bonus: "+String.valueOf(Config.TIME)+" more seconds!",
		"Bonus: a pair is removed!",
		"Bonus: a pair is shown!",
		"Bonus: the tiles are shuffled!",
		"Bonus: one more hint!",
		"Bonus: one more add time!",
		"Bonus: one more shuffle!"
	};
	
	public Secret(float x, float y, float width, float height, int type) {
		super(x, y, width, height, BONUS[type-1]);
	}
}
