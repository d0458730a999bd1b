/*
 * Forwards a button's action event to the given DlgOkCancel dialog by calling its ok method.
 */
package reuso.visual.janelas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AcaoOk implements ActionListener {

  private DlgOkCancel frame;
  
  public AcaoOk(DlgOkCancel f) {
    frame = f;  
  }
  
  public void actionPerformed(ActionEvent e) {
    frame.ok();
  }

}
