/*
 * Shows a splash image for a fixed time and blocks the calling thread. It waits on a MediaTracker
 * until the image file has loaded, opens a SplashWindow of the given size, sleeps for time
 * milliseconds, then disposes the window.
 */
package reuso.visual.janelas;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

import javax.swing.JFrame;

public class SplashStart  {
    
   private SplashWindow sw;  
   private Image splashIm;
   
   public SplashStart(JFrame frm,String image,long time,int width,int height) {
       MediaTracker mt = new MediaTracker(frm);
       splashIm = Toolkit.getDefaultToolkit().getImage(image);
       mt.addImage(splashIm,0);
       try {
           mt.waitForID(0);
       } catch (InterruptedException ie) { }
       sw = new SplashWindow(frm, splashIm, width,height); 
      
       try {
           Thread.sleep(time);
       } catch (InterruptedException e) { }
       sw.dispose();
   }
   

}
