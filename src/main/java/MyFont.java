/*
 * Draws text from bitmap font strips: each glyph is drawn by clipping to one glyph cell and
 * drawing the whole strip offset so that only that glyph shows through the clip. initFontPool must
 * run first, because it sets the shared width, height and spacing that every method reads and
 * loads the strip images. drawMenuString upper-cases its text and looks up per-glyph widths and x
 * offsets in MenuFontW and MenuFontX. drawHelpString keeps case, using fixed 6-pixel cells for
 * capitals, digits and symbols and the lowCaseFontX/W tables for lower case. Each drawing routine
 * has a matching getLength overload, so center alignment can move the start x left by half the
 * measured width.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyFont {
	H2O_M4 midlet;
	/**
	 * 20 equals Graphics.TOP | Graphics.LEFT, so when this value is passed on as the drawImage
	 * anchor the strip is still placed by its top-left corner. Right and left are both 0, so only
	 * the center value moves x.
	 */
	static final int FONT_ALIGN_CENTER = 20;
	static final int FONT_ALIGN_RIGHT = 0;
	static final int FONT_ALIGN_LEFT = 0;
	/*constants defined for the Letter and Number Font*/
	static final int HELPFONT_CHAR_WIDTH = 6;
	static final int HELPFONT_HEIGHT_0_9 = 5;
	static final int HELPFONT_HEIGHT_SPL_CHAR = 5;
	static final int MENUFONT_CHAR_WIDTH = 6;
	static final int MENUFONT_CHAR_HEIGHT = 7;
	/**
	 * 8 is the y offset of the strip row that holds digits and braces in the menu font.
	 * MENUFONT_CHAR_HEIGHT_2 (12) is the clip height used for lower-case help glyphs.
	 */
	static final int MENUFONT_CHAR_HEIGHT_1 = MENUFONT_CHAR_HEIGHT + 1;
	static final int MENUFONT_CHAR_HEIGHT_2 = MENUFONT_CHAR_HEIGHT + 5;
	static final int MENU_CHAR_SPACING = 3;/*space between character*/
	static final int SPACING = 2;/*space between two "words*/
	static final int HELPFONT_CHAR_HEIGHT = 5;
	static final int NEWFONT_CHAR_HEIGHT = 9;
	static final int NEWFONT_CHAR_WIDTH = 5;
	/**
	 * These three values are 0 until initFontPool runs; after it they are 6, 7 and 1 (SPACING /
	 * 2).
	 */
	static int iWidth;
	static int iHeight;
	static int iSpacing;
	public static Image HelpFont;
	public static Image HelpFont1;
	public static Image HelpFont2;
	public static Image HelpFont3;
	public static Image MenuFont2;
	public static Image MenuFont1;
	public static Image MenuFont;
	
	/*initializing the font*/
	public MyFont()
	{
		initFontPool();
	}
	
	/**
	 * Static, so it can be called without creating an instance. If any image fails to load, the
	 * exception is printed and later images in the sequence are not loaded. The loading message
	 * prints only after all three loads succeed.
	 */
	static void initFontPool(){
		iWidth = HELPFONT_CHAR_WIDTH;
		iHeight = MENUFONT_CHAR_HEIGHT;
		iSpacing = SPACING / 2;
		try {	
			HelpFont1 = Image.createImage("/text/txt1.png");
			HelpFont2 = Image.createImage("/text/txt2.png");
			HelpFont3 = Image.createImage("/text/txt4.png");
			
			System.out.println("loading font images...");
		} catch (Exception e) {
			System.out.println("Exception while loading font images(MyFont)...");
		}
	}
	
	/**
	 * MenuFontW and MenuFontX are parallel tables of 43 entries. Entries 0–25 are A–Z and 26–35
	 * are the digits 0–9. Entries 36–42 serve '{' and '%', then '}', '.', '+', '-', '?' and '!'.
	 * The x offset drops back to 0 at entry 26 because the digits sit on a second row of the
	 * strip.
	 */
	static final int MenuFontW[] = { 6, 6, 6, 6, 6, 6, 6, 6, 5, 3, 5, 5, 7, 5, 6,
	6, 6, 6, 6, 5, 6, 6, 7, 7, 7, 7, 5, 1, 5, 5, 5, 5, 5, 5, 5, 5, 5, 4, 5, 5, 5,
	5, 5 };
	
	static final int MenuFontX[] = { 0, 6, 12, 18, 24, 30, 36, 42, 48, 53, 56, 61,
	66, 73, 78, 84, 90, 96, 102, 108, 113, 119, 125, 132, 139, 146, 0, 5, 6,
	11, 16, 21, 26, 31, 36, 41, 46, 51, 56, 61, 66, 71, 76 };
	
	/**
	 * These two tables have 26 entries each, indexed by c - 'a'. They give each lower-case glyph's
	 * x offset and width within the lower-case row of the help strip.
	 */
	static final int lowCaseFontX[] = { 0, 6, 12, 18, 24, 30, 34, 40, 46, 49, 52, 58,
	62, 69, 74, 80, 86, 92, 96, 101, 105, 110, 116, 123, 129, 135 };

	static final int lowCaseFontW[] = { 6, 6, 6, 6, 6, 4, 6, 6, 3, 3, 6, 4, 7, 5, 6,
	6, 6, 4, 5, 4, 5, 6, 7, 6, 6, 6 };
	
	/*This function is for drawing the main menu strings*/
	static void drawMenuString(Graphics g, String str, int x, int y, 
			int align,int FontYPos, Image MenuFont) {
		// Example: "AB" measures 6 + 6 + 1 = 13, so x moves left by 6. getLength counts every
		// non-letter as 6 pixels wide.
		if (align == FONT_ALIGN_CENTER) {
			int iLengthOfString = getLength(str);
			x = x - (iLengthOfString / 2);
		}

		int w = iWidth;
		int h = iHeight;
		// Because of this upper-casing, lower-case input is drawn as capitals. The MenuFont
		// parameter shadows the static field, so glyphs come from the image the caller passes in.
		str = str.toUpperCase();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c >= 'A' && c <= 'Z') {
				// Example: 'B' gives index 1. The clip is (x, y, 6, 7), and the strip is drawn at
				// x - 6 so that its pixels 6..11 fill the clip. x then advances by 6 + 1 = 7.
				int index = c - 65;
				/*special font positioning*/
				g.setClip(x, y, MenuFontW[index], h);
				g.drawImage(MenuFont, x - MenuFontX[index],
						y - FontYPos, align);
				x = x + MenuFontW[index] + iSpacing;

			} else if (c > 47 && c < 58) {
				// The characters '0'–'9' (codes 48–57) minus 22 give indices 26–35.
				int index = c - 22;
				/*special font positioning*/
				FontYPos = MENUFONT_CHAR_HEIGHT_1;
				g.setClip(x, y, MenuFontW[index], h);
				g.drawImage(MenuFont, x - MenuFontX[index],
						y - FontYPos, align);
				x = x + MenuFontW[index] + iSpacing;
				FontYPos = 0;
			 }
			else if (c == '{') {
				int index = 36;
				/*special font positioning*/
				FontYPos = MENUFONT_CHAR_HEIGHT_1;
				g.setClip(x, y, MenuFontW[index], h);
				g.drawImage(MenuFont, x - MenuFontX[index],
						y - FontYPos, align);
				x = x + MenuFontW[index] + iSpacing;
				FontYPos = 0;
			}
			else if (c == '}') {
				int index = 37;
				/*special font positioning*/
				FontYPos = MENUFONT_CHAR_HEIGHT_1;
				g.setClip(x, y, MenuFontW[index], h);
				g.drawImage(MenuFont, x - MenuFontX[index],
						y - FontYPos, align);
				x = x + MenuFontW[index] + iSpacing;
				FontYPos = 0;
			}
			else if (c == '%') {
				// '%' shares index 36 with '{' but keeps the current FontYPos instead of switching
				// to the digit row.
				int index = 36;
				/*special font positioning*/
				g.setClip(x, y, MenuFontW[index], h);
				g.drawImage(MenuFont, x - MenuFontX[index],
						y - FontYPos, align);
				x = x + MenuFontW[index] + iSpacing;
			}
			else if (c == '.') {
				int index = 38;
				/*special font positioning*/
				g.setClip(x, y, MenuFontW[index], h);
				g.drawImage(MenuFont, x - MenuFontX[index],
						y - FontYPos, align);
				x = x + MenuFontW[index] + iSpacing;
			}
			else if (c == '+') {
				int index = 39;
				/*special font positioning*/
				g.setClip(x, y, MenuFontW[index], h);
				g.drawImage(MenuFont, x - MenuFontX[index],
						y - FontYPos, align);
				x = x + MenuFontW[index] + iSpacing;
			}
			else if (c == '-') {
				int index = 40;
				/*special font positioning*/
				g.setClip(x, y, MenuFontW[index], h);
				g.drawImage(MenuFont, x - MenuFontX[index],
						y - FontYPos, align);
				x = x + MenuFontW[index] + iSpacing;
			}
			else if (c == '?') {
				int index = 41;
				/*special font positioning*/
				g.setClip(x, y, MenuFontW[index], h);
				g.drawImage(MenuFont, x - MenuFontX[index],
						y - FontYPos, align);
				x = x + MenuFontW[index] + iSpacing;
			}
			else if (c == '!') {
				int index = 42;
				/*special font positioning*/
				g.setClip(x, y, MenuFontW[index], h);
				g.drawImage(MenuFont, x - MenuFontX[index],
						y - FontYPos, align);
				x = x + MenuFontW[index] + iSpacing;
			}
			else {
				// Any other character, including a space, draws nothing and advances by the full
				// 6-pixel cell plus spacing.
				x = x + w + iSpacing;
			}

		}
		
		// Restores the full 240x320 clip so that later drawing is not confined to the last glyph
		// cell.
		g.setClip(0, 0, 240, 320);
	}
	
	/*getting the length of the characters*/
	static int getLength(String str) {
		// Adds MenuFontW for letters and iWidth (6) for every other character, plus one iSpacing
		// between each pair. An empty string returns -1 because of the spacing term.
		int length = 0;
		str = str.toUpperCase();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);

			if (c >= 65 && c <= 90) {
				int index = str.charAt(i) - 65;
				length += MenuFontW[index];
			} else {
				length += iWidth;
			}
		}
		length += (str.length() - 1) * iSpacing;/*character spacing*/
		return length;
	}
	
	/*Gives the length of a string drawn with the help font*/
	static int getLength(String str,boolean newFont) {
		// Lower-case letters use lowCaseFontW, a space counts as 3 and any other character as 5,
		// plus spacing. Example: "ab" measures 6 + 6 + 1 = 13.
		int length = 0;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			
			if (c >= 97 && c <= 122) {
				int index = str.charAt(i) - 97;
				length += lowCaseFontW[index];
			}
			else if (c == ' ')//check for space bar
			{
				length +=3;
			}
			else { 
				length += HELPFONT_CHAR_WIDTH-1;
			}
		}
		length +=(str.length()-1)*iSpacing ;/*character spacing*/
		return length;
	}
	
	/*This function is for drawing the help menu strings*/
	static void drawHelpString(Graphics g, String str, 
			int x, int y, int alignMent, Image HelpFont) {
		
		// With center alignment the string is measured by the lower-case-aware overload, so "ab"
		// starts 6 pixels left of x.
		if (alignMent == FONT_ALIGN_CENTER) {
			int iLengthOfString = getLength(str, true);
			x = x - (iLengthOfString / 2);
		}

		for (int i = 0; i < str.length(); i++) {
			int value = str.charAt(i);
			// Digits use cell x = (value - 48) * 6 on the row 10 pixels down, with a clip 5 wide
			// and 9 tall. x advances by 6 with no extra spacing. Example: '3' uses offset 18.
			if (value < 58 && value > 47) {
				{
					int m_iYcor = NEWFONT_CHAR_HEIGHT + 1;
					int m_iXcor = (value - 48) * (HELPFONT_CHAR_WIDTH);
					g.setClip(x, y, HELPFONT_HEIGHT_0_9,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor,
							y - m_iYcor, 0);
					x = x + HELPFONT_CHAR_WIDTH;
				}
			} else if (value > 64 && value < 91) {
				int m_iYcor = 0;
				int m_iXcor = (value - 65) * (HELPFONT_CHAR_WIDTH);
				g.setClip(x, y, HELPFONT_HEIGHT_0_9,
						NEWFONT_CHAR_HEIGHT);
				g.drawImage(HelpFont, x - m_iXcor, y
						- m_iYcor, 0);
				x = x + HELPFONT_CHAR_WIDTH ;
			} else if (value > 96 && value < 123) {
				int FontYPos = 30;
				int index = value - 97;
				g.setClip(x, y, lowCaseFontW[index], MENUFONT_CHAR_HEIGHT_2);
				g.drawImage(HelpFont, x - lowCaseFontX[index], y
						- FontYPos, alignMent);
				x = x + lowCaseFontW[index] + iSpacing;
			} else {
				// Symbols are drawn from row 20 (NEWFONT_CHAR_HEIGHT + 11) at fixed x offsets,
				// each through a 5x9 clip.
				int m_iXcor = 0;
				int m_iYcor;

				switch (value) {
				case 33: /* ! */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 18;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;

				case 58:/* : */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 60;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 59:/* ; */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 66;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 60:/* < */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 102;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH ;
					break;
				case 61:/* = */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 108;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 62:/* > */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 114;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 63:/* ? */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 12;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 64:/* @ */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 24;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 35:/* # */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 90;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 36:
					// $
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 126;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					
					break;
				case 37:
					// %
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 78;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 94:/* ^ */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 138;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 38:
					// &
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 132;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				// The apostrophe advances only 4 pixels, so the next glyph sits closer to it.
				case 39:
					// '
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 30;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += (HELPFONT_CHAR_WIDTH -2) ;
					break;
				case 95:/* _ */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 42;
					g.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
							NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH ;
					break;
				case 45:
					// -
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 36;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 40:
					// (
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 48;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += (HELPFONT_CHAR_WIDTH);
					break;
				case 41:
					// )
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 54;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += (HELPFONT_CHAR_WIDTH);
					break;
				case 42:
					// *
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 84;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += (HELPFONT_CHAR_WIDTH);
					break;
				case 43:
					// +
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 96;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += (HELPFONT_CHAR_WIDTH);
					break;
				// The period advances 6 / 3 = 2 pixels, using integer division.
				case 46:
					// .
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 0;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += (HELPFONT_CHAR_WIDTH ) / 3;
					break;
				case 44:
					// ,
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 6;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH ;
					break;
				case 47:
					// /
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 72;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += HELPFONT_CHAR_WIDTH;
					break;
				case 124:/* | */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 120;
					g
							.setClip(x, y, HELPFONT_HEIGHT_SPL_CHAR,
									NEWFONT_CHAR_HEIGHT);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += (HELPFONT_CHAR_WIDTH);
					break;
				// '{' is taken from row 25 and '}' from row 20, both at x 143 through a smaller
				// 8x4 clip.
				case 123:/* { */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 16;
					m_iXcor = 143;
					g
							.setClip(x, y, 8, 4);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += (HELPFONT_CHAR_WIDTH);
					break;
				case 125:/* } */
					m_iYcor = NEWFONT_CHAR_HEIGHT + 11;
					m_iXcor = 143;
					g
							.setClip(x, y, 8, 4);
					g.drawImage(HelpFont, x - m_iXcor, y - m_iYcor,
							0);
					x += (HELPFONT_CHAR_WIDTH);
					break;

				// Unlisted characters, including a space, draw nothing and advance 5 pixels.
				// getLength(str, true) counts a space as 3.
				default:
					 x += HELPFONT_HEIGHT_SPL_CHAR;
					break;
				}
			}
		}

		// Restores the full-screen clip after the last glyph.
		g.setClip(0, 0, 240, 320);
	}

}
