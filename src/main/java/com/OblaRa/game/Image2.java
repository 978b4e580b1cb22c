/*
 * Holds one image sheet split into a px by py grid of equal frames and draws either the whole
 * image or one frame, clipped to the screen size given at construction. Loading is lazy: every
 * draw method calls load first and returns silently if it failed, so a missing resource draws
 * nothing. The anchored variants turn bit flags into an offset based on one frame's size and then
 * pass it to the plain drawing methods.
 */
package com.OblaRa.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Image2 {
	int deltax=0,deltay=0;
   public int px=1,py=1,wi=0,he=0,dx=0,dy=0;
   public int SCREENWIDTH, SCREENHEIGHT;
   private String name;
   public Image im;
   public boolean loaded;

   /** Creates a new image sheet.
    * n: resource name, pictureX: frames horizontally, pictureY: frames vertically */
   public Image2(String n,int pictureX,int pictureY,boolean forceLoad,int ScreenX, int ScreenY) {
	   SCREENWIDTH=ScreenX;
	   SCREENHEIGHT=ScreenY;
	   deltax=0;deltay=0;
	      name=n; px=pictureX; py=pictureY; 
	   im=null;
	   loaded=false;
	   if(forceLoad) { 
		   load(); 
	   }
   }
   /**
    * Drops the image reference; the next draw reloads it through load.
    */
   public void deLoad() { im=null; loaded=false; }
   public void draw(Graphics g, int mx, int my, int anchor) {
	   int offsetX=0, offsetY=0;
	   if (!loaded) { load(); }
	   if (!loaded) return;
	   // Bit 0x20 puts a frame-sized box against the bottom edge, 8 against the right, 2 centers
	   // it horizontally and 1 vertically. The offsets use dx and dy even when the whole image is
	   // drawn, and since bit 2 is tested after bit 8, centering wins when both are set.
	   if ( (0x20 & anchor) !=0 ) { offsetY=SCREENHEIGHT-dy; }
	   if ( (8 & anchor) !=0 ) { offsetX=SCREENWIDTH-dx; }
	   if ( (2 & anchor) !=0 ) { offsetX=(SCREENWIDTH-dx)/2;  }
	   if ( (1 & anchor) !=0 ) { offsetY=(SCREENHEIGHT-dy)/2; }
	   draw(g, mx+offsetX, my+offsetY);
   }
   
   public void  draw(Graphics g, int mx, int my) {
	   if (!loaded) { load(); }
	   if (!loaded) return;
	   int myx=wi, myy=he, oldx=mx,oldy=my;
	   // Nothing is drawn when the image lies fully off screen; for example, width 40 at mx -40
	   // gives wi+mx of 0.
	   if( (wi+mx<=0) || (he+my<=0) || (mx>=SCREENWIDTH) || (my>=SCREENHEIGHT) ) { return; }
	   
	   if (mx<0) { myx=wi+mx; mx=0; }
	   if (my<0) { myy=he+my; my=0; }
	   if ( (oldx+myx)  > SCREENWIDTH ) { myx=SCREENWIDTH-oldx; }
	   if ( (oldy+myy) > SCREENHEIGHT ) { myy=SCREENHEIGHT-oldy; }
	   // The clip covers only the visible part, while drawImage still starts at the unclipped
	   // position, so a negative mx hides the left columns instead of shifting the picture.
	   g.setClip(deltax+mx,deltay+my,myx,myy);
	   g.drawImage(im,deltax+oldx,deltay+oldy, 0); 
   }
   
   void drawCentered(Graphics g, int mx, int my, int frame) {
	   if (!loaded) { load(); }
	   if (!loaded) return;
	   // A shift halves the frame size so that (mx, my) becomes the frame's center; dx 33 gives an
	   // offset of 16.
	   drawFrame(g, mx-(dx>>1),my-(dy>>1),frame);
   }
   void drawCentered(Graphics g, int mx, int my) {
	   if (!loaded) { load(); }
	   if (!loaded) return;
	   draw(g, mx-(dx>>1),my-(dy>>1));
   }
   public void drawFrame(Graphics g, int mx, int my, int frame) {
	   int oldx=mx, oldy=my;
	   if (!loaded) { load(); }
	   if (!loaded) return;
	   int myx=dx, myy=dy;
	   // The column comes from frame%px, made non-negative, and the row from frame/px. On a sheet
	   // with px 3, frame 5 is column 2, row 1.
	   int fx=frame%px; if (fx<0) { fx=-fx; }
	   if( (myx+oldx<=0) || (myy+oldy<=0) || (oldx>=SCREENWIDTH) || (oldy>=SCREENHEIGHT) ) { return; }
	   
	   // clip to the visible part of one frame, then shift the sheet so the frame lands there
	   if (mx<0) { myx=myx+mx; mx=0; }
	   if (my<0) { myy=myy+my; my=0; }
	   if ( (mx+myx) > SCREENWIDTH ) { myx=SCREENWIDTH-mx; }
	   if ( (my+myy) > SCREENHEIGHT ) { myy=SCREENHEIGHT-my; }
	   g.setClip(deltax+mx,deltay+my,myx,myy);
	   // Moving the sheet left by dx*fx and up by dy*row places the chosen frame at (oldx, oldy);
	   // for example, dx 16 with fx 2 draws the sheet at oldx-32.
	   g.drawImage(im,deltax+(oldx-(dx*fx)),deltay+(oldy-((frame/px)*(dy))), 0); 
   }
   
   public void drawFrame(Graphics g, int mx, int my, int frame, int anchor) {
	   int offsetX=0, offsetY=0;
	   if (!loaded) { load(); }
	   if (!loaded) return;
	   if ( (0x20 & anchor) !=0 ) { offsetY=SCREENHEIGHT-dy; }
	   if ( (8 & anchor) !=0 ) { offsetX=SCREENWIDTH-dx; }
	   if ( (2 & anchor) !=0 ) { offsetX=(SCREENWIDTH-dx)/2;  }
	   if ( (1 & anchor) !=0 ) { offsetY=(SCREENHEIGHT-dy)/2; }
	   drawFrame(g, mx+offsetX, my+offsetY, frame);
	   
   }
   
   /**
    * Returns at once when already loaded. Otherwise it reads the named resource and derives the
    * frame size by integer division, so a 100 px wide sheet with px 3 gives dx 33. On failure it
    * returns false and leaves loaded false, so the next draw tries again.
    */
   public boolean load() {
      if (loaded==true) { return true; }
      try  {
         im=Image.createImage(name);
         wi=im.getWidth(); he=im.getHeight();
         dx=wi/px; dy=he/py;
         loaded=true;
      } catch(Exception e) { 
    	  	System.out.println("ERROR: chargement d'Image: "+name); loaded=false; 
      }
      return loaded;
   }
}
