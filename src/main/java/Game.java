/*
 * Runs one touch-and-key bubble-shooting game on a fixed 240x320 canvas. A 7x8 grid of coloured
 * cells (bubarr for the colour, elemarr for the kind) moves down one row at a time, and a
 * character at the bottom fires AimBullet shots at one of five angles. paint() is both the game
 * step and the renderer. On each call it reads the press, drag and key state left by the input
 * callbacks, chooses when to drop a row, shifts and refills rows, animates the explosion, popup
 * and bullet lists, draws the scene and HUD, and hands control back to the menu screen when a
 * level or game ends. collisionfun clears a connected group of one colour and scores it, and
 * totalblast clears the whole grid. Reset must run before each new game; it sets flag to false, so
 * the next frames show the loading bar until gc reaches 130.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Game extends Canvas {
    /**
     * Owning MIDlet, used to switch the display between this canvas, the intro/menu screen and the
     * top-score screen.
     */
    H2O_M4 midlet;
    BalloonExplosion b_explosion;
    /**
     * Live BalloonExplosion animations. paint draws them every frame and drops each one once
     * animover is set; end-of-level and game-over checks wait until this list is empty.
     */
    Vector bv;
    public static FP fp;
    public static MyFont mf;
    /**
     * Fixed at 240 here, never read from the device; every layout coordinate in this class is
     * derived from W and H (320).
     */
    int W;
    int H;
    /**
     * Toggled by the second group of key codes in keyPressed. While true, paint draws only the
     * PAUSED banner, so no timers or grid state advance.
     */
    boolean pause = false;
    boolean sound = true;
    /**
     * Running total across levels; t_score + bonus is added to it when a level or the game ends,
     * and End compares it with the stored table.
     */
    int score = 0;
    int gameentered = 0;
    int gameend = 0;
    Random rnd;
    /**
     * Frame counter. During loading it grows by 2 per frame and doubles as the progress-bar width;
     * in play it paces the rain cycle and the column-by-column row reveal.
     */
    int gc;
    /**
     * Colour per grid cell: 1 to 4, with 0 meaning empty. There are 7 rows of 8 columns, and even
     * rows are drawn 12 px further left than odd rows.
     */
    byte[][] bubarr = new byte[7][8];
    /**
     * Kind per grid cell. Kinds 1, 3 and 4 draw with the bs, bb and bg images. Kind 2 and kind 0
     * draw as plain cells, and kind 5 is a plain cell with a star overlay. Popping kind 1 costs 25
     * points and kind 3 costs 50; kind 3 also forces an early row drop.
     */
    byte[][] elemarr = new byte[7][8];
    /**
     * Character reference x, kept within 24..W-36 by the movement step; the sprite is drawn 12 px
     * to the left of it.
     */
    int charx;
    int chary;
    /**
     * Horizontal movement command: 0 stop, 1 left, 2 right, applied at 8 px per frame.
     */
    int charxmov;
    int fposx;
    int fposy;
    int dir;
    boolean fire;
    int angle;
    int fposx1;
    int fposy1;
    int im;
    int jm;
    int diffx;
    int diffy;
    int dx;
    int dy;
    /**
     * Count of grid rows in use. paint recomputes it each frame from the lowest non-empty row; if
     * a drop is due while it is already 7, the game ends.
     */
    int no;
    /**
     * Pending request to shift the grid down one row. It is carried out only on a frame where fire
     * is false, so it can wait several frames.
     */
    boolean gen_bal;
    /**
     * Frame index (0..2) into the current charN sprite array, advanced by the firing animation.
     */
    int chimg;
    int chcnt;
    boolean charanimflg;
    /**
     * Lives shown in the HUD as a clip width of lifecnt*8 px over five icons. When it is 0 or less
     * and no explosions remain, the game is over; collisionfun also compares it with 5.
     */
    int lifecnt;
    int llife;
    /**
     * Points earned in the current level: +100 per plain cell, -25 per kind 1 and -50 per kind 3.
     */
    int t_score;
    boolean charcol;
    int chcolcnt = 0;
    /**
     * Frames between automatic row drops, picked each frame from the level and row count.
     */
    int bspeed;
    boolean gameover;
    /**
     * Points still needed to finish the level. Plain pops subtract 100 and special pops add back.
     * Firing needs it above 0, and reaching 0 or less ends the level once explosions finish.
     */
    int target;
    int level;
    boolean levelover;
    boolean gamesuccess;
    boolean balhit;
    /**
     * Aim setting 0..4, with 2 pointing straight up. It selects the char0..char4 sprite set and
     * shifts the shot's aim point by -30, -15, 0, +15 or +30 px.
     */
    int move;
    int bgno;
    int bonus;
    /**
     * Set when a kind-3 cell is popped. The next frame then forces a row drop and reveals the new
     * top row one column at a time.
     */
    boolean batbalhit;
    /**
     * Movement is allowed only while this is 0.
     */
    int loadcnt;
    Image bground;
    Image b[] = new Image[4];
    Image bs[] = new Image[4];
    Image bb[] = new Image[4];
    Image bg[] = new Image[4];
    Image r[] = new Image[4];
    Image b_blast[] = new Image[4];
    Image rr;
    Image gift[] = new Image[3];
    Image ch[] = new Image[2];
    Image hud;
    Image life;
    Image char0[] = new Image[4];
    Image char1[] = new Image[4];
    Image char2[] = new Image[4];
    Image char3[] = new Image[4];
    Image char4[] = new Image[4];
    Image rain[] = new Image[3];
    int waterco[][] = { { 0, 21, 0, 13, 18 }, { 1, 0, 0, 21, 22 },
            { 2, 24, 18, 24, 14 }, { 3, 0, 22, 24, 14 }, };
    int balbust[][] = { { 0, 25, 0, 30, 33 }, { 1, 55, 0, 30, 33 },
            { 2, 82, 0, 30, 33 }, { 3, 0, 0, 25, 23 }, { 4, 115, 0, 21, 23 } };
    /**
     * Live PointDisplay popups; paint draws each one and removes it by the rule for its animtype.
     */
    Vector vec_pt = new Vector();
    /**
     * Live AimBullet shots; each is advanced and drawn by bulletfunc every frame and removed once
     * bulover is set.
     */
    Vector vec_bullet = new Vector();
    /**
     * flag is false while the loading screen runs and true during play; ptpress is true from
     * pointerPressed until pointerReleased or the fire button's auto-release.
     */
    boolean flag, ptpress;
    /**
     * Pressed states of the on-screen fire, left and right buttons, set by pointerPressed and
     * cleared by pointerReleased.
     */
    boolean frbnt;
    boolean lfbnt;
    boolean rgbnt;
    /**
     * Frames the fire button has been held. A shot is taken only when it is 0, and after four
     * frames the press is cleared, so holding the button does not repeat fire.
     */
    int ptrcnt;
    /**
     * Starting x of a touch in the drag strip above the buttons, used as the origin for pos.
     */
    int inptrx;
    int inptry;
    /**
     * One latch per 30-px drag band (m for rightward, ml for leftward), so crossing into a band
     * changes move only once; pointerReleased clears them all.
     */
    boolean dum_m0, dum_m1, dum_m2, dum_m3, dum_m4, dum_ml0, dum_ml1,
            dum_ml2, dum_ml3, dum_ml4, dragflg;
    /**
     * Drag offset inptrx minus current x: negative when the finger has moved right, positive when
     * it has moved left.
     */
    int pos;
    Image firebtn_unsel, firebtn_sel, lfbtn_unsel, lfbtn_sel,
            rgbtn_unsel, rgbtn_sel;
    int soundcnt;
    long cc, dd;
    /**
     * When giftsndflg is true, paint shows the outline image around the character for 15 frames,
     * counted by gftimgshow.
     */
    boolean sndflg, giftsndflg, gmoverflg, batsndflg, batsndonce;
    int gencnt;
    /**
     * Shots available, 0..10. Each shot costs 1, and one point returns every 6 frames counted by
     * stamcnt, which each fire press resets.
     */
    int stamina;
    int stamcnt;
    /**
     * When set, paint ends the level on the next frame regardless of target.
     */
    boolean nextlevelflag;
    /**
     * True while a star marker is on the grid; starcnt then times its 80-frame lifetime.
     */
    boolean levelballoongen;
    /**
     * True while a newly dropped top row is being revealed from b_dum/e_dum, one column every
     * second frame.
     */
    boolean batgenanim;
    int b_gen_cnt;
    /**
     * Staging copy of the new top row's colours and kinds during the column-by-column reveal;
     * b_gen_cnt is the next column to copy.
     */
    byte b_dum[] = new byte[8];
    byte e_dum[] = new byte[8];
    /**
     * End-of-level, success and game-over transitions in paint fire only once this exceeds 20.
     */
    int pausecnt;
    /**
     * Frame counter for the star marker: every 400th frame from level 2 on places a star, and it
     * is then reused as the star's 80-frame timer.
     */
    int starcnt;
    int simg;
    int gftimgshow;
    Image star[] = new Image[3];
    Image outline;

    /**
     * Sets the fixed screen size, starting position and aim, and 10 lives and stamina, then fills
     * rows 0 and 1 of the grid and loads every in-game image. If any image fails to load, the
     * exception is printed and the images after it in the try block are not assigned.
     */
    Game(H2O_M4 midle) {
        Fontclass.initFontclass();
        fp = new FP();
        mf = new MyFont();

        rnd = new Random();
        bv = new Vector();

        midlet = midle;

        W = 240;
        H = 320;

        charx = W / 2;
        chary = H - 10;
        charxmov = 0;

        fposx = W / 2;
        fposy = 100;

        dir = 1;

        angle = W / 2;

        lifecnt = 10;
        llife = 0;
        no = 2;

        level = 1;
        move = 2;

        batbalhit = false;

        stamina = 10;

        for (int i = 0; i < no; i++) {
            boolean gtflg = false;
            boolean gtflg1 = false;
            boolean gtflg2 = false;

            for (int j = 0; j < 8; j++) {
                // nextInt() % 4 lies in -3..3, so abs gives 0..3 and adding 1 gives a colour from
                // 1 to 4.
                int aa = Math.abs(rnd.nextInt() % 4) + 1;
                bubarr[i][j] = (byte) aa;
                // rndpos is 0 or 1. Half the cells become plain kind 2. The rest get kind 1, 3 or
                // 4 only when rnd_elem hits that value and the kind has not yet been used in this
                // row; otherwise they keep kind 0.
                int rndpos = Math.abs(rnd.nextInt() % 2);
                if (rndpos == 0) {
                    elemarr[i][j] = 2;
                } else if (rndpos == 1 || rndpos == 2) {
                    int rnd_elem = Math.abs(rnd.nextInt() % 5);
                    if (rnd_elem == 1 && !gtflg) {
                        elemarr[i][j] = 1;
                        gtflg = true;
                    } else if (rnd_elem == 3 && !gtflg1) {
                        elemarr[i][j] = 3;
                        gtflg1 = true;
                    } else if (rnd_elem == 4 && !gtflg2) {
                        elemarr[i][j] = 4;
                        gtflg2 = true;
                    }

                }
            }

            // Runs after each generated row so the top row's colours next to kind-3 cells are
            // adjusted before play starts.
            resetBat();
        }

        try {
            for (int i = 0; i < 4; i++) {
                b[i] = Image.createImage("/ingame/b" + i + ".png");
                r[i] = Image.createImage("/ingame/r" + i + ".png");
                b_blast[i] = Image.createImage("/ingame/b_blast" + i + ".png");
                bs[i] = Image.createImage("/ingame/bs" + i + ".png");
                bb[i] = Image.createImage("/ingame/bb" + i + ".png");
                bg[i] = Image.createImage("/ingame/bg" + i + ".png");
                char0[i] = Image.createImage("/ingame/char/char0" + i + ".png");
                char1[i] = Image.createImage("/ingame/char/char1" + i + ".png");
                char2[i] = Image.createImage("/ingame/char/char2" + i + ".png");
                char3[i] = Image.createImage("/ingame/char/char3" + i + ".png");
                char4[i] = Image.createImage("/ingame/char/char4" + i + ".png");
            }
            for (int i = 0; i < 3; i++) {
                gift[i] = Image.createImage("/ingame/gift" + i + ".png");
                star[i] = Image.createImage("/ingame/Star" + i + ".png");
            }
            for (int i = 0; i < 2; i++) {
                ch[i] = Image.createImage("/ingame/ch" + i + ".png");
            }

            rr = Image.createImage("/ingame/rr.png");
            hud = Image.createImage("/ingame/hud.png");
            life = Image.createImage("/ingame/life.png");
            outline = Image.createImage("/ingame/char/outline.png");

            firebtn_unsel = Image.createImage("/ingame/firebtn_unsel.png");
            firebtn_sel = Image.createImage("/ingame/firebtn_sel.png");
            lfbtn_unsel = Image.createImage("/ingame/lfbtn_unsel.png");
            lfbtn_sel = Image.createImage("/ingame/lfbtn_sel.png");
            rgbtn_unsel = Image.createImage("/ingame/rgbtn_unsel.png");
            rgbtn_sel = Image.createImage("/ingame/rgbtn_sel.png");

        }

        catch (Exception e) {
            System.out.println("Exception in Image " + e);
        }

    }

    /**
     * Adjusts row 0 colours around kind-3 cells. A kind-3 cell in row 0 is recoloured to differ
     * from the row-1 cells it touches (columns j-1, j, j+1 where they exist), and then its row-0
     * left and right neighbours are pushed off its colour. A row-0 cell that is not kind 3 is
     * recoloured if it matches a kind-3 cell below it. Example: row 0 column 3 is kind 3 with
     * colour 2 and row 1 columns 2..4 are 2, 4, 1; genColor2 can then only return 3, and any row-0
     * neighbour coloured 3 is moved to 4.
     */
    public void resetBat() {
        for (int j = 0; j < 8; j++) {
            if (elemarr[0][j] == 3) {
                // At column 0 only the cell directly below is compared; in the else branches of
                // this block j-1 and j+1 are always in range.
                if (j == 0) {
                    if (bubarr[0][j] == bubarr[1][j]) {
                        byte c1 = bubarr[1][j];
                        bubarr[0][j] = genColor1(c1, j);
                    }
                    setColor1(bubarr[0][j], j);
                } else if (j == 7) {
                    if (bubarr[0][j] == bubarr[1][j]) {
                        byte c1 = bubarr[1][j - 1];
                        byte c2 = bubarr[1][j];
                        bubarr[0][j] = genColor3(c1, c2, j);
                    }
                    setColor3(bubarr[0][j], j);
                } else {
                    if (bubarr[0][j] == bubarr[1][j - 1]
                            || bubarr[0][j] == bubarr[1][j]
                            || bubarr[0][j] == bubarr[1][j + 1]) {
                        byte c1 = bubarr[1][j - 1];
                        byte c2 = bubarr[1][j];
                        byte c3 = bubarr[1][j + 1];
                        bubarr[0][j] = genColor2(c1, c2, c3, j);

                    }
                    setColor2(bubarr[0][j], j);
                }
            } else {
                if (j == 0) {
                    if (bubarr[0][j] == bubarr[1][j]
                            && elemarr[1][j] == 3) {
                        byte c1 = bubarr[1][j];
                        bubarr[0][j] = genColor1(c1, j);

                    } else if (bubarr[0][j] == bubarr[1][j + 1]
                            && elemarr[1][j + 1] == 3) {
                        byte c1 = bubarr[1][j + 1];
                        bubarr[0][j] = genColor1(c1, j);

                    }
                } else if (j == 7) {
                    if (bubarr[0][j] == bubarr[1][j]
                            && elemarr[1][j] == 3) {
                        byte c1 = bubarr[1][j];
                        bubarr[0][j] = genColor1(c1, j);

                    }
                    if (bubarr[0][j] == bubarr[1][j - 1]
                            && elemarr[1][j - 1] == 3) {
                        byte c1 = bubarr[1][j - 1];
                        bubarr[0][j] = genColor1(c1, j);

                    }
                } else {
                    if (bubarr[0][j] == bubarr[1][j]
                            && elemarr[1][j] == 3) {
                        byte c1 = bubarr[1][j];
                        bubarr[0][j] = genColor1(c1, j);

                    }
                    if (bubarr[0][j] == bubarr[1][j - 1]
                            && elemarr[1][j - 1] == 3) {
                        byte c1 = bubarr[1][j - 1];
                        bubarr[0][j] = genColor1(c1, j);

                    }
                    if (bubarr[0][j] == bubarr[1][j + 1]
                            && elemarr[1][j + 1] == 3) {
                        byte c1 = bubarr[1][j + 1];
                        bubarr[0][j] = genColor1(c1, j);

                    }
                }
            }
        }

    }

    /**
     * Draws colours 1..4 at random, recursing until the result differs from c1; with four colours
     * each draw fails with probability 1/4.
     */
    public byte genColor1(byte c1, int j) {
        int sc = Math.abs(rnd.nextInt() % 4) + 1;
        byte setcc = (byte) sc;
        if (setcc == c1) {
            setcc = genColor1(c1, j);
        }
        return setcc;
    }

    /**
     * Like genColor1, but excludes up to three values; because only three are excluded, at least
     * one of the four colours can always be returned.
     */
    public byte genColor2(byte c1, byte c2, byte c3, int i) {
        int sc = Math.abs(rnd.nextInt() % 4) + 1;

        byte setcc = (byte) sc;
        if (setcc == c1 || setcc == c2 || setcc == c3) {
            setcc = genColor2(c1, c2, c3, i);
        }
        return setcc;
    }

    public byte genColor3(byte c1, byte c2, int i) {
        int sc = Math.abs(rnd.nextInt() % 4) + 1;
        byte setcc = (byte) sc;
        if (setcc == c1 || setcc == c2) {
            setcc = genColor3(c1, c2, i);
        }
        return setcc;
    }

    /**
     * If the right neighbour in row 0 has the same colour, moves that neighbour one step round the
     * cycle 1→2→3→4→1; for example, bcolor 4 turns a matching neighbour into 1.
     */
    public void setColor1(byte bcolor, int j) {
        if (bcolor == bubarr[0][j + 1]) {
            if (bcolor == 1) {
                bubarr[0][j + 1] = 2;
            } else if (bcolor == 2) {
                bubarr[0][j + 1] = 3;
            } else if (bcolor == 3) {
                bubarr[0][j + 1] = 4;
            } else if (bcolor == 4) {
                bubarr[0][j + 1] = 1;
            }
        }
    }

    /**
     * Applies the same one-step colour cycle to both row-0 neighbours, right first and then left,
     * each compared with the original bcolor.
     */
    public void setColor2(byte bcolor, int j) {
        if (bcolor == bubarr[0][j + 1]) {
            if (bcolor == 1) {
                bubarr[0][j + 1] = 2;
            } else if (bcolor == 2) {
                bubarr[0][j + 1] = 3;
            } else if (bcolor == 3) {
                bubarr[0][j + 1] = 4;
            } else if (bcolor == 4) {
                bubarr[0][j + 1] = 1;
            }
        }

        if (bcolor == bubarr[0][j - 1]) {
            if (bcolor == 1) {
                bubarr[0][j - 1] = 2;
            } else if (bcolor == 2) {
                bubarr[0][j - 1] = 3;
            } else if (bcolor == 3) {
                bubarr[0][j - 1] = 4;
            } else if (bcolor == 4) {
                bubarr[0][j - 1] = 1;
            }
        }
    }

    /**
     * Left-neighbour-only version of the cycle, used for column 7.
     */
    public void setColor3(byte bcolor, int j) {
        if (bcolor == bubarr[0][j - 1]) {
            if (bcolor == 1) {
                bubarr[0][j - 1] = 2;
            } else if (bcolor == 2) {
                bubarr[0][j - 1] = 3;
            } else if (bcolor == 3) {
                bubarr[0][j - 1] = 4;
            } else if (bcolor == 4) {
                bubarr[0][j - 1] = 1;
            }
        }
    }

    /**
     * Points needed grow by 4000 per level: level 1 needs 8000 and level 2 needs 12000.
     */
    public void levelfunc() {

        target = 4000 + level * 4000;

    }

    /**
     * Any exception from the call is ignored, so the visibility callback never throws.
     */
    protected void hideNotify() {
        try {
            midlet.gt.sleep(0);
        }

        catch (Exception e) {
        }
    }

    /**
     * Restarts play on becoming visible and releases midlet.intro.intro if it is still set;
     * exceptions are ignored.
     */
    protected void showNotify() {
        try {
            midlet.gt.start();
            if (midlet.intro.intro != null)
                midlet.intro.intro = null;
        }

        catch (Exception e) {
        }
    }

    /**
     * One frame. While unpaused and loaded, it applies button and drag input, picks the drop
     * interval, recounts rows, drops or reveals rows, places stars, draws the grid, moves the
     * character, runs the firing animation, draws bullets, explosions, popups, rain and HUD,
     * refills stamina, and on level end, success or game over switches to the intro screen. While
     * paused it draws only the banner. Before loading ends it draws the loading bar.
     */
    public void paint(Graphics g) {
        if (!pause && flag) {
            // The fire button fires only on the first held frame (ptrcnt 0). After four frames the
            // press is cleared even if the finger stays down, so firing again needs a new press.
            if (ptpress) {
                if (frbnt) {
                    if (ptrcnt == 0) {
                        if (!gameover && !levelover && !gamesuccess
                                && target > 0) {
                            if (stamina > 0) {
                                fire = true;
                                stamina--;
                            }
                            // Resetting stamcnt restarts the 6-frame refill wait from this press.
                            stamcnt = 0;
                        }
                    }
                    ptrcnt++;
                    if (ptrcnt > 3) {
                        ptrcnt = 0;
                        frbnt = false;
                        ptpress = false;
                    }
                } else if (lfbnt) {
                    if (!gameover && !levelover && !gamesuccess && !fire
                            && loadcnt == 0) {
                        charxmov = 1;
                    }
                } else if (rgbnt) {
                    if (!gameover && !levelover && !gamesuccess && !fire
                            && loadcnt == 0) {
                        charxmov = 2;
                    }
                }
            }

            // Each 30-px band of drag distance changes the aim by one step, rightward drags
            // increasing move and leftward drags decreasing it. A latch per band stops one band
            // from counting on every frame. Example: a drag reaching 65 px right passes bands 0, 1
            // and 2 and raises move by up to 3 before the clamp to 0..4.
            if (dragflg) {

                if (pos < 0 && pos > -30) {
                    if (!dum_m0) {
                        dum_m0 = true;
                        move++;
                        dum_m1 = false;
                        dum_m2 = false;
                        dum_m3 = false;
                        dum_m4 = false;
                        dum_ml0 = false;
                        dum_ml1 = false;
                        dum_ml2 = false;
                        dum_ml3 = false;
                        dum_ml4 = false;
                    }
                } else if (pos <= -30 && pos > -60) {
                    if (!dum_m1) {
                        dum_m1 = true;
                        move++;
                        dum_m0 = false;
                        dum_m2 = false;
                        dum_m3 = false;
                        dum_m4 = false;
                    }
                } else if (pos <= -60 && pos > -90) {
                    if (!dum_m2) {
                        dum_m2 = true;
                        move++;
                        dum_m0 = false;
                        dum_m1 = false;
                        dum_m3 = false;
                        dum_m4 = false;
                    }
                } else if (pos <= -90 && pos > -120) {
                    if (!dum_m3) {
                        dum_m3 = true;
                        move++;
                        dum_m0 = false;
                        dum_m1 = false;
                        dum_m2 = false;
                        dum_m4 = false;
                    }
                } else if (pos <= -120) {
                    if (!dum_m4) {
                        dum_m4 = true;
                        move++;
                        dum_m0 = false;
                        dum_m1 = false;
                        dum_m2 = false;
                        dum_m3 = false;
                    }
                }
                // Leftward bands mirror the rightward ones; entering the first leftward band also
                // re-arms all the rightward latches.
                if (pos > 0 && pos < 30) {
                    if (!dum_ml0) {
                        dum_ml0 = true;
                        move--;
                        dum_ml1 = false;
                        dum_ml2 = false;
                        dum_ml3 = false;
                        dum_ml4 = false;
                        dum_m0 = false;
                        dum_m1 = false;
                        dum_m2 = false;
                        dum_m3 = false;
                        dum_m4 = false;
                    }
                } else if (pos >= 30 && pos < 60) {
                    if (!dum_ml1) {
                        dum_ml1 = true;
                        move--;
                        dum_ml0 = false;
                        dum_ml2 = false;
                        dum_ml3 = false;
                        dum_ml4 = false;
                    }
                } else if (pos >= 60 && pos < 90) {
                    if (!dum_ml2) {
                        dum_ml2 = true;
                        move--;
                        dum_ml0 = false;
                        dum_ml1 = false;
                        dum_ml3 = false;
                        dum_ml4 = false;
                    }
                } else if (pos >= 90 && pos < 120) {
                    if (!dum_ml3) {
                        dum_ml3 = true;
                        move--;
                        dum_ml0 = false;
                        dum_ml1 = false;
                        dum_ml2 = false;
                        dum_ml4 = false;
                    }
                } else if (pos >= 120) {
                    if (!dum_ml4) {
                        dum_ml4 = true;
                        move--;
                        dum_ml0 = false;
                        dum_ml1 = false;
                        dum_ml2 = false;
                        dum_ml3 = false;
                    }
                }
                // Keeps move inside the five sprite sets and aim offsets.
                if (move > 4)
                    move = 4;
                if (move < 0)
                    move = 0;
            }
            gc++;
            g.drawImage(bground, 0, 0, Graphics.TOP | Graphics.LEFT);

            // Drop interval in frames. Levels 1-2 use 175, levels 3-4 use 125 and later levels
            // 125, except that 3 or 5 rows in use shorten it to 125, 100 or 75 respectively. This
            // uses no from the previous frame, because the recount comes after; any other value of
            // no keeps the previous bspeed. Example: level 3 with 3 rows drops every 100 frames.
            if (level == 1 || level == 2) {
                if (no == 0 || no == 1 || no == 2) {
                    bspeed = 175;
                } else if (no == 3) {
                    bspeed = 125;
                } else if (no == 4) {
                    bspeed = 175;
                } else if (no == 5) {
                    bspeed = 125;
                } else if (no == 6) {
                    bspeed = 175;
                }
            } else if (level == 3 || level == 4) {
                if (no == 0 || no == 1 || no == 2) {
                    bspeed = 125;
                } else if (no == 3) {
                    bspeed = 100;
                } else if (no == 4) {
                    bspeed = 125;
                } else if (no == 5) {
                    bspeed = 100;
                } else if (no == 6) {
                    bspeed = 125;
                }

            } else {
                if (no == 0 || no == 1 || no == 2) {
                    bspeed = 125;
                } else if (no == 3) {
                    bspeed = 75;
                } else if (no == 4) {
                    bspeed = 125;
                } else if (no == 5) {
                    bspeed = 75;
                } else if (no == 6) {
                    bspeed = 125;
                }

            }

            // number of rows in use = lowest non-empty row + 1
            for (int i = bubarr.length - 1; i >= 0; i--) {
                boolean fg = false;
                for (int j = 0; j < 8; j++) {
                    if (bubarr[i][j] != 0) {
                        no = i + 1;
                        fg = true;

                    }
                    if (fg)
                        break;

                }
                if (fg)
                    break;
            }
            gencnt++;

            // A drop is due when gencnt reaches a multiple of bspeed, when only one row is in use,
            // or right after a kind-3 pop, and never after the level or game has ended.
            if ((gencnt % bspeed == 0 || no == 1 || batbalhit) && !gameover
                    && !levelover && !gamesuccess) {

                // With no target left, no drop is made and gencnt keeps growing. A due drop with
                // all 7 rows already in use ends the game and blasts every cell instead.
                if (target > 0) {
                    if (no < 7) {
                        gen_bal = true;

                    } else if (no >= 7) {
                        gameover = true;
                        totalblast();
                    }
                    gencnt = 0;
                    if (batbalhit) {
                        batgenanim = true;
                    }
                    batbalhit = false;
                }

            }

            // End conditions are checked only once every explosion animation has finished, so the
            // final pops play out before the transition.
            if (bv.size() == 0) {
                if (lifecnt <= 0) {
                    gameover = true;
                    totalblast();
                }
                if (target <= 0) {
                    levelover = true;
                    totalblast();
                }
            }
            if (nextlevelflag) {
                levelover = true;
                totalblast();

            }
            // The shift waits until no shot is being set up; gen_bal stays true, so it happens on
            // a later frame.
            if (gen_bal && !fire) {
                no++;

                // shift all rows down by one and fill the top row
                for (int i = no - 1; i >= 0; i--) {
                    boolean gtflg = false;
                    boolean gtflg1 = false;
                    boolean gtflg2 = false;
                    for (int j = 0; j < 8; j++) {
                        if (i == 0) {

                            if (!batgenanim) {
                                int aa = Math.abs(rnd.nextInt() % 4) + 1;
                                bubarr[i][j] = (byte) aa;
                                int rndpos = Math.abs(rnd.nextInt() % 2);
                                if (rndpos == 0) {
                                    elemarr[i][j] = 2;
                                } else if (rndpos == 1 || rndpos == 2) {
                                    int rnd_elem = Math
                                            .abs(rnd.nextInt() % 5);
                                    if (rnd_elem == 1 && !gtflg) {
                                        elemarr[i][j] = 1;
                                        gtflg = true;
                                    } else if (rnd_elem == 3 && !gtflg1) {
                                        elemarr[i][j] = 3;
                                        gtflg1 = true;
                                    } else if (rnd_elem == 4 && !gtflg2) {
                                        elemarr[i][j] = 4;
                                        gtflg2 = true;
                                    }

                                }
                            } else if (batgenanim) {
                                int aa = Math.abs(rnd.nextInt() % 4) + 1;
                                b_dum[j] = (byte) aa;
                                int rndpos = Math.abs(rnd.nextInt() % 2);
                                if (rndpos == 0) {
                                    e_dum[j] = 2;
                                } else if (rndpos == 1 || rndpos == 2) {
                                    int rnd_elem = Math
                                            .abs(rnd.nextInt() % 5);
                                    if (rnd_elem == 1 && !gtflg) {
                                        e_dum[j] = 1;
                                        gtflg = true;
                                    } else if (rnd_elem == 3 && !gtflg1) {
                                        e_dum[j] = 3;
                                        gtflg1 = true;
                                    } else if (rnd_elem == 4 && !gtflg2) {
                                        e_dum[j] = 4;
                                        gtflg2 = true;
                                    }

                                }
                                bubarr[i][j] = 0;
                                elemarr[i][j] = 0;
                            }
                        }

                        else {
                            bubarr[i][j] = bubarr[i - 1][j];
                            elemarr[i][j] = elemarr[i - 1][j];
                            elemarr[i - 1][j] = 0;

                        }

                    }
                    // Runs once per copied row, so the last call, after row 0 is refilled, checks
                    // the new top row against the row that was just pushed below it.
                    resetBat();
                }
                gen_bal = false;
            }
            // Copies one staged column into row 0 every second frame, left to right, so all 8
            // columns take 16 frames; b_gen_cnt is then reset for the next reveal.
            if (batgenanim) {
                if (gc % 2 == 0) {
                    bubarr[0][b_gen_cnt] = b_dum[b_gen_cnt];
                    elemarr[0][b_gen_cnt] = e_dum[b_gen_cnt];
                    b_dum[b_gen_cnt] = 0;
                    e_dum[b_gen_cnt] = 0;

                    b_gen_cnt++;
                    if (b_gen_cnt >= 8) {
                        batgenanim = false;
                        b_gen_cnt = 0;
                    }
                }
            }

            starcnt++;
            // Every 400 frames on level 2 or higher, starts at a random row 0..3 and column 0..7
            // and scans forward row by row, restarting at column 0 on each later row, for the
            // first plain kind-2 cell to mark as kind 5. If none is found nothing is marked, but
            // starcnt still restarts.
            if (starcnt % 400 == 0 && level > 1 && !levelballoongen) {
                int aa = Math.abs(rnd.nextInt() % 4);
                int bb = Math.abs(rnd.nextInt() % 8);
                search: for (int i = aa; i < elemarr.length; i++) {
                    for (int j = bb; j < elemarr[i].length; j++) {
                        if (elemarr[i][j] == 2) {
                            elemarr[i][j] = 5;
                            levelballoongen = true;
                            break search;
                        }
                    }
                    bb = 0;
                }
                starcnt = 0;
            }
            // The star image cycles through frames 0, 1, 2, changing every second frame, for 80
            // frames; then the marker is cleared and the draw loop turns kind 5 back into 2.
            if (levelballoongen) {

                if (starcnt < 80) {
                    if (starcnt % 2 == 0) {
                        simg++;
                        if (simg > 2)
                            simg = 0;
                    }

                } else {
                    levelballoongen = false;
                    simg = 0;
                    starcnt = 0;
                }

            }

            // Draws each cell with its top-left corner at x = 24 + 24*j, less 12 on even rows, and
            // y = 35 + 30*i. Example: row 1, column 2 draws at (72, 65). Colour c selects image
            // index c-1 and the kind selects the image set; star overlays are centred 12 px right
            // and 15 px down from that corner.
            for (int i = 0; i < no; i++) {
                for (int j = 0; j < 8; j++) {

                    int dd = 0;
                    if ((i % 2) == 0) {
                        dd = -12;
                    } else {
                        dd = 0;
                    }

                    if (!levelballoongen && elemarr[i][j] == 5) {
                        elemarr[i][j] = 2;
                    }
                    switch (bubarr[i][j]) {
                    case 1:
                        g.setColor(255, 0, 0);
                        if (elemarr[i][j] == 1) {
                            g.drawImage(bs[0], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        } else if (elemarr[i][j] == 3) {
                            g.drawImage(bb[0], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        } else if (elemarr[i][j] == 4) {
                            g.drawImage(bg[0], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        } else {
                            g.drawImage(b[0], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                            if (elemarr[i][j] == 5) {
                                g.drawImage(star[simg], dd + 24 + (j * 24)
                                        + 12,
                                        35
                                                + (i * 30)
                                                + 15,
                                        Graphics.VCENTER | Graphics.HCENTER);
                            }

                        }

                        break;
                    case 2:
                        g.setColor(0, 255, 0);
                        if (elemarr[i][j] == 1) {
                            g.drawImage(bs[1], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        } else if (elemarr[i][j] == 3)
                            g.drawImage(bb[1], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        else if (elemarr[i][j] == 4)
                            g.drawImage(bg[1], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        else {
                            g.drawImage(b[1], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                            if (elemarr[i][j] == 5) {
                                g.drawImage(star[simg], dd + 24 + (j * 24)
                                        + 12,
                                        35
                                                + (i * 30)
                                                + 15,
                                        Graphics.VCENTER | Graphics.HCENTER);
                            }

                        }
                        break;
                    case 3:
                        g.setColor(0, 0, 255);
                        if (elemarr[i][j] == 1)
                            g.drawImage(bs[2], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        else if (elemarr[i][j] == 3)
                            g.drawImage(bb[2], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        else if (elemarr[i][j] == 4)
                            g.drawImage(bg[2], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        else {
                            g.drawImage(b[2], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                            if (elemarr[i][j] == 5) {
                                g.drawImage(star[simg], dd + 24 + (j * 24)
                                        + 12,
                                        35
                                                + (i * 30)
                                                + 15,
                                        Graphics.VCENTER | Graphics.HCENTER);
                            }

                        }
                        break;
                    case 4:
                        g.setColor(255, 255, 0);
                        if (elemarr[i][j] == 1)
                            g.drawImage(bs[3], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        else if (elemarr[i][j] == 3)
                            g.drawImage(bb[3], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);

                        else if (elemarr[i][j] == 4)
                            g.drawImage(bg[3], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                        else {
                            g.drawImage(b[3], dd + 24 + (j * 24),
                                    35 + (i * 30), Graphics.TOP
                                            | Graphics.LEFT);
                            if (elemarr[i][j] == 5) {
                                g.drawImage(star[simg], dd + 24 + (j * 24)
                                        + 12,
                                        35
                                                + (i * 30)
                                                + 15,
                                        Graphics.VCENTER | Graphics.HCENTER);
                            }

                        }
                        break;
                    }

                }
            }
            // Moves 8 px per frame and clamps to the limits. Example: charx 28 moving left becomes
            // 20 and is clamped to 24.
            if (charxmov == 1) {
                if (charx > 24) {
                    charx -= 8;

                    if (charx <= 24) {
                        charx = 24;
                    }
                }
            } else if (charxmov == 2) {
                if (charx < W - 36) {
                    charx += 8;

                    if (charx >= W - 36) {
                        charx = W - 36;
                    }
                }
            }

            // The shot geometry is fixed once per press. It starts 40 px above the character, aims
            // at a point a further 40 px up shifted by the move offset, and each step is one fifth
            // of that difference. Example: move 4 gives a step of (6, -8); move 2 gives (0, -8).
            if (fire) {
                if (!charanimflg) {

                    dx = charx;
                    dy = chary - 40;
                    if (move == 0) {
                        fposx = dx - 30;
                    } else if (move == 1) {
                        fposx = dx - 15;
                    } else if (move == 2) {
                        fposx = dx;
                    } else if (move == 3) {
                        fposx = dx + 15;
                    } else if (move == 4) {
                        fposx = dx + 30;
                    }

                    fposy = dy - 40;

                    diffx = (fposx - dx) / 5;
                    diffy = (fposy - dy) / 5;

                    charanimflg = true;
                }
            }
            // Clearing fire here allows the next press to set it again. The firing animation shows
            // frame 0, then 1, then 2 and adds the bullet on that third frame, then resets on the
            // fourth, so each press spawns exactly one AimBullet.
            if (charanimflg) {
                fire = false;
                chcnt++;
                if (chcnt < 2) {
                    chimg = 0;
                }

                else if (chcnt < 3) {
                    chimg = 1;
                }

                else if (chcnt < 4) {
                    chimg = 2;

                    AimBullet aimbul = new AimBullet(dx, dy, diffx, diffy, this);
                    vec_bullet.addElement(aimbul);
                } else {
                    chimg = 0;

                    chcnt = 0;

                    charanimflg = false;
                }
            }

            // All bullets are advanced and drawn before any are removed, so the drawing pass walks
            // the list unchanged.
            for (int i = 0; i < vec_bullet.size(); i++) {
                AimBullet ab = (AimBullet) vec_bullet.elementAt(i);
                ab.bulletfunc(g);

            }
            for (int i = 0; i < vec_bullet.size(); i++) {
                AimBullet ab = (AimBullet) vec_bullet.elementAt(i);
                if (ab.bulover)
                    vec_bullet.removeElementAt(i);
            }

            // The sprite set follows the aim setting and is anchored by its bottom edge at chary.
            if (move == 0) {
                g.drawImage(char0[chimg], charx - 12, chary, Graphics.BOTTOM
                        | Graphics.LEFT);
            } else if (move == 1) {
                g.drawImage(char1[chimg], charx - 12, chary, Graphics.BOTTOM
                        | Graphics.LEFT);
            } else if (move == 2) {
                g.drawImage(char2[chimg], charx - 12, chary, Graphics.BOTTOM
                        | Graphics.LEFT);
            } else if (move == 3) {
                g.drawImage(char3[chimg], charx - 12, chary, Graphics.BOTTOM
                        | Graphics.LEFT);
            } else if (move == 4) {
                g.drawImage(char4[chimg], charx - 12, chary, Graphics.BOTTOM
                        | Graphics.LEFT);
            }

            // gftimgshow is not reset in this method, so the outline shows for at most 15 frames
            // until other code resets the count.
            if (giftsndflg) {
                if (gftimgshow < 15) {
                    g.drawImage(outline, charx - 18, chary + 3, Graphics.BOTTOM
                            | Graphics.LEFT);
                    gftimgshow++;
                }
            }

            for (int i = 0; i < bv.size(); i++) {
                BalloonExplosion be = (BalloonExplosion) bv.elementAt(i);
                be.bal_exp_anim(g);
            }
            for (int i = 0; i < bv.size(); i++) {
                BalloonExplosion be = (BalloonExplosion) bv.elementAt(i);
                if (be.animover) {
                    bv.removeElementAt(i);
                }
            }
            for (int i = 0; i < vec_pt.size(); i++) {

                PointDisplay ptdisplay = (PointDisplay) vec_pt.elementAt(i);
                ptdisplay.pointdisplayfunc(g);

            }
            // Type-1 popups are removed once y + ptcnt*10 passes chary - 70 (240 with chary at
            // 310); types 2 and 3 are removed after their count passes 10. Removal is by
            // reference.
            for (int i = 0; i < vec_pt.size(); i++) {
                PointDisplay ptdisplay = (PointDisplay) vec_pt.elementAt(i);
                if (ptdisplay.animtype == 1) {
                    if (ptdisplay.y + ptdisplay.ptcnt * 10 > chary - 70) {
                        vec_pt.removeElement(ptdisplay);
                    }
                } else if (ptdisplay.animtype == 2 || ptdisplay.animtype == 3) {
                    if (ptdisplay.ptcnt > 10)
                        vec_pt.removeElement(ptdisplay);
                }
            }

            // Rain is drawn only on even levels, over the grid and under the HUD.
            if (level % 2 == 0) {
                drawRain(g);
            }
            g.drawImage(hud, 0, 0, Graphics.TOP | Graphics.LEFT);

            // The life icons are 16 px apart starting at x 94, and the clip width lifecnt*8
            // reveals part of them. 10 lives give 80 px and all five icons; 3 lives give 24 px,
            // about one and a half icons.
            g.setClip(92, 5, lifecnt * 8, 11);
            for (int i = 0; i < 5; i++) {
                g.drawImage(life, 94 + (i * 16), 5, Graphics.TOP
                        | Graphics.LEFT);
            }

            g.setClip(0, 0, W, H);

            // The remaining target is clamped at 0 so the HUD never shows a negative value.
            if (target <= 0) {
                target = 0;
            }
            MyFont.drawHelpString(g, "" + target, 45, 4, MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont1);

            g.setClip(0, 0, W, H);

            // One stamina point comes back every 6 frames, up to 10. The bar is a black 73x5 frame
            // at x 48, with a white line stamina*7 px wide, 70 px when full.
            stamcnt++;
            if (stamcnt % 6 == 0) {
                stamina++;
                if (stamina > 10) {
                    stamina = 10;
                }
                stamcnt = 0;
            }
            g.setColor(0, 0, 0);
            g.fillRect(W / 2 - 35 - 2 - 35, 20, 73, 5);
            g.setColor(255, 255, 255);
            g.fillRect(W / 2 - 35 - 35, 22, stamina * 7, 1);

            // Levelover raises the level and sets the next target through levelfunc, after target
            // was zeroed; for example, level 1 ending sets level 2 with target 12000. Every end
            // path banks t_score + bonus into score before switching to the intro screen's named
            // page.
            if (levelover && pausecnt > 20) {
                pausecnt = 0;
                score += t_score + bonus;
                target = 0;
                level++;
                levelfunc();
                midlet.intro.Menupage = "levelmenu";
                midlet.display.setCurrent(midlet.intro);
            } else if (gamesuccess && pausecnt > 20) {
                pausecnt = 0;
                score += t_score + bonus;
                target = 0;
                midlet.intro.Menupage = "gamesuccess";
                midlet.display.setCurrent(midlet.intro);
            } else if (gameover && pausecnt > 20) {
                pausecnt = 0;
                score += t_score + bonus;
                target = 0;
                midlet.intro.Menupage = "gameover";
                midlet.display.setCurrent(midlet.intro);
            }

            // When pressed, the fire button shows the selected image inset 8 px right and 7 px
            // down over the unselected one; the left and right buttons swap image and move 5 px
            // outward.
            if (frbnt) {
                g.drawImage(firebtn_unsel, W / 2 - 16, H - 33, Graphics.TOP
                        | Graphics.LEFT);
                g.drawImage(firebtn_sel, W / 2 - 8, H - 26, Graphics.TOP
                        | Graphics.LEFT);
            } else {
                g.drawImage(firebtn_unsel, W / 2 - 16, H - 33, Graphics.TOP
                        | Graphics.LEFT);
            }
            if (lfbnt) {
                g.drawImage(lfbtn_sel, W / 2 - 16 - 20 - 30 - 5, H - 30,
                        Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(lfbtn_unsel, W / 2 - 16 - 20 - 30, H - 30,
                        Graphics.TOP | Graphics.LEFT);
            }
            if (rgbnt) {
                g.drawImage(rgbtn_sel, W / 2 + 16 + 20 + 5, H - 30,
                        Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(rgbtn_unsel, W / 2 + 16 + 20, H - 30,
                        Graphics.TOP | Graphics.LEFT);
            }

            // Draws the Menu box whose 40x13 area at the bottom-left matches the menu hit test in
            // pointerPressed.
            g.setColor(255, 255, 255);
            g.fillRect(-2, H - 13 - 2, 44, 17);
            g.setColor(125, 165, 50);
            g.fillRect(0, H - 13, 40, 13);
            MyFont.drawHelpString(g, "Menu", 8, H - 11, MyFont.FONT_ALIGN_LEFT,
                    MyFont.HelpFont1);
            g.setClip(0, 0, W, H);

        } // if(!pause && flag)
        else {
            // Only the banner is drawn, over whatever the screen last showed, so the game picture
            // under it is not redrawn.
            if (pause && flag) {

                g.setColor(255, 255, 0);
                g.drawRect(0, H / 2 - 14, W, 21);
                g.setColor(53, 0, 0);
                g.fillRect(0, H / 2 - 13, W, 20);
                MyFont.drawHelpString(g, "PAUSED", W / 2, H / 2 - 6 - 2,
                        MyFont.FONT_ALIGN_CENTER, MyFont.HelpFont1);
                g.setClip(0, 0, W, H);

            }
        }
        // Loading screen. gc grows by 2 per frame and is the bar width, so the bar reaches 130 px
        // after 65 frames; play then starts with gc back at 0.
        if (!flag) {

            g.drawImage(midlet.intro.intro, W / 2, H / 2, Graphics.VCENTER
                    | Graphics.HCENTER);

            g
                    .drawImage(midlet.intro.menupatch, 44, 84, Graphics.TOP
                            | Graphics.LEFT);
            gc += 2;
            
            MyFont.drawHelpString(g, "Loading", 60, H/2-15, MyFont.FONT_ALIGN_LEFT, MyFont.HelpFont3);
            g.setClip(0, 0, W, H);
            
            g.setColor(0,0,0);
            g.fillRect(60,H/2,gc,2);
            

            
            if (gc >= 130) {
                flag = true;
                gc = 0;

            }
        }

        // Requests garbage collection after every game frame, including the frame that finishes
        // loading.
        if(flag)
            System.gc();


    }

    /**
     * Rain runs on a 16-frame cycle of four 4-frame steps: rain[0], rain[1], rain[0], rain[2].
     */
    void drawRain(Graphics g) {
        if (gc % 16 < 4) {
            g.drawImage(rain[0], 0, 0, Graphics.TOP | Graphics.LEFT);
        } else if (gc % 16 < 8) {
            g.drawImage(rain[1], 0, 0, Graphics.TOP | Graphics.LEFT);
        } else if (gc % 16 < 12) {
            g.drawImage(rain[0], 0, 0, Graphics.TOP | Graphics.LEFT);
        } else if (gc % 16 < 16) {
            g.drawImage(rain[2], 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    // ///////////////collision function starts here//////////////////////////////////
    public void collisionfun(int im, int jm, byte id) {
        // Recursive flood fill over cells of colour id. The cell is emptied before anything else,
        // so recursive calls that come back to it stop at this test. Each cleared cell scores by
        // its kind and adds an explosion at the same corner the grid is drawn at. Example: three
        // connected plain cells add 300 to t_score and take 300 from target. Callers must pass im
        // in 0..6 and jm in 0..7.
        if (bubarr[im][jm] == id) {
            bubarr[im][jm] = 0;
            int x = 0;
            int y = 0;
            if (im % 2 == 0) {
                x = 12 + (jm * 24);
            } else {
                x = 24 + (jm * 24);
            }

            y = 35 + (im * 30);

            // Kind 1 costs 25 points and adds them back to the target, with a -25 popup.
            if (elemarr[im][jm] == 1) {
                t_score -= 25;
                target += 25;

                PointDisplay ptdis = new PointDisplay(x, y, -25, 1);
                vec_pt.addElement(ptdis);
                soundcnt++;

            } else if (elemarr[im][jm] == 3) {
                t_score -= 50;
                target += 50;
                PointDisplay ptdis = new PointDisplay(x, y, -50, 1);
                vec_pt.addElement(ptdis);
                batbalhit = true;
                soundcnt++;
                batsndflg = true;

            } else {
                t_score += 100;
                target -= 100;
                soundcnt++;
            }
            int type = elemarr[im][jm];
            // A kind-3 cell uses explosion type 0 while at least 5 lives remain, and its own kind
            // otherwise.
            if (type == 3) {
                if (lifecnt >= 5) {
                    b_explosion = new BalloonExplosion(x, y, id, 0, this);
                } else {
                    b_explosion = new BalloonExplosion(x, y, id, type, this);
                }
            } else {
                b_explosion = new BalloonExplosion(x, y, id, type, this);
            }
            bv.addElement(b_explosion);
            // The kind is cleared only after it has been used for scoring and the explosion type.
            elemarr[im][jm] = 0;

            // spread to same-coloured neighbours in the staggered grid
            if ((im % 2) == 0) {
                if (im > 0) {
                    collisionfun(im - 1, jm, id);
                }
                if (im < 6) {
                    collisionfun(im + 1, jm, id);
                }
                if (jm > 0) {
                    collisionfun(im, jm - 1, id);
                }
                if (jm < 7) {
                    collisionfun(im, jm + 1, id);
                }
                if (im > 0 && jm > 0) {
                    collisionfun(im - 1, jm - 1, id);
                }
                if (im < 6 && jm > 0) {
                    collisionfun(im + 1, jm - 1, id);
                }
            } else {
                if (im > 0) {
                    collisionfun(im - 1, jm, id);
                }
                if (im < 6) {
                    collisionfun(im + 1, jm, id);
                }
                if (jm > 0) {
                    collisionfun(im, jm - 1, id);
                }
                if (jm < 7) {
                    collisionfun(im, jm + 1, id);
                }
                if (im > 0 && jm < 7) {
                    collisionfun(im - 1, jm + 1, id);
                }
                if (im < 6 && jm < 7) {
                    collisionfun(im + 1, jm + 1, id);
                }
            }

        }

    }

    // ///////////////collision function ends here//////////////////////////////////
    public void totalblast() {
        // Every non-empty cell gets a type-0 explosion and both grids are emptied. The new
        // explosions make bv non-empty, so end checks wait for them to finish.
        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 8; j++) {
                int x = 0;
                int y = 0;
                byte id = 0;
                if (i % 2 == 0) {
                    x = 12 + (j * 24);
                } else {
                    x = 24 + (j * 24);
                }

                y = 35 + (i * 30);
                if (bubarr[i][j] != 0) {
                    id = bubarr[i][j];
                    b_explosion = new BalloonExplosion(x, y, id, 0, this);
                    bv.addElement(b_explosion);

                }
                bubarr[i][j] = 0;
                elemarr[i][j] = 0;

            }
        }
    }

    // ///////////////chkrect function starts here//////////////////////////////////
    public boolean chkrect(Graphics g, int x1, int y1, int w1, int h1, int x2,
            int y2, int w2, int h2) {
        // Returns true when any of five points of rect 2 (its four corners and its centre) lies
        // strictly inside rect 1; points exactly on an edge do not count. Example: rect 1 at (0,0)
        // sized 10x10 and rect 2 at (8,8) sized 5x5 match on rect 2's top-left corner.
        boolean chk = false;

        if (x2 > x1 && x2 < x1 + w1 && y2 > y1 && y2 < y1 + h1) {
            chk = true;
        }

        else if (x2 + w2 > x1 && x2 + w2 < x1 + w1 && y2 > y1
                && y2 < y1 + h1) {
            chk = true;
        }

        else if (x2 + w2 > x1 && x2 + w2 < x1 + w1 && y2 + h2 > y1
                && y2 + h2 < y1 + h1) {
            chk = true;
        } else if (x2 > x1 && x2 < x1 + w1 && y2 + h2 > y1 && y2 + h2 < y1 + h1) {
            chk = true;
        } else if (x2 + w2 / 2 > x1 && x2 + w2 / 2 < x1 + w1 && y2 + h2 / 2 > y1
                && y2 + h2 / 2 < y1 + h1) {
            chk = true;
        } else {
            chk = false;
        }

        return chk;
    }

    // ///////////////chkrect function ends here//////////////////////////////////
    public void Reset() {

        // Restores per-game state, refills rows 0 and 1 as the constructor does, and replaces the
        // explosion, popup and bullet lists. It sets flag to false so the loading screen runs
        // again. Level, score, target and pause are left unchanged.
        gc = 0;

        charx = W / 2;
        chary = H - 10;
        charxmov = 0;

        fposx = W / 2;
        fposy = 100;

        dir = 1;

        angle = W / 2;

        fire = false;
        fposx1 = 0;
        fposy1 = 0;
        im = 0;
        jm = 0;
        diffx = 0;
        diffy = 0;
        dx = 0;
        dy = 0;

        gen_bal = false;

        chimg = 0;
        chcnt = 0;
        charanimflg = false;

        lifecnt = 10;
        llife = 0;
        t_score = 0;
        charcol = false;
        chcolcnt = 0;
        gameover = false;
        no = 2;
        t_score = 0;
        levelover = false;
        gamesuccess = false;
        balhit = false;
        move = 2;

        for (int i = 0; i < 7; i++) {
            for (int j = 0; j < 8; j++) {

                bubarr[i][j] = 0;
                elemarr[i][j] = 0;

            }

        }

        for (int i = 0; i < no; i++) {
            boolean gtflg = false;
            boolean gtflg1 = false;
            boolean gtflg2 = false;
            for (int j = 0; j < 8; j++) {
                int aa = Math.abs(rnd.nextInt() % 4) + 1;
                bubarr[i][j] = (byte) aa;
                int rndpos = Math.abs(rnd.nextInt() % 2);
                if (rndpos == 0) {
                    elemarr[i][j] = 2;
                } else if (rndpos == 1 || rndpos == 2) {
                    int rnd_elem = Math.abs(rnd.nextInt() % 5);
                    if (rnd_elem == 1 && !gtflg) {
                        elemarr[i][j] = 1;
                        gtflg = true;
                    } else if (rnd_elem == 3 && !gtflg1) {
                        elemarr[i][j] = 3;
                        gtflg1 = true;
                    } else if (rnd_elem == 4 && !gtflg2) {
                        elemarr[i][j] = 4;
                        gtflg2 = true;
                    }

                }
            }
            resetBat();
        }

        bv = null;
        bv = new Vector();

        vec_pt = null;
        vec_pt = new Vector();

        vec_bullet = null;
        vec_bullet = new Vector();

        bgno = 0;
        bonus = 0;
        batbalhit = false;
        loadcnt = 0;
        flag = false;
        gencnt = 0;
        stamina = 10;
        stamcnt = 0;
        nextlevelflag = false;

        levelballoongen = false;

        starcnt = 0;

    }

    // ///////////////End function starts here//////////////////////////////////
    public void End() {
        // Reads the stored table into RMS.names and RMS.scores. A score not above any of the five
        // stored entries returns to the menu; otherwise the TopScore screen opens. Example: stored
        // 500, 400, 300, 200, 100 and a score of 150 goes to TopScore.
        gameend = 1;

        midlet.intro.scrolly = 0;
        RMS.readscore(RMS.names, RMS.scores);
        if (score <= RMS.scores[0] && score <= RMS.scores[1]
                && score <= RMS.scores[2] && score <= RMS.scores[3]
                && score <= RMS.scores[4]) {
            midlet.intro.scrolly = 0;
            midlet.intro.Menupage = "menu";
            midlet.display.setCurrent(midlet.intro);
        } else {
            midlet.topscore = new TopScore(midlet);
            midlet.display.setCurrent(midlet.topscore);
        }

    }

    // ///////////////End function ends here//////////////////////////////////
    public void pointerReleased(int xk, int yk1) {
        // Ending a touch clears every button, drag and latch state, so movement stops and the next
        // drag measures from a fresh start point.
        charxmov = 0;
        frbnt = false;
        lfbnt = false;
        rgbnt = false;
        ptpress = false;
        ptrcnt = 0;
        inptrx = 0;
        inptry = 0;

        dragflg = false;
        pos = 0;
        dum_ml0 = false;
        dum_ml1 = false;
        dum_ml2 = false;
        dum_ml3 = false;
        dum_ml4 = false;

        dum_m0 = false;
        dum_m1 = false;
        dum_m2 = false;
        dum_m3 = false;
        dum_m4 = false;

    }

    /**
     * Hit areas are tested in order and the first match wins: fire button 32x32 at (104, 287),
     * left button 30x25 at (54, 290), right button 30x25 at (156, 290), the full-width drag strip
     * for y 250..285, then the 40x13 Menu box at the bottom-left. All bounds are strict. ptpress
     * is set for any touch, even outside these areas.
     */
    public void pointerPressed(int xk, int yk1) {
        ptpress = true;
        if (xk > W / 2 - 16 && xk < W / 2 - 16 + 32 && yk1 > H - 33
                && yk1 < H - 33 + 32) {
            frbnt = true;
        } else if (xk > W / 2 - 16 - 20 - 30 && xk < W / 2 - 16 - 20
                && yk1 > H - 30 && yk1 < H - 30 + 25) {
            lfbnt = true;
        } else if (xk > W / 2 + 16 + 20 && xk < W / 2 + 16 + 20 + 30
                && yk1 > H - 30 && yk1 < H - 30 + 25) {
            rgbnt = true;
        } else if (xk > 0 && xk < W && yk1 > (H - 35 - 35) && yk1 < H - 35) {
            inptrx = xk;
            inptry = yk1;
        } else if (xk > 0 && xk < 40 && yk1 > H - 13 && yk1 < H) {
            midlet.intro.mitem = 0;
            midlet.intro.Menupage = "submenu";
            midlet.display.setCurrent(midlet.intro);
        }

    }

    public void pointerDragged(int xk, int yk1) {
        // Only drag points inside the strip update pos; moves outside it leave the last value in
        // place.
        if (xk > 0 && xk < W && yk1 > (H - 35 - 35) && yk1 < H - 35) {
            dragflg = true;
            pos = inptrx - xk;

        }

    }

    /**
     * Any key release stops horizontal movement, whichever key was held.
     */
    public void keyReleased(int keyCode) {
        charxmov = 0;
    }

    public void keyPressed(int keyCode) {

        // Keys reach the default branch only when getGameAction maps them to none of the game
        // actions listed here.
        switch (getGameAction(keyCode)) {
        case LEFT:
            if (!gameover && !levelover && !gamesuccess && !fire
                    && loadcnt == 0) {

                charxmov = 1;
            }
            break;

        case RIGHT:
            if (!gameover && !levelover && !gamesuccess && !fire
                    && loadcnt == 0) {

                charxmov = 2;
            }
            break;

        // Same fire rule as the on-screen button: a shot needs stamina and remaining target, and
        // each press restarts the refill wait.
        case FIRE:
            if (!gameover && !levelover && !gamesuccess) {
                if (target > 0) {
                    if (stamina > 0) {
                        fire = true;
                        stamina--;
                    }
                    stamcnt = 0;
                }
            }
            break;

        case UP:

            break;
        case DOWN:

            break;
        default:
            // This first group of key codes opens the in-game submenu, but not while paused or
            // after the level or game has ended.
            if (keyCode == -6 || keyCode == Canvas.KEY_STAR || keyCode == -21
                    || keyCode == 21) {
                if (!pause && !gamesuccess && !levelover && !gameover) {
                    midlet.intro.mitem = 0;
                    midlet.intro.Menupage = "submenu";
                    midlet.display.setCurrent(midlet.intro);
                }
            }

            else if (keyCode == -7 || keyCode == Canvas.KEY_POUND
                    || keyCode == -22 || keyCode == 22) {
                if (!gamesuccess && !levelover && !gameover) {
                    if (pause) {
                        pause = false;
                    } else if (!pause) {
                        pause = true;
                    }
                }
            }

            else if (keyCode == Canvas.KEY_NUM1) {
                move--;
                if (move < 0)
                    move = 0;
            }

            else if (keyCode == Canvas.KEY_NUM3) {
                move++;
                if (move > 4)
                    move = 4;
            }

            else if (keyCode == Canvas.KEY_NUM4) {
                if (!gameover && !levelover && !gamesuccess && !fire
                        && loadcnt == 0) {
                    charxmov = 1;
                }
            }

            else if (keyCode == Canvas.KEY_NUM5) {
                if (!gameover && !levelover && !gamesuccess) {
                    if (target > 0) {
                        if (stamina > 0) {
                            fire = true;
                            stamina--;
                        }
                        stamcnt = 0;
                    }
                }
            }

            else if (keyCode == Canvas.KEY_NUM6) {
                if (!gameover && !levelover && !gamesuccess && !fire
                        && loadcnt == 0) {
                    charxmov = 2;
                }
            }

            break;
        }
    }
}
