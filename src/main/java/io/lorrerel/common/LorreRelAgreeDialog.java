/*
 * Builds a consent popup that cannot be cancelled. customView creates a fixed tree of header,
 * content and footer views with numeric ids, and sets the window width from the screen size.
 * setTheme, called from the constructor, finds those views by id to color them, and fills the
 * content list through makeAgreeList, which sizes rows from the window width customView set. Each
 * row's index, held in contentListCount, is added to the check and show id bases: row 0 is
 * select-all, 1 is terms, 2 is privacy, and 3–4 are the optional push rows. The footer button
 * closes the dialog only once rows 1 and 2 are checked, and passes the push choices to the
 * listener as a LorreRelAgreeInfo.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LorreRelAgreeDialog extends LorreRelCommonBaseDialog {
    // Constants
    private final int TITLE_HEIGHT = 42;
    /**
     * OUTER_GAP is the indent step for list rows. A row with gap g is shifted g*OUTER_GAP, and
     * every row's checkbox width also loses four of these steps.
     */
    private final int OUTER_GAP = 10;
    /**
     * The show button is 43 by 22 before getConvertDensity. When a row has a show button, its
     * width plus 10 more is taken from that row's checkbox.
     */
    private final int SHOW_BTN_WIDTH = 43;
    private final int SHOW_BTN_HEIGHT = 22;
    /**
     * LIST_HEIGHT is the height of each row and of its checkbox.
     */
    private final int LIST_HEIGHT = 32;
    /**
     * ROUND_RADIUS rounds the header's top corners, the footer's bottom corners and the button
     * outlines.
     */
    private final int ROUND_RADIUS = 4;
    /**
     * Text sizes go straight to setTextSize, which reads them as scaled pixels rather than passing
     * them through getConvertDensity.
     */
    private final int TEXT_BIG = 18;
    private final int TEXT_NORMAL = 15;
    private final int TEXT_SMALL = 13;

    // View Id
    private final int HEADER_LAYOUT_ID = 1;
    /**
     * These ids are used with setId and findViewById. Header and footer ids are fixed.
     * CONTENT_CHECK_ID and CONTENT_SHOW_ID get the row index added, so with at most five rows the
     * checks use 64–68 and the show buttons 80–84, and the two ranges never meet.
     */
    private final int HEADER_ICON_ID = 2;
    private final int HEADER_TITLE_ID = 3;
    private final int HEADER_BOTTOM_LINE_ID = 4;
    private final int CONTENT_LAYOUT_ID = 16;
    private final int CONTENT_ICON_ID = 32;
    private final int CONTENT_LIST_ID = 48;
    private final int CONTENT_CHECK_ID = 64;
    private final int CONTENT_SHOW_ID = 80;
    private final int CONTENT_BOTTOM_LINE_ID = 96;
    private final int FOOTER_LAYOUT_ID = 256;
    private final int FOOTER_BUTTON_ID = 512;

    // Variables
    private int nPopupWidth = 250;
    private String projectId;
    private LorreRelStoreType store;
    /**
     * listener and builder stay null when the constructor receives a null builder or listener. The
     * footer click handler reads both.
     */
    private LorreRelListener<LorreRelAgreeInfo> listener;
    private LorreRelAgreeBuilder builder;

    /**
     * Counts the rows makeAgreeList has made so far, which makes it both the index and the id
     * offset of the next row.
     */
    private int contentListCount = 0;

    /**
     * setTheme looks views up by id, so they must already exist when it is called here. If builder
     * or listener is null, the fields stay null and no theme or rows are applied.
     */
    public LorreRelAgreeDialog(Activity activity, String projectId, LorreRelStoreType store, LorreRelAgreeBuilder builder, LorreRelListener<LorreRelAgreeInfo> listener) {
        super(activity);

        // Back presses and outside touches do not close the popup. In this class only the footer
        // button's agreed path calls dismiss.
        setCancelable(false);

        if (builder == null || listener == null) {
            // The failure reaches the listener only when there is one; the toast is shown either
            // way.
            if(listener != null)
                listener.onFailure(new LorreRelError(-1, "builder or listener was not set."));
            LorreRel.getInstance().safetyToast("builder or listener was not set.");
        }else {
            this.projectId = projectId;
            this.store = store;
            this.listener = listener;
            this.builder = builder;

            setTheme(builder);
        }
    }

    /**
     * Applies the builder's colors, icons and texts to the created views.
     *
     * @param builder
     */
    private void setTheme(LorreRelAgreeBuilder builder) {
        /***********************************************
         * Header
         **********************************************/
        RelativeLayout headerLayout = (RelativeLayout) findViewById(HEADER_LAYOUT_ID);
        if (headerLayout != null) {
            GradientDrawable headerGra = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getHeaderBackGradient());
            // Corner radii come in x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the header's two top corners are rounded.
            headerGra.setCornerRadii(new float[]{getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), 0, 0, 0, 0});
            setCustomBackground(headerLayout, headerGra);
        }

        View headerBottomLine = findViewById(HEADER_BOTTOM_LINE_ID);
        if (headerBottomLine != null) {
            // A color of 0 hides the line instead of painting it.
            if (builder.getHeaderBottomColor() != 0) {
                headerBottomLine.setBackgroundColor(builder.getHeaderBottomColor());
            } else {
                headerBottomLine.setVisibility(View.GONE);
            }
        }

        ImageView headerIcon = (ImageView) findViewById(HEADER_ICON_ID);
        if (headerIcon != null) {
            // A resource id of 0 means no icon, and the icon view is hidden.
            if (builder.getHeaderIconDrawable() != 0) {
                headerIcon.setImageResource(builder.getHeaderIconDrawable());

                // 지정된 height에 맞게 변경하기
                try {
                    // Scales the width so the icon keeps its aspect ratio at a height of
                    // getConvertDensity(25). For example, a target of 75 with an intrinsic height
                    // of 100 and width of 50 gives ratio 0.75 and width Math.round(37.5) = 38.
                    // Failures such as a missing drawable are caught and logged, leaving the width
                    // set in customView.
                    float ratio = (float) getConvertDensity(25) / headerIcon.getDrawable().getIntrinsicHeight();
                    headerIcon.getLayoutParams().width = Math.round((headerIcon.getDrawable().getIntrinsicWidth()) * ratio);
                } catch (Exception e) {
                    LorreRelLog.e("resize of header icon was failed.", e);
                }
            } else {
                headerIcon.setVisibility(View.GONE);
            }
        }

        TextView headerTitle = (TextView) findViewById(HEADER_TITLE_ID);
        if (headerTitle != null) {
            // An empty or null title hides the view, but the title color is still applied.
            if (TextUtils.isEmpty(builder.getHeaderTitle())) {
                headerTitle.setVisibility(View.GONE);
            } else {
                headerTitle.setText(builder.getHeaderTitle());
            }
            headerTitle.setTextColor(builder.getHeaderTitleColor());
        }

        /***********************************************
         * Content
         **********************************************/
        RelativeLayout contentLayout = (RelativeLayout) findViewById(CONTENT_LAYOUT_ID);
        if (contentLayout != null) {
            GradientDrawable contentGra = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getContentBackGradient());
            setCustomBackground(contentLayout, contentGra);
        }

        ImageView contentIcon = (ImageView) findViewById(CONTENT_ICON_ID);
        // In material mode the content icon gets no image and no tint.
        if (contentIcon != null && !builder.isMaterial()) {
            contentIcon.setImageResource(builder.getContentIconDrawable());
            // LightingColorFilter multiplies RGB by the first color and adds the second. With a
            // zero multiplier, each pixel takes the icon color's RGB and keeps its own alpha,
            // giving a one-color silhouette.
            ColorFilter filter = new LightingColorFilter(0xFF000000, builder.getContentIconColor());
            contentIcon.setColorFilter(filter);

            // When the night-push row is shown, the icon grows from 120 to 160 on each side.
            if (builder.isShowNightPush()) {
                ViewGroup.LayoutParams params = contentIcon.getLayoutParams();
                params.width = getConvertDensity(160);
                params.height = getConvertDensity(160);
            }
        }

        LinearLayout contentList = (LinearLayout) findViewById(CONTENT_LIST_ID);
        if (contentList != null) {
            // The call order fixes the row indexes and ids: 0 is select-all (indent 0, no show
            // button), 1 is terms, 2 is privacy, then push at 3 and night push at 3 or 4. The
            // footer and checkbox click handlers depend on these exact indexes.
            makeAgreeList(contentList, 0, builder.getAllMessage(), false, null);
            makeAgreeList(contentList, 1, builder.getTermMessage(), true, null);
            makeAgreeList(contentList, 1, builder.getPrivacyMessage(), true, null);

            // A push row gets a show button only when a detail URL is set, and that URL is what
            // the button opens.
            if (builder.isShowPush()) {
                if (!TextUtils.isEmpty(builder.getPushDetailURL())) {
                    makeAgreeList(contentList, 1, builder.getPushMessage(), true, builder.getPushDetailURL());
                } else {
                    makeAgreeList(contentList, 1, builder.getPushMessage(), false, null);
                }
            }
            if (builder.isShowNightPush()) {
                if (!TextUtils.isEmpty(builder.getNightPushDetailURL())) {
                    makeAgreeList(contentList, 1, builder.getNightPushMessage(), true, builder.getNightPushDetailURL());
                } else {
                    makeAgreeList(contentList, 1, builder.getNightPushMessage(), false, null);
                }
            }
        }

        // Runs after all rows exist and styles row i through the ids CONTENT_CHECK_ID + i and
        // CONTENT_SHOW_ID + i. For rows without a show button, the second lookup returns null and
        // is skipped.
        for (int i = 0; i < contentListCount; i++) {
            CheckBox listCheck = (CheckBox) findViewById(CONTENT_CHECK_ID + i);
            if (listCheck != null) {

                listCheck.setTextColor(builder.getContentTitleColor());
                // Custom check images are applied only above API 21. Older devices keep the
                // platform checkbox, with only the text color set.
                if (Build.VERSION.SDK_INT > 21) {

                    try {
                        StateListDrawable stateButtonDrawable = new StateListDrawable();
                        int uncheckImgID = builder.isMaterial() ? R.drawable.lorrerel_checkbox : R.drawable.nwebview_checkbox;
                        int checkImgID;
                        if (builder.isMaterial()) {
                            // In material mode, row 0 (the select-all row) gets its own checked
                            // image.
                            checkImgID = (i == 0) ? R.drawable.lorrerel_checkbox_all_on : R.drawable.lorrerel_checkbox_on;
                        } else {
                            checkImgID = R.drawable.nwebview_checkbox_on;
                        }

                        int btnSize = builder.isMaterial() ? 18 : 20;

                        // Both images are decoded and scaled to a square of getConvertDensity(18)
                        // in material mode, or getConvertDensity(20) otherwise. Any exception here
                        // is logged and leaves the default button drawable.
                        Bitmap back = BitmapFactory.decodeResource(m_activity.getResources(), uncheckImgID);
                        Drawable btnUnchecked_drawable = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(back, getConvertDensity(btnSize), getConvertDensity(btnSize), true));
                        // Only non-material images are recolored. They use the same
                        // zero-multiplier filter as the content icon, so they take the content
                        // check color.
                        ColorFilter cf = new LightingColorFilter(0xFF000000, builder.getContentCheckColor());
                        if (!builder.isMaterial()) {
                            btnUnchecked_drawable.setColorFilter(cf);
                        }

                        Bitmap back2 = BitmapFactory.decodeResource(m_activity.getResources(), checkImgID);
                        Drawable btnChecked_drawable = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(back2, getConvertDensity(btnSize), getConvertDensity(btnSize), true));
                        if (!builder.isMaterial())
                            btnChecked_drawable.setColorFilter(cf);

                        // The two state sets (not checked, checked) exclude each other, so each
                        // check state maps to exactly one image.
                        stateButtonDrawable.addState(new int[] {-android.R.attr.state_checked}, btnUnchecked_drawable);
                        stateButtonDrawable.addState(new int[] {android.R.attr.state_checked}, btnChecked_drawable);
                        listCheck.setButtonDrawable(stateButtonDrawable);


                    } catch (Exception e) {
                        LorreRelLog.e("check button error", e);
                    }
                } else {
                    LorreRelLog.i("I can not change the color of the checkbox because Google version is low. Handle the basic UI to work.");
                }
            }

            Button showBtn = (Button) findViewById(CONTENT_SHOW_ID + i);
            if (showBtn != null) {
                // Show buttons are outlines only: a transparent fill, a one-unit stroke in the
                // show color, and rounded corners.
                GradientDrawable btnGra = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, Color.TRANSPARENT});
                btnGra.setCornerRadius(getConvertDensity(ROUND_RADIUS));
                btnGra.setStroke(getConvertDensity(1), builder.getContentShowColor());
                setCustomBackground(showBtn, btnGra);

                showBtn.setText(LorreRelUtils.getStringByRes(R.string.agreeui_show));
                showBtn.setTextColor(builder.getContentTitleColor());
            }
        }

        View contentBottomLine = findViewById(CONTENT_BOTTOM_LINE_ID);
        if (contentBottomLine != null) {
            // Same rule as the header line: a color of 0 hides it.
            if (builder.getContentBottomColor() != 0) {
                contentBottomLine.setBackgroundColor(builder.getContentBottomColor());
            } else {
                contentBottomLine.setVisibility(View.GONE);
            }
        }

        /***********************************************
         * Footer
         **********************************************/
        LinearLayout footerLayout = (LinearLayout) findViewById(FOOTER_LAYOUT_ID);
        if (footerLayout != null) {
            GradientDrawable footergra = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterBackGradient());
            // Mirrors the header: only the two bottom corners are rounded.
            footergra.setCornerRadii(new float[]{0, 0, 0, 0, getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS)});
            setCustomBackground(footerLayout, footergra);
        }

        Button footerButton = (Button) findViewById(FOOTER_BUTTON_ID);
        if (footerButton != null) {
            footerButton.setText(builder.getFooterTitle());
            footerButton.setTextColor(builder.getFooterTitleColor());

            GradientDrawable footerBtnGra = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterButtonGradient());
            footerBtnGra.setCornerRadius(getConvertDensity(ROUND_RADIUS));
            // The stroke width 3 is passed as is, not through getConvertDensity like the other
            // sizes.
            footerBtnGra.setStroke(3, builder.getFooterButtonOutlineColor());
            setCustomBackground(footerButton, footerBtnGra);
        }
    }

    /**
     * Custom View 생성
     *
     * @param activity 액티비티
     * @return 생성한 View 객체
     */
    @Override
    public View customView(Activity activity) {

        Boolean isLandscape = false;
        int screenWidth = 0;
        int screenHeight = 0;
        try {
            // If the size lookup throws, width and height both stay 0, the screen counts as
            // portrait, and the popup width works out to 0.
            screenWidth = LorreRelAgreeDialog.this.getScreenRealSize(activity).x;
            screenHeight = LorreRelAgreeDialog.this.getScreenRealSize(activity).y;

        } catch (Exception e) {
            e.printStackTrace();
        }
        isLandscape = (screenWidth > screenHeight);
        // The width is 60% of the screen in landscape and 90% in portrait, capped at
        // getConvertDensity(500). For example, a portrait width of 1080 gives 972, and if
        // getConvertDensity(500) were 1500 the cap would not apply.
        if (isLandscape) {
            nPopupWidth = (int) ((double) screenWidth * 0.60);
        } else {
            nPopupWidth = (int) ((double) screenWidth * 0.90);
        }
        if (nPopupWidth > getConvertDensity(500)) {
            LorreRelLog.d("reach maximum width. adjust width");
            nPopupWidth = getConvertDensity(500);
        }
        // makeAgreeList later reads this window width to size each row's checkbox.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = nPopupWidth;
        getWindow().setAttributes(params);

        /***********************************************
         * Root Layout
         **********************************************/
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout rootLayout = new RelativeLayout(m_activity);
        rootLayout.setLayoutParams(rootParams);

        LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Vertical stack that holds, in addView order, the header, header line, content, content
        // line and footer.
        LinearLayout contentLayout = new LinearLayout(m_activity);
        contentLayout.setLayoutParams(listParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);
        rootLayout.addView(contentLayout);

        /***********************************************
         * Header
         **********************************************/
        RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(TITLE_HEIGHT));
        RelativeLayout headerLayout = new RelativeLayout(m_activity);
        headerLayout.setId(HEADER_LAYOUT_ID);
        headerLayout.setLayoutParams(headerLayoutParams);

        contentLayout.addView(headerLayout);

        // Three units high; setTheme either colors this line or hides it.
        View headerBottomLine = new View(m_activity);
        headerBottomLine.setId(HEADER_BOTTOM_LINE_ID);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(3));
        contentLayout.addView(headerBottomLine, lineParams);

        // The icon box is 20 by 20 here. setTheme may replace the width based on the drawable's
        // aspect ratio.
        RelativeLayout.LayoutParams warning_iconLayout = new RelativeLayout.LayoutParams(getConvertDensity(25 - 5), getConvertDensity(25 - 5));
        warning_iconLayout.addRule(RelativeLayout.CENTER_VERTICAL);
        warning_iconLayout.setMargins(getConvertDensity(17), 0, 0, 0);
        ImageView warning_icon = new ImageView(m_activity);
        warning_icon.setId(HEADER_ICON_ID);
        warning_icon.setClickable(false);
        headerLayout.addView(warning_icon, warning_iconLayout);

        RelativeLayout.LayoutParams wTitleParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getConvertDensity(TITLE_HEIGHT));
        wTitleParams.setMargins(getConvertDensity(5), 0, 0, 0);
        // Places the title to the right of the view that carries HEADER_ICON_ID.
        wTitleParams.addRule(RelativeLayout.RIGHT_OF, HEADER_ICON_ID);

        TextView warning_title = new TextView(m_activity);
        warning_title.setId(HEADER_TITLE_ID);
        warning_title.setLayoutParams(wTitleParams);
        warning_title.setGravity(Gravity.CENTER_VERTICAL);
        warning_title.setTextSize(TEXT_BIG);
        warning_title.setTypeface(null, Typeface.BOLD);

        headerLayout.addView(warning_title);

        /***********************************************
         * Content
         **********************************************/
        RelativeLayout.LayoutParams contentDLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout dContentLayout = new RelativeLayout(m_activity);
        dContentLayout.setId(CONTENT_LAYOUT_ID);
        dContentLayout.setLayoutParams(contentDLayout);
        contentLayout.addView(dContentLayout);

        ImageView contentPhoneImg = new ImageView(m_activity);
        contentPhoneImg.setId(CONTENT_ICON_ID);
        contentPhoneImg.setClickable(false);

        RelativeLayout.LayoutParams phoneImgParams = new RelativeLayout.LayoutParams(getConvertDensity(120), getConvertDensity(120));
        phoneImgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        phoneImgParams.setMargins(0, 0, getConvertDensity(10), 0);
        // The icon is pinned to the right edge of the content area, 10 in from the edge.
        dContentLayout.addView(contentPhoneImg, phoneImgParams);

        LinearLayout.LayoutParams dMessageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Starts empty; setTheme fills it with rows through makeAgreeList.
        LinearLayout dContentMessageLayout = new LinearLayout(m_activity);
        dContentMessageLayout.setId(CONTENT_LIST_ID);
        dContentMessageLayout.setLayoutParams(dMessageParams);
        dContentMessageLayout.setOrientation(LinearLayout.VERTICAL);
        dContentMessageLayout.setPadding(getConvertDensity(20), getConvertDensity(14), getConvertDensity(20), getConvertDensity(15));

        // The list is added after the icon and spans the full width, so it is drawn on top of the
        // icon's area at the right.
        dContentLayout.addView(dContentMessageLayout);

        View contentBottomLine = new View(m_activity);
        contentBottomLine.setId(CONTENT_BOTTOM_LINE_ID);
        contentLayout.addView(contentBottomLine, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(1)));

        /***********************************************
         * Footer
         **********************************************/
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getConvertDensity(TITLE_HEIGHT + 16));
        LinearLayout footerLayout = new LinearLayout(m_activity);
        footerLayout.setId(FOOTER_LAYOUT_ID);
        footerLayout.setPadding(getConvertDensity(20), getConvertDensity(13), getConvertDensity(20), getConvertDensity(13));
        footerLayout.setLayoutParams(footerParams);

        Button footerButton = new Button(m_activity);
        footerButton.setPadding(0, 0, 0, 0);
        footerButton.setId(FOOTER_BUTTON_ID);
        footerButton.setTextSize(TEXT_NORMAL);
        footerButton.setTypeface(null, Typeface.BOLD);
        footerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ch_all and ch_terms are the rows at index 1 (terms) and index 2 (privacy). Both
                // must be checked to continue. Any unchecked one is shaken with the same
                // animation, and the dialog stays open.
                CheckBox ch_all = (CheckBox) findViewById(CONTENT_CHECK_ID + 1);
                CheckBox ch_terms = (CheckBox) findViewById(CONTENT_CHECK_ID + 2);

                if (!ch_all.isChecked() || !ch_terms.isChecked()) {
                    Animation shake_aniamtion = AnimationUtils.loadAnimation(m_activity, R.anim.shake);
                    if (!ch_all.isChecked())
                        ch_all.startAnimation(shake_aniamtion);
                    if (!ch_terms.isChecked())
                        ch_terms.startAnimation(shake_aniamtion);
                } else {
                    if (listener != null) {
                        boolean agreePush = false;
                        boolean agreeNightPush = false;

                        // Push rows come after privacy. With both shown, push is index 3 and night
                        // push is index 4; with only one shown, it is index 3.
                        if (builder.isShowPush() && builder.isShowNightPush()) {
                            CheckBox ch_push = (CheckBox) findViewById(CONTENT_CHECK_ID + 3);
                            if(ch_push != null)
                                agreePush = ch_push.isChecked();

                            CheckBox ch_night_push = (CheckBox) findViewById(CONTENT_CHECK_ID + 4);
                            if(ch_night_push != null)
                                agreeNightPush = ch_night_push.isChecked();

                        } else if (builder.isShowPush()) {
                            CheckBox ch_push = (CheckBox) findViewById(CONTENT_CHECK_ID + 3);
                            if(ch_push != null)
                                agreePush = ch_push.isChecked();
                        } else if (builder.isShowNightPush()) {
                            // When only night push is shown, finding its checkbox also sets
                            // agreePush to true, whatever the checkbox state.
                            CheckBox ch_night_push = (CheckBox) findViewById(CONTENT_CHECK_ID + 3);
                            if(ch_night_push != null) {
                                agreeNightPush = ch_night_push.isChecked();
                                agreePush = true;
                            }
                        }

                        // agree is always true here, because this branch runs only after rows 1
                        // and 2 are checked.
                        LorreRelAgreeInfo agreeInfo = new LorreRelAgreeInfo(true, agreePush, agreeNightPush);
                        listener.onSuccess(agreeInfo);
                    }
                    // Dismisses even when listener is null, in which case nothing is reported.
                    dismiss();
                }
            }
        });
        footerLayout.addView(footerButton, new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(TITLE_HEIGHT - OUTER_GAP)));
        contentLayout.addView(footerLayout);

        return rootLayout;
    }

    /**
     * Clicks are handled by the listeners on each view; this override does nothing.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * @param groupLayout  layout추가하는 Viewgroup 객체
     * @param width_gap    gap
     * @param message      checkbox message
     * @param show_enable  show 활성화 유무
     * @param show_message url
     */
    private void makeAgreeList(LinearLayout groupLayout, int width_gap, String message, boolean show_enable, String show_message) {
        RelativeLayout.LayoutParams listParam;
        RelativeLayout listLayout;

        // Each row is its own RelativeLayout, LIST_HEIGHT high with a bottom margin of 5. The
        // number of these rows is the group child count the checkbox listener uses.
        listParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(LIST_HEIGHT));
        listParam.bottomMargin = getConvertDensity(5);
        listLayout = new RelativeLayout(m_activity);
        listLayout.setLayoutParams(listParam);
        groupLayout.addView(listLayout);
        int max_layout_width = this.getWindow().getAttributes().width;   //그룹레이아웃으로 참조하기엔 wrap_content이기 때문에 width를 지정하지 않음. 그래서 안에 들어가는 View들도 보정하기 위해 layout 전체의 크기에서 width값만 들고옴.

        int checkbox_width;
        // The checkbox width is the window width minus the indent and four OUTER_GAPs, and also
        // minus the show button and a gap of 10 when there is one. For example, with a window
        // width of 900, getConvertDensity(n) = 3n and gap 1, this gives 900 - 30 - 120 = 750, or
        // 750 - 129 - 30 = 591 with a show button.
        int totalCheckBoxWidth = max_layout_width - getConvertDensity(width_gap * OUTER_GAP) - getConvertDensity(OUTER_GAP * 4);
        checkbox_width = show_enable ? (totalCheckBoxWidth - getConvertDensity(SHOW_BTN_WIDTH) - getConvertDensity(10)) : totalCheckBoxWidth;

        RelativeLayout.LayoutParams checkbox_params = new RelativeLayout.LayoutParams(checkbox_width, getConvertDensity(LIST_HEIGHT));
        checkbox_params.leftMargin = getConvertDensity(width_gap * OUTER_GAP);
        checkbox_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        checkbox_params.addRule(RelativeLayout.CENTER_VERTICAL);

        CheckBox listCheck = new CheckBox(m_activity);
        // The id uses the current row count, so it stays unique only because contentListCount is
        // raised at the end of each call.
        listCheck.setId(CONTENT_CHECK_ID + contentListCount);
        listCheck.setLayoutParams(checkbox_params);
        listCheck.setClickable(true);
        listCheck.setText(message);
        // Single line with an end ellipsis, so long messages are cut to fit the computed width.
        listCheck.setMaxLines(1);
        // Adds 10 to the existing left padding to space the text away from the check image.
        listCheck.setPadding(listCheck.getPaddingLeft() + getConvertDensity(10), listCheck.getPaddingTop(), listCheck.getPaddingRight(), listCheck.getPaddingBottom());
        listCheck.setEllipsize(TextUtils.TruncateAt.END);
        listCheck.setTextSize(TEXT_NORMAL);
        listCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count equals the number of rows, since each makeAgreeList call adds exactly one
                // row layout to this group.
                LinearLayout group = (LinearLayout) findViewById(CONTENT_LIST_ID);
                int count = group.getChildCount();

                CheckBox all_check = (CheckBox) findViewById(CONTENT_CHECK_ID);

                switch (v.getId()) {
                    // Select-all was clicked: every row, including row 0 itself, takes its new
                    // state.
                    case CONTENT_CHECK_ID:
                        boolean b = all_check.isChecked();
                        for (int k = 0; k < count; k++) {
                            CheckBox cb = (CheckBox) findViewById(CONTENT_CHECK_ID + k);
                            cb.setChecked(b);
                        }
                        break;
                    default:
                        // Any other row was clicked: select-all becomes checked only if rows 1 to
                        // count-1 are all checked. For example, with four rows, unchecking row 3
                        // clears select-all, and checking it again restores it.
                        boolean ch_all = true;
                        for (int i = 1; i < count; i++) {
                            CheckBox cb = (CheckBox) findViewById(CONTENT_CHECK_ID + i);
                            if (!cb.isChecked())
                                ch_all = false;
                        }
                        all_check.setChecked(ch_all);
                        break;
                }
            }
        });
        listLayout.addView(listCheck);

        // Only rows with show_enable get a button, and its id carries the same row index as the
        // row's checkbox.
        if (show_enable) {
            RelativeLayout.LayoutParams sButtonParams = new RelativeLayout.LayoutParams(getConvertDensity(SHOW_BTN_WIDTH), getConvertDensity(SHOW_BTN_HEIGHT));
            sButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            sButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            sButtonParams.setMargins(0, getConvertDensity(0), getConvertDensity(0), getConvertDensity(0));
            Button show_button = new Button(m_activity);
            show_button.setLayoutParams(sButtonParams);
            show_button.setId(CONTENT_SHOW_ID + contentListCount);
            show_button.setPadding(0, 0, 0, 0);
            show_button.setTextSize(TEXT_SMALL);
            show_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        // Rows 1 and 2 open the terms and privacy screens and ignore show_message.
                        // Rows 3 and 4 open this row's captured show_message in a web view.
                        case CONTENT_SHOW_ID + 1:
                            LorreRel.getInstance().showTerms(LorreRelAgreeDialog.this.m_activity);
                            break;
                        case CONTENT_SHOW_ID + 2:
                            LorreRel.getInstance().showPrivacy(LorreRelAgreeDialog.this.m_activity);
                            break;
                        case CONTENT_SHOW_ID + 3:
                        case CONTENT_SHOW_ID + 4:
                            LorreRel.getInstance().showWebView(LorreRelAgreeDialog.this.m_activity, show_message);
                            break;
                        default:
                            break;
                    }
                }
            });
            listLayout.addView(show_button);
        }
        /* Layout 번호 추가 */
        contentListCount += 1;
    }

    @Override
    public int getMargin() {
        // Reports a margin of 0 to the base dialog.
        return 0;
    }
}
