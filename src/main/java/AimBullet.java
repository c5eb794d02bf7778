/*
 * Moves a projectile by a fixed step each frame, tests it against the occupied cells of the Game's
 * bubble grid, and draws it. bulletfunc finds the first nonzero cell whose box overlaps the
 * bullet, passes that cell to gm.collisionfun, and sets bulover after a hit or on leaving the
 * screen; once bulover is set, this class never clears it, so the bullet stops being drawn.
 */
import javax.microedition.lcdui.Graphics;

class AimBullet
{
	Game gm;
	int bx, by,diffx,diffy,bubi,bubj;
	boolean balhit,bulover;
		
	AimBullet(int x, int y, int diffAngleX, int diffAngleY, Game game)
	{
		gm = game;
		bx=x;		
		by=y;
		diffx = diffAngleX;
		diffy = diffAngleY;
		balhit = false;
	}
	
	
	public void bulletfunc(Graphics g)
	{
		int offset = 0;
       		by += diffy  ;
			bx += diffx ;
		
		 	
            outer:for(int i=0; i < gm.no; i++)
			{
            	for(int j=0; j<8; j++)
            	{
            		// even rows are shifted half a bubble to the left
            		if(i%2 == 0)
            			offset = -12;
            		else
            			offset = 0;
            		if(gm.bubarr[i][j]!=0 && !balhit)
            		{
            			// Cell box is 20x20, with row top 35+30i+5 and column left
            			// offset+24+24j+2; e.g. i=0, j=0 gives x=14, y=40.
            			balhit = chkrect(g,(offset+24+j*24+2), (35+i*30+5),20,20,bx,by,5,5);
            			
            			if(balhit)
                		{
                			bubi=i;
                			bubj=j;
                			break outer;
                		} 
            				
            		}
            	} // in j
			} // in i
            
			if(!balhit)
            {
				// Only the left, right and top edges are tested, each with 10 px slack.
				if((bx<=-10 || bx>=gm.W +10)|| (by<=-10))
				{
					balhit=false;
					bx=0;
					by=0;
					bulover=true;
				}
            }
			else if(balhit)
            {
				if(balhit)
				{
					// The id is read again, and collisionfun runs only for a nonzero id.
					byte id = gm.bubarr[bubi][bubj];
					if(id!=0)
					{
						gm.collisionfun(bubi, bubj, id);
					}	
				}						
				balhit=false;
				bx=0;
				by=0;
				bulover=true;
            }
            g.setColor(0,0,255);
            if(!bulover)
            	g.fillArc(bx,by,8,8,0,360);
    }
    
    
	
	// for static/moving balloon
	public boolean chkrect(Graphics g,int xb,int yb,int wb,int hb,int xa,int ya,int wa,int ha)
	{
		// True when the top-left, top-right, bottom-right, bottom-left corner or the centre of box
		// a lies strictly inside box b, so touching edges do not count.
		boolean chk = false;

		if(xa>xb && xa<xb + wb && ya>yb && ya<yb + hb)
			chk=true;
		else if(xa + wa>xb && xa + wa<xb + wb && ya>yb && ya<yb + hb)
			chk = true;
		else if(xa + wa>xb && xa + wa<xb + wb && ya + ha>yb && ya + ha<yb+hb)
			chk=true;
		else if(xa>xb && xa<xb + wb && ya + ha>yb && ya + ha<yb+hb)
			chk=true;
		else if(xa + wa/2>xb && xa + wa/2<xb + wb &&  ya + ha/2>yb && ya + ha/2<yb+hb)
			chk=true;
		else
			chk = false;
		return chk;
	}
	
	
	
}
