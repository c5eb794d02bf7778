/*
 * Shows a point value that moves a little further on each call to pointdisplayfunc, driven by a
 * frame counter. Type 1 draws it in the help font, moving down 10 pixels per frame. Types 2 and 3
 * draw red bold system text that moves 8 pixels right or left and 2 pixels up per frame.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class PointDisplay {
	int W=240,H=320;
	int ptcnt;
	int x, y;
	int point;
	int animtype;
		
	PointDisplay(int xx, int yy, int pt,int type) {
		x = xx;
		y = yy;
		point = pt;
		animtype=type;
	}
	
	public void pointdisplayfunc(Graphics g)
	{
		// The counter is incremented before drawing, so the first frame is already one step from
		// the start point.
		ptcnt++;
		if(animtype==1){
			MyFont.drawHelpString(g, ""+point, x + 10, y + ptcnt * 10, MyFont.FONT_ALIGN_CENTER,MyFont.HelpFont2);
			g.setClip(0,0,W,H);
		}
	else if(animtype==2){	
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		 g.setColor(255,0,0); 
		 g.drawString(""+point,x + 10+ptcnt*8,y-ptcnt*2,Graphics.TOP|Graphics.LEFT);
	}
	else if(animtype==3){
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		 g.setColor(255,0,0); 
		 g.drawString(""+point,x + 10-ptcnt*8,y-ptcnt*2,Graphics.TOP|Graphics.LEFT);
	}
	}
}
