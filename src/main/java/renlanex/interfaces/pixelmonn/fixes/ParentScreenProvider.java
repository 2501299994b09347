/*
 * Hands out, through getParrent, the BattleScreen an implementer holds as its parent.
 */
package renlanex.interfaces.pixelmonn.fixes;

import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;

public interface ParentScreenProvider {

    BattleScreen getParrent();

}
