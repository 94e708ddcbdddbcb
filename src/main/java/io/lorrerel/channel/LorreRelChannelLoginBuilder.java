/*
 * The channel list is kept by reference, not copied, so later edits to the caller's list show up
 * in getChannelList and toString. The logo flag starts false and is set through a chainable
 * setter. PALETTE turns a channel type into fixed ARGB colours and resource ids, building a new
 * object on each call.
 */
package io.lorrerel.channel;

import java.util.ArrayList;

/**
 * What the login dialog (LorreRelChannelLoginDialog) offers: the channels in order and whether the
 * logo shows. PALETTE gives each offered channel's button look.
 */
public class LorreRelChannelLoginBuilder {
    private final ArrayList<LorreRelChannelType> channelList;
    private boolean showLogo;

    public LorreRelChannelLoginBuilder(ArrayList<LorreRelChannelType> channelList) {
        this.channelList = channelList;
    }

    /**
     * Returns this so the call chains onto the constructor.
     */
    public LorreRelChannelLoginBuilder setShowLogo(boolean showLogo) {
        this.showLogo = showLogo;
        return this;
    }

    public boolean isShowLogo() {
        return showLogo;
    }

    public ArrayList<LorreRelChannelType> getChannelList() {
        return channelList;
    }

    @Override
    public String toString() {
        return "LorreRelChannelLoginBuilder{channelList=" + channelList + ", showLogo=" + showLogo + "}";
    }

    /**
     * A login button's background colour, icon, title (string resource) and text colour.
     */
    public static class PALETTE {
        public int bgColor;
        public int resId;
        public int title;
        public int textColor;

        /**
         * Leaves every field 0; getPalette is an instance method, so callers need a PALETTE,
         * possibly this empty one, to call it.
         */
        public PALETTE() {
        }

        private PALETTE(int bgColor, int resId, int title, int textColor) {
            this.bgColor = bgColor;
            this.resId = resId;
            this.title = title;
            this.textColor = textColor;
        }

        /**
         * @return null when the type has no button in the dialog.
         */
        public PALETTE getPalette(LorreRelChannelType type) {
            // Colours are ARGB ints with full alpha, such as 0xFF01875F for GOOGLEPLAY with white
            // text. A null type throws NullPointerException at the switch, and any type not listed
            // falls to default.
            switch (type) {
                case GOOGLE:
                    return new PALETTE(0xFFFFFFFF, R.drawable.lorrerel_login_google, R.string.login_google, 0xFF444444);
                case GOOGLEPLAY:
                    return new PALETTE(0xFF01875F, R.drawable.lorrerel_login_googleplay, R.string.login_googleplay, 0xFFFFFFFF);
                case FACEBOOK:
                    return new PALETTE(0xFF1877F2, R.drawable.lorrerel_login_facebook, R.string.login_facebook, 0xFFFFFFFF);
                case NAVER:
                    return new PALETTE(0xFF03C75A, R.drawable.lorrerel_login_naver, R.string.login_naver, 0xFFFFFFFF);
                case TWITTER:
                    return new PALETTE(0xFF1DA1F2, R.drawable.lorrerel_login_twitter, R.string.login_twitter, 0xFFFFFFFF);
                case LINE:
                    return new PALETTE(0xFF06C755, R.drawable.lorrerel_login_line, R.string.login_line, 0xFFFFFFFF);
                case APPLE:
                    return new PALETTE(0xFF000000, R.drawable.lorrerel_login_apple, R.string.login_apple, 0xFFFFFFFF);
                case GUEST:
                    return new PALETTE(0xFF757575, R.drawable.lorrerel_login_guest, R.string.login_guest, 0xFFFFFFFF);
                default:
                    return null;
            }
        }
    }
}
