/*
 * Disposes its dialog when a press of the Escape key reaches the dialog.
 */
package app.shared;

import java.awt.Dialog;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class EscapeCloseListener extends KeyAdapter {
  private Dialog dialog;

  EscapeCloseListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      this.dialog.dispose();
  }
}
