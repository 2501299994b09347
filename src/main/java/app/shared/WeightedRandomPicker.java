/*
 * Turns weighted entries into per-key blend weights that cycle every 20 ticks and fade between
 * neighbouring entries.
 */
package app.shared;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeightedRandomPicker {
	public static Map pickWeighted(List weighted, float transitionLength, int tick, int itemSeed) {
		// The returned map containing weights for each entry key
		Map map = new HashMap<>();
		if (weighted.isEmpty()) {
			return map;
		}
		if (weighted.size() == 1) {
			map.put(((Map.Entry)weighted.get(0)).getKey(), 1.0F);
			return map;
		}
		// Calculate the sum of lengths for all intervals
		float sum = 0.0F;
		Map.Entry entry;
		for (Object val : weighted) {
			entry = (Map.Entry)val;
			// Include the transition lengths between entries
			map.put(entry.getKey(), 0.0F);
			sum += (float)entry.getValue() + transitionLength;
		}
		// Each entry holds for its own length and then fades into the next, with the last fading
		// into the first. Example: A=2, B=2 and transition 1 give sum 6; tick 7 gives position
		// 2.1, which is 0.1 past A, so A gets 0.9 and B gets 0.1.
		float position = tick % 20 * sum / 20.0F;
		
		for (int i = 0; i < weighted.size(); i++) {
			entry = (Map.Entry)weighted.get(i);
			if (position < (float)entry.getValue()) {
				map.put(entry.getKey(), 1.0F);
				break;
			}
			float overrun;
			// A zero transitionLength never enters here because overrun is not negative, so there is
			// no division by zero.
			if ((overrun = position - (float)entry.getValue()) < transitionLength) {	
				Map.Entry entry2 = (Map.Entry)weighted.get(i + 1 >= weighted.size() ? 0 : i + 1);
				float fade = overrun / transitionLength;
				map.put(entry.getKey(), 1.0F - fade);
				map.put(entry2.getKey(), fade);
				break;
			}
			position = overrun - transitionLength;
		}
		return map;
	}
}
