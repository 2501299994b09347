/*
 * Lets a holder's text message be read and replaced.
 */
package app.shared;

import net.minecraft.util.text.ITextComponent;

public interface MessageHolder {

    void setMessage(ITextComponent newMessage);

    ITextComponent getMessage();

}
