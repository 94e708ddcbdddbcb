/*
 * Holds the colors, icons, texts and push-consent switches for an agreement screen. A look is
 * chosen from the THEME enum and can then be changed field by field. Each constructor first calls
 * one theme method, which fills the color fields; the field initializers have already loaded the
 * default texts from string resources. The JSON constructor then overrides every field whose key
 * holds non-empty text, and the chained setters do the same from code. Push visibility and the
 * term text are linked: turning push on swaps the default term text for a second resource string,
 * but only while the term text still equals that default.
 */
package io.lorrerel.common;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelAgreeBuilder {
    /**
     * Gradient colors stored as ARGB ints. Every theme gives two stops, while the JSON form
     * accepts any number of comma-separated entries.
     */
    int[] headerBackGradient;
    /**
     * header Style
     */
    int headerBottomColor;
    /**
     * Resource id of the header icon. The JSON constructor can replace it with an id looked up by
     * drawable name.
     */
    int headerIconDrawable = R.drawable.ic_stat_lorrerel_agree;
    /**
     * Resolved from string resources when the object is created, before any constructor body runs,
     * so no theme method ever touches the texts.
     */
    String headerTitle = LorreRelUtils.getStringByRes(R.string.agreeui_title);
    int headerTitleColor;
    /**
     * list_content Style
     */
    int[] contentBackGradient;
    /**
     * Same kind of resource id as the header icon, with its own default drawable.
     */
    int contentIconDrawable = R.drawable.ic_stat_lorrerel_small;
    int contentIconColor;
    int contentCheckColor;
    int contentTitleColor;
    int contentShowColor;
    /**
     * Only the material themes set this; the blue and green themes leave it at 0 unless JSON or
     * the setter changes it.
     */
    int contentBottomColor;
    /**
     * footer Style
     */
    int[] footerBackGradient;
    int[] footerButtonGradient;
    int footerButtonOutlineColor;
    String footerTitle = LorreRelUtils.getStringByRes(R.string.agreeui_start);
    int footerTitleColor;

    /**
     * etc Style
     */
    boolean showPush = false;
    /**
     * Read only from JSON and the setter; unlike showPush, changing it never alters any message.
     */
    boolean showNightPush = false;
    /**
     * Each material theme sets this to true. The JSON constructor reads no key for it, so only
     * setMaterial changes it afterwards.
     */
    boolean material = false;
    String allMessage = LorreRelUtils.getStringByRes(R.string.agreeui_all);
    /**
     * Default term text. Turning push on replaces it with a second resource string while it still
     * equals this default.
     */
    String termMessage = LorreRelUtils.getStringByRes(R.string.agreeui_agree);
    String privacyMessage = LorreRelUtils.getStringByRes(R.string.agreeui_privacy);
    String pushMessage = LorreRelUtils.getStringByRes(R.string.agreeui_push);
    String nightPushMessage = LorreRelUtils.getStringByRes(R.string.agreeui_night);
    String pushDetailURL = null; // 푸시메시지의 상세설명 URL
    String nightPushDetailURL = null; // 야간 푸시메시지의 상세설명 URL

    /**
     * Preset looks. Each constant maps to one theme method in the constructors, and the JSON
     * constructor matches its "theme" key against these names after upper-casing it.
     */
    public enum THEME {
        BLUE
        , GREEN
        , MATERIAL_RED
        , MATERIAL_BLUE
        , MATERIAL_CYAN
        , MATERIAL_ORANGE
        , MATERIAL_PURPLE
        , MATERIAL_DARKBLUE
        , MATERIAL_YELLOW
        , MATERIAL_GRAPE
        , MATERIAL_GRAY
        , MATERIAL_GREEN
        , MATERIAL_PEACH
    }

    /**
     * Starts from the BLUE look, exactly as passing THEME.BLUE would.
     */
    public LorreRelAgreeBuilder() {
        setDefaultTheme();
    }

    public LorreRelAgreeBuilder(THEME theme) {
        // Every constant has its own case, so the default branch never runs for a real constant; a
        // null theme throws NullPointerException at this switch.
        switch (theme) {
            case BLUE:
                setDefaultTheme();
                break;
            case GREEN:
                setGreenTheme();
                break;
            case MATERIAL_RED:
                setMaterialRedTheme();
                break;
            case MATERIAL_BLUE:
                setMaterialBlueTheme();
                break;
            case MATERIAL_CYAN:
                setMaterialCyanTheme();
                break;
            case MATERIAL_ORANGE:
                setMaterialOrangeTheme();
                break;
            case MATERIAL_PURPLE:
                setMaterialPurpleTheme();
                break;
            case MATERIAL_DARKBLUE:
                setMaterialDarkblueTheme();
                break;
            case MATERIAL_YELLOW:
                setMaterialYellowTheme();
                break;
            case MATERIAL_GRAPE:
                setMaterialGrapeTheme();
                break;
            case MATERIAL_GRAY:
                setMaterialGrayTheme();
                break;
            case MATERIAL_GREEN:
                setMaterialGreenTheme();
                break;
            case MATERIAL_PEACH:
                setMaterialPeachTheme();
                break;
            default:
                break;
        }

    }

    /**
     * Construct LorreRelAgreeBuilder from JSON
     *
     * @param json
     * @throws JSONException
     * @throws NumberFormatException
     */
    public LorreRelAgreeBuilder(String json) throws JSONException, NumberFormatException {
        // Throws JSONException when the text is not a JSON object.
        JSONObject jsonObject = new JSONObject(json);

        // optString gives an empty string for a missing key, and THEME.valueOf accepts only an
        // exact constant name, so a missing or unknown theme throws IllegalArgumentException;
        // "material_red" becomes MATERIAL_RED.
        switch (THEME.valueOf(jsonObject.optString("theme").toUpperCase())) {
            case BLUE:
                setDefaultTheme();
                break;
            case GREEN:
                setGreenTheme();
                break;
            case MATERIAL_RED:
                setMaterialRedTheme();
                break;
            case MATERIAL_BLUE:
                setMaterialBlueTheme();
                break;
            case MATERIAL_CYAN:
                setMaterialCyanTheme();
                break;
            case MATERIAL_ORANGE:
                setMaterialOrangeTheme();
                break;
            case MATERIAL_PURPLE:
                setMaterialPurpleTheme();
                break;
            case MATERIAL_DARKBLUE:
                setMaterialDarkblueTheme();
                break;
            case MATERIAL_YELLOW:
                setMaterialYellowTheme();
                break;
            case MATERIAL_GRAPE:
                setMaterialGrapeTheme();
                break;
            case MATERIAL_GRAY:
                setMaterialGrayTheme();
                break;
            case MATERIAL_GREEN:
                setMaterialGreenTheme();
                break;
            case MATERIAL_PEACH:
                setMaterialPeachTheme();
                break;
            default:
                setDefaultTheme();
                break;
        }
        // A list such as "0xFF0F0F0F,0xFF76C70D" becomes a two-entry array. Each entry has its
        // first "0x" turned into "#" for Color.parseColor, which throws IllegalArgumentException
        // on text it cannot read. Entries are not trimmed, so a space after a comma makes parsing
        // fail.
        if (!TextUtils.isEmpty(jsonObject.optString("headerBackGradient"))) {
            String[] temp = jsonObject.optString("headerBackGradient").split(",");
            int[] color = new int[temp.length];
            for (int i = 0; i < temp.length; i++) {
                color[i] = Color.parseColor(temp[i].replaceFirst("0x", "#"));
            }
            // Replaces the theme's array as a whole, with as many stops as the list had, even if
            // that is one.
            headerBackGradient = color;
        }

        // Single colors use the same "0x" to "#" rewrite, so "0xFF76C70D" and "#FF76C70D" give the
        // same int.
        if (!TextUtils.isEmpty(jsonObject.optString("headerBottomColor")))
            headerBottomColor = Color.parseColor(jsonObject.optString("headerBottomColor").replaceFirst("0x", "#"));


        // The key holds a bare drawable name. It is prefixed with "@drawable/" and looked up in
        // the application's own package, using the application context taken from the shared
        // instance at this point.
        if (!TextUtils.isEmpty(jsonObject.optString("headerIconDrawable"))) {
            headerIconDrawable = LorreRelUtils.getResourceId(
                    LorreRel.getInstance().getApplicationContext()
                    , "@drawable/" + jsonObject.optString("headerIconDrawable"), "drawable"
                    , LorreRel.getInstance().getApplicationContext().getPackageName());
        }

        // This key is tested against the literal "{none}" rather than for emptiness; "{none}"
        // keeps the resource title.
        if (!jsonObject.optString("headerTitle").equals("{none}"))
            headerTitle = jsonObject.optString("headerTitle");

        if (!TextUtils.isEmpty(jsonObject.optString("headerTitleColor")))
            headerTitleColor = Color.parseColor(jsonObject.optString("headerTitleColor").replaceFirst("0x", "#"));

        // Parsed the same way as the header gradient, with the same no-spaces rule.
        if (!TextUtils.isEmpty(jsonObject.optString("contentBackGradient"))) {
            String[] temp = jsonObject.optString("contentBackGradient").split(",");
            int[] color = new int[temp.length];
            for (int i = 0; i < temp.length; i++) {
                color[i] = Color.parseColor(temp[i].replaceFirst("0x", "#"));
            }
            contentBackGradient = color;
        }

        // Same name-to-id lookup as the header icon.
        if (!TextUtils.isEmpty(jsonObject.optString("contentIconDrawable")))
            contentIconDrawable = LorreRelUtils.getResourceId(
                    LorreRel.getInstance().getApplicationContext()
                    , "@drawable/" + jsonObject.optString("contentIconDrawable"), "drawable"
                    , LorreRel.getInstance().getApplicationContext().getPackageName());

        if (!TextUtils.isEmpty(jsonObject.optString("contentIconColor")))
            contentIconColor = Color.parseColor(jsonObject.optString("contentIconColor").replaceFirst("0x", "#"));

        if (!TextUtils.isEmpty(jsonObject.optString("contentCheckColor")))
            contentCheckColor = Color.parseColor(jsonObject.optString("contentCheckColor").replaceFirst("0x", "#"));

        // The JSON key is "listContentTitleColor", not "contentTitleColor", which matches the
        // label toString prints.
        if (!TextUtils.isEmpty(jsonObject.optString("listContentTitleColor")))
            contentTitleColor = Color.parseColor(jsonObject.optString("listContentTitleColor").replaceFirst("0x", "#"));

        if (!TextUtils.isEmpty(jsonObject.optString("contentShowColor")))
            contentShowColor = Color.parseColor(jsonObject.optString("contentShowColor").replaceFirst("0x", "#"));

        if (!TextUtils.isEmpty(jsonObject.optString("contentBottomColor")))
            contentBottomColor = Color.parseColor(jsonObject.optString("contentBottomColor").replaceFirst("0x", "#"));

        // Footer background and button gradients follow the header gradient's parsing exactly.
        if (!TextUtils.isEmpty(jsonObject.optString("footerBackGradient"))) {
            String[] temp = jsonObject.optString("footerBackGradient").split(",");
            int[] color = new int[temp.length];
            for (int i = 0; i < temp.length; i++) {
                color[i] = Color.parseColor(temp[i].replaceFirst("0x", "#"));
            }
            footerBackGradient = color;
        }

        if (!TextUtils.isEmpty(jsonObject.optString("footerButtonGradient"))) {
            String[] temp = jsonObject.optString("footerButtonGradient").split(",");
            int[] color = new int[temp.length];
            for (int i = 0; i < temp.length; i++) {
                color[i] = Color.parseColor(temp[i].replaceFirst("0x", "#"));
            }
            footerButtonGradient = color;
        }

        if (!TextUtils.isEmpty(jsonObject.optString("footerButtonOutlineColor")))
            footerButtonOutlineColor = Color.parseColor(jsonObject.optString("footerButtonOutlineColor").replaceFirst("0x", "#"));

        // Text keys replace a default only when they are non-empty, so JSON cannot blank this
        // label.
        if (!TextUtils.isEmpty(jsonObject.optString("footerTitle")))
            footerTitle = jsonObject.optString("footerTitle");

        if (!TextUtils.isEmpty(jsonObject.optString("footerTitleColor")))
            footerTitleColor = Color.parseColor(jsonObject.optString("footerTitleColor").replaceFirst("0x", "#"));

        // optBoolean takes a JSON boolean or the text "true" or "false" in any case; any other
        // non-empty value gives false.
        if (!TextUtils.isEmpty(jsonObject.optString("showNightPush")))
            showNightPush = jsonObject.optBoolean("showNightPush");

        // Runs before the termMessage key is read, so a non-empty termMessage in the JSON wins
        // over the text swapped in here.
        if (!TextUtils.isEmpty(jsonObject.optString("showPush"))) {
            showPush = jsonObject.optBoolean("showPush");
            // The swap happens only while termMessage still equals the default resource string,
            // which is fetched again and compared by value.
            if (showPush && termMessage.equals(LorreRelUtils.getStringByRes(R.string.agreeui_agree)))
                termMessage = LorreRelUtils.getStringByRes(R.string.agreeui_agree_1);
        }

        if (!TextUtils.isEmpty(jsonObject.optString("allMessage")))
            allMessage = jsonObject.optString("allMessage");

        if (!TextUtils.isEmpty(jsonObject.optString("termMessage")))
            termMessage = jsonObject.optString("termMessage");

        if (!TextUtils.isEmpty(jsonObject.optString("privacyMessage")))
            privacyMessage = jsonObject.optString("privacyMessage");

        if (!TextUtils.isEmpty(jsonObject.optString("nightPushMessage")))
            nightPushMessage = jsonObject.optString("nightPushMessage");

        if (!TextUtils.isEmpty(jsonObject.optString("pushMessage")))
            pushMessage = jsonObject.optString("pushMessage");

        // The URLs have no default; they stay null unless a non-empty value arrives.
        if (!TextUtils.isEmpty(jsonObject.optString("pushDetailURL")))
            pushDetailURL = jsonObject.optString("pushDetailURL");

        if (!TextUtils.isEmpty(jsonObject.optString("nightPushDetailURL")))
            nightPushDetailURL = jsonObject.optString("nightPushDetailURL");
    }

    /**
     * Blue look, also used by the no-argument constructor. It leaves headerBottomColor and
     * contentBottomColor untouched, so on a new object they stay 0, and material stays false.
     */
    protected void setDefaultTheme() {
        headerBackGradient = new int[]{0xFF00050B, 0xFF0F1B21};
        headerTitleColor = 0xFF98B3C6;
        contentBackGradient = new int[]{0xFF112432, 0xFF112432};
        contentIconColor = 0xFF042941;
        contentCheckColor = 0xFF91ADB5;
        contentTitleColor = 0xFF98B3C6;
        contentShowColor = 0xFF98B3C6;
        footerBackGradient = new int[]{0xFF112432, 0xFF112432};
        footerButtonGradient = new int[]{0xFF1E3A57, 0xFF57B2E2};
        footerButtonOutlineColor = 0xFF0B171A;
        footerTitleColor = 0xFFFFFFD5;
    }

    /**
     * headerBottomColor is assigned first because the content title, show and button colors copy
     * it. If that assignment moved lower, those fields would copy the earlier value, 0 on a new
     * object.
     */
    protected void setGreenTheme() {
        headerBackGradient = new int[]{0xFF0F0F0F, 0xFF0F0F0F};
        headerBottomColor = 0xFF76C70D;
        headerTitleColor = 0xFFFFFFFF;
        contentBackGradient = new int[]{0xFFFFFFFF, 0xFFFFFFFF};
        contentIconColor = 0xFFEEEEEE;
        contentCheckColor = 0xFFBCBCBC;
        contentTitleColor = headerBottomColor;
        contentShowColor = headerBottomColor;
        footerBackGradient = new int[]{0xFFFFFFFF, 0xFFFFFFFF};
        footerButtonGradient = new int[]{headerBottomColor, 0xFF398D0C};
        footerButtonOutlineColor = 0xFF669D1B;
        footerTitleColor = 0xFFFFFFFF;
    }

    /**
     * Material themes share every color except the header. The common method runs first, and then
     * the header gets the palette's first color at both stops, giving a flat fill. The order
     * matters because the common method never sets headerBackGradient.
     */
    protected void setMaterialRedTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_RED.get()[0], LorreRelPalette.MATERIAL_RED.get()[0]};
    }

    protected void setMaterialBlueTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_BLUE.get()[0], LorreRelPalette.MATERIAL_BLUE.get()[0]};
    }

    protected void setMaterialCyanTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_CYAN.get()[0], LorreRelPalette.MATERIAL_CYAN.get()[0]};
    }

    protected void setMaterialOrangeTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_ORANGE.get()[0], LorreRelPalette.MATERIAL_ORANGE.get()[0]};
    }

    protected void setMaterialPurpleTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_PURPLE.get()[0], LorreRelPalette.MATERIAL_PURPLE.get()[0]};
    }

    protected void setMaterialDarkblueTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_DARKBLUE.get()[0], LorreRelPalette.MATERIAL_DARKBLUE.get()[0]};
    }

    protected void setMaterialYellowTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_YELLOW.get()[0], LorreRelPalette.MATERIAL_YELLOW.get()[0]};
    }

    protected void setMaterialGrapeTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_GRAPE.get()[0], LorreRelPalette.MATERIAL_GRAPE.get()[0]};
    }

    protected void setMaterialGrayTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_GRAY.get()[0], LorreRelPalette.MATERIAL_GRAY.get()[0]};
    }

    protected void setMaterialGreenTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_GREEN.get()[0], LorreRelPalette.MATERIAL_GREEN.get()[0]};
    }

    /**
     * Like the other material variants, it differs only in which palette constant supplies the
     * header color.
     */
    protected void setMaterialPeachTheme() {
        setMaterialDefaultTheme();
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_PEACH.get()[0], LorreRelPalette.MATERIAL_PEACH.get()[0]};
    }

    /**
     * Private and shared by all material themes. It sets material to true and makes
     * headerBottomColor 0x00000000, whose alpha byte is zero, so that color is fully transparent.
     */
    private void setMaterialDefaultTheme() {
        material = true;
        headerBottomColor = 0x00000000;
        headerTitleColor = 0xFFFFFFFF;
        contentBackGradient = new int[]{0xFFFFFFFF, 0xFFFFFFFF};
        contentIconColor = 0xFFE2E2E2;
        contentCheckColor = 0xFF222222;
        contentTitleColor = 0xFF222222;
        contentShowColor = 0xFFE2E2E2;
        contentBottomColor = 0xFFE2E2E2;
        footerBackGradient = new int[]{0xFFFFFFFF, 0xFFFFFFFF};
        footerButtonGradient = new int[]{0xFF222222, 0xFF222222};
        footerButtonOutlineColor = 0xFF222222;
        footerTitleColor = 0xFFFFFFFF;
    }

    /**
     * Returns the stored array itself, so edits made through it change this builder.
     */
    public int[] getHeaderBackGradient() {
        return headerBackGradient;
    }

    /**
     * Keeps the caller's array reference, not a copy. Like most setters here, it returns this so
     * calls can be chained.
     */
    public LorreRelAgreeBuilder setHeaderBackGradient(int[] headerBackGradient) {
        this.headerBackGradient = headerBackGradient;
        return this;
    }

    public int getHeaderIconDrawable() {
        return headerIconDrawable;
    }

    public int getHeaderBottomColor() {
        return headerBottomColor;
    }

    public LorreRelAgreeBuilder setHeaderBottomColor(int headerBottomColor) {
        this.headerBottomColor = headerBottomColor;
        return this;
    }


    /**
     * Takes a resource id, not the drawable name the JSON form uses.
     */
    public LorreRelAgreeBuilder setHeaderIconDrawable(int headerIconDrawable) {
        this.headerIconDrawable = headerIconDrawable;
        return this;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    /**
     * Stores any value as given, null included; only the JSON path guards this title with the
     * "{none}" check.
     */
    public LorreRelAgreeBuilder setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        return this;
    }

    public int getHeaderTitleColor() {
        return headerTitleColor;
    }

    public LorreRelAgreeBuilder setHeaderTitleColor(int headerTitleColor) {
        this.headerTitleColor = headerTitleColor;
        return this;
    }

    public int[] getContentBackGradient() {
        return contentBackGradient;
    }

    public LorreRelAgreeBuilder setContentBackGradient(int[] contentBackGradient) {
        this.contentBackGradient = contentBackGradient;
        return this;
    }

    public int getContentIconDrawable() {
        return contentIconDrawable;
    }

    public LorreRelAgreeBuilder setContentIconDrawable(int contentIconDrawable) {
        this.contentIconDrawable = contentIconDrawable;
        return this;
    }

    public int getContentIconColor() {
        return contentIconColor;
    }

    public LorreRelAgreeBuilder setContentIconColor(int contentIconColor) {
        this.contentIconColor = contentIconColor;
        return this;
    }

    public int getContentCheckColor() {
        return contentCheckColor;
    }

    public LorreRelAgreeBuilder setContentCheckColor(int contentCheckColor) {
        this.contentCheckColor = contentCheckColor;
        return this;
    }

    public int getContentTitleColor() {
        return contentTitleColor;
    }

    public LorreRelAgreeBuilder setContentTitleColor(int contentTitleColor) {
        this.contentTitleColor = contentTitleColor;
        return this;
    }

    public int getContentShowColor() {
        return contentShowColor;
    }

    public LorreRelAgreeBuilder setContentShowColor(int contentShowColor) {
        this.contentShowColor = contentShowColor;
        return this;
    }

    public int getContentBottomColor() {
        return contentBottomColor;
    }

    /**
     * Returns void, unlike most setters, so it ends a chain.
     */
    public void setContentBottomColor(int contentBottomColor) {
        this.contentBottomColor = contentBottomColor;
    }

    public int[] getFooterBackGradient() {
        return footerBackGradient;
    }

    public LorreRelAgreeBuilder setFooterBackGradient(int[] footerBackGradient) {
        this.footerBackGradient = footerBackGradient;
        return this;
    }

    public int[] getFooterButtonGradient() {
        return footerButtonGradient;
    }

    public LorreRelAgreeBuilder setFooterButtonGradient(int[] footerButtonGradient) {
        this.footerButtonGradient = footerButtonGradient;
        return this;
    }

    public int getFooterButtonOutlineColor() {
        return footerButtonOutlineColor;
    }

    public LorreRelAgreeBuilder setFooterButtonOutlineColor(int footerButtonOutlineColor) {
        this.footerButtonOutlineColor = footerButtonOutlineColor;
        return this;
    }

    public String getFooterTitle() {
        return footerTitle;
    }

    public LorreRelAgreeBuilder setFooterTitle(String footerTitle) {
        this.footerTitle = footerTitle;
        return this;
    }

    public int getFooterTitleColor() {
        return footerTitleColor;
    }

    public LorreRelAgreeBuilder setFooterTitleColor(int footerTitleColor) {
        this.footerTitleColor = footerTitleColor;
        return this;
    }

    public boolean isShowPush() {
        return showPush;
    }

    public boolean isShowNightPush() {
        return showNightPush;
    }

    public LorreRelAgreeBuilder setPushDetailURL(String pushDetailURL) {
        this.pushDetailURL = pushDetailURL;
        return this;
    }

    public LorreRelAgreeBuilder setNightPushDetailURL(String nightPushDetailURL) {
        this.nightPushDetailURL = nightPushDetailURL;
        return this;
    }

    /**
     * Applies the same rule as the JSON constructor, so call order matters. setTermMessage before
     * setShowPush(true) keeps the custom text, while calling it afterwards overwrites the swapped
     * text. Turning push off later does not restore the default text.
     */
    public LorreRelAgreeBuilder setShowPush(boolean showPush) {
        this.showPush = showPush;
        if (showPush && termMessage.equals(LorreRelUtils.getStringByRes(R.string.agreeui_agree)))
            termMessage = LorreRelUtils.getStringByRes(R.string.agreeui_agree_1);
        return this;
    }

    public LorreRelAgreeBuilder setShowNightPush(boolean showNightPush) {
        this.showNightPush = showNightPush;
        return this;
    }

    public String getAllMessage() {
        return allMessage;
    }

    public LorreRelAgreeBuilder setAllMessage(String allMessage) {
        this.allMessage = allMessage;
        return this;
    }

    public String getTermMessage() {
        return termMessage;
    }

    /**
     * Also replaces the text swapped in by setShowPush, as long as it is called after it.
     */
    public LorreRelAgreeBuilder setTermMessage(String termMessage) {
        this.termMessage = termMessage;
        return this;
    }

    public String getPrivacyMessage() {
        return privacyMessage;
    }

    public LorreRelAgreeBuilder setPrivacyMessage(String privacyMessage) {
        this.privacyMessage = privacyMessage;
        return this;
    }

    public String getPushMessage() {
        return pushMessage;
    }

    public String getNightPushMessage() {
        return nightPushMessage;
    }

    public String getPushDetailURL() {
        return pushDetailURL;
    }

    public String getNightPushDetailURL() {
        return nightPushDetailURL;
    }

    public LorreRelAgreeBuilder setPushMessage(String pushMessage) {
        this.pushMessage = pushMessage;
        return this;
    }

    public LorreRelAgreeBuilder setNightPushMessage(String nightPushMessage) {
        this.nightPushMessage = nightPushMessage;
        return this;
    }

    public boolean isMaterial() {
        return material;
    }

    /**
     * Returns void and changes only the flag; colors already set by a theme stay as they are.
     */
    public void setMaterial(boolean material) {
        this.material = material;
    }

    @Override
    public String toString() {
        // Arrays.toString and the int fields print colors as signed decimals, so opaque colors
        // show as negatives; for example, 0xFFFFFFFF prints as -1.
        return "LorreRelAgreeBuilder{" +
                "headerBackGradient=" + Arrays.toString(headerBackGradient) +
                ", headerBottomColor=" + headerBottomColor +
                ", headerIconDrawable=" + headerIconDrawable +
                ", headerTitle='" + headerTitle + '\'' +
                ", headerTitleColor=" + headerTitleColor +
                ", contentBackGradient=" + Arrays.toString(contentBackGradient) +
                ", contentIconDrawable=" + contentIconDrawable +
                ", contentIconColor=" + contentIconColor +
                ", contentCheckColor=" + contentCheckColor +
                ", listContentTitleColor=" + contentTitleColor +
                ", contentShowColor=" + contentShowColor +
                ", footerBackGradient=" + Arrays.toString(footerBackGradient) +
                ", footerButtonGradient=" + Arrays.toString(footerButtonGradient) +
                ", footerButtonOutlineColor=" + footerButtonOutlineColor +
                ", footerTitle='" + footerTitle + '\'' +
                ", footerTitleColor=" + footerTitleColor +
                ", showPush=" + showPush +
                ", showNightPush=" + showNightPush +
                ", allMessage='" + allMessage + '\'' +
                ", termMessage='" + termMessage + '\'' +
                ", privacyMessage='" + privacyMessage + '\'' +
                ", pushMessage='" + pushMessage + '\'' +
                ", nightPushMessage='" + nightPushMessage + '\'' +
                ", pushDetailURL='" + pushDetailURL + '\'' +
                ", nightPushDetailURL='" + nightPushDetailURL + '\'' +
                '}';
    }

}
