/*
 * Holds the colours and texts for a voided-purchase screen and builds them in a fixed order: theme
 * first, then overrides. Every constructor applies one of eleven themes, and each theme method
 * first resets the common defaults in setMaterialDefaultTheme and then sets only the header
 * gradient from the palette. The JSON constructor goes on to replace any field whose key is
 * present and non-empty, and the chained setters can change fields afterwards. Texts start as
 * string resources loaded through LorreRelUtils.getStringByRes, so the LorreRel singleton must be
 * initialised before any instance is built.
 */
package io.lorrerel.common;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelVoidBuilder {
    /**
     * Names must match the JSON "theme" value after upper-casing; an unknown name throws in the
     * JSON constructor rather than falling back to blue.
     */
    public enum THEME {
        MATERIAL_RED,
        MATERIAL_BLUE,
        MATERIAL_CYAN,
        MATERIAL_ORANGE,
        MATERIAL_PURPLE,
        MATERIAL_DARKBLUE,
        MATERIAL_YELLOW,
        MATERIAL_GRAPE,
        MATERIAL_GRAY,
        MATERIAL_GREEN,
        MATERIAL_PEACH,
    }

    /**
     * Colours are ARGB ints; theme methods always store two equal entries, but JSON input can give
     * any number of entries because it is split on commas.
     */
    int[] headerBackGradient;

    /**
     * Set to opaque white by every theme through setMaterialDefaultTheme.
     */
    int headerTitleColor;

    int[] contentBackGradient;

    int[] listHeaderBackGradient;

    int listHeaderTitleColor;

    int[] listContentBackGradient;

    int listContentTitleColor;

    int[] footerBackGradient;

    int[] footerButtonGradient;

    int footerTitleColor;

    /**
     * Field initialisers run before any constructor body, so these four resource lookups happen on
     * every construction even when JSON later replaces them.
     */
    String headerTitle = LorreRelUtils.getStringByRes(R.string.voided_purchase_title);
    String descHTML = LorreRelUtils.getStringByRes(R.string.voided_purchase_desc);
    /**
     * No initialiser; every constructor gives it 0xFF222222 through the theme defaults unless JSON
     * overrides it.
     */
    int descColor;
    String listHeaderTitle = LorreRelUtils.getStringByRes(R.string.voided_purchase_list_title);
    String footerTitle = LorreRelUtils.getStringByRes(R.string.voided_purchase_footer_cs);


    public LorreRelVoidBuilder() {
        // The no-argument builder is the blue theme with default texts.
        setMaterialBlueTheme();
    }

    public LorreRelVoidBuilder(THEME theme) {
        // Every constant has its own case, so default is never reached; a null theme makes the
        // switch throw NullPointerException.
        switch (theme) {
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
                setMaterialBlueTheme();
                break;
        }

    }

    /**
     * The "theme" key is required: optString returns "" when it is missing, and THEME.valueOf("")
     * throws IllegalArgumentException, as does an unknown name. Matching ignores case, so
     * "material_red" selects MATERIAL_RED. Each later key replaces the theme value only when it is
     * present and non-empty, so JSON cannot clear a field back to empty.
     */
    public LorreRelVoidBuilder(String json) throws JSONException, NumberFormatException {
        JSONObject jsonObject = new JSONObject(json);


        // The theme must be applied before the overrides below; applying it after them would reset
        // every colour field to the theme defaults.
        switch (THEME.valueOf(jsonObject.optString("theme").toUpperCase())) {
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
                setMaterialBlueTheme();
                break;
        }
        // Trace for "0xFFFF0000,#00FF00": split gives two strings, replaceFirst turns the first
        // into "#FFFF0000", and parseColor accepts #RRGGBB or #AARRGGBB. Spaces are not trimmed,
        // so " #00FF00" after a comma makes parseColor throw IllegalArgumentException, which ends
        // construction.
        if (!TextUtils.isEmpty(jsonObject.optString("headerBackGradient"))) {
            String[] strHeaderBackGradient = jsonObject.optString("headerBackGradient").split(",");
            int[] tempInt = new int[strHeaderBackGradient.length];
            for (int i = 0; i < strHeaderBackGradient.length; i++) {
                tempInt[i] = Color.parseColor(strHeaderBackGradient[i].replaceFirst("0x", "#"));
            }

            headerBackGradient = tempInt;
        }


        // Same comma-separated parse as the header gradient, replacing the theme's two-entry
        // default.
        if (!TextUtils.isEmpty(jsonObject.optString("contentBackGradient"))) {
            String[] strContentBackGradient = jsonObject.optString("contentBackGradient").split(",");
            int[] tempInt = new int[strContentBackGradient.length];
            for (int i = 0; i < strContentBackGradient.length; i++) {
                tempInt[i] = Color.parseColor(strContentBackGradient[i].replaceFirst("0x", "#"));
            }

            contentBackGradient = tempInt;
        }


        // Same parse; a single value such as "0xFFFFFFFF" yields a one-entry array.
        if (!TextUtils.isEmpty(jsonObject.optString("listHeaderBackGradient"))) {
            String[] strListHeaderBackGradient = jsonObject.optString("listHeaderBackGradient").split(",");
            int[] tempInt = new int[strListHeaderBackGradient.length];
            for (int i = 0; i < strListHeaderBackGradient.length; i++) {
                tempInt[i] = Color.parseColor(strListHeaderBackGradient[i].replaceFirst("0x", "#"));
            }

            listHeaderBackGradient = tempInt;
        }


        // Same parse for the list body; the result overrides the light grey default set by the
        // theme.
        if (!TextUtils.isEmpty(jsonObject.optString("listContentBackGradient"))) {
            String[] strListContentBackGradient = jsonObject.optString("listContentBackGradient").split(",");
            int[] tempInt = new int[strListContentBackGradient.length];
            for (int i = 0; i < strListContentBackGradient.length; i++) {
                tempInt[i] = Color.parseColor(strListContentBackGradient[i].replaceFirst("0x", "#"));
            }

            listContentBackGradient = tempInt;
        }


        // Same parse for the footer background.
        if (!TextUtils.isEmpty(jsonObject.optString("footerBackGradient"))) {
            String[] strFooterBackGradient = jsonObject.optString("footerBackGradient").split(",");
            int[] tempInt = new int[strFooterBackGradient.length];
            for (int i = 0; i < strFooterBackGradient.length; i++) {
                tempInt[i] = Color.parseColor(strFooterBackGradient[i].replaceFirst("0x", "#"));
            }

            footerBackGradient = tempInt;
        }


        // Same parse for the footer button; replaces the theme's dark two-entry gradient.
        if (!TextUtils.isEmpty(jsonObject.optString("footerButtonGradient"))) {
            String[] strFooterButtonGradient = jsonObject.optString("footerButtonGradient").split(",");
            int[] tempInt = new int[strFooterButtonGradient.length];
            for (int i = 0; i < strFooterButtonGradient.length; i++) {
                tempInt[i] = Color.parseColor(strFooterButtonGradient[i].replaceFirst("0x", "#"));
            }

            footerButtonGradient = tempInt;
        }


        // Texts are taken verbatim; an empty value keeps the resource text loaded by the field
        // initialiser.
        if (!TextUtils.isEmpty(jsonObject.optString("headerTitle"))) {
            headerTitle = jsonObject.optString("headerTitle");
        }


        if (!TextUtils.isEmpty(jsonObject.optString("headerTitleColor"))) {
            // A single colour; "0xFF222222" becomes "#FF222222" before parsing. Only the first
            // "0x" is rewritten.
            headerTitleColor = Color.parseColor(jsonObject.optString("headerTitleColor").replaceFirst("0x", "#"));
        }


        // Stored as given; it is not parsed or validated as HTML here.
        if (!TextUtils.isEmpty(jsonObject.optString("descHTML"))) {
            descHTML = jsonObject.optString("descHTML");
        }


        // Same single-colour rule as headerTitleColor.
        if (!TextUtils.isEmpty(jsonObject.optString("descColor"))) {
            descColor = Color.parseColor(jsonObject.optString("descColor").replaceFirst("0x", "#"));
        }


        if (!TextUtils.isEmpty(jsonObject.optString("listHeaderTitle"))) {
            // Only a non-empty value replaces the resource default.
            listHeaderTitle = jsonObject.optString("listHeaderTitle");
        }


        if (!TextUtils.isEmpty(jsonObject.optString("listHeaderTitleColor"))) {
            // Same single-colour parse; a value parseColor rejects aborts the constructor.
            listHeaderTitleColor = Color.parseColor(jsonObject.optString("listHeaderTitleColor").replaceFirst("0x", "#"));
        }


        if (!TextUtils.isEmpty(jsonObject.optString("listContentTitleColor"))) {
            // Same single-colour parse for the list body text.
            listContentTitleColor = Color.parseColor(jsonObject.optString("listContentTitleColor").replaceFirst("0x", "#"));
        }


        if (!TextUtils.isEmpty(jsonObject.optString("footerTitle"))) {
            // Replaces the footer resource text only when the value is non-empty.
            footerTitle = jsonObject.optString("footerTitle");
        }


        if (!TextUtils.isEmpty(jsonObject.optString("footerTitleColor"))) {
            // Last override; at this point every field holds either its theme value or its JSON
            // value.
            footerTitleColor = Color.parseColor(jsonObject.optString("footerTitleColor").replaceFirst("0x", "#"));
        }

    }

    /**
     * Calling any theme method resets every default colour, so calling one after setters or JSON
     * overrides discards those colour changes; the texts are left alone.
     */
    protected void setMaterialRedTheme() {
        setMaterialDefaultTheme();

        // Both stops take the palette's first colour, so the header gradient is flat.
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_RED.get()[0], LorreRelPalette.MATERIAL_RED.get()[0]};
    }

    protected void setMaterialBlueTheme() {
        setMaterialDefaultTheme();

        // Same pattern with the blue palette; the no-argument constructor and the default switch
        // branches use this method.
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

        // Same flat two-stop header from the first entry of the dark blue palette.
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

        // Same pattern with the grey palette; only the header gradient differs from the other
        // themes.
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_GRAY.get()[0], LorreRelPalette.MATERIAL_GRAY.get()[0]};

    }

    protected void setMaterialGreenTheme() {
        setMaterialDefaultTheme();

        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_GREEN.get()[0], LorreRelPalette.MATERIAL_GREEN.get()[0]};

    }

    protected void setMaterialPeachTheme() {
        setMaterialDefaultTheme();

        // Same pattern with the peach palette.
        headerBackGradient = new int[]{LorreRelPalette.MATERIAL_PEACH.get()[0], LorreRelPalette.MATERIAL_PEACH.get()[0]};

    }


    /**
     * Shared by every theme: white header title, 0xFF222222 text colours, white content and
     * footer, light grey list body and a dark footer button. It never touches headerBackGradient
     * or the texts, so each theme method must set the header gradient itself.
     */
    private void setMaterialDefaultTheme() {
        headerTitleColor = 0xFFFFFFFF;
        listHeaderTitleColor = 0xFF222222;
        listHeaderBackGradient = new int[]{0xFFFFFFFF, 0xFFFFFFFF};
        listContentBackGradient = new int[]{0xFFF0F0F0, 0xFFF0F0F0};
        contentBackGradient = new int[]{0xFFFFFFFF, 0xFFFFFFFF};
        listContentTitleColor = 0xFF222222;
        descColor = 0xFF222222;
        footerBackGradient = new int[]{0xFFFFFFFF, 0xFFFFFFFF};
        footerButtonGradient = new int[]{0xFF222222, 0xFF222222};
        footerTitleColor = 0xFFFFFFFF;
    }

    public int[] getHeaderBackGradient() {
        // Returns the stored array itself, so changing its elements changes this builder.
        return headerBackGradient;
    }

    public LorreRelVoidBuilder setHeaderBackGradient(int[] headerBackGradient) {
        // Stores the caller's array by reference; later changes to that array show through, and
        // null is accepted.
        this.headerBackGradient = headerBackGradient;
        return this;
    }

    public int[] getContentBackGradient() {
        return contentBackGradient;
    }

    public LorreRelVoidBuilder setContentBackGradient(int[] contentBackGradient) {
        this.contentBackGradient = contentBackGradient;
        return this;
    }

    public int[] getListContentBackGradient() {
        return listContentBackGradient;
    }

    public LorreRelVoidBuilder setListContentBackGradient(int[] listContentBackGradient) {
        this.listContentBackGradient = listContentBackGradient;
        return this;
    }

    public int getListContentTitleColor() {
        return listContentTitleColor;
    }

    public LorreRelVoidBuilder setListContentTitleColor(int listContentTitleColor) {
        // Setters return this so calls can be chained after construction.
        this.listContentTitleColor = listContentTitleColor;
        return this;
    }

    public int[] getFooterBackGradient() {
        return footerBackGradient;
    }

    public LorreRelVoidBuilder setFooterBackGradient(int[] footerBackGradient) {
        this.footerBackGradient = footerBackGradient;
        return this;
    }

    public int[] getFooterButtonGradient() {
        return footerButtonGradient;
    }

    public LorreRelVoidBuilder setFooterButtonGradient(int[] footerButtonGradient) {
        this.footerButtonGradient = footerButtonGradient;
        return this;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public LorreRelVoidBuilder setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        return this;
    }

    public String getDescHTML() {
        return descHTML;
    }

    public LorreRelVoidBuilder setDescHTML(String descHTML) {
        // Accepts any string, including null, without checks.
        this.descHTML = descHTML;
        return this;
    }

    public int getDescColor() {
        return descColor;
    }

    public LorreRelVoidBuilder setDescColor(int descColor) {
        this.descColor = descColor;
        return this;
    }

    public String getListHeaderTitle() {
        return listHeaderTitle;
    }

    public LorreRelVoidBuilder setListHeaderTitle(String listHeaderTitle) {
        this.listHeaderTitle = listHeaderTitle;
        return this;
    }

    public String getFooterTitle() {
        return footerTitle;
    }

    public LorreRelVoidBuilder setFooterTitle(String footerTitle) {
        this.footerTitle = footerTitle;
        return this;
    }

    public int getHeaderTitleColor() {
        return headerTitleColor;
    }

    public LorreRelVoidBuilder setHeaderTitleColor(int headerTitleColor) {
        // Takes an ARGB int such as 0xFFFFFFFF; unlike the JSON constructor, no string parsing is
        // involved.
        this.headerTitleColor = headerTitleColor;
        return this;
    }

    public int[] getListHeaderBackGradient() {
        return listHeaderBackGradient;
    }

    public LorreRelVoidBuilder setListHeaderBackGradient(int[] listHeaderBackGradient) {
        this.listHeaderBackGradient = listHeaderBackGradient;
        return this;
    }

    public int getListHeaderTitleColor() {
        return listHeaderTitleColor;
    }

    public LorreRelVoidBuilder setListHeaderTitleColor(int listHeaderTitleColor) {
        this.listHeaderTitleColor = listHeaderTitleColor;
        return this;
    }

    public int getFooterTitleColor() {
        return footerTitleColor;
    }

    public LorreRelVoidBuilder setFooterTitleColor(int footerTitleColor) {
        this.footerTitleColor = footerTitleColor;
        return this;
    }

    @Override
    public String toString() {
        // Colours print as signed decimal ints, so opaque white 0xFFFFFFFF shows as -1 and
        // 0xFF222222 as -14540254; arrays print through Arrays.toString.
        return "LorreRelVoidBuilder{" +
                "headerBackGradient=" + Arrays.toString(headerBackGradient) +
                ", headerTitleColor=" + headerTitleColor +
                ", contentBackGradient=" + Arrays.toString(contentBackGradient) +
                ", listHeaderBackGradient=" + Arrays.toString(listHeaderBackGradient) +
                ", listHeaderTitleColor=" + listHeaderTitleColor +
                ", footerBackGradient=" + Arrays.toString(footerBackGradient) +
                ", footerButtonGradient=" + Arrays.toString(footerButtonGradient) +
                ", footerTitleColor=" + footerTitleColor +
                ", headerTitle='" + headerTitle + '\'' +
                ", descHTML='" + descHTML + '\'' +
                ", descColor=" + descColor +
                ", listHeaderTitle='" + listHeaderTitle + '\'' +
                ", footerTitle='" + footerTitle + '\'' +
                '}';
    }
}
