/*
 * Shows a notice dialog that fills the display and pages through notice images with a ViewPager
 * and a linked page indicator. Below the images is a bar with a "do not show today" checkbox and a
 * close button. customView builds the view tree and sizes the content box with adjustContentsSize.
 * datasetting then finds those views by id to attach the adapter, the page count and the checkbox
 * visibility, so the tree must exist before the constructor reaches datasetting. Tapping an image
 * opens its url or passes its scheme to the onSchemeListener. Closing with the box checked records
 * the current day, and every close goes through Close, which dismisses this dialog on the
 * UI thread.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.rd.draw.controller.DrawController;

public class LorreRelNoticeDialog extends LorreRelCommonBaseDialog {
    /**
     * Fixed view ids are used for findViewById lookups in datasetting and onClick, and as
     * RelativeLayout anchors for BELOW and CENTER_HORIZONTAL, so each must stay unique within this
     * dialog's view tree.
     */
    private static final int CONTENTS_ID = 100;
    private static final int VIEWPAGER_ID = 101;
    private static final int PAGERINDICATOR_ID = 102;
    private static final int CHECKBTN_ID = 103;
    private static final int CLOSEBTN_ID = 104;
    private static final int CHECKBTN_TEXT_ID = 105;
    private static final int BOTTOM_LAYOUT_ID = 106;

    /**
     * Each constructor overwrites this with the newest dialog. Close dismisses the dialog it is
     * called on rather than the one held here.
     */
    private static LorreRelNoticeDialog mInstance;
    /**
     * Holds either a NoticeCountQuery.NoticeApp or a NoticeTypeQuery.NoticeApp, and each use
     * checks the type with instanceof. Any other type leaves links empty and the page count at
     * zero.
     */
    private Object noticeApp;
    private ViewPager mViewPager;
    private onSchemeListener schemeListener;
    private String noticeObjectType;
    /**
     * Shadow inset, given before getConvertDensity. It widens the landscape content box, adds to
     * its height, and sets how far the bottom bar is pulled up.
     */
    private final int SHADOW_PADDING = 22;

    /**
     * When false, datasetting hides the checkbox with GONE, so it can never be checked at close
     * time and no day is stored.
     */
    private boolean showTodayButton = true;

    /**
     * Both constructors do the same work for the two query result types, and datasetting runs
     * last, after the fields it reads are set.
     */
    public LorreRelNoticeDialog(Activity a, NoticeCountQuery.NoticeApp noticeApp, boolean showTodayButton, onSchemeListener schemeListener) {
        super(a);
        LorreRelLog.v("LorreRelNoticeDialog - " + showTodayButton + ", " + noticeApp.toString());
        LorreRelNoticeDialog.mInstance = this;
        this.noticeApp = noticeApp;
        this.schemeListener = schemeListener;
        this.showTodayButton = showTodayButton;
        datasetting();
    }

    public LorreRelNoticeDialog(Activity a, NoticeTypeQuery.NoticeApp noticeApp, boolean showTodayButton, onSchemeListener schemeListener) {
        super(a);
        LorreRelLog.v("LorreRelNoticeDialog - " + showTodayButton + ", " + noticeApp.toString());
        LorreRelNoticeDialog.mInstance = this;
        this.noticeApp = noticeApp;
        this.schemeListener = schemeListener;
        this.showTodayButton = showTodayButton;
        datasetting();
    }

    /**
     * Works in converted units. A worked case, assuming getConvertDensity returns its argument: a
     * 1200x600 landscape display starts at 1200-50+22=1172, capped to 1100, with height
     * 1100/2+22=572, leaving 28, which is under 50, so the method recurses. The cap holds the
     * width at 1100 until the margin reaches 170, which gives 1052 wide by 548 tall with 52 to
     * spare.
     */
    private Point adjustContentsSize(Point displaySize, int adjust) { // MEMO: 마진을 다 빼고도 비율이 유지되는 적정 사이즈 계산
        LorreRelLog.d("adjustContentsSize - " + adjust);
        int adjustMargin = adjust;
        int contentsWidth = (displaySize.x - getConvertDensity(adjustMargin));
        float contentsHeight = (displaySize.y);
        int SHADOW_MARGIN = getConvertDensity(SHADOW_PADDING);

        boolean isLandscape = displaySize.x > displaySize.y;
        if (isLandscape) {
            contentsWidth = contentsWidth + SHADOW_MARGIN;
            int landscapeLimit = 1100;
            if (contentsWidth > getConvertDensity(landscapeLimit)) {
                contentsWidth = getConvertDensity(landscapeLimit);
            }
            // Landscape keeps a 2:1 box plus the shadow margin and needs at least 50 converted
            // units of leftover height. Otherwise the margin grows by 10 and the size is computed
            // again.
            contentsHeight = (float) contentsWidth / (float) 2 + (float) SHADOW_MARGIN;
            boolean validate = displaySize.y - contentsHeight >= getConvertDensity(50);
            if (!validate) {
                LorreRelLog.w("adjust again");
                return adjustContentsSize(displaySize, adjust + 10);
            }
        } else {
            int portraitLimit = 700;
            if (contentsWidth > getConvertDensity(portraitLimit)) {
                contentsWidth = getConvertDensity(portraitLimit);
            }
            // Portrait height is width / 0.6 and needs 130 units left over. For example, at a 1:1
            // conversion a 1080x1920 display gives 1030, capped to 700, height 1166.67, leftover
            // 753, so it returns (700, 1166) with the fraction dropped.
            contentsHeight = (float) contentsWidth / (float) 0.6;
            boolean validate = displaySize.y - contentsHeight >= getConvertDensity(130);
            if (!validate) {
                LorreRelLog.w("adjust again");
                return adjustContentsSize(displaySize, adjust + 10);
            }
        }
        LorreRelLog.v("end");
        return new Point(contentsWidth, (int) contentsHeight);
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public View customView(Activity a) {
        // Sizes come from the whole display, and the window is then stretched to that size so the
        // root layout and the centering math below share the same coordinates.
        Display display = m_activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // 50 is the first margin tried, and adjustContentsSize adds 10 per retry until the box
        // fits.
        Point contentSize = adjustContentsSize(size, 50);

        LorreRelLog.v("contentSize - " + contentSize.x + ", " + contentSize.y);
        this.getWindow().setLayout(size.x, size.y);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout view = new RelativeLayout(m_activity);
        view.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(contentSize.x, contentSize.y);
        // Worked case at a 1:1 conversion: a display 1000 tall and a box 548 tall give 500 - 274 -
        // 8 = 218, where 25/3 truncates to 8.
        params.topMargin = (size.y / 2) - (contentSize.y / 2) - (getConvertDensity(25) / 3); // 아래쪽 버튼 영역만큼 위로 보정
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout contentViewLayer = new RelativeLayout(m_activity);
        contentViewLayer.setId(CONTENTS_ID);
        contentViewLayer.setLayoutParams(params);
        contentViewLayer.setBackgroundResource(R.drawable.lorrerel_dialog_shadow);
        view.addView(contentViewLayer);
        {
            // The pager has no layout params of its own and is added first, so the page indicator
            // added after it draws on top of the pages.
            mViewPager = new ViewPager(m_activity);
            mViewPager.setId(VIEWPAGER_ID);
            contentViewLayer.addView(mViewPager);
        }

        {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, 0, getConvertDensity(10));
            PageIndicatorView pageIndicatorView = new PageIndicatorView(m_activity);
            pageIndicatorView.setLayoutParams(params);
            // Links the indicator to the pager here, while datasetting still sets the count and
            // the selected page explicitly from the notice data.
            pageIndicatorView.setViewPager(mViewPager);
            pageIndicatorView.setId(PAGERINDICATOR_ID);
            pageIndicatorView.setInteractiveAnimation(true);
            pageIndicatorView.setAnimationType(AnimationType.WORM);
            pageIndicatorView.setPadding(10);
            pageIndicatorView.setRadius(5);
            contentViewLayer.addView(pageIndicatorView);
        }
        {
            // The bar is 48 units narrower than the box and 25 tall. It is a child of the root
            // layout, placed BELOW the box and centered on it by CONTENTS_ID.
            params = new RelativeLayout.LayoutParams(contentSize.x - getConvertDensity(48), getConvertDensity(25));
            params.topMargin = (getConvertDensity(SHADOW_PADDING) * -1) + getConvertDensity(5); // 섀도 영역과 겹치도록 위로 당김
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, CONTENTS_ID);
            params.addRule(RelativeLayout.BELOW, CONTENTS_ID);
            RelativeLayout bottomLayer = new RelativeLayout(m_activity);
            bottomLayer.setId(BOTTOM_LAYOUT_ID);
            bottomLayer.setLayoutParams(params);
            view.addView(bottomLayer);


            // Both checkbox images are scaled to this square so the button drawable fits the
            // 20-unit row height.
            int checkBoxSize = getConvertDensity(20);
            {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, checkBoxSize);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                CheckBox checkBox = new CheckBox(m_activity);
                checkBox.setId(CHECKBTN_ID);
                checkBox.setLayoutParams(params);
                checkBox.setClickable(true);
                checkBox.setText(LorreRelUtils.getStringByRes(R.string.noticeui_donotwatchtoday));
                checkBox.setTextColor(Color.WHITE);
                checkBox.setTextSize(15);
                checkBox.setPadding(getConvertDensity(5), 0, 0, 0);

                // Checkbox clicks reach onClick, which acts only on CLOSEBTN_ID, so the checked
                // state matters only when the close button is pressed.
                checkBox.setOnClickListener(this);
                StateListDrawable stateDrawable = new StateListDrawable();
                // If decoding or scaling fails, the exception is printed and the StateListDrawable
                // stays empty, so the box shows no image but still toggles.
                try {
                    Bitmap unselected = BitmapFactory.decodeResource(m_activity.getResources(), R.drawable.lorrerel_checkbox);
                    Drawable unselectedDrawable = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(unselected, checkBoxSize, checkBoxSize, true));
                    Bitmap selected = BitmapFactory.decodeResource(m_activity.getResources(), R.drawable.lorrerel_checkbox_on);
                    Drawable selectedDrawable = new BitmapDrawable(m_activity.getResources(), Bitmap.createScaledBitmap(selected, checkBoxSize, checkBoxSize, true));

                    // The negated attribute marks the unchecked state, and together the two
                    // entries cover every checked or unchecked state.
                    stateDrawable.addState(new int[]{-android.R.attr.state_checked}, unselectedDrawable);
                    stateDrawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
                } catch (Exception e){
                    e.printStackTrace();
                }
                checkBox.setButtonDrawable(stateDrawable);
                bottomLayer.addView(checkBox);
            }


            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pinned to the right edge of the bar, while the checkbox keeps the default left edge.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            TextView closeBtn = new TextView(m_activity);
            closeBtn.setPadding(getConvertDensity(10), getConvertDensity(2), getConvertDensity(10), getConvertDensity(2));
            closeBtn.setId(CLOSEBTN_ID);
            closeBtn.setLayoutParams(params);
            closeBtn.setText(LorreRelUtils.getStringByRes(R.string.noticeui_close));
            closeBtn.setTextColor(Color.parseColor("#FF222222"));
            closeBtn.setTextSize(15);
            // The max width and the single-line ellipsis keep a long label on one line within 100
            // units.
            closeBtn.setMaxWidth(getConvertDensity(100));
            closeBtn.setEllipsize(TextUtils.TruncateAt.END);
            closeBtn.setMaxLines(1);
            closeBtn.setOnClickListener(this);
            // Both gradient stops are the same color, so the shape acts as a solid fill with
            // rounded corners.
            GradientDrawable shape = new GradientDrawable( GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-1, -1});
            shape.setCornerRadius(getConvertDensity(4));
            setCustomBackground(closeBtn, shape);
            bottomLayer.addView(closeBtn);
        }

        return view;
    }

    private void datasetting() {
        // The adapter receives the raw noticeApp, and the position it passes back indexes the same
        // edges list read in the listener.
        LorreRelNoticeAdapter adapter = new LorreRelNoticeAdapter(m_activity, noticeApp);
        adapter.setOnImageClickListener(new LorreRelNoticeAdapter.ImageClickListener() {
            @Override
            public void onClick(View v, int position) {
                // Starting from empty strings means an unsupported noticeApp type ends in no
                // action rather than a null value.
                String link = "";
                String scheme = "";
                if (noticeApp instanceof NoticeCountQuery.NoticeApp) {
                    link = ((NoticeCountQuery.NoticeApp) noticeApp).edges().get(position).node().url();
                    scheme = ((NoticeCountQuery.NoticeApp) noticeApp).edges().get(position).node().scheme();
                } else if (noticeApp instanceof NoticeTypeQuery.NoticeApp) {
                    link = ((NoticeTypeQuery.NoticeApp) noticeApp).edges().get(position).node().url();
                    scheme = ((NoticeTypeQuery.NoticeApp) noticeApp).edges().get(position).node().scheme();
                } else {
                    LorreRelLog.e("[datasetting] noticeApp incompatible");
                }

                LorreRelLog.d("url : " + link + ", scheme : " + scheme);
                try {
                    // A url takes precedence: it opens through ACTION_VIEW and the dialog stays
                    // open. Only without a url is the scheme sent to schemeListener, after which
                    // the dialog closes. With neither a url nor a scheme, or with no listener, the
                    // tap does nothing.
                    if (!TextUtils.isEmpty(link)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        m_activity.startActivity(intent);
                    } else if (!TextUtils.isEmpty(scheme) && schemeListener != null) {
                        schemeListener.onReceive(scheme);
                        LorreRelNoticeDialog.this.Close();
                    }
                } catch (Exception e) {
                    LorreRelLog.e("landing url was failed.", e);
                    LorreRel.getInstance().safetyToast("Data of Click Action was wrong. " + link + ", " + scheme);
                }

            }
        });

        // Needs customView's tree to be installed. If the id is not found, findViewById returns
        // null and setAdapter throws.
        ViewPager viewPager = findViewById(VIEWPAGER_ID);
        { // MEMO: 기본값 지정
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps the indicator in step when the user swipes, and the indicator click
                    // listener below handles the other direction.
                    PageIndicatorView indicatorView = findViewById(PAGERINDICATOR_ID);
                    indicatorView.setSelected(i);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

        {
            PageIndicatorView indicatorView = findViewById(PAGERINDICATOR_ID);
            // Stays 0 when noticeApp is of neither type, so setCount receives 0.
            int indicatorSize = 0;
            if (noticeApp instanceof NoticeCountQuery.NoticeApp) {
                indicatorSize = ((NoticeCountQuery.NoticeApp) noticeApp).edges().size();
            } else if (noticeApp instanceof NoticeTypeQuery.NoticeApp) {
                indicatorSize = ((NoticeTypeQuery.NoticeApp) noticeApp).edges().size();
            } else {
                LorreRelLog.e("[indicatorSize] noticeApp incompatible");
            }
            indicatorView.setCount(indicatorSize);
            indicatorView.setClickListener(new DrawController.ClickListener() {
                @Override
                public void onIndicatorClicked(int position) {
                    ViewPager viewPager = findViewById(VIEWPAGER_ID);
                    viewPager.setCurrentItem(position);
                }
            });
        }

        CheckBox checkBox = findViewById(CHECKBTN_ID);
        checkBox.setVisibility(showTodayButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = Integer.valueOf(v.getId());
        if (id == CLOSEBTN_ID) {
            CheckBox CheckBox = findViewById(CHECKBTN_ID);
            if (CheckBox.isChecked()) {
                // Whole days since the Unix epoch in UTC, by integer division. 86,400,000 ms gives
                // 1, and any moment in the same UTC day gives the same number.
                long currentDate = System.currentTimeMillis() / 1000 / 60 / 60 / 24;
                // Written only when the box is checked, so closing unchecked leaves any earlier
                // stored day unchanged.
                LorreRelSharedPref.set(LorreRel.getInstance().getApplicationContext(), "name_gamepotdevice", "key_intro_check_oneday", currentDate);
            }
            Close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes through Close and returns true, so the key is consumed here and not passed
        // to the base dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void Close() {
        // runOnUiThread lets Close be called from any thread, such as from the image listener,
        // while dismiss always runs on the UI thread.
        m_activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LorreRelNoticeDialog.this.dismiss();
            }
        });
    }

    /**
     * Receives the scheme of a tapped notice that has no url, and the dialog closes right after
     * the call returns.
     */
    public interface onSchemeListener {
        void onReceive(String scheme);
    }
}
