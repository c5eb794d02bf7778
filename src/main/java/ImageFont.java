/*
 * Draws help text from a single strip of fixed 6 by 6 cells, mapping each character code to a row
 * and column by code range. initFontPool loads the strip into newfont and sets the cell size and
 * spacing. drawHelpString clips one cell at a time and offsets the image it is given so that the
 * chosen cell lands at the pen, and getLength gives the width used for centring. Cell size and
 * spacing are 0 until initFontPool runs, so it must be called before drawing or measuring.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageFont {
	static final int FONT_ALIGN_CENTER = 20;
	static final int FONT_ALIGN_LEFT = 0;
	static final int FONT_ALIGN_RIGHT = 0;
	static final int HELPFONT_CHAR_WIDTH = 6;
	static final int HELPFONT_HEIGHT_0_9 = 5;
	static final int HELPFONT_HEIGHT_SPL_CHAR = 5;
	static final int MENUFONT_CHAR_WIDTH = 6;
	static final int MENUFONT_CHAR_HEIGHT = 7;
	static final int MENUFONT_CHAR_HEIGHT_1 = 8;
	static final int MENUFONT_CHAR_HEIGHT_2 = 12;
	static final int MENU_CHAR_SPACING = 3;
	static final int SPACING = 2;
	static final int HELPFONT_CHAR_HEIGHT = 5;

	static int iWidth;
	static int iHeight;
	static int iSpacing;
	
	public static Image newfont;

	static void initFontPool() {
		iWidth = 6;
		iHeight = 6;
		iSpacing = 1;
		try {
			newfont = Image.createImage("/newfont_strip.png");
		} catch (Exception e) {
			System.out.println("Exception while loading font images...");
		}
	}

	/**
	 * Rows start at y = 0, 6, 12 and 18. The first three rows each hold 17 consecutive codes
	 * starting at '!', and the bottom row holds 'T' to '`', then the braces and '©'. Example: 'A'
	 * (65) is column 15 of the row at 6, so the image is drawn 90 pixels left and 6 up, with the
	 * clip showing only the cell at x, y.
	 */
	static void drawHelpString(Graphics g, String str, int x, int y,
			int align, int FontYPos, Image MenuFont) {
		try {
			if (align == FONT_ALIGN_CENTER) {
				int iLengthOfString = getLength(str);
				x -= (iLengthOfString / 2);
			}
			str = str.toUpperCase();
			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);
				if ((c >= '!') && (c <= '1')) {
					int index = c - '!';
					FontYPos = 0;
					g.setClip(x, y, iWidth, iHeight);
					try {
						g.drawImage(MenuFont, x - (index*iWidth), y - FontYPos,
								align);
					} catch (Exception e) {
						System.out.println("33 - 49 " + e);
					}
					x += iWidth + iSpacing;
				}else if ((c >= '2') && (c <= 'B')) {
					int index = c - '2';
					FontYPos = 6;
					g.setClip(x, y, iWidth, iHeight);
					try {
						g.drawImage(MenuFont, x - (index*iWidth), y - FontYPos,
								align);
					} catch (Exception e) {
						System.out.println("50 - 66 " + e);
					}
					x += iWidth + iSpacing;
				}else if ((c >= 'C') && (c <= 'S')) {
					int index = c - 'C';
					FontYPos = 12;
					g.setClip(x, y, iWidth, iHeight);
					try {
						g.drawImage(MenuFont, x - (index*iWidth), y - FontYPos,
								align);
					} catch (Exception e) {
						System.out.println("67 - 83 " + e);
					}
					x += iWidth + iSpacing;
				}else if ((c >= 'T') && (c <= '`')) {
					
					int index = c - 'T';
					FontYPos = 18;
					g.setClip(x, y, iWidth, iHeight);
					try {
						g.drawImage(MenuFont, x - (index*iWidth), y - FontYPos,
								align);
					} catch (Exception e) {
						System.out.println("84 - 96 " + e);
					}
					x += iWidth + iSpacing;
				}else if ((c >= '{') && (c <= '}')) {
					
					// braces continue the last strip row after '`'
					int index = c - 110;
					FontYPos = 18;
					g.setClip(x, y, iWidth, iHeight);
					try {
						g.drawImage(MenuFont, x - (index*iWidth), y - FontYPos,
								align);
					} catch (Exception e) {
						System.out.println("84 - 96 " + e);
					}
					x += iWidth + iSpacing;
				}else if ((c == '©') ) {
					
					// '©' (169) gives column 16, the last cell of the bottom row.
					int index = c - 153;
					FontYPos = 18;
					g.setClip(x, y, iWidth, iHeight);
					try {
						g.drawImage(MenuFont, x - (index*iWidth), y - FontYPos,
								align);
					} catch (Exception e) {
						System.out.println("84 - 96 " + e);
					}
					x += iWidth + iSpacing;
				}		


				else {
					// Codes outside every range, such as a space, leave a 7-pixel gap once
					// initFontPool has set the spacing to 1.
					x += HELPFONT_CHAR_WIDTH + iSpacing;
				}
			}
		} catch (Exception e) {
			System.out.println("1" + e);
		}
	}

	static int getLength(String str) {
		int length = 0;
		str = str.toUpperCase();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			
				if  ((c >= 'A') && (c <= 'Z')) {
				// Every character counts 6 once initFontPool has run, so n characters measure 7n -
				// 1. Example: "HELP" gives 27, and centring shifts x left by 13.
				length += 6;
			} else {
				length += iWidth ;
			}
		}  
		length += (str.length()-1 ) * iSpacing;  
		return length;
	}
}
