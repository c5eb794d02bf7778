import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BalloonFont
{
	final static int FONT_ALIGN_CENTER = 0;
	final static int FONT_ALIGN_RIGHT = 0;
	final static int FONT_ALIGN_LEFT = 0;
    static int iWidth;
    static int iHeight;
    static int iSpacing;
    public static Image bal_text;

    /**
     * Must run before drawing or measuring, because iWidth is 0 until then. If the image fails to
     * load, bal_text is not set.
     */
    static void initFontPool()
    {

        // set the initial values for the variables
        iWidth = 6;
        iHeight = 5;
        iSpacing = 0;

        try { // create image for the font
        	bal_text = Image.createImage("/text/bal_text.png");
            
        }
        catch (Exception e)
        {
            // oops - something went wrong
        	System.out.println("Exception while loading font images...");
        }
    }
    

    // this method performs the actual drawing of value of help string	
    static void drawHelpString(Graphics g, String str, int x, int y, int align,int fontYPos, Image menuFont)
    {
    	try
    	{
            // Only digits are drawn. Digit n is taken from x offset n*6 of the strip, so '7' comes
            // from 42. Every other character just advances 6 px.
            for (int i = 0; i < str.length(); i++)
            {
            	
                char c = str.charAt(i);
                if(c>='0'&& c<='9')
                {
                	int index=c-'0';
                	fontYPos = 0;
                	g.setClip(x, y, iWidth, iHeight);
					
					try
					{
						g.drawImage(menuFont, x - index*iWidth, y - fontYPos, align);
					}
					catch(Exception e)
					{
						System.out.println("48 - 51 "+e);
					}
					
					x = x + iWidth + iSpacing;
                }
                else
                {
					x = x + 6 + iSpacing;
                }
            }
        } catch (Exception e) {
        	System.out.println("1"+e);
        }
     }

    // return the length of the string in pixels
    static int getLength(String str)
    {
        int length = 0;
		str = str.toUpperCase();
        for (int i = 0; i < str.length(); i++)
        {
            // check character for alphanumeric
            char c = str.charAt(i);
             // After init, letters and all other characters both count 6 px, so "A1" measures 12.
             // Spacing is added only between characters.
             if(c>='A'&&c<='Z')
            {
           		length += 6;
            }
            else
            	length += iWidth;    // use width if space
        }
        length += (str.length() - 1) * iSpacing;
        return length;
    }
    
}
