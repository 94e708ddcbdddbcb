/*
 * Shows a detail screen for one ARPMEntry passed in as a Serializable Intent extra. onCreate reads
 * the entry from the Intent on a fresh start, or from saved state after recreation, and
 * onSaveInstanceState writes it back for that case. Once an entry is loaded, bindLayout looks up
 * the view fields and initLayout fills them: tinted cards, an eCPM and revenue headline cut out of
 * combined strings, three percent and value rows with arrows, a date dialog, and admin-only
 * inventory rows whose zone id can be copied. Back and the close button both finish with a fade.
 */
package com.prilatec.sdk.arpm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prilatec.sdk.R;
import com.prilatec.sdk.arpm.adapter.MyAdapterRecyclerView;
import com.prilatec.sdk.arpm.model.ARPMEntry;
import com.prilatec.sdk.arpm.model.Item;

import java.util.Map;

public class ARPMActivity extends Activity {
    /**
     * Key for both the Intent extra and the saved-state entry; the launchers, onCreate and
     * onSaveInstanceState must all use it for the entry to be found.
     */
    private static final String LABELKEY = "mEntry";
    /**
     * Set in onCreate from getAreaIdx and copied to the clipboard when the admin zone id row is
     * tapped.
     */
    private String ZONE_ID;
    private String MANAGER = "ANDROID_ARPM";
    /**
     * Set to this in onCreate and used by the date dialog builder and the load-failure toast.
     */
    private Context mContext;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen; the separate activity
     * argument receives the fade transition.
     */
    public static void open(Context context, Activity activity, ARPMEntry entry) {
        Intent intent = new Intent(context, ARPMActivity.class);
        intent.putExtra(LABELKEY, entry);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Casts context to Activity for the transition, so context must be an Activity, or a
     * ClassCastException is thrown after startActivity has already run.
     */
    public static void open(Context context, ARPMEntry entry) {
        Intent intent = new Intent(context, ARPMActivity.class);
        intent.putExtra(LABELKEY, entry);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        finish();

        // Called after finish so that the closing animation is a fade rather than the default.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the entry from this bundle after recreation instead of reading the
        // Intent again.
        outState.putSerializable(LABELKEY, mEntry);
    }

    /**
     * Non-null once onCreate passes its null check; initLayout and the click handlers read it.
     */
    private ARPMEntry mEntry;

    private MyAdapterRecyclerView myAdapterRecyclerView;
    private RecyclerView mRecyclerView;
    private Map<String, Item> mItemMap;
    private ItemTouchHelper touchHelper;

    /**
     * These view fields stay null until bindLayout assigns them.
     */
    ImageView adopIconView;
    TextView impPercent;
    TextView impValue;
    LinearLayout impLayout;

    TextView ecpmPercent;
    TextView ecpmValue;
    LinearLayout ecpmLayout;

    TextView revPercent;
    TextView revValue;
    LinearLayout revLayout;

    TextView tv_date_value;

    TextView mediationTypeText;
    TextView mediationTypeDesc;

    TextView inventoryNameText;
    TextView inventoryNameDesc;
    View inventoryNameLayout;

    TextView inventoryTypeText;
    TextView inventoryTypeDesc;

    TextView publisherTypeText;
    TextView publisherTypeDesc;

    TextView ecpmRevInfoText;

    TextView inventoryZoneIdText;
    View inventoryZoneIdDesc;

    View adminVertical;
    View closeButton;

    /**
     * Needs bindLayout to have run first and mEntry to be non-null, because every step below
     * dereferences them.
     */
    private void initLayout() {
        mItemMap = mEntry.getItemMap();

        // Opens a fixed web page with ACTION_VIEW, leaving it to whatever app handles that link.
        adopIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String label_url = "https://insight.example/label";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(label_url));
                startActivity(intent);
            }
        });

        LinearLayout zoneIdLayout = (LinearLayout) findViewById(R.id.zoneIdLayout);
        // SRC_ATOP tints each background with a fixed colour while keeping its shape and
        // transparency; each background must be non-null.
        zoneIdLayout.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#563888"), PorterDuff.Mode.SRC_ATOP));
        impLayout.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#875fc0"), PorterDuff.Mode.SRC_ATOP));
        ecpmLayout.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#7acabd"), PorterDuff.Mode.SRC_ATOP));
        revLayout.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#eb4985"), PorterDuff.Mode.SRC_ATOP));
        TextView tv_desc_1_1 = (TextView) findViewById(R.id.tv_desc_1_1);
        TextView tv_desc_1_2 = (TextView) findViewById(R.id.tv_desc_1_2);

        tv_desc_1_1.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#5672c5"), PorterDuff.Mode.SRC_ATOP));
        tv_desc_1_2.getBackground().setColorFilter(new PorterDuffColorFilter(Color.parseColor("#5672c5"), PorterDuff.Mode.SRC_ATOP));

        mEntry.getRegion();
        String ecpm = mEntry.getTotalEcpm();
        String rev = mEntry.getTotalRev();
        if (ecpm != null && ecpm.length() > 0) {
            String prefixEcpm = "-";

            // Keeps the text from the currency sign to the end; the test is > 0, so a missing
            // sign, or one at index 0, leaves "-". Example: "abc $5" has "$" at 4 and gives "$5".
            // Dollar is checked before won.
            if (ecpm.indexOf("$") > 0) {
                prefixEcpm = ecpm.substring(ecpm.indexOf("$"), ecpm.length());
            } else if (ecpm.indexOf("₩") > 0) {
                prefixEcpm = ecpm.substring(ecpm.indexOf("₩"), ecpm.length());
            }
            // Only set when ecpm is non-empty; otherwise the layout's own text stays.
            tv_desc_1_1.setText(prefixEcpm);
        }
        TextView tv_desc_1_2_date = (TextView) findViewById(R.id.tv_desc_1_2_date);

        if (rev != null && rev.length() > 0) {
            String tmpDate = "-";
            String tmpRev = "-";

            // Splits rev at the currency sign: the amount starts at the sign and the leading part
            // stops one character before it, dropping the separator. Example: "D $7" has "$" at 2,
            // so the amount is "$7" and the leading part is "D".
            if (rev.indexOf("$") > 0) {
                tmpRev = rev.substring(rev.indexOf("$"), rev.length());
                tmpDate = rev.substring(0, rev.indexOf("$") - 1);
            } else if (rev.indexOf("₩") > 0) {
                tmpRev = rev.substring(rev.indexOf("₩"), rev.length());
                tmpDate = rev.substring(0, rev.indexOf("₩") - 1);
            }
            tv_desc_1_2_date.setText(tmpDate);
            tv_desc_1_2.setText(tmpRev);
        }

        ImageView iv_arrow_1 = (ImageView) findViewById(R.id.iv_arrow_1);
        ImageView iv_arrow_2 = (ImageView) findViewById(R.id.iv_arrow_2);
        ImageView iv_arrow_3 = (ImageView) findViewById(R.id.iv_arrow_3);


        // The percent text is the raw string with "%"; the block below uses the sign of the parsed
        // value to choose the prefix and arrow.
        impPercent.setText(mEntry.getImp() + "%");
        // "-" marks a value with no comparison: the raw value is shown as is and the arrow is
        // hidden.
        if (mEntry.getImp() != null && !mEntry.getImp().equals("-")) {
            // Integer.parseInt needs a plain integer string; a decimal or grouped value throws
            // NumberFormatException.
            int impValueInt = Integer.parseInt(mEntry.getImp());
            // Positive keeps "+" and the layout's arrow image; zero drops the "+" and hides the
            // arrow; negative drops the "+" and shows the down arrow. Example: imp "5" with value
            // "1200" shows "+1,200".
            String impValuePrefix = "+";
            if (impValueInt == 0) {
                impValuePrefix = "";
                iv_arrow_1.setVisibility(View.GONE);
            } else if (impValueInt < 0) {
                impValuePrefix = "";
                iv_arrow_1.setImageResource(R.drawable.icon_arrow_down);
            }
            // "%,d" groups digits with the default locale's separator, e.g. 1234567 becomes
            // "1,234,567".
            impValue.setText(impValuePrefix + String.format("%,d", Integer.parseInt(mEntry.getImpValue())));
        } else {
            impValue.setText(mEntry.getImpValue());
            iv_arrow_1.setVisibility(View.GONE);
        }

        ecpmPercent.setText(mEntry.getEcpm() + "%");
        if (mEntry.getEcpm() != null && !mEntry.getEcpm().equals("-")) {
            // This local ecpmValue shadows the field, so the field is reached as this.ecpmValue
            // below; in the else branch the name means the field again.
            String ecpmValue = String.format("%,d", Integer.parseInt(mEntry.getEcpmValue()));
            int ecpmValueInt = Integer.parseInt(mEntry.getEcpm());
            String ecpmValuePrefix = "+";
            if (ecpmValueInt == 0) {
                ecpmValuePrefix = "";
                iv_arrow_2.setVisibility(View.GONE);
            } else if (ecpmValueInt < 0) {
                ecpmValuePrefix = "";
                iv_arrow_2.setImageResource(R.drawable.icon_arrow_down);
            }
            this.ecpmValue.setText(ecpmValuePrefix + ecpmValue);
        } else {
            ecpmValue.setText(mEntry.getEcpmValue());
            iv_arrow_2.setVisibility(View.GONE);
        }

        revPercent.setText(mEntry.getRev() + "%");
        if (mEntry.getRev() != null && !mEntry.getRev().equals("-")) {
            // Same pattern as the impression row, with the local revValue shadowing the field.
            String revValue = String.format("%,d", Integer.parseInt(mEntry.getRevValue()));
            String revValuePrefix = "+";
            int rev_int = Integer.parseInt(mEntry.getRev());
            if (rev_int == 0) {
                revValuePrefix = "";
                iv_arrow_3.setVisibility(View.GONE);
            } else if (rev_int < 0) {
                revValuePrefix = "";
                iv_arrow_3.setImageResource(R.drawable.icon_arrow_down);
            }
            this.revValue.setText(revValuePrefix + revValue);
        } else {
            revValue.setText(mEntry.getRevValue());
            iv_arrow_3.setVisibility(View.GONE);
        }

        // The dialog message fills title_arpm_sub with getPd and then getNd; the OK listener is
        // empty, so the button only dismisses the dialog.
        findViewById(R.id.layout_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(getString(R.string.title_arpm_alert_title));
                builder.setMessage(String.format(getString(R.string.title_arpm_sub), mEntry.getPd(), mEntry.getNd()));
                builder.setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.show();
            }
        });


        String updateTime = mEntry.getNd();
        if (updateTime != null && updateTime.length() > 0) {
            // Takes the text from two characters past '~'. Example: "A ~ B" has '~' at 2, giving
            // "B". With no '~', indexOf returns -1 and the text from index 1 is used.
            String tmpTime = updateTime.substring(updateTime.indexOf('~') + 2, updateTime.length());
            // A fixed suffix is added after the extracted time.
            tv_date_value.setText(tmpTime + " 기준");
        } else {
            tv_date_value.setText("-");
        }

        // Admin entries show the mediation, inventory, publisher and zone rows; other entries hide
        // them all.
        if (mEntry.isAdmin()) {
            mediationTypeDesc.setText(getMediationType(mEntry.getOpType()));
            String areaName = mEntry.getAreaNm();
            // Needs length > 1, so a null, empty or one-character name keeps the layout's text.
            if (areaName != null && areaName.length() > 1) {
                inventoryNameDesc.setText(areaName);
            }
            inventoryTypeDesc.setText(getInventoryType(mEntry.getType()));
            // Each lookup below returns "none" for a code it does not know.
            publisherTypeDesc.setText(getPublilsherType(mEntry.getCiTier()));
            inventoryZoneIdDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies ZONE_ID as plain text under the label "zoneId" and confirms with a
                    // toast.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("zoneId", ZONE_ID);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(ARPMActivity.this, "Zone Id Copy Complete.", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // GONE also frees the layout space of these admin rows, not just hides them.
            mediationTypeText.setVisibility(View.GONE);
            mediationTypeDesc.setVisibility(View.GONE);
            inventoryNameLayout.setVisibility(View.GONE);
            inventoryTypeText.setVisibility(View.GONE);
            inventoryTypeDesc.setVisibility(View.GONE);
            publisherTypeText.setVisibility(View.GONE);
            publisherTypeDesc.setVisibility(View.GONE);
            inventoryZoneIdText.setVisibility(View.GONE);
            inventoryZoneIdDesc.setVisibility(View.GONE);
            adminVertical.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses onBackPressed so that close and back share the same finish and fade.
                onBackPressed();
            }
        });
    }

    /**
     * Must run after setContentView; findViewById returns null for an id that is not in the
     * inflated layout.
     */
    private void bindLayout() {
        adopIconView = (ImageView) findViewById(R.id.adopIconView);
        impPercent = (TextView) findViewById(R.id.impPercent);
        impValue = (TextView) findViewById(R.id.impValue);
        impLayout = (LinearLayout) findViewById(R.id.impLayout);
        ecpmPercent = (TextView) findViewById(R.id.ecpmPercent);
        ecpmValue = (TextView) findViewById(R.id.ecpmValue);
        ecpmLayout = (LinearLayout) findViewById(R.id.ecpmLayout);
        revPercent = (TextView) findViewById(R.id.revPercent);
        revValue = (TextView) findViewById(R.id.revValue);
        revLayout = (LinearLayout) findViewById(R.id.revLayout);
        tv_date_value = (TextView) findViewById(R.id.tv_date_value);

        mediationTypeText = (TextView) findViewById(R.id.mediationTypeText);
        mediationTypeDesc = (TextView) findViewById(R.id.mediationTypeDesc);

        inventoryNameText = (TextView) findViewById(R.id.inventoryNameText);
        inventoryNameDesc = (TextView) findViewById(R.id.inventoryNameDesc);
        inventoryNameLayout = (View) findViewById(R.id.inventoryNameLayout);

        inventoryTypeText = (TextView) findViewById(R.id.inventoryTypeText);
        inventoryTypeDesc = (TextView) findViewById(R.id.inventoryTypeDesc);

        publisherTypeText = (TextView) findViewById(R.id.publisherTypeText);
        publisherTypeDesc = (TextView) findViewById(R.id.publisherTypeDesc);

        inventoryZoneIdText = (TextView) findViewById(R.id.zoneIdText);
        inventoryZoneIdDesc = findViewById(R.id.zoneIdDesc);

        adminVertical = findViewById(R.id.adminVertical);
        closeButton = findViewById(R.id.adopARPMCloseBtn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Inflates the layout before bindLayout looks up views in it.
        setContentView(R.layout.activity_arpm);
        // A null bundle means a fresh start, so the entry comes from the Intent; otherwise it
        // comes from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            mEntry = (ARPMEntry) getIntent().getSerializableExtra(LABELKEY);
        } else {
            mEntry = (ARPMEntry) savedInstanceState.getSerializable(LABELKEY);
        }

        // Error when loading entry
        if (mEntry == null) {
            // Shows a toast and finishes; the return stops bindLayout and initLayout from running
            // with a null entry.
            Toast.makeText(mContext, "entry load failed", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Caches the zone id for the clipboard handler and replaces MANAGER's default with the
        // entry's ad id.
        ZONE_ID = mEntry.getAreaIdx();
        MANAGER = mEntry.getAdId();
        bindLayout();
        initLayout();
    }

    /**
     * Maps an inventory code to a display name, and any other code to "none"; type must be
     * non-null, since a switch on a null String throws NullPointerException.
     */
    public String getInventoryType(String type) {
        String result = "none";
        switch (type) {
            case "W":
                result = "Waterfall";
                break;
            case "AW":
                result = "Ad Weight";
                break;
            case "NW":
                result = "Ad Weight (NoFrame)";
                break;
            case "NAW":
                result = "Waterfall (NoFrame)";
                break;
        }
        return result;
    }

    /**
     * Maps "A" and "M" to display names and anything else to "none"; opType must be non-null for
     * the switch.
     */
    public String getMediationType(String opType) {
        String result = "none";
        switch (opType) {
            case "A":
                result = "Automated";
                break;
            case "M":
                result = "Manual";
                break;
        }
        return result;
    }

    /**
     * Maps "D" and "S" to display names and anything else to "none"; ciTier must be non-null for
     * the switch.
     */
    public String getPublilsherType(String ciTier) {
        String result = "none";
        switch (ciTier) {
            case "D":
                result = "Direct";
                break;
            case "S":
                result = "Syndication";
                break;
        }
        return result;
    }
}
