/*
 * Draws sortable table headers: a String ending in a quote plus ^ or v shows the text before its
 * first quote, with an up or down arrow after the text.
 */
package reuso.visual.renderer;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class RendererJTableHeaderOrdenado extends DefaultTableCellRenderer {

  public synchronized Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    String s = (String)value;
    if (s != null) {
        String img = null;
        if (s.endsWith("\"^"))
            img = "img//up.gif";
          else if (s.endsWith("\"v"))
            img = "img//down.gif";
          // One renderer instance serves every header cell, so the icon is cleared explicitly or a
          // previous arrow would remain.
          if (img != null) {
            // The cut is at the first quote: Name"^ becomes Name, but "Name"^ becomes an empty
            // string.
            s = s.substring(0, s.indexOf("\""));
            setIcon(new ImageIcon(img));
          }
          else
            setIcon(null);
          setText(s);
          setHorizontalTextPosition(SwingConstants.LEFT);
          setHorizontalAlignment(SwingConstants.CENTER);
          setBackground(Color.lightGray.brighter());
          setBorder(BorderFactory.createLineBorder(Color.gray));
    }
    return cell;
  }
}
