/*
 * Plays one pop animation a frame at a time, chosen by type. Each bal_exp_anim call increments
 * bcnt, picks a sheet cell (bsimg) and offset (d_bx, d_by) from that count, draws through blast or
 * blast1, and sets animover when finished. Types 0, 1, 3 and 5 only pop, and type 5 also raises
 * gm.nextlevelflag. Type 4 drops a swaying gift worth 500 bonus if caught, and type 2 drops
 * something that costs a life on touching the character.
 */
import javax.microedition.lcdui.Graphics;

public class BalloonExplosion 
{
	Game gm;
	int bx,by,type,bcnt,bdir,initbx,bsimg;
	int d_bx,d_by;
	byte id;
	boolean animover,bal_char_col,elemhit=false,e_c_col;
	
	
	/**
	 * j and k are the screen position; i is used as i-1 into gm.r and gm.b_blast, so it must be at
	 * least 1.
	 */
	BalloonExplosion(int j,int k,byte i,int type,Game game)
	{
		gm = game;
		bx=j;
		by=k;
		id=i;
		this.type = type;
		// initbx is the sway centre used by type 4; for type 2, bdir 1 is the falling phase.
		if(type==1 || type==3 || type==4)
		{
			bdir=1;
			initbx=bx;
			elemhit = false;
			e_c_col= false;
		}
		else if(type==2)
			bdir=1;
	}
	
	
	public void bal_exp_anim(Graphics g)
	{
		if(type==0)
		{
			bcnt++;
			// Counts 1, 2 and 3 map to cells 0, 3 and 4 with growing offsets, and animover is set
			// on the third call after its frame is drawn.
			if(bcnt<=1)
			{
				bsimg=0;
				d_bx=-1;
				d_by=-1;
			}
			else if(bcnt<=2)
			{
				bsimg=3;
				d_bx=2;
				d_by=4;
			}
			else if(bcnt<=3)
			{
				bsimg=4;
				d_bx=4;
				d_by=5;
			}
			if(!animover)
				blast(g);
			if(bcnt>=3)
				animover=true;
		}
		
		else if(type==5)
		{
			bcnt++;
			if(bcnt<=1)
			{
				bsimg=0;
				d_bx=-1;
				d_by=-1;
			}
			else if(bcnt<=2)
			{
				bsimg=3;
				d_bx=2;
				d_by=4;
			}
			else if(bcnt<=3)
			{
				bsimg=4;
				d_bx=4;
				d_by=5;
			}
			if(!animover)
				blast1(g);
			if(bcnt>=3)
			{
				animover=true;
				gm.nextlevelflag = true;
			}
		}
		else if(type==1 || type==3)
		{
			if(type==1)
			{
				bcnt++;
				// Each cell is held for two calls and the first cell is 1 (type 3 uses 2), so the
				// pop lasts six calls.
				if(bcnt<=2)
				{
					bsimg=1;
					d_bx=-1;
					d_by=-1;
				}
				else if(bcnt<=4)
				{
					bsimg=3;
					d_bx=2;
					d_by=4;
				}
				else if(bcnt<=6)
				{
					bsimg=4;
					d_bx=4;
					d_by=5;
				}
				if(!animover)
					blast(g);
				if(bcnt>=6)
					animover=true;
			}
			else if(type==3)
			{
				bcnt++;
				if(bcnt<=2)
				{
					bsimg=2;
					d_bx=-1;
					d_by=-1;
				}
				else if(bcnt<=4)
				{
					bsimg=3;
					d_bx=2;
					d_by=4;
				}
				else if(bcnt<=6)
				{
					bsimg=4;
					d_bx=4;
					d_by=5;
				}
				if(!animover)
					blast(g);
				if(bcnt>=6)
					animover=true;
			}
		}
		if(type==4) 
		{
			bcnt++;
			if(bcnt<=1)
			{
				bsimg=0;
				d_bx=-1;
				d_by=-1;
			}
			else if(bcnt<=2)
			{
				bsimg=3;
				d_bx=2;
				d_by=4;
			}
			else if(bcnt<=3)
			{
				bsimg=4;
				d_bx=4;
				d_by=5;
			}
			if(!animover)
			{
			if(bcnt<=3)
				blast(g);
			}
			// From the second call the gift falls 6 px per call and moves 3 px sideways, starting
			// left and turning at initbx-30 and initbx+30; e.g. from initbx=100 it reaches 70
			// after ten steps.
			if(bcnt>1)
			{
				if(!elemhit)
				{
					// gift falls while swaying left and right
					by+=6;
					if(bdir==1)
					{
						bx-=3;
						if(bx<=initbx-30)
						{
							bx=initbx-30;
							bdir=2;
						}
					}
					else if(bdir==2)
					{
						bx+=3;
						if(bx>=initbx+30)
						{
							bx=initbx+30;
							bdir=1;
						}
					}
				}
			}
			if(!e_c_col)
			{
				// The character box is 20x40 from chary-55, and the gift box is 20x20. Once
				// e_c_col is true this block is skipped, so the bonus is added only once.
				e_c_col=gm.chkrect(g, gm.charx, gm.chary-55, 20, 40, bx+1, by+1, 20, 20);
				if((by>gm.H - 50) || e_c_col)
				{
					elemhit = true;
					if(e_c_col)
					{
						gm.bonus += 500;
						gm.giftsndflg = true;
						gm.gftimgshow=0;
					}
				}
			}
			if(bcnt>1 && !elemhit)
				g.drawImage(gm.gift[0],bx, by, Graphics.TOP|Graphics.LEFT);
			else if(elemhit)
			{
				// After landing or being caught, the frame follows bcnt mod 12: gift[1] for 0-3,
				// gift[2] for 4-7, and the first remainder from 8 to 11 ends the animation.
				if(bcnt%12<4)
					g.drawImage(gm.gift[1],bx, by, Graphics.TOP|Graphics.LEFT);
				else if(bcnt%12<8)
					g.drawImage(gm.gift[2],bx, by, Graphics.TOP|Graphics.LEFT);
				else
					this.animover=true;
			}
		}
		if(type==2)
		{
			if(!e_c_col)
			{
				// On a hit a life is lost and the count restarts in phase bdir 2, snapped onto the
				// character.
				e_c_col=gm.chkrect(g, bx, by, 12, 20, gm.charx-10, gm.chary-55, 20, 20);
				if(e_c_col)
				{
					gm.lifecnt--;
					gm.charcol = true;
					bdir=2;
					bcnt=0;
					bsimg=0;
					d_bx=0;
					d_by=0;
					bx=gm.charx;
					by=gm.chary-55;
					// The last PointDisplay argument is 3 on the right half and 2 on the left;
					// charx exactly W/2 takes the first branch.
					if(gm.charx >= gm.W/2)
					{
						PointDisplay ptdis = new PointDisplay(gm.charx, gm.chary - 55, -gm.lifecnt, 3 );
						gm.vec_pt.addElement(ptdis);
					}		
					else if(gm.charx <=gm.W/2)
					{
						PointDisplay ptdis = new PointDisplay(gm.charx, gm.chary - 55, -gm.lifecnt, 2 );
						gm.vec_pt.addElement(ptdis);
					}
				}
			}
			// Phase 1 plays the pop on counts 1-3, then falls 15 px per call until below H-30 and
			// enters phase 2 without costing a life.
			if(bdir==1)
			{
				bcnt++;
				if(bcnt<=1)
				{
					bsimg=0;
					d_bx=-1;
					d_by=-1;
				}
				else if(bcnt<=2)
				{
					bsimg=3;
					d_bx=2;
					d_by=4;
				}
				else if(bcnt<=3)
				{
					bsimg=4;
					d_bx=4;
					d_by=5;
				}
				else if(bcnt>=3)
				{
					by+=15;
					if(by>gm.H - 30)
					{
						bdir=2;
						bcnt=0;
						bsimg=0;
						d_bx=0;
						d_by=0;
					}
				}
				if(bcnt<=3)
					blast(g);
			}
			else if(bdir==2)
			{
				// Phase 2 shows waterco cells 1, 2 and 3 for two calls each and ends on the sixth
				// call.
				bcnt++;
				if(bcnt<=2)
				{
					bsimg=1;
					d_bx=0;
					d_by=0;
				}
				else if(bcnt<=4)
				{
					bsimg=2;
					d_bx=0;
					d_by=0;
				}
				else if(bcnt<=6)
				{
					bsimg=3;
					d_bx=0;
					d_by=0;
				}
				if(bcnt>=6)
				{
					animover=true;
					bcnt = 0;
				}
			}
			// Phase 1 always draws waterco cell 0; phase 2 uses bsimg and, after a hit, follows
			// the character at charx-13.
			if(bdir==1) 
			{
				g.setClip(bx, by, gm.waterco[0][3], gm.waterco[0][4]);
				g.drawImage(gm.b_blast[id-1],bx-gm.waterco[0][1],by-gm.waterco[0][2], Graphics.TOP|Graphics.LEFT);
				g.setClip(0, 0, gm.W, gm.H);
			}
			else if(bdir==2)
			{
				if(e_c_col)
				{
					bx= gm.charx-13;
					by= gm.chary-55;
				}
				g.setClip(bx, by, gm.waterco[bsimg][3], gm.waterco[bsimg][4]);
				g.drawImage(gm.b_blast[id-1],bx-gm.waterco[bsimg][1],by-gm.waterco[bsimg][2], Graphics.TOP|Graphics.LEFT);
				g.setClip(0, 0, gm.W, gm.H);
			}
		}
				
	}
	
	public void blast(Graphics g)
	{
		// balbust rows hold the cell's sheet x and y in [1] and [2] and its width and height in
		// [3] and [4]. The clip shows only that cell, then is reset to the full screen.
		g.setClip(bx+d_bx, by+d_by, gm.balbust[bsimg][3], gm.balbust[bsimg][4]);
		g.drawImage(gm.r[id-1],bx+d_bx-gm.balbust[bsimg][1],by+d_by-gm.balbust[bsimg][2], Graphics.TOP|Graphics.LEFT);
		g.setClip(0, 0, gm.W, gm.H);
	}
	
	/**
	 * Same as blast, but always draws from gm.r[0] whatever the id.
	 */
	public void blast1(Graphics g)
	{
		g.setClip(bx+d_bx, by+d_by, gm.balbust[bsimg][3], gm.balbust[bsimg][4]);
		g.drawImage(gm.r[0],bx+d_bx-gm.balbust[bsimg][1],by+d_by-gm.balbust[bsimg][2], Graphics.TOP|Graphics.LEFT);
		g.setClip(0, 0, gm.W, gm.H);
	}
}
