/*
 * Builds a dialog with Ok and Cancel buttons in a footer and a caller-supplied component in the
 * center. Each constructor stores the labels and runs jbInit, which creates the buttons, sizes
 * them equally, binds Escape to cancel and makes Ok the default button. The buttons only reach the
 * content pane when addPainel is called afterwards.
 */
package reuso.visual.janelas;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.Keymap;

public class DlgOkCancel extends JDialog {

  private AcaoOk okAdapter;
  private AcaoCancel cancelAdapter;
  private JButton btOk;
  private JButton btCancel;
  private JComponent pnCentral;
  private JPanel pnRodape;
  private String okName = "Ok";
  private String cancelName = "Cancelar";
  
  public DlgOkCancel(Frame parent, String title, boolean modal) {
    super(parent, title, modal);
    try  {
      jbInit(title);
    }
    catch (Exception e)  {
      e.printStackTrace();
    }
  }
    
  public DlgOkCancel(Frame parent, String title, boolean modal, String okName, String cancelName) {
    super(parent, title, modal);
    try  {
      // The labels must be set before jbInit, which reads okName and cancelName when it creates
      // the buttons.
      this.okName = okName;
      this.cancelName = cancelName;
      jbInit(title);
    }
    catch (Exception e)  {
      e.printStackTrace();
    }
  }
    
  private void jbInit(String titulo) throws Exception {	
    
    // These two fields are never added to the dialog; they exist only to reach the text and
    // password keymaps.
    JTextField f = new JTextField();
    JPasswordField p = new JPasswordField();
    // remove a ligacao da tecla Enter nos campos de texto e de senha
    KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    Keymap map = f.getKeymap();
    map.removeKeyStrokeBinding(enter);
    map = p.getKeymap();
    map.removeKeyStrokeBinding(enter);
    pnCentral = new JPanel();
    pnRodape = new JPanel(new BorderLayout(5,0));
    // listener para o caso do usu'ario apertar <ESC>
    getRootPane().registerKeyboardAction(new ActionListener() {
    											public void actionPerformed(ActionEvent e) {
    											    cancel();
    											}  
    }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

    btOk = new JButton(okName, new ImageIcon("img//ok.gif"));
    okAdapter = new AcaoOk(this);
    btOk.addActionListener(okAdapter);
    cancelAdapter = new AcaoCancel(this);
    btCancel = new JButton(cancelName, new ImageIcon("img//cancelar.gif"));
    btCancel.addActionListener(cancelAdapter);
    // bot~oes ter~ao o mesmo tamanho mais adequado
    int maxWidth = btOk.getPreferredSize().width;
    if (maxWidth < btCancel.getPreferredSize().width)
      maxWidth = btCancel.getPreferredSize().width;
    int maxHeight = btOk.getPreferredSize().height;
    if (maxHeight < btCancel.getPreferredSize().height)
      maxHeight = btCancel.getPreferredSize().height;
    // Width and height are maximized separately: Ok preferring 60x25 and Cancel 90x22 leaves both
    // at 90x25.
    btOk.setPreferredSize(new Dimension(maxWidth,maxHeight));      
    btCancel.setPreferredSize(new Dimension(maxWidth,maxHeight));      
    setTitle(titulo);
    // This pack runs before any content is added; addPainel packs again once the panel and buttons
    // are in place.
    pack();
    getRootPane().setDefaultButton(btOk);
  }

  // coloca o JPanel recebido no centro da janela total
  // junto com os bot~oes no rodap'e.
  public void addPainel(JComponent painel) {
    getContentPane().setLayout(new BorderLayout());
    pnCentral = painel;
    pnCentral.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                                                           BorderFactory.createEmptyBorder(5,5,5,5)));
    // Added without a constraint, the component takes the BorderLayout center; the empty panel
    // made in jbInit is only replaced in the field, never shown.
    getContentPane().add(pnCentral);
    JPanel pnBotoesOkCancel = new JPanel();
    pnBotoesOkCancel.add(btOk);
    pnBotoesOkCancel.add(btCancel);
    // The inner panel keeps JPanel's default FlowLayout, so the buttons hold their equalized
    // preferred size instead of being stretched by pnRodape's BorderLayout.
    pnRodape.add(pnBotoesOkCancel);
    getContentPane().add("South", pnRodape);
    validate();
    pack();
  }

  /**
   * Both ok and cancel just dispose the dialog; subclasses can override them, since AcaoOk,
   * AcaoCancel and the Escape binding all call through these methods.
   */
  public void ok() {
    dispose();
  }

  public void cancel() {
    dispose();
  }
}
