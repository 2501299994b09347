/*
 * Disposes its dialog when a key-press event with code 27, the Escape key, reaches the dialog.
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
    if (e.getKeyCode() == 27)
      this.dialog.dispose();
  }
}
