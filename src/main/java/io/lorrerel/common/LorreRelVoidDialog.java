/*
 * Shows a non-cancelable dialog that lists a user's voided purchases and lets them act on each
 * one. customView builds the whole view tree in code, using fixed numeric ids. The constructors
 * then call setData, which fills the shared item list through manufactureData, styles every part
 * from the builder and connects the list and the billing callbacks. A tap on a row marks the
 * dialog busy and calls purchaseVoided. The billing listener then either clears the busy state or
 * reloads the list through a GraphQL query. Once the list is empty, the caller's listener gets
 * onSuccess and the dialog dismisses itself.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class LorreRelVoidDialog extends LorreRelCommonBaseDialog
{
    /**
     * Layout sizes below are always passed through getConvertDensity before being used as pixel
     * sizes. TEXT_BIG and TEXT_NORMAL go straight to TextView.setTextSize, which reads a bare
     * float as scaled pixels.
     */
    private final int TITLE_HEIGHT                  = 42;
    private final int FOOTER_HEIGHT                 = 58;
    private final int FOOTER_BTN_HEIGHT             = 32;
    private final int OUTER_GAP                     = 20;
    private final int ROUND_RADIUS                  = 4;
    private final int DIVIDER_SIZE                  = 1;
    private final int TEXT_BIG                      = 18;
    private final int TEXT_NORMAL                   = 15;
    /**
     * Hand-assigned view ids. They must stay distinct within this dialog, because setData finds
     * views by these numbers and the RelativeLayout BELOW rules chain the list panel's children
     * through them.
     */
    private final int HEADER_LAYOUT_ID              = 1;
    private final int HEADER_TITLE_ID               = 2;
    private final int HEADER_LINE_ID                = 3;
    private final int CONTENT_LAYOUT_ID             = 16;
    private final int CONTENT_DESC_ID               = 17;
    private final int CONTENT_LIST_ID               = 18;
    private final int CONTENT_LIST_HEADER_ID        = 19;
    private final int CONTENT_LIST_PROGRESSBAR_ID   = 20;
    private final int FOOTER_LAYOUT_ID              = 256;
    private final int FOOTER_LINE_ID                = 257;

    private final int FOOTER_BUTTON_ID              = 258;
    /**
     * Caller's callback. It gets onFailure when the constructor arguments are missing or a refresh
     * query fails, and onSuccess when manufactureData ends with no items left.
     */
    private LorreRelCommonListener listener;
    /**
     * Backing list that voidedAdapter holds by reference. manufactureData always clears and
     * refills this same instance, so notifyDataSetChanged shows the new rows. Assigning a new list
     * here after setData would leave the adapter showing the old one.
     */
    private ArrayList<VoidedItemData> voidedItemTitleArray;
    private VoidedItemAdapter voidedAdapter;
    /**
     * graphQLRequest and billingInterface stay null when the three-argument constructor is used.
     */
    private LorreRelGraphQLRequest graphQLRequest;
    private LorreRelBillingInterface billingInterface;
    /**
     * Pixel defaults. customView overwrites both from the screen size before they size the panels.
     */
    private int nPopupWidth = 250;
    private int nPopupHeight = 250;


    /**
     * Full constructor. With a valid builder and listener it stores the collaborators and fills
     * and styles the dialog from data. With a missing builder or listener it reports the failure
     * and closes at once, and it never calls setData.
     */
    public LorreRelVoidDialog(Activity a, LorreRelGraphQLRequest graphQLRequest, LorreRelBillingInterface billingInterface, LorreRelVoidBuilder builder, VoidedsQuery.Data data, LorreRelCommonListener listener)
    {
        super(a);
        // Back press and outside taps cannot close the dialog. It closes only through dismiss,
        // either on bad arguments or when manufactureData finds nothing to list.
        setCancelable(false);
        // onFailure is only sent when a listener exists, but the toast and dismiss happen in both
        // failing cases.
        if(builder == null || listener == null)
        {
            if(listener != null)
                listener.onFailure(new LorreRelError(-1, "builder or listener was not set."));
            LorreRel.getInstance().safetyToast("builder or listener was not set.");
            dismiss();
        }
        else
        {
            this.listener = listener;
            this.graphQLRequest = graphQLRequest;
            this.billingInterface = billingInterface;
            // setData looks up views by id, so it relies on the view tree from customView already
            // existing by the time this constructor body runs.
            setData(builder, data);
        }
    }

    /**
     * Short constructor with no GraphQL request or billing interface. setData gets null data, so
     * the list shows the seven sample rows. Tapping a row only shows the "billingInterface is
     * null." toast, and no purchase listener is registered.
     */
    public LorreRelVoidDialog(Activity a, LorreRelVoidBuilder builder, LorreRelCommonListener listener)
    {
        super(a);
        setCancelable(false);
        if(builder == null || listener == null)
        {
            if(listener != null)
                listener.onFailure(new LorreRelError(-1, "builder or listener was not set."));
            LorreRel.getInstance().safetyToast("builder or listener was not set.");
            dismiss();
        }
        else
        {
            this.listener = listener;
            setData(builder, null);
        }
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Builds the dialog body. A coloured header row sits on top of a content area with two panels:
     * a scrolling description and a list panel made of list header, divider, list, divider and
     * footer button. In landscape the panels sit side by side at half the popup width each. In
     * portrait they are stacked at full width. It also sets the window width to the computed popup
     * width.
     */
    @Override
    public View customView(Activity a)
    {
        int nScreenWidth = 0;
        int nScreenHeight = 0;
        Boolean isHorizontal = false;
        try {
            // If the size lookup throws, both sizes stay 0. The dialog then takes the portrait
            // branch with a popup width and height of 0.
            nScreenWidth = getScreenRealSize(a).x;
            nScreenHeight = getScreenRealSize(a).y;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A square screen counts as portrait, because only a strictly wider screen is horizontal.
        isHorizontal = (nScreenWidth > nScreenHeight) ? true : false;

        // Example: a 1080x1920 portrait screen gives 1080*0.9 = 972, and a 1920x1080 landscape
        // screen gives 1920*0.8 = 1536. Either result is then capped at getConvertDensity(600).
        if(isHorizontal) {
            nPopupWidth = (int)(nScreenWidth * 0.8d);
        } else {
            nPopupWidth = (int)(nScreenWidth * 0.9d);
        }
        if(nPopupWidth > getConvertDensity(600)) {
            LorreRelLog.d("reach maximum width. adjust width");
            nPopupWidth = getConvertDensity(600);
        }
        // 80% of the screen height, capped at getConvertDensity(250). Only the landscape layout
        // uses this height, for both panels.
        nPopupHeight = (int)(nScreenHeight * 0.8d);
        if(nPopupHeight > getConvertDensity(250)) {
            LorreRelLog.d("reach maximum height. adjust height");
            nPopupHeight = getConvertDensity(250);
        }

        // Portrait panel heights come from the full screen height, not from nPopupHeight. Example:
        // a 1920-pixel-tall screen gives 480 for the description and 640 for the list panel.
        int contentHeight = nScreenHeight / 4;
        int nListContentHeight = nScreenHeight / 3;
        RelativeLayout.LayoutParams rlpContentLayout;
        LinearLayout.LayoutParams llpContentLayout;
        LinearLayout mainLayout;
        RelativeLayout.LayoutParams rlpTmpLayout;
        // Only the window width is set here. The height follows the content, since the root views
        // use WRAP_CONTENT.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width= nPopupWidth;
        getWindow().setAttributes(params);

        rlpContentLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rlpContentLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout background = new RelativeLayout(m_activity);
        background.setLayoutParams(rlpContentLayout);

        llpContentLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLayout = new LinearLayout(m_activity);
        mainLayout.setLayoutParams(llpContentLayout);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        mainLayout.setGravity(Gravity.CENTER);
        background.addView(mainLayout);

        {
            // Header band of fixed TITLE_HEIGHT. setData later gives it a gradient with rounded
            // top corners.
            rlpTmpLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getConvertDensity(TITLE_HEIGHT));
            RelativeLayout headerLayout = new RelativeLayout(m_activity);
            headerLayout.setId(HEADER_LAYOUT_ID);
            headerLayout.setLayoutParams(rlpTmpLayout);
            mainLayout.addView(headerLayout);
            {
                rlpTmpLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getConvertDensity(TITLE_HEIGHT));
                rlpTmpLayout.addRule(RelativeLayout.CENTER_VERTICAL);
                TextView titleLayout = new TextView(m_activity);
                titleLayout.setId(HEADER_TITLE_ID);
                titleLayout.setLayoutParams(rlpTmpLayout);
                titleLayout.setGravity(Gravity.CENTER_VERTICAL);
                titleLayout.setTextSize(TEXT_BIG);
                titleLayout.setTypeface(null, Typeface.BOLD);
                titleLayout.setTextColor(0xFFFFFFFF);
                titleLayout.setPadding(getConvertDensity(OUTER_GAP), 0, getConvertDensity(OUTER_GAP), 0);
                headerLayout.addView(titleLayout);
            }

            {
                llpContentLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout contentLayout = new LinearLayout(m_activity);
                contentLayout.setLayoutParams(llpContentLayout);
                contentLayout.setId(CONTENT_LAYOUT_ID);
                // This orientation switch is what places the description and list panels side by
                // side in landscape and stacks them in portrait.
                contentLayout.setOrientation( (isHorizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL));

                contentLayout.setGravity(Gravity.CENTER);
                // Both intrinsic sizes are set so that SHOW_DIVIDER_MIDDLE draws a 1-unit line
                // between the two panels in either orientation: a vertical line in landscape, a
                // horizontal one in portrait.
                ShapeDrawable verticalDivider = new ShapeDrawable(new RectShape());
                verticalDivider.getPaint().setColor(0xFFE2E2E2);
                verticalDivider.setIntrinsicWidth(getConvertDensity(DIVIDER_SIZE));
                verticalDivider.setIntrinsicHeight(getConvertDensity(DIVIDER_SIZE));
                contentLayout.setDividerDrawable(verticalDivider);
                contentLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                mainLayout.addView(contentLayout);

                {
                    // Description panel: half the popup width and the full nPopupHeight in
                    // landscape, full width and contentHeight in portrait.
                    rlpTmpLayout = new RelativeLayout.LayoutParams((isHorizontal ? nPopupWidth/2 : RelativeLayout.LayoutParams.MATCH_PARENT), (isHorizontal ? nPopupHeight : contentHeight));
                    RelativeLayout contentRelativeLayout = new RelativeLayout(m_activity);
                    contentRelativeLayout.setLayoutParams(rlpTmpLayout);

                    {
                        // The description sits inside a ScrollView, so HTML text longer than the
                        // fixed panel height can be scrolled rather than cut off.
                        ScrollView scrollLayout = new ScrollView(m_activity);
                        rlpTmpLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        scrollLayout.setLayoutParams(rlpTmpLayout);
                        contentRelativeLayout.addView(scrollLayout);
                        {
                            rlpTmpLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            rlpTmpLayout.addRule(RelativeLayout.CENTER_VERTICAL);
                            TextView descLayout = new TextView(m_activity);
                            descLayout.setId(CONTENT_DESC_ID);
                            descLayout.setLayoutParams(rlpTmpLayout);
                            descLayout.setGravity(Gravity.CENTER_VERTICAL);
                            // Landscape uses a smaller right padding, next to the divider, and a
                            // larger bottom padding than portrait.
                            if (isHorizontal) {
                                descLayout.setPadding(getConvertDensity(OUTER_GAP), getConvertDensity(14), getConvertDensity(15), getConvertDensity(28));
                            }
                            else
                                descLayout.setPadding(getConvertDensity(OUTER_GAP), getConvertDensity(14), getConvertDensity(OUTER_GAP), getConvertDensity(OUTER_GAP));
                            scrollLayout.addView(descLayout);
                        }
                    }
                    contentLayout.addView(contentRelativeLayout);
                }

                {
                    // The list panel's height drives the list height computed below: nPopupHeight
                    // in landscape, a third of the screen height in portrait.
                    int nHeight = nListContentHeight;
                    if (isHorizontal) {
                        nHeight = nPopupHeight;
                    }

                    rlpTmpLayout = new RelativeLayout.LayoutParams((isHorizontal ? nPopupWidth/2 : RelativeLayout.LayoutParams.MATCH_PARENT), nHeight);
                    RelativeLayout contentRelativeLayout = new RelativeLayout(m_activity);
                    contentRelativeLayout.setLayoutParams(rlpTmpLayout);
                    contentLayout.addView(contentRelativeLayout);
                    
                    {
                        // List header text view. The divider and list below chain under it through
                        // CONTENT_LIST_HEADER_ID and HEADER_LINE_ID.
                        rlpTmpLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getConvertDensity(TITLE_HEIGHT));
                        TextView titleLayout = new TextView(m_activity);
                        titleLayout.setId(CONTENT_LIST_HEADER_ID);
                        titleLayout.setLayoutParams(rlpTmpLayout);
                        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
                        titleLayout.setTypeface(null, Typeface.BOLD);
                        titleLayout.setTextSize(TEXT_NORMAL);
                        titleLayout.setPadding(getConvertDensity(OUTER_GAP), 0, getConvertDensity(OUTER_GAP), 0);
                        contentRelativeLayout.addView(titleLayout);
                    }
                    {
                        rlpTmpLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(DIVIDER_SIZE));
                        rlpTmpLayout.addRule(RelativeLayout.BELOW, CONTENT_LIST_HEADER_ID);
                        View lineLayout = new View(m_activity);
                        lineLayout.setId(HEADER_LINE_ID);
                        lineLayout.setLayoutParams(rlpTmpLayout);
                        lineLayout.setBackgroundColor(0xFFE2E2E2);
                        contentRelativeLayout.addView(lineLayout);
                    }
                    {
                        // Despite its name, this is the ListView height: the panel height minus
                        // the list header, the footer and the two dividers. Example: with nHeight
                        // 640 and getConvertDensity yielding 126, 174, 3 and 3, the list gets
                        // 640-126-174-3-3 = 334. A small panel can make this negative.
                        int nFooterHeight = nHeight - getConvertDensity(TITLE_HEIGHT)-getConvertDensity(FOOTER_HEIGHT)-getConvertDensity(DIVIDER_SIZE)-getConvertDensity(DIVIDER_SIZE);
                        rlpTmpLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, nFooterHeight);
                        rlpTmpLayout.addRule(RelativeLayout.BELOW, HEADER_LINE_ID);
                        ListView listView = new ListView(m_activity);
                        listView.setLayoutParams(rlpTmpLayout);
                        listView.setId(CONTENT_LIST_ID);
                        // A gradient with the same colour at both ends draws a solid 1-unit
                        // divider between rows.
                        listView.setDivider(new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, new int[] { 0xFFE2E2E2, 0xFFE2E2E2 }));
                        listView.setDividerHeight(getConvertDensity(DIVIDER_SIZE));
                        contentRelativeLayout.addView(listView);
                    }
                    {
                        rlpTmpLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        rlpTmpLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
                        // The spinner starts hidden, and only setLoading changes its visibility.
                        // It is centred over the whole list panel.
                        ProgressBar progressBar = new ProgressBar(m_activity, null, android.R.attr.progressBarStyle);
                        progressBar.setId(CONTENT_LIST_PROGRESSBAR_ID);
                        progressBar.setVisibility(View.INVISIBLE);
                        // The top and bottom padding match the header and footer heights, which
                        // keeps the spinner's drawn area inside the band between them.
                        progressBar.setPadding(0, getConvertDensity(TITLE_HEIGHT), 0, getConvertDensity(FOOTER_HEIGHT));
                        progressBar.setLayoutParams(rlpTmpLayout);
                        contentRelativeLayout.addView(progressBar);
                    }
                    {
                        rlpTmpLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(DIVIDER_SIZE));
                        // Divider under the list. The footer chains below it through
                        // FOOTER_LINE_ID.
                        rlpTmpLayout.addRule(RelativeLayout.BELOW, CONTENT_LIST_ID);
                        View lineLayout = new View(m_activity);
                        lineLayout.setId(FOOTER_LINE_ID);
                        lineLayout.setLayoutParams(rlpTmpLayout);
                        lineLayout.setBackgroundColor(0xFFE2E2E2);
                        contentRelativeLayout.addView(lineLayout);
                    }
                    {
                        // Footer of fixed FOOTER_HEIGHT. Its 13-unit vertical padding around the
                        // FOOTER_BTN_HEIGHT button fills 13+32+13 = 58.
                        rlpTmpLayout = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getConvertDensity(FOOTER_HEIGHT));
                        rlpTmpLayout.addRule(RelativeLayout.BELOW, FOOTER_LINE_ID);
                        RelativeLayout footerLayout = new RelativeLayout(m_activity);
                        footerLayout.setId(FOOTER_LAYOUT_ID);
                        footerLayout.setPadding(getConvertDensity(OUTER_GAP), getConvertDensity(13), getConvertDensity(OUTER_GAP), getConvertDensity(13));
                        footerLayout.setLayoutParams(rlpTmpLayout);
                        {
                            RelativeLayout.LayoutParams rlpFooterButton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getConvertDensity(FOOTER_BTN_HEIGHT));
                            Button btn = new Button(m_activity);
                            btn.setId(FOOTER_BUTTON_ID);
                            btn.setPadding(0,0,0,0);
                            btn.setTextSize(TEXT_NORMAL);
                            btn.setTypeface(null, Typeface.BOLD);
                            btn.setTextColor(0xFFFFFFFF);
                            // The footer button opens the CS web view regardless of the loading
                            // state. setData supplies its text, colour and rounded gradient.
                            btn.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { LorreRel.getInstance().showCSWebView(m_activity); } });
                            footerLayout.addView(btn, rlpFooterButton);
                        }
                        contentRelativeLayout.addView(footerLayout);
                    }
                }
            }
        }
        return background;
    }

    /**
     * Returns zero for the base dialog's margin query.
     */
    @Override
    public int getMargin()
    {
        return 0;
    }

    /**
     * From API 24 on, it uses the flags overload of Html.fromHtml. Older releases use the
     * single-argument form.
     */
    private Spanned fromHtml(String thisStr) {
        return Build.VERSION.SDK_INT >= 24?Html.fromHtml(thisStr, 63):Html.fromHtml(thisStr);
    }

    /**
     * Busy flag set by this dialog while a purchaseVoided call or a refresh is in flight.
     */
    private boolean isBilling = false;
    /**
     * The dialog counts as busy when its own flag is set or when billingInterface reports
     * isBilling. The second check stops a tap while a billing flow started elsewhere is running.
     */
    private boolean isLoading()
    {
        Boolean isLoading = isBilling;
        if(!isLoading)
        {
            if( billingInterface != null
                    && billingInterface.isBilling() == true)
            {
                isLoading = true;
            }
        }

        return isLoading;
    }

    /**
     * Updates the busy flag and the spinner together, so the spinner is visible exactly while
     * isBilling is true.
     */
    private void setLoading(boolean status)
    {
        isBilling = status;
        ((ProgressBar)findViewById(CONTENT_LIST_PROGRESSBAR_ID)).setVisibility(isBilling ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Fills the list from data (or sample rows when data is null) and applies the builder's
     * colours, gradients and texts to each view found by id. It then sets up the adapter, the row
     * tap handler and the billing callback. Each styling step is skipped if its view is not found,
     * but the list view is used without a check.
     */
    private void setData(LorreRelVoidBuilder builder, VoidedsQuery.Data data)
    {
        // This runs before the styling. If it finds no items, it already calls listener.onSuccess
        // and dismiss, and the styling below still runs on the dismissed dialog.
        manufactureData(data);

        RelativeLayout headerLayout = findViewById(HEADER_LAYOUT_ID);
        if(headerLayout != null)
        {
            GradientDrawable gdHeaderDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getHeaderBackGradient());
            // setCornerRadii takes x and y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners. Here only the two top corners are rounded, to join the content
            // area's rounded bottom.
            gdHeaderDrawable.setCornerRadii(new float[] { getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), 0, 0, 0, 0 });
            setCustomBackground(headerLayout, gdHeaderDrawable);
        }

        TextView headerTitle = findViewById(HEADER_TITLE_ID);
        if(headerTitle != null)
        {
            headerTitle.setText(builder.getHeaderTitle());
            headerTitle.setTextColor(builder.getHeaderTitleColor());
        }

        LinearLayout contentLayout = findViewById(CONTENT_LAYOUT_ID);
        if(contentLayout != null)
        {
            GradientDrawable gdContentDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getContentBackGradient());
            // This is the mirror of the header: only the bottom-left and bottom-right corners are
            // rounded.
            gdContentDrawable.setCornerRadii(new float[] { 0, 0, 0, 0, getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS) });
            setCustomBackground(contentLayout, gdContentDrawable);
        }

        TextView descLayout = findViewById(CONTENT_DESC_ID);
        if(descLayout != null)
        {
            descLayout.setTextColor(builder.getDescColor());
            descLayout.setText(fromHtml(builder.getDescHTML()));
        }

        TextView listHeaderLayout = findViewById(CONTENT_LIST_HEADER_ID);
        if(listHeaderLayout != null)
        {
            GradientDrawable gdDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getListHeaderBackGradient());
            setCustomBackground(listHeaderLayout, gdDrawable);
            listHeaderLayout.setText(fromHtml(builder.getListHeaderTitle()));
            listHeaderLayout.setTextColor(builder.getListHeaderTitleColor());
        }

        RelativeLayout footerLayout = findViewById(FOOTER_LAYOUT_ID);
        if(footerLayout != null)
        {
            GradientDrawable gdDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterBackGradient());
            setCustomBackground(footerLayout, gdDrawable);
        }

        Button footerButton = findViewById(FOOTER_BUTTON_ID);
        if(footerButton != null)
        {
            footerButton.setText(fromHtml(builder.getFooterTitle()));
            GradientDrawable gdDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getFooterButtonGradient());
            gdDrawable.setCornerRadius(getConvertDensity(ROUND_RADIUS));
            setCustomBackground(footerButton, gdDrawable);
            footerButton.setTextColor(builder.getFooterTitleColor());
        }

        // The adapter wraps voidedItemTitleArray itself, not a copy, which is why
        // refreshVoidedData only needs notifyDataSetChanged after manufactureData refills the
        // list.
        ListView listView = findViewById(CONTENT_LIST_ID);
        voidedAdapter = new VoidedItemAdapter(m_activity, R.layout.void_item, voidedItemTitleArray, builder);
        GradientDrawable gdDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, builder.getListContentBackGradient());
        setCustomBackground(listView, gdDrawable);
        listView.setAdapter(voidedAdapter);

        // The tap handler checks for a list, a billing interface, a valid position and no work in
        // progress, in that order. Each failed check stops the tap with a toast or a log line, and
        // only then does it start the voided-purchase flow for the tapped row.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,long id)
            {
                if(LorreRelVoidDialog.this.voidedItemTitleArray == null)
                {
                    LorreRel.getInstance().safetyToast("voidedItemTitleArray is empty.");
                    return;
                }

                if(LorreRelVoidDialog.this.billingInterface == null)
                {
                    LorreRel.getInstance().safetyToast("billingInterface is null.");
                    return;
                }

                // This guards against a tap on a row that has gone away after a refresh shrank the
                // list.
                if(position < 0 || position >= LorreRelVoidDialog.this.voidedItemTitleArray.size())
                {
                    LorreRel.getInstance().safetyToast("voidedItemTitleArray index was wrong.");
                    return;
                }

                // A second tap while a purchase or refresh is running is ignored, so only one
                // purchaseVoided call runs at a time.
                if (isLoading()) {
                    LorreRelLog.w("Already processing. ignored!!");
                    return;
                }
                // Busy is set before the call, so a tap that arrives before the result is already
                // refused. One of the purchase listener callbacks below clears the flag again.
                setLoading(true);
                VoidedItemData data = LorreRelVoidDialog.this.voidedItemTitleArray.get(position);
                LorreRel.getInstance().purchaseVoided(data.getId(), data.getProductid());
            }

        });

        // Registered only when a billing interface exists. This makes it the only path into
        // refreshVoidedData, and graphQLRequest comes from the same constructor.
        if(billingInterface != null)
        {
            billingInterface.setPurchaseVoidedListener(new LorreRelPurchaseListener<LorreRelPurchaseInfo>() {
                @Override
                public void onCancel() {
                    LorreRelVoidDialog.this.setLoading(false);
                }

                @Override
                public void onSuccess(LorreRelPurchaseInfo purchaseResult) {
                    // Success keeps the spinner showing. refreshVoidedData clears it once the
                    // reloaded list arrives.
                    refreshVoidedData();
                }

                @Override
                public void onFailure(LorreRelError error) {
                    LorreRel.getInstance().safetyToast(error.getMessage());
                    // Every failure shows its message. Code 405 reloads the list as a success
                    // does, and any other code just ends the busy state.
                    if(error.getCode() == 405)
                    {
                        refreshVoidedData();
                    }
                    else
                        LorreRelVoidDialog.this.setLoading(false);
                }
            });
        }
        else
            LorreRelLog.e("billingInterface is null. something wrong!");
    }

    /**
     * Shows the spinner, queries the voided list for the current project and member, and rebuilds
     * the rows in place. On failure it forwards the error to the caller's listener and keeps the
     * old rows. Both outcomes end the busy state.
     */
    private void refreshVoidedData()
    {
        setLoading(true);
        graphQLRequest.getVoideds(LorreRel.getInstance().getProjectId(), LorreRel.getInstance().getMemberId(), new LorreRelNetworkListener<VoidedsQuery.Data>() {
            @Override
            public void onSuccess(VoidedsQuery.Data data)
            {
                // manufactureData may find nothing and dismiss the dialog here. The lines after it
                // still run on the dismissed dialog.
                LorreRelVoidDialog.this.manufactureData(data);
                ListView listView = findViewById(CONTENT_LIST_ID);
                // Clears any row selection left from the old data, since positions now refer to
                // new items.
                listView.clearChoices();
                voidedAdapter.notifyDataSetChanged();
                LorreRelVoidDialog.this.setLoading(false);
            }

            @Override
            public void onFailure(LorreRelError e) {
                // A failed reload does not close the dialog. The caller only learns of it through
                // onFailure.
                if(LorreRelVoidDialog.this.listener != null)
                    LorreRelVoidDialog.this.listener.onFailure(e);
                LorreRelVoidDialog.this.setLoading(false);
            }
        });
    }

    /**
     * Rebuilds voidedItemTitleArray in place from the query result. It keeps only edges whose node
     * has both a purchase and an item. When nothing is left, it reports success and closes the
     * dialog, which is how the dialog ends once every voided item has been handled.
     */
    private void manufactureData(VoidedsQuery.Data data)
    {
        if(voidedItemTitleArray == null)
            voidedItemTitleArray = new ArrayList<>();
        else
            voidedItemTitleArray.clear();
        // With no data, seven sample rows are added. ++i runs inside the expression, so the first
        // pass reads i = 0 for the name and then 1 for the price and product id, giving "itemname
        // 0 - KRW 1000" with purchase_001. The last row is "itemname 6 - KRW 7000" with
        // purchase_006 7, that is purchase_007.
        if(data == null)
        {
            // Sample entries shown when no data is supplied
            for (int i = 0; i < 7; )
                voidedItemTitleArray.add(new VoidedItemData("dummy", "itemname " + i + " - KRW " + (++i)* 1000, "purchase_00" + i));
        }
        else
        {
            // A non-null data is assumed to carry voideds() and its edges. Only a null node,
            // purchase or item is filtered out.
            for( VoidedsQuery.Edge edge : data.voideds().edges())
            {
                if(edge.node() != null)
                {
                    VoidedsQuery.Purchase_id purchase = edge.node().purchase_id();
                    VoidedsQuery.Item_id item = purchase != null ? purchase.item_id() : null;
                    // Row text is name, currency and price joined. Example: item "Gem", currency
                    // "USD" and price 1.99 give "Gem - USD 1.99". The store item id is kept as the
                    // product id for purchaseVoided.
                    if(purchase != null && item != null)
                        voidedItemTitleArray.add(new VoidedItemData(edge.node().id(), item.name() + " - " + purchase.currency() + " " + purchase.price(), item.store_item_id()));
                }
            }
        }
        // This check runs for real and sample data alike, but seven sample rows never trigger it.
        if(voidedItemTitleArray.isEmpty())
        {
            if(LorreRelVoidDialog.this.listener != null)
                LorreRelVoidDialog.this.listener.onSuccess();
            dismiss();
        }
    }

    /**
     * One list row: the edge node id, the display text and the store product id passed to
     * purchaseVoided.
     */
    private class VoidedItemData
    {
        private String id;
        private String name;
        private String productid;
        public VoidedItemData(String id, String name, String productid)
        {
            this.id = id;
            this.name = name;
            this.productid = productid;
        }

        public String getId() {
            // An empty or null id yields "" without calling LorreRelUtils.getGraphQLId. Otherwise
            // the raw node id goes through that helper before it reaches purchaseVoided.
            return TextUtils.isEmpty(id) ? "" : LorreRelUtils.getGraphQLId(id);
        }

        public String getName(){ return name; }

        public String getProductid(){ return productid; }
    }

    /**
     * Renders each row by setting the row text view's text, colour, size and padding from the
     * builder. It holds the same list as the dialog, so in-place changes show after
     * notifyDataSetChanged.
     */
    private class VoidedItemAdapter extends ArrayAdapter<VoidedItemData>
    {
        ArrayList<VoidedItemData> items;
        LorreRelVoidBuilder builder;

        public VoidedItemAdapter(Context context, int textViewResourceId, ArrayList<VoidedItemData> objects, LorreRelVoidBuilder _builder)
        {
            super(context, textViewResourceId, objects);
            items = objects;
            builder = _builder;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent)
        {
            // Recycled row views are reused, and only a missing one is inflated. Every field is
            // set again each time, so a reused view never keeps the previous row's text.
            View voidedItem = convertView;
            if (voidedItem == null)
            {
                // Inflates with the application context and no parent, so the row takes its layout
                // params from the ListView rather than from the XML root.
                LayoutInflater inflater = (LayoutInflater) LorreRel.getInstance().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                voidedItem = inflater.inflate(R.layout.void_item, null);
            }

            VoidedItemData data = items.get(position);
            if (data != null)
            {
                TextView voidedItemTv = (TextView) voidedItem.findViewById(R.id.voideditem);
                if (voidedItemTv != null)
                {
                    // Padding, colour and size are set in code on every bind, overriding whatever
                    // R.layout.void_item declares for the voideditem view.
                    voidedItemTv.setPadding(getConvertDensity(OUTER_GAP), 0, getConvertDensity(OUTER_GAP), 0);
                    voidedItemTv.setTextColor(builder.getListContentTitleColor());
                    voidedItemTv.setTextSize(TEXT_NORMAL);
                    voidedItemTv.setText(data.getName());
                }
            }
            return voidedItem;
        }
    }
}
