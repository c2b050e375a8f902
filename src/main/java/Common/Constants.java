/*
 * Shared application settings: key codes that input handlers such as FullScreenAd.keyPressed
 * switch on, profile field labels, ad and store settings read by the ad classes, and a text-width
 * helper.
 */
package Common;

import javax.microedition.lcdui.Font;

public class Constants {
    public static boolean isTouch = false;
    public static int CANVAS_WIDTH_orn = 240; //240
    public static int CANVAS_HEIGHT_orn = 320; //320

    // User input key codes
    public static final int UP_KEY = -1;
    /**
     * Navigation, OK and soft keys use negative codes, while the digit, star and hash keys carry
     * the character code of their symbol, so 48 is '0', 57 is '9', 42 is '*' and 35 is '#'.
     */
    public static final int DOWN_KEY = -2;
    public static final int RIGHT_KEY = -4;
    public static final int LEFT_KEY = -3;
    public static final int OK_KEY = -5;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int LEFT_SOFT_KEY = -6;
    public static final int ZERO_KEY = 48;
    public static final int ONE_KEY = 49;
    public static final int TWO_KEY = 50;
    public static final int THREE_KEY = 51;
    public static final int FOUR_KEY = 52;
    public static final int FIVE_KEY = 53;
    public static final int SIX_KEY = 54;
    public static final int SEVEN_KEY = 55;
    public static final int EIGHT_KEY = 56;
    public static final int NINE_KEY = 57;
    public static final int ASTERISK_KEY = 42;
    public static final int HASH_KEY = 35;
    public static final int CLEAR_KEY = -8;
    public static final String MENU = "MENU";
    public static final String PROFILE = "PROFILE";
    public static final String PROFILE_NAME = "Name";
    public static final String CONFERENCE_NUMBER = "Number";
    public static final String CONFERENCE_CODE = "Code";
    public static final String LEADER_PIN = "Pin";
    public static final String NOTES = "Notes";
    public static String CompanyURL = "www.vendor.example";
    public static final String ApplicationName = "Country Flags";
    public static final int[] CHARACTER_POSITION_ARRAY = new int[]{0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};
    public static final String SMALL_LETTER = " 0_$()\"'/&*@.?#-,:;%=+<>[]^`{!}1abc2def3ghi4jkl5mno6pqrs7tuv8wxyz9";
    /**
     * AppStore starts null; WrapperAd.paint calls equals on it and both ad classes pass it to
     * GetAddsData, so it must be assigned before they run.
     */
    public static String AppStore ;
    public static String ZoneID = "YOUR_ZONE_ID";
    public static boolean isOVI = true;
    public static String HyperLink = "http://www.vendor.example/privacy-policy.html";
    public static final String help = "Help ! ";
    public static final String disclamer = "Disclaimer ! ";

    /**
     * Width in pixels under the device default font, which has nothing to do with CustomFont's
     * bitmap cells.
     */
    public static int getStringWidth(String str) {
        Font f = Font.getDefaultFont();
        return f.stringWidth(str);
    }
}
