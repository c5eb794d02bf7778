/*
 * Draws text in a proportional bitmap font by cutting glyphs out of strip images. initFontclass
 * loads four strip images and sets the cell height and spacing. drawMenuString walks the
 * uppercased string, clips each glyph to its width from MenuFontW and shifts the strip left by its
 * MenuFontX offset, so only that glyph shows at the pen. getLength sums the same widths so that
 * centred text can be placed before drawing. iWidth, iHeight and iSpacing are 0 until
 * initFontclass runs, so it must be called first.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Fontclass {
	/**
	 * Equals Graphics.TOP | Graphics.LEFT (16 + 4); it selects centring in drawMenuString and is
	 * also passed on as the drawImage anchor.
	 */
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

	/**
	 * Fallback advance for characters without a glyph, clip height, and the gap added after each
	 * glyph; all are set by initFontclass.
	 */
	static int iWidth;
	static int iHeight;
	static int iSpacing;

	public static Image HelpFont;
	public static Image MenuFont1;
	public static Image MenuFont2;
	public static Image MenuFont3;
	public static Image MenuFont;

	static void initFontclass() {
		iWidth = MENUFONT_CHAR_WIDTH;
		iHeight = MENUFONT_CHAR_HEIGHT;
		iSpacing = 1;
		try {
			// A failed load jumps to the catch, which leaves the later strips null while keeping
			// the ones already loaded.
			MenuFont = Image.createImage("/text/black.png");
			MenuFont1 = Image.createImage("/text/white.png");
			MenuFont2 = Image.createImage("/text/red.png");
			MenuFont3 = Image.createImage("/text/green.png");

		} catch (Exception e) {
			System.out.println("Exception while loading font images...");
		}
	}

	/**
	 * Glyph widths in pixels, 53 entries: 0-25 for A-Z, 26-35 for 0-9, and 36-52 for the marks, in
	 * the order of getLength's mark string.
	 */
	static final int MenuFontW[] = { 6, 6, 6, 6, 6, 6, 6, 6, 5, 3, 5, 5, 7, 5,
			6, 6, 6, 6, 6, 5, 6, 6, 7, 7, 7, 7, 5, 1, 5, 5, 5, 5, 5, 5, 5, 5, 1,
			1, 2, 6, 3, 4, 2, 2, 1, 6, 1, 7, 4, 1, 4, 7, 6 };
	/**
	 * Left edge of each glyph within its strip row, in the same index order; the digit and mark
	 * row restarts at 0 at index 26. Example: 'C' (index 2) starts at 12, after 'A' and 'B' at 6
	 * pixels each.
	 */
	static final int MenuFontX[] = { 0, 6, 12, 18, 24, 30, 36, 42, 48, 53, 56,
			61, 66, 73, 78, 84, 90, 96, 102, 108, 113, 119, 125, 132, 139, 146,
			0, 5, 6, 11, 16, 21, 26, 31, 36, 41, 46, 47, 48, 50, 56, 59, 63,
			65, 67, 68, 74, 76, 83, 87, 88, 92, 99 };

	/**
	 * Draws str starting at x, or centred on x when align is FONT_ALIGN_CENTER; FontYPos is how
	 * far down the strip the letter row sits. The clip is left on the last glyph's box, so any
	 * later painting needs to set its own clip.
	 */
	static void drawMenuString(Graphics g, String str, int x, int y, int align,
			int FontYPos, Image MenuFont) {
		try {
			if (align == FONT_ALIGN_CENTER) {
				int iLengthOfString = getLength(str);
				// Example: "AB" measures 6 + 6 + 1 = 13, so centring on 60 starts the text at 54.
				x -= (iLengthOfString / 2);
			}
			int w = iWidth;
			int h = iHeight;
			str = str.toUpperCase();
			for (int i = 0; i < str.length(); i++) {

				char c = str.charAt(i);
				if ((c >= 'A') && (c <= 'Z')) {
					int index = c - 'A';
					// For 'M' (index 12) the clip is 7 wide and the strip is drawn 66 pixels left
					// of x, which puts that glyph's left edge at x.
					g.setClip(x, y, MenuFontW[index], h);

					// A failed draw skips only this letter; the pen still advances.
					try {
						g.drawImage(MenuFont, x - (MenuFontX[index]), y
								- FontYPos, align);

					} catch (Exception e) {
						System.out.println("65-90 " + e);
					}
					x += MenuFontW[index] + iSpacing;

				} else if ((c > '/') && (c < ':'))
				{
					// digits follow the 26 letters in the width/offset tables
					int index = c - 22;
					// Digits and marks come from the strip row 8 pixels down. Example: '5' (code
					// 53) gives index 31, a 5-pixel glyph at offset 21.
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					try {
						g.drawImage(MenuFont, x - (MenuFontX[index]), y
								- FontYPos, align);
					} catch (Exception e) {
						System.out.println("12" + e);
					}
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;

				} else if (c == '.') {
					// These mark indices must match the order of getLength's mark string. The mark
					// draws have no inner try, so a failure here ends the whole string through the
					// outer catch.
					int index = 37 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == ',') {
					int index = 38 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == ';') {
					int index = 39 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;

				} else if (c == '&') {
					int index = 40 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '-') {
					int index = 41 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '/') {
					int index = 42 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '(') {
					int index = 43 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == ')') {
					int index = 44 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '!') {
					int index = 45 - 1;
					FontYPos = 8;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '®') {
					int index = 46 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '\'') {
					int index = 47 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '@') {
					int index = 48 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '?') {
					int index = 49 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == ':') {
					int index = 50 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '$') {
					int index = 51 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '#') {
					int index = 52 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else if (c == '*') {
					int index = 53 - 1;
					FontYPos = MENUFONT_CHAR_HEIGHT_1;
					g.setClip(x, y, MenuFontW[index], h);
					g.drawImage(MenuFont, x - (MenuFontX[index]), y - FontYPos,
							align);
					x += MenuFontW[index] + iSpacing;
					FontYPos = 0;
				} else {
					// Any other character, such as a space, leaves a gap of iWidth plus spacing,
					// which is 7 pixels after initFontclass.
					x += w + iSpacing;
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
			// The position in this string plus 36 gives the mark's table entry; -1 means the
			// character has no glyph.
			int mark = ".,;&-/()!®'@?:$#*".indexOf(c);

			if ((c >= 'A') && (c <= 'Z')) {
				int index = (str.charAt(i) - 'A');
				length += MenuFontW[index];
			} else if ((c > '/') && (c < ':')) {
				length += MenuFontW[c - 22];
			} else if (mark != -1) {
				length += MenuFontW[36 + mark];
			} else {
				length += iWidth;
			}

		}
		// Spacing is counted only between characters, so "A." measures 6 + 1 + 1 = 8, and an empty
		// string gives -1.
		length += (str.length() - 1) * iSpacing;
		return length;
	}
}
