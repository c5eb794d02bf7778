/*
 * Runs the front end of the game on one canvas: a loading splash, a title image, a carousel main
 * menu and an in-game submenu, scrollable text pages, a score table, level banners, a loading bar
 * and end screens. Every screen is a branch of paint, chosen by comparing the Menupage string, and
 * key and touch handlers move between screens by reassigning that string. The shared counters
 * count, introcnt and scrolly are advanced inside paint, so timings are measured in paint calls
 * rather than in time. Game state is read and changed through midlet.game, and the display is
 * handed to the game object when play starts or resumes. Images load on a background thread that
 * the first loading frame starts through run.
 */
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Intro extends Canvas implements Runnable {
    
    /**
     * Owning midlet; paint and the input handlers reach the game object, the display and the logo
     * image through this reference.
     */
    H2O_M4 midlet;
    Random rnd;
    /**
     * Fixed layout extents, set to 240 by 320 in the constructor; every screen position below is
     * computed from them rather than from the canvas's reported size.
     */
    int W, H;
    
    /**
     * Name of the screen to draw and to route input to; paint and the handlers compare it with
     * equals, so an unknown name draws only the white background and ignores input.
     */
    String Menupage = "loading";
    /**
     * mitem indexes mmenu on the menu screen and submenu on the submenu screen and wraps at both
     * ends. count is one counter reused by several screens (loading splash, arrow highlight, level
     * banner, loading bar, end screens), so each screen starts from whatever value the previous
     * one left. scrolly is the text offset, kept between 0 and a negative limit.
     */
    int mitem = 0, count = 0,scrolly;
    /**
     * Scroll request read by paint: 0 for none, 1 for scrolling up and 2 for scrolling down. It
     * stays set while a key or the pointer is held and moves the text 5 pixels per paint.
     */
    int press = 0;
    /**
     * Incremented once per paint; its value modulo 4 or 8 gives the blinking and bobbing of arrows
     * and prompts.
     */
    int introcnt = 0;
    /**
     * Set when a menu arrow is pressed, so paint draws that arrow pushed outward for a few frames.
     * The constructor sets rg_fg so the first menu frames start from a pressed state.
     */
    boolean lf_fg,rg_fg;
    Image arrup,arrdown;
    Image menu;
    /**
     * run fills slots 0 to 6 only; slots 7 to 9 stay null.
     */
    Image[] menuImages = new Image[10];
    Image menupatch;
    Image arr_rg_sel;
    Image arr_lf_sel;
    Image selectedImage;
    Image intro;
    Image arrup_s,arrdown_s;
    /**
     * Set only by touching a scroll arrow and cleared on pointer release. While set, paint draws
     * that arrow only in its selected form and only while press matches the arrow's direction.
     */
    boolean arrowflgup,arrowflgdn;
    /**
     * Order matches the FIRE actions: 0 play or continue, 1 instructions, 2 top scores, 3 about, 4
     * exit. paint rewrites slot 0 to match the game's state.
     */
    String[] mmenu =
    {
        "Start Game",
        "Instruction",
        "Top Score",
        "About",
    "Exit" };
    /**
     * Order matches the submenu FIRE actions: 0 resume, 1 restart at level 1, 2 back to the main
     * menu, 3 exit.
     */
    String[] submenu =
    {
        "Continue",
        "New Game",
        "Menu",
    "Exit" };
    Image unsuccessimg;
    Image successimg;
    /**
     * Each text page below is drawn one string per 15-pixel row; the array length decides whether
     * that page needs scroll arrows and how far it can scroll.
     */
    public String[] about =
    {"H2O Mobile",
        "Version 1.0.1",
        "www.examplesoft.example",
        "(c) 2009 Examplesoft",
        "All Rights Reserved",
        "", "Examplesoft Presents",
        "H2O", "", "In Case Of",
        "Technical Problems", "Please Contact",
        "Examplesoft At ", "support@examplesoft.example"
    };
    public String[] instruction =
    {"You must shoot at",
        "bunches of balloons",
        "and burst as many as",
        "you can. Hit the",
        "balloons to reach the",
        "target to advance a",
        "level. Move the",
        "character to set the",
        "direction of your",
        "slingshot and then",
        "Press 5/FIRE to aim",
        "and drop the balloons.",
        "Look out for H20 and",
        "avoid getting wet.",
        "Avoid hitting the bat",
        "and skeleton balloons",
        "as they dont add to",
        "your scores. You",
        "should have a good",
        "eye and aim so that",
        "you hit the star",
        "when it becomes",
    "available."};
    public String[] global = {"Retrieval of", "Global Scorecard", "will depend on ", "carrier networks", "and handset", "compatibility ."};
    public String[] submit = {"Submit your", "score to compete", "with gamers all", "round the globe.", "( This feature will", "depend on carrier", "networks and handset", "compatibility . )"};
            
    /**
     * Rebuilt in destroy each time it is called; it holds the settings handed to the objects
     * created there.
     */
    static Hashtable vservConfigHashTable;  
    
    // Called when the canvas is hidden
    protected void hideNotify() {  
        // Any exception from the call on gt is swallowed, so hiding the canvas cannot fail.
        try {
            this.midlet.gt.sleep(0);
        } catch (Exception e) {
        }
    }

    /**
     * Called when this application returns to the foreground of the
     * device screen.
     */
    protected void showNotify() { 
        try {
            // If this call throws, the intro image reload below is skipped as well, because both
            // share one try block.
            this.midlet.gt.start();
            // Reloads the title image if the canvas is shown before run has loaded it.
            if(intro==null)
                    intro = Image.createImage("/intro/intro.png");
        } catch (Exception e) {
        }
    }

    Intro(H2O_M4 midlet) {
        this.midlet = midlet;
        // Layout is fixed to these dimensions regardless of the actual screen size.
        W = 240;
        H = 320;
        rnd = new Random();
        // Starts with the right arrow marked as pressed; the first menu frame clears it because
        // count is then well above 2.
        rg_fg=true;
    }
    /**
     * Loads every image used by the menus. All loads share one try block, so the first failing
     * load prints the exception and leaves that image and all images after it as null.
     */
    public void run() {
        try {
            arrup = Image.createImage("/arrup.png");
            arrdown = Image.createImage("/arrdown.png");
            menupatch = Image.createImage("/intro/menupatch.png");            
            menuImages[0] = Image.createImage("/intro/a0.png");
            menuImages[1] = Image.createImage("/intro/a1.png");
            menuImages[2] = Image.createImage("/intro/a3.png");
            menuImages[3] = Image.createImage("/intro/a5.png");
            menuImages[4] = Image.createImage("/intro/a6.png");
            menuImages[5] = Image.createImage("/intro/a7.png");
            menuImages[6] = Image.createImage("/intro/a8.png");
            arr_rg_sel = Image.createImage("/intro/arr_rg_sel.png");
            arr_lf_sel = Image.createImage("/intro/arr_lf_sel.png");
            intro = Image.createImage("/intro/intro.png");
            unsuccessimg = Image.createImage("/ingame/unsuccessimg.png");
            successimg = Image.createImage("/ingame/successimg.png");
            arrup_s = Image.createImage("/arrup_s.png");
            arrdown_s = Image.createImage("/arrdown_s.png");
            
        } catch (Exception e) {
            System.out.println("Exception caught " + e);
        }
    }

    /**
     * Draws the current screen and advances its timers. The white fill and the introcnt increment
     * run on every call, before the screen branch is chosen.
     */
    public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, W, H);
        introcnt++;
        // Loading splash: black background with the midlet's logo centred. count grows by 5 per
        // paint, so the title screen follows after 40 paints (0 to 200).
        if (Menupage.equals("loading")) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, W, H);
            g.drawImage(midlet.logo, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            // count is 0 only on the first loading frame, so the image-loading thread starts
            // exactly once.
            if (count == 0) {
                new Thread(this).start();
            }
            count += 5;
            if (count >= 200) {
                Menupage = "intro";
            }

        } else if (Menupage.equals("intro")) {
            
            // Drops the midlet's logo reference on every title frame, because only the loading
            // splash draws it.
            midlet.logo = null;
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, W, H);
            g.drawImage(intro, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);

        } else if (Menupage.equals("submenu")) {
            g.setColor(255, 0, 0);
            g.fillRect(0, 0, W, H);
            g.drawImage(intro, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);
            // Submenu images: item 0 uses slot 5, item 1 slot 0, item 2 slot 6 and item 3 slot 4.
            if (mitem == 0) {
                g.drawImage(menuImages[5], W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            }else if (mitem == 1) {
                g.drawImage(menuImages[0], W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            }else if (mitem == 2) {
                g.drawImage(menuImages[6], W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            }else if (mitem == 3) {
                g.drawImage(menuImages[4], W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            // Keeps a pressed arrow pushed out for three frames: count goes 1, 2, 3, and on 3 both
            // flags clear and count returns to 0.
            if (lf_fg || rg_fg) {
                count++;
                if (count > 2) {
                    count = 0;
                    lf_fg = false;
                    rg_fg = false;
                }
            }
            // An idle arrow bobs by one pixel, drawn at x 18 for two frames and x 17 for the next
            // two, following introcnt modulo 4. A pressed arrow jumps to x 10.
            if (!lf_fg) {
                if (introcnt % 4 < 2) {
                    g.drawImage(arr_lf_sel, 18, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawImage(arr_lf_sel, 17, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
                }
            } else if (lf_fg) {
                g.drawImage(arr_lf_sel, 10, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
            }
            // The right arrow mirrors the left one: 177 or 178 while idle, 185 while pressed.
            if (!rg_fg) {
                if (introcnt % 4 < 2) {
                    g.drawImage(arr_rg_sel, 177, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawImage(arr_rg_sel, 178, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
                }
            } else if (rg_fg) {
                g.drawImage(arr_rg_sel, 185, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
            }
        } else if (Menupage.equals("menu")) {
            g.setColor(255, 0, 0);
            g.fillRect(0, 0, W, H);
            g.drawImage(intro, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);
            // Relabels the first menu entry by game state: a game in progress reads Continue, a
            // finished game reads Play Again, and otherwise the label is left as it stands.
            if(midlet.game.gameentered==1&&midlet.game.gameend==0)
            {
                mmenu[0]="Continue";
                selectedImage=menuImages[5];
            } else if (midlet.game.gameentered == 1 && midlet.game.gameend == 1) {
                mmenu[0] = "Play Again";
                selectedImage=menuImages[0];
            }
            // The first entry's image follows the same game state (slot 5 for a game in progress,
            // slot 0 otherwise). Items 1 to 4 draw menuImages at their own index, which run filled
            // from a1, a3, a5 and a6.
            if (mitem == 0) {
                if(midlet.game.gameentered==1&&midlet.game.gameend==0)
                    g.drawImage(menuImages[5], W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
                else if (midlet.game.gameentered == 1 && midlet.game.gameend == 1) {
                    g.drawImage(menuImages[0], W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
                } else {
                    g.drawImage(menuImages[0], W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
            }else {
                g.drawImage(menuImages[mitem], W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            }

            if (lf_fg || rg_fg) {
                count++;
                if (count > 2) {
                    count = 0;
                    lf_fg = false;
                    rg_fg = false;
                }
            }
            if (!lf_fg) {
                if (introcnt % 4 < 2) {
                    g.drawImage(arr_lf_sel, 18, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawImage(arr_lf_sel, 17, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
                }
            } else if (lf_fg) {
                g.drawImage(arr_lf_sel, 10, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
            }
            if (!rg_fg) {
                if (introcnt % 4 < 2) {
                    g.drawImage(arr_rg_sel, 177, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
                } else {
                    g.drawImage(arr_rg_sel, 178, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
                }
            } else if (rg_fg) {
                g.drawImage(arr_rg_sel, 185, H / 2 - 18, Graphics.LEFT | Graphics.TOP);
            }

        } else if (Menupage.equals("instruction")) {
            g.setColor(255,0,0);
            g.fillRect(0, 0, W, H);
            // Rows start at y 120 and are 15 pixels apart. A row is drawn only if its top, before
            // the 5-pixel text offset, lies strictly between 110 and H-130 = 190. At scrolly 0
            // that shows rows 0 to 4, because row 5 would sit at 195.
            int x=W/2,y=120,ygap=15;
            g.drawImage(intro, W/2, H/2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);
            midlet.game.fp.drawString(g,"HELP" ,W/2,93,FP.CENTER_X, false,FP.MenuFont);
            for(int idx=0;idx<instruction.length;idx++)
            {
                if((y+(idx*ygap)+scrolly)<H-130&&(y+(idx*ygap)+scrolly)>y-10)
                    MyFont.drawHelpString(g, instruction[idx],x,y+(idx*ygap)+scrolly+5, MyFont.FONT_ALIGN_CENTER,MyFont.HelpFont1);
            }
            g.setClip(0, 0, W, H);
            // Scrolling is enabled only when the full text (120 + 23*15 = 465) reaches past 190.
            // Moving down stops once 465 + scrolly is no longer above 190, that is at scrolly
            // -275. Moving up stops at 0, which it hits exactly because every step is 5.
            if(y+instruction.length*ygap>(H-130))
            {
                if(press==1)
                {
                    if(scrolly<0)
                    scrolly+=5;
              }
                else if(press==2)
                {
                    if(y+instruction.length*ygap+scrolly>(H-130))
                    scrolly-=5;                 
                }
            }
            if(y+instruction.length*ygap>(H-130))
            {
                // Each arrow is hidden on every eighth frame (introcnt divisible by 8) and appears
                // only when there is more text in that direction: up while scrolly is below 0,
                // down while text remains past the window.
                if(scrolly<0&&introcnt%8!=0)
                {
                    if(!arrowflgup)
                        g.drawImage(arrup,W/2,y-12,Graphics.HCENTER | Graphics.TOP);
                     else if(arrowflgup&&press==1)
                         g.drawImage(arrup_s,W/2,y-12,Graphics.HCENTER | Graphics.TOP);
                }
                if(y+instruction.length*ygap+scrolly>(H-130)&&introcnt%8!=0)
                {
                    if(!arrowflgdn)
                     g.drawImage(arrdown,W/2,H-110,Graphics.HCENTER | Graphics.BOTTOM);
                     else if(arrowflgdn&&press==2)
                         g.drawImage(arrdown_s,W/2,H-110,Graphics.HCENTER | Graphics.BOTTOM);
                }
            }
            g.setColor(0, 0, 0);
            // Black patch behind the Back label; pointerPressed treats x above W-47 and y from
            // H-13 down as the Back button.
            g.fillRect(W-37,H-13, 50, 13);
            MyFont.drawHelpString(g,"Back",W-20,H-10,MyFont.FONT_ALIGN_CENTER,MyFont.HelpFont1);
            g.setClip(0, 0, W, H);
        }else if (Menupage.equals("topscore")) {
            g.setColor(255, 0, 0);
            g.fillRect(0, 0, W, H);
            g.drawImage(intro, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);    
            int y=127, ygap=16;
            midlet.game.fp.drawString(g,"Top Score" ,W/2,100,FP.CENTER_X, false,FP.MenuFont);
            // Re-reads the stored scores on every frame of this screen.
            RMS.readscore(RMS.names,RMS.scores);
            // The loop stops one short of scores.length, so the last stored slot is not drawn.
            // Names are centred at x 90 and scores at x 150, in rows 16 pixels apart from y 127.
            for (int idx = 0; idx < RMS.scores.length - 1; idx++) {                      
                MyFont.drawHelpString(g, "" + RMS.names[idx], 90,(idx*ygap)+y, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont1);
                MyFont.drawHelpString(g, "" + RMS.scores[idx], 150,(idx*ygap)+y, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont1);
                g.setClip(0,0,W,H);
                }                
            g.setColor(0, 0, 0);
            g.fillRect(W - 37, H - 13, 50, 13);
            MyFont.drawHelpString(g, "Back", W - 20, H - 10, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont1);

            g.setClip(0, 0, W, H);            
        } else if (Menupage.equals("wannacompete")) {
            g.setColor(255, 0, 0);
            g.fillRect(0, 0, W, H);
            // This page uses its own window: rows start at 110 and must lie between 100 and H-120
            // = 200, so six rows fit. The 8 lines span 110 + 120 = 230, so the page scrolls down
            // to scrolly -30.
            int x = W / 2, y = 110, ygap = 15;
            g.drawImage(intro, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);
            for (int i = 0; i < submit.length; i++) {
                if ((y + (i * ygap) + scrolly) < H - 120 && (y + (i * ygap) + scrolly) > y - 10) {
                    MyFont.drawHelpString(g, submit[i], x, y + (i * ygap) + scrolly + 5, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont1);
                }
            }
            g.setClip(0, 0, W, H);
            if (y + submit.length * ygap > (H - 120)) {
                if (press == 1) {
                    if (scrolly < 0) {
                        scrolly += 5;
                    }
                } else if (press == 2) {
                    if (y + submit.length * ygap + scrolly > (H - 120)) {
                        scrolly -= 5;
                    }
                }
            }
            if (y + submit.length * ygap > (H - 120)) {
                if (scrolly < 0 && introcnt % 8 != 0) {
                    if (!arrowflgup) {
                        g.drawImage(arrup, W / 2, y - 12, Graphics.HCENTER | Graphics.TOP);
                    } else if (arrowflgup && press == 1) {
                        g.drawImage(arrup_s, W / 2, y - 12, Graphics.HCENTER | Graphics.TOP);
                    }
                }
                if (y + submit.length * ygap + scrolly > (H - 120) && introcnt % 8 != 0) {
                    if (!arrowflgdn) {
                        // The down arrow sits 10 pixels lower here (bottom at H-100) than on the
                        // other text pages.
                        g.drawImage(arrdown, W / 2, H - 100, Graphics.HCENTER | Graphics.BOTTOM);
                    } else if (arrowflgdn && press == 2) {
                        g.drawImage(arrdown_s, W / 2, H - 100, Graphics.HCENTER | Graphics.BOTTOM);
                    }
                }
            }
            g.setColor(0, 0, 0);
            // Black patches behind the Yes label at bottom left and the No label at bottom right.
            g.fillRect(W - 20, H - 13, 30, 13);
            g.fillRect(0, H - 13, 35, 13);
            MyFont.drawHelpString(g, "Yes", 5, H - 10, MyFont.FONT_ALIGN_LEFT, MyFont.HelpFont1);
            MyFont.drawHelpString(g, "No", W - 18, H - 10, MyFont.FONT_ALIGN_LEFT, MyFont.HelpFont1);
            g.setClip(0, 0, W, H);
        }else if (Menupage.equals("HOF")) {
            g.setColor(255,0,0);
            g.fillRect(0, 0, W, H);
            // Same layout as the instruction page. Six lines end at 120 + 90 = 210, so it scrolls
            // only to scrolly -20 (210 - 20 = 190 stops the loop).
            int x=W/2,y=120,ygap=15;
            g.drawImage(intro, W/2, H/2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);
            midlet.game.fp.drawString(g,"GlobalScore" ,W/2,93,FP.CENTER_X, false,FP.MenuFont);
            for(int idx=0;idx<global.length;idx++)
            {
                if((y+(idx*ygap)+scrolly)<H-130&&(y+(idx*ygap)+scrolly)>y-10)
                    MyFont.drawHelpString(g, global[idx],x,y+(idx*ygap)+scrolly+5, MyFont.FONT_ALIGN_CENTER,MyFont.HelpFont1);
            }
            g.setClip(0, 0, W, H);
            if(y+global.length*ygap>(H-130))
            {
                if(press==1)
                {
                    if(scrolly<0)
                    scrolly+=5;
              }
                else if(press==2)
                {
                    if(y+global.length*ygap+scrolly>(H-130))
                    scrolly-=5;
                }
            }
            if(y+global.length*ygap>(H-130))
            {
                if(scrolly<0&&introcnt%8!=0)
                {
                    if(!arrowflgup)
                        g.drawImage(arrup,W/2,y-12,Graphics.HCENTER | Graphics.TOP);
                    else if(arrowflgup&&press==1)
                        g.drawImage(arrup_s,W/2,y-12,Graphics.HCENTER | Graphics.TOP);
                }
                if(y+global.length*ygap+scrolly>(H-130)&&introcnt%8!=0)
                {
                    if(!arrowflgdn)
                     g.drawImage(arrdown,W/2,H-110,Graphics.HCENTER | Graphics.BOTTOM);
                    else if(arrowflgdn&&press==2)
                        g.drawImage(arrdown_s,W/2,H-110,Graphics.HCENTER | Graphics.BOTTOM);
                }
            }
            g.setColor(0, 0, 0);
            g.fillRect(W-37,H-13, 50, 13);
            // Second patch behind the Continue label at bottom left; Back keeps the bottom-right
            // spot used by the other text pages.
            g.fillRect(0,H-13, 60, 13);
            MyFont.drawHelpString(g,"Continue",5,H-10,MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont1);
            MyFont.drawHelpString(g,"Back",W-20,H-10,MyFont.FONT_ALIGN_CENTER,MyFont.HelpFont1);  
            g.setClip(0, 0, W, H);
        } else if (Menupage.equals("about")) {
            g.setColor(255, 0, 0);
            g.fillRect(0, 0, W, H);
            // Same window as the instruction page. Fourteen lines end at 330, so scrolling reaches
            // scrolly -140.
            int x = W / 2, y = 120, ygap = 15;
            g.drawImage(intro, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);
            midlet.game.fp.drawString(g, "About", W / 2, 93, FP.CENTER_X, false, FP.MenuFont);
            for (int idx = 0; idx < about.length; idx++) {
                if ((y + (idx * ygap) + scrolly) < H - 130 && (y + (idx * ygap) + scrolly) > y - 10) {
                    MyFont.drawHelpString(g, about[idx], x, y + (idx * ygap) + scrolly + 5, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont1);
                }
            }
            g.setClip(0, 0, W, H);
            if (y + about.length * ygap > (H - 130)) {
                if (press == 1) {
                    if (scrolly < 0) {
                        scrolly += 5;
                    }
                } else if (press == 2) {
                    if (y + about.length * ygap + scrolly > (H - 130)) {
                        scrolly -= 5;
                    }
                }
            }
            if (y + about.length * ygap > (H - 130)) {
                if (scrolly < 0 && introcnt % 8 != 0) {
                    if (!arrowflgup) {
                        g.drawImage(arrup, W / 2, y - 12, Graphics.HCENTER | Graphics.TOP);
                    } else if (arrowflgup && press == 1) {
                        g.drawImage(arrup_s, W / 2, y - 12, Graphics.HCENTER | Graphics.TOP);
                    }
                }
                if (y + about.length * ygap + scrolly > (H - 130) && introcnt % 8 != 0) {
                    if (!arrowflgdn) {
                        g.drawImage(arrdown, W / 2, H - 110, Graphics.HCENTER | Graphics.BOTTOM);
                    } else if (arrowflgdn && press == 2) {
                        g.drawImage(arrdown_s, W / 2, H - 110, Graphics.HCENTER | Graphics.BOTTOM);
                    }
                }
            }
            g.setColor(0, 0, 0);
            g.fillRect(W - 37, H - 13, 50, 13);
            MyFont.drawHelpString(g, "Back", W - 20, H - 10, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont1);
            g.setClip(0, 0, W, H);
        } else if (Menupage.equals("levelmenu")) {
            g.drawImage(intro, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);
            // Advances the game's pausecnt once for every frame this banner is shown.
            midlet.game.pausecnt++;
            // Level 1 shows only the target. Later levels show the success image, the level score,
            // the bonus, their sum and the next target.
            if(midlet.game.level==1)
            {
            MyFont.drawHelpString(g, "Level Target", W / 2, 140, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont3);
            MyFont.drawHelpString(g, "" + midlet.game.target, W / 2, 160, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont3);
            // The prompt blinks four frames on and four frames off, following introcnt modulo 8.
            if (introcnt % 8 < 4)
                MyFont.drawHelpString(g, "Press Fire/5", W / 2+5, 205, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont3);
            g.setClip(0, 0, W, H);
            }else
            {
                g.drawImage(successimg, W/2, 5, Graphics.TOP | Graphics.HCENTER);
                MyFont.drawHelpString(g, "Level Score " , W / 2-50, 110, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
                MyFont.drawHelpString(g, "" + midlet.game.t_score , W / 2+35, 110, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
                MyFont.drawHelpString(g, "Bonus " , W / 2-50, 125, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
                MyFont.drawHelpString(g, "" + midlet.game.bonus , W / 2+35, 125, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
                MyFont.drawHelpString(g, "Total " , W / 2-50, 140, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
                MyFont.drawHelpString(g, "" + (midlet.game.t_score+midlet.game.bonus) , W / 2+35, 140, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
                MyFont.drawHelpString(g, "Proceed to Next Level", W / 2, 170, MyFont.FONT_ALIGN_CENTER,MyFont.HelpFont3);
                MyFont.drawHelpString(g, " Target  " +midlet.game.target, W / 2, 185, MyFont.FONT_ALIGN_CENTER,MyFont.HelpFont3);
                 if (introcnt % 8 < 4)
                MyFont.drawHelpString(g, "Press Fire/5", W / 2+5, 205, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont3);
                 g.setClip(0, 0, W, H);
            }
                 // After 25 frames from count 0, the game is reset and the loading screen takes
                 // over. The banner does not wait for a key press.
                 count++;
                 if(count>=25){
                 count=0;
                 midlet.game.Reset();
                 Menupage="loading_game";
             }
        } else if (Menupage.equals("loading_game")) {
            g.drawImage(intro, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);
            try {
                // The rain images and the background are cleared on every frame of this screen, so
                // the check below always passes and the background is decoded again each frame.
                for(int i=0;i<3;i++)
                    midlet.game.rain[i]=null;
                midlet.game.bground=null;

                if(midlet.game.bground==null)
                    midlet.game.bground=Image.createImage("/ingame/bground" +( (midlet.game.level-1)%5)+".png");
                // Only even levels load the three rain images; odd levels keep them null after the
                // clearing above.
                if (midlet.game.level%2==0)
                {
                    for(int i=0;i<3;i++)
                        if(midlet.game.rain[i]==null)
                             midlet.game.rain[i]=Image.createImage("/rain"+i+".png");

                }

            } catch (Exception e) {
                System.out.println("Exception in Image "+e);
            }
            // The bar grows 2 pixels per frame from x 60, so it reaches 130 pixels and hands over
            // after 65 frames.
            count += 2;
            MyFont.drawHelpString(g, "Loading..", 60, H / 2 - 15, MyFont.FONT_ALIGN_LEFT, MyFont.HelpFont3);
            g.setClip(0, 0, W, H);
            g.setColor(0, 0, 0);
            g.fillRect(60, H / 2, count, 2);
            if (count >= 130) {
                // Hands the display to the game, passes the final count as game.gc, restarts the
                // shared counter and raises the game's flag. Menupage keeps its value, so this
                // screen runs again if the canvas is shown later.
                midlet.display.setCurrent(midlet.game);
                midlet.game.gc = count;
                count = 0;
                midlet.game.flag=true;               
            }
        } else if (Menupage.equals("gamesuccess")) {
            g.drawImage(intro, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);
            Fontclass.drawMenuString(g,"Game Successfull ", W / 2, H/2-10, Fontclass.FONT_ALIGN_CENTER, 0,Fontclass.MenuFont1);
            g.setClip(0, 0, W, H);
            // Calls End on the game after 25 frames unless a FIRE or centre tap calls it first.
            count++;
            if(count>=25){
                count=0;
                midlet.game.End();
            }
        } else if (Menupage.equals("gameover")) {
            g.drawImage(intro, W / 2, H / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(menupatch, 44, 84, Graphics.TOP | Graphics.LEFT);
            // The game-over screen shows the same score, bonus and total rows as a passed level,
            // under the unsuccess image, and ends the game after 25 frames or on FIRE.
            g.drawImage(unsuccessimg, W/2, 5, Graphics.TOP | Graphics.HCENTER);
            MyFont.drawHelpString(g, "Level Score " , W / 2-50, 130, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
            MyFont.drawHelpString(g, "" + midlet.game.t_score , W / 2+35, 130, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
            MyFont.drawHelpString(g, "Bonus " , W / 2-50, 145, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
            MyFont.drawHelpString(g, "" + midlet.game.bonus , W / 2+35, 145, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
            MyFont.drawHelpString(g, "Total " , W / 2-50, 160, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);
            MyFont.drawHelpString(g, "" + (midlet.game.t_score+midlet.game.bonus) , W / 2+35, 160, MyFont.FONT_ALIGN_LEFT,MyFont.HelpFont3);

            if (introcnt % 8 < 4)
                MyFont.drawHelpString(g, "Press Fire/5", W / 2+5, 205, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont3);
            g.setClip(0, 0, W, H);
            count++;
            if(count>=25){
                count=0;
                midlet.game.End();
            }
        }

    }

    /**
     * Clears the scroll request and both touch arrow flags, so scrolling by touch lasts only while
     * the pointer is down.
     */
    public void pointerReleased(int px, int py) {
        press=0;
        arrowflgup=false;
        arrowflgdn=false;
    }

    public void pointerPressed(int px, int py) {
        // On the title screen a tap anywhere inside the canvas opens the menu. On other screens
        // the else-if chain checks three hit boxes in turn: the centre button (x 65 to 175, y 145
        // to 175), the left arrow (x 18 to 63, y 142 to 177) and the right arrow (x 177 to 222,
        // same rows).
        if (px > 0 && px < W && py > 0 && py < H && Menupage.equals("intro")) {
            this.Menupage = "menu";

        } else if (px > W / 2 - 55 && px < W / 2 + 55 && py > H / 2 - 15 && py < H / 2 + 15) {
            if (Menupage.equals("menu")) {
                // First entry: with no game entered it starts level 1 through the level banner.
                // With a game in progress it returns the display to the game. With a finished game
                // it resets the score and level and goes to the banner.
                if (mitem == 0) {
                    if(midlet.game.gameentered==0)
                    {
                       midlet.game.gameentered=1;
                       midlet.game.level=1;
                       midlet.game.levelfunc();
                        Menupage="levelmenu";
                    }
                    else if(midlet.game.gameentered==1)
                    {
                        if(midlet.game.gameend==0)
                            midlet.display.setCurrent(midlet.game);
                        else if(midlet.game.gameend==1)
                        {
                            midlet.game.Reset();
                            midlet.game.score=0;
                            midlet.game.gameend=0;
                            midlet.game.level=1;
                             midlet.game.levelfunc();
                            Menupage="levelmenu";
                        }
                    }

                } else if (mitem == 1) {
                    // scrolly is reset before opening a text page so it starts at the top; the
                    // top-score page does not scroll and needs no reset.
                    scrolly=0; Menupage = "instruction";
                } else if (mitem == 2) {
                    Menupage = "topscore";
                } else if (mitem == 3) {
                    scrolly=0; Menupage = "about";
                }  
                else if (mitem == 4) { destroy();}
            } else if (Menupage.equals("submenu")) {
                if (mitem == 0) {
                    midlet.display.setCurrent(midlet.game);
                } else if (mitem == 1) {
                   // Restart from the submenu resets the game, then sets score, level and gameend
                   // before levelfunc, the same order the main menu uses.
                   midlet.game.Reset();
                   midlet.game.score=0;
                   midlet.game.level=1;
                   midlet.game.gameend=0;
                   midlet.game.levelfunc();
                   Menupage="levelmenu";

                }
                else if (mitem == 2) {
                    // mitem returns to 0 because submenu has four entries and mmenu has five; the
                    // index is shared between the two menus.
                    Menupage = "menu"; mitem = 0;
                }
                else if (mitem == 3) {
                    destroy();
                }

            }else if (Menupage.equals("gamesuccess")) {
                midlet.game.End();
            }
            else if (Menupage.equals("gameover")) {
                midlet.game.End();
            }

        }else if (px > 18 && px < 63 && py > H / 2 - 18 && py < (H / 2 - 18) + 35) {
            if (Menupage.equals("menu")) {
                    lf_fg = true;
                    // Moves left with wrap-around, so from item 0 it goes to the last entry, for
                    // example 4 on the main menu.
                    mitem--;
                    if (mitem < 0) {
                        mitem = mmenu.length - 1;
                    }
                } else if (Menupage.equals("submenu")) {
                            lf_fg = true;
                            mitem--;
                            if (mitem < 0) {
                                mitem = submenu.length - 1;
                            }
                        }

        } else if (px > 177 && px < 177+45 && py > H / 2 - 18 && py < (H / 2 - 18) + 35) {
            if (Menupage.equals("menu")) {
                    rg_fg = true;
                    mitem++;
                    if (mitem > mmenu.length - 1) {
                        mitem = 0;
                    }
            }
            else if (Menupage.equals("submenu")) {
                    rg_fg = true;
                    mitem++;
                    if (mitem > submenu.length - 1) {
                        mitem = 0;
                    }
            }            
        }
        // This second chain is a separate if, so it runs after the first chain on every press. It
        // checks the up arrow (x 112 to 128, y 110 to 125), the down arrow (y H-115 to H-100) and
        // the Back button, in that order.
        if (px > W / 2 - 8 && px < W / 2 + 8 && py > 110&& py < 125) {
            if(Menupage.equals("instruction")||Menupage.equals("about")||Menupage.equals("setcountry")||Menupage.equals("wannacompete")||Menupage.equals("HOF"))
            {
                press=1; arrowflgup=true;
            }
        } 
        else if (px > W/2-8 && px < W/2+8 && py > H-115 && py < H-100) {
            if(Menupage.equals("instruction")||Menupage.equals("about")||Menupage.equals("setcountry")||Menupage.equals("wannacompete")||Menupage.equals("HOF"))
            {
                press=2;arrowflgdn=true;
            }
        } else if (px > W - 47 && px <W&& py > H-13 && py < H) {
            // Back also applies to the top-score page, which has no scroll arrows, so that page is
            // missing from the two arrow checks above.
            if (Menupage.equals("instruction") ||Menupage.equals("topscore")||Menupage.equals("wannacompete")||Menupage.equals("HOF")||Menupage.equals("about")||Menupage.equals("setcountry")) {
                Menupage="menu";
            }
        }

    }

    /**
     * Game actions are handled first. The numeric and soft keys in the default branch run only
     * when getGameAction returns a value not listed in the cases, and there they repeat the same
     * menu actions.
     */
    public void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case Canvas.UP:
                if ((Menupage.equals("instruction") ||Menupage.equals("about")||Menupage.equals("setcountry")||Menupage.equals("wannacompete")||Menupage.equals("HOF"))) {
                    // Key scrolling sets only press and not arrowflgup, so the normal up arrow
                    // keeps blinking while the text moves.
                    press=1;
                }
                break;
            case Canvas.LEFT:
                if (Menupage.equals("menu")) {
                    lf_fg = true;
                    mitem--;
                    if (mitem < 0) {
                        mitem = mmenu.length - 1;
                    }
                } else if (Menupage.equals("submenu")) {
                    lf_fg = true;
                    mitem--;
                    if (mitem < 0) {
                        mitem = submenu.length - 1;
                    }
                }
                break;
            case Canvas.RIGHT:
                if (Menupage.equals("menu")) {
                    rg_fg = true;
                    mitem++;
                    if (mitem > mmenu.length - 1) {
                        mitem = 0;
                    }
                } else if (Menupage.equals("submenu")) {
                    rg_fg = true;
                    mitem++;
                    if (mitem > submenu.length - 1) {
                        mitem = 0;
                    }
                }
                break;
            case Canvas.DOWN:
                if ((Menupage.equals("instruction") ||Menupage.equals("about")||Menupage.equals("setcountry")||Menupage.equals("wannacompete")||Menupage.equals("HOF"))) {
                    press=2;
                }
                break;
            case Canvas.FIRE:
                // FIRE confirms the centred item; this block matches the centre-tap handling in
                // pointerPressed step for step.
                if (Menupage.equals("intro")) {
                    Menupage = "menu";
                } else if (Menupage.equals("menu")) {
                    if (mitem == 0) {
                        if(midlet.game.gameentered==0)
                        {
                            midlet.game.gameentered=1;
                            midlet.game.level=1;
                            midlet.game.levelfunc();
                            Menupage="levelmenu";
                        }
                        else if(midlet.game.gameentered==1)
                        {
                            if(midlet.game.gameend==0)
                                midlet.display.setCurrent(midlet.game);
                            else if(midlet.game.gameend==1)
                            {
                                midlet.game.Reset();
                                midlet.game.score=0;
                                midlet.game.gameend=0;
                                midlet.game.level=1;
                                midlet.game.levelfunc();
                                Menupage="levelmenu";
                            }
                        }
                    } else if (mitem == 1) {
                        scrolly=0; Menupage = "instruction";
                    } else if (mitem == 2) {
                        Menupage = "topscore";
                    } else if (mitem == 3) {
                        scrolly=0; Menupage = "about";
                    } else if (mitem == 4) {
                        destroy();
                    }
                } else if (Menupage.equals("submenu")) {
                    if (mitem == 0) {
                        midlet.display.setCurrent(midlet.game);
                    } else if (mitem == 1) {
                        midlet.game.Reset();
                        midlet.game.score=0;
                        midlet.game.level=1;
                        midlet.game.gameend=0;
                        midlet.game.levelfunc();
                        Menupage="levelmenu";
                    } else if (mitem == 2) {
                        Menupage = "menu"; mitem = 0;
                    } else if (mitem == 3) {
                        destroy();
                    }
                } else if (Menupage.equals("gamesuccess")) {
                    midlet.game.End();
                } else if (Menupage.equals("gameover")) {
                    midlet.game.End();
                }
                break;
            default:
                {
                    // soft keys and '#' leave the text pages
                    if (keyCode == -7 || keyCode == Canvas.KEY_POUND||keyCode == -22||keyCode ==  22) {
                        if(Menupage.equals("instruction")||Menupage.equals("topscore")||Menupage.equals("wannacompete")||Menupage.equals("HOF")||Menupage.equals("about")||Menupage.equals("setcountry")){
                            Menupage="menu";
                        }

                }
                else if (keyCode == Canvas.KEY_NUM2) {
                    // Key 2 scrolls up, like the UP action, for keys that getGameAction does not
                    // map.
                    if ((Menupage.equals("instruction") ||Menupage.equals("about")||Menupage.equals("setcountry")||Menupage.equals("wannacompete")||Menupage.equals("HOF"))) {
                        press=1;
                    }

                        } else if (keyCode == Canvas.KEY_NUM4) {
                            if (Menupage.equals("menu")) {
                        lf_fg = true;
                        mitem--;
                        if (mitem < 0) {
                            mitem = mmenu.length - 1;
                        }
                    } else if (Menupage.equals("submenu")) {
                            lf_fg = true;
                            mitem--;
                            if (mitem < 0) {
                                mitem = submenu.length - 1;
                            }
                        }
                    }else if (keyCode == Canvas.KEY_NUM5) {
                 // Key 5 repeats the FIRE handling for the title screen, both menus and the two
                 // end screens.
                 if (Menupage.equals("intro")) {
                    Menupage = "menu";
                } else if (Menupage.equals("menu")) {
                        if (mitem == 0) {
                            if(midlet.game.gameentered==0)
                    {
                       midlet.game.gameentered=1;
                       midlet.game.level=1;
                       midlet.game.levelfunc();
                        Menupage="levelmenu";
                    }
                    else if(midlet.game.gameentered==1)
                    {
                        if(midlet.game.gameend==0)
                            midlet.display.setCurrent(midlet.game);
                        else if(midlet.game.gameend==1)
                        {
                            midlet.game.Reset();
                            midlet.game.score=0;
                            midlet.game.gameend=0;
                            midlet.game.level=1;
                        midlet.game.levelfunc();
                            Menupage="levelmenu";
                        }
                    }

                } else if (mitem == 1) {
                    scrolly=0; Menupage = "instruction";
                } else if (mitem == 2) {
                    Menupage = "topscore";
                } else if (mitem == 3) 
                { scrolly=0;
                    Menupage = "about";
                }
                else if (mitem == 4) 
                {  destroy();
                    }                
                } else if (Menupage.equals("submenu")) {
                          if (mitem == 0) {
                              midlet.display.setCurrent(midlet.game);
                    } else if (mitem == 1) {
                           midlet.game.Reset();
                   midlet.game.score=0;
                   midlet.game.level=1;
                   midlet.game.gameend=0;
                   midlet.game.levelfunc();
                   Menupage="levelmenu";
                }
                    else if (mitem == 2) {
                    Menupage = "menu"; mitem = 0;
                }
               else if (mitem == 3) {
                    destroy();
                }  
                        
                } else if (Menupage.equals("gamesuccess")) {
                        midlet.game.End();
                } else if (Menupage.equals("gameover")) {
                    midlet.game.End();
                }
            } else if (keyCode == Canvas.KEY_NUM6) {
                            if (Menupage.equals("menu")) {
                        rg_fg = true;
                        mitem++;
                        if (mitem > mmenu.length - 1) {
                            mitem = 0;
                        }
                    } else if (Menupage.equals("submenu")) {
                            rg_fg = true;
                            mitem++;
                            if (mitem > submenu.length - 1) {
                                mitem = 0;
                            }
                        }
            } else if (keyCode == Canvas.KEY_NUM8) {
                if ((Menupage.equals("instruction") ||Menupage.equals("about")||Menupage.equals("setcountry")||Menupage.equals("wannacompete")||Menupage.equals("HOF"))) {
                    press=2;
                }
            }
        }
        }
    }

    public void keyReleased(int keyCode) {
        // Releases are matched on the game action. The cases listed first leave all state alone;
        // only the UP and DOWN actions and keys 2 and 8 end a scroll.
        switch (getGameAction(keyCode)) {
            case -3:
            case Canvas.LEFT:
            case Canvas.FIRE:
            case 52:
                break;
            case Canvas.UP:
                if ((Menupage.equals("instruction") ||Menupage.equals("about")||Menupage.equals("setcountry")||Menupage.equals("wannacompete")||Menupage.equals("HOF"))) {
                    press=0;
                }
                break;
            case Canvas.DOWN:
                if ((Menupage.equals("instruction") ||Menupage.equals("about")||Menupage.equals("setcountry")||Menupage.equals("wannacompete")||Menupage.equals("HOF"))) {
                    press=0;
                }
                break;
            default:
                   if (keyCode == Canvas.KEY_NUM8) {
                // Unlike the UP and DOWN cases, this check leaves out the HOF page, so releasing
                // key 8 there does not clear press.
                if ((Menupage.equals("instruction") ||Menupage.equals("about")||Menupage.equals("setcountry")||Menupage.equals("wannacompete"))) {
                    press=0;
                }
            }
            else if (keyCode == Canvas.KEY_NUM2) {
                if ((Menupage.equals("instruction") ||Menupage.equals("about")||Menupage.equals("setcountry")||Menupage.equals("wannacompete"))) {
                    press=0;
                }
            }
                break;
         }
    }
 /**
  * Calls destroyApp on the midlet first. It then builds two separate settings tables and shows an
  * object created from each, using showAtEnd.
  */
 void destroy(){
          midlet.destroyApp(false);
   // A new table is built for each object, so the second receives only the four entries put into
   // it after the second assignment.
   vservConfigHashTable = new Hashtable();
        vservConfigHashTable.put("analyticsName","GOLDMINER_others");
        vservConfigHashTable.put("propId", "YOUR_PROP_ID");
        VservAgent videoAgent =new VservAgent(midlet ,vservConfigHashTable );
        videoAgent.showAtEnd();
        vservConfigHashTable = new Hashtable();
        vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
        vservConfigHashTable.put("showAt", "both");
        vservConfigHashTable.put("cancelLabel", "Continue");
        vservConfigHashTable.put("viewMandatory_end", "true");
        (new VSERV_BCI_CLASS_000(midlet, vservConfigHashTable)).showAtEnd();
}

}
