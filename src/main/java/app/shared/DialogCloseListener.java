/*
 * Disposes its dialog when the window's close button is used, because an AWT dialog does not close
 * itself on that request.
 */
package app.shared;

import java.awt.Dialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DialogCloseListener extends WindowAdapter {

  private Dialog dialog;

  DialogCloseListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void windowClosing(WindowEvent e) {
    this.dialog.dispose();
  }

}
