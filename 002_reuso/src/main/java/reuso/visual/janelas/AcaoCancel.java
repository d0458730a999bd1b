/*
 * Forwards a button's action event to the given DlgOkCancel dialog by calling its cancel method.
 */
package reuso.visual.janelas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcaoCancel implements ActionListener {

  private DlgOkCancel frame;
  
  public AcaoCancel(DlgOkCancel f) {
    frame = f;  
  }
  
  public void actionPerformed(ActionEvent e) {
    frame.cancel();
  }

}
