/*
 * Draws text from bitmap font strips by clipping to one glyph at a time. The constructor sets the
 * static iWidth, iHeight and iSpacing and loads three strips into static fields. It must run
 * before drawString or drawHelpString, and a load failure is ignored, leaving that image null.
 * drawString and getLength use the MENU_FONT tables indexed by fontStr1. drawHelpString uses
 * fontStr with 6 px cells for letters and digits and the HELP_FONT tables for later characters.
 * Both reset the clip to a full 176x208 screen when done.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FP
{
	public static final int HELPFONT_CHAR_WIDTH = 6;
	public static final int HELPFONT_HEIGHT = 8;
	public static final int HELPFONT_HEIGHT_A_Z = 14;
	public static final int HELPFONT_HEIGHT_0_9 = 11;
	public static final int HELPFONT_HEIGHT_SPL_CHAR = 11;	
	
	// Font attributes-1
	public static  final int MENUFONT_CHAR_WIDTH =11;
	public static  final int MENUFONT_CHAR_HEIGHT =9;  
	public static  final int MENUFONT_CHAR_HEIGHT_1 =9; 
	public static  final int MENUFONT_CHAR_HEIGHT_2 =12;

	public static final int MENU_CHAR_SPACING = 5;
	public static final int SPACING=0;
	public static final int CENTER_X = 0;
	public static final int LEFT_ALIGN = 17;
	public static final int FONT_ALIGN_CENTER = 0;
	public static final int FONT_ALIGN_LEFT = 0;
	
	public static final int RIGHT_ALIGN = 21;
	
	/**
	 * Screen size used to reset the clip after drawing.
	 */
	public static final int WIDTH = 176;
	public static final int HEIGHT = 208;
	public static  int iWidth;
    public static  int iHeight;
    public static int iSpacing; 
	
	public static Image MenuFont,MenuFont1,HelpFont;
	
	/**
	 * Sheet x of each fontStr character after the digits, indexed by index-36; the 21 entries
	 * match those 21 characters.
	 */
	public static  int HELP_FONT_XPOS[] = { 216, 222, 228, 230, 236, 239, 242, 248,254, 260, 
						   266, 272, 274, 277, 280, 286,289,291,299,307,315 };
						   
	public static int HELP_FONT_WIDTH[] = { 5, 5, 1, 5, 2, 2, 5, 5, 5, 5, 5, 1, 2, 2,5,2,1,7,7,7,7 };
	
	public static String fontStr  = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789?&!/()*-#`$:;,_'.\u05df\u00bf\u00bd@";
	public static String fontStr1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789,!'.?";
	
	public FP()
	{

        // set the initial values for the variables
        iWidth = 11;
        iHeight = 9;
        iSpacing = 0;
		
		try
		{
			MenuFont = Image.createImage("/MenuFont.png");
			MenuFont1 = Image.createImage("/MenuFont1.png");
			HelpFont = Image.createImage("/descrFont.png");
		}
		catch(Exception e)
		{
			
		}
	}
	/**
	 * Only CENTER_X changes x, subtracting half the getLength width; e.g. width 40 at x=88 gives
	 * 68, and endx gives 108.
	 */
	public static int startx(String str, int x,int align)
	{
		if(align==CENTER_X)
		{
			int iLengthOfString = getLength(str);
			x-= (iLengthOfString/2);
		}
		return x;
	}
	public static int endx(String str, int x,int align)
	{
		if(align==CENTER_X)
		{
			int iLengthOfString = getLength(str);
			x+= (iLengthOfString/2);
		}
		return x;
	}
	public static int getLength(String str)
    {
        int length = 0;
		str = str.toUpperCase();
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            // Digits take indices 26-35 after the 26 letters; e.g. '0' gives index 26, width 12.
            // Any other character adds 2.
            if((c<':')&&(c>'/'))
            {
            	int index = 26+str.charAt(i)-48;
           		length += MENU_FONT_WIDTH[index];
            }
            else if(c>='A'&&c<='Z')
            {
            	int index = str.charAt(i)-65;
           		length += MENU_FONT_WIDTH[index];
            }
            else
            	length += 2;    
        }
        return length;
    }
    
	/**
	 * Sheet x of each fontStr1 glyph in fontStr1 order: 26 letters, 10 digits, then the five
	 * punctuation marks.
	 */
	private static int[] MENU_FONT_XPOS={0,10,20,29,39,49,58,68,78,83,92,
										101,110,123,133,143,
										153,163,173,183,192,
										202,212,225,236,246,
										257,269,273,284,296,
										307,317,329,339,350,
										362,368,373,379,384};
										
	private static int[] MENU_FONT_WIDTH={10,10,9,10,10,
										   9,10,10,5,9,
										   9,9,13,10,10,
										   10,10,10,10,9,
										   10,10,13,11,10,
										   10,12,5,12,12,
									       12,11,12,10,12,
									       12,6,5,6,5,9};
	
	public void drawString(Graphics g, String str, int x, int y, int align,boolean bShadow, Image mnFont)
	{
		// CENTER_X centres the text on x, and RIGHT_ALIGN ends it at x; both are measured with
		// getLength.
		if(align==CENTER_X)
		{
			int iLengthOfString = getLength(str);
			x-= (iLengthOfString/2);
		}
		if(align==RIGHT_ALIGN)
		{
			int iLengthOfString = getLength(str);
			x-= iLengthOfString;
		}
		 int h =iHeight;
		  	 
		str = str.toUpperCase();
		
        for (int i = 0; i < str.length(); i++)
        {
            char c = str.charAt(i);
            // Characters not in fontStr1 draw nothing and advance 5 px. The clip height is iHeight
            // from the constructor.
            int index = fontStr1.indexOf(c);
            if(index!=-1)
            {
				g.setClip( x, y, MENU_FONT_WIDTH[index], h );	
				g.drawImage( mnFont, x - MENU_FONT_XPOS[index], y - 0, Graphics.TOP | Graphics.LEFT );
				x = x + MENU_FONT_WIDTH[index] + iSpacing;
			}
			else
			{
				x = x + 5 + iSpacing;
			}
        }  
     	g.setClip( 0, 0, WIDTH, HEIGHT ); 
	} 
	public void drawHelpString(Graphics g, String str, int x, int y, int alignMent) 
	{
		str =  str.toUpperCase();
		
    	if (alignMent == CENTER_X) 
    	{
    		// Centring counts 6 px for every character, even the narrower later glyphs.
    		int iLengthOfString = str.length() * FP.HELPFONT_CHAR_WIDTH;
            x -= (iLengthOfString / 2);
        }
    	int clipX = g.getClipX();
    	int clipY = g.getClipY();
    	int clipW = g.getClipWidth();
    	int clipH = g.getClipHeight();
    	
    	int charX = 0, charY = 0, charW = 0, charH = 0; 
        for (int i = 0; i < str.length(); i++) 
        {
            char c = str.charAt(i);
            
            int index = fontStr.indexOf(c);
            
            if(index!=-1)
            {
            	// characters after the digits have their own positions and widths
            	if(index > 35)
            	{ 
            		charX = HELP_FONT_XPOS[index-36];
            		charW = HELP_FONT_WIDTH[index-36];
            	}
            	else
            	{
            	 // Letters and digits sit in 6 px cells at index*6; e.g. 'C' is at x 12.
            	 charX = index * HELPFONT_CHAR_WIDTH;
            	 charW = HELPFONT_CHAR_WIDTH;
            	}
            	charY = 0;
            	 charH = 8;
            	
            	g.setClip(x, y, charW, charH);
				g.drawImage(HelpFont, x - charX, y - charY, Graphics.TOP | Graphics.LEFT);
            } 
            else 
            {
                // Characters missing from fontStr, including space, advance 4 px.
                charW = 4;
            }
            x = x + charW;
        }
        g.setClip( 0, 0, WIDTH, HEIGHT );
    }
}
