/*
 * Builds and shows a full-screen dimmed dialog with one coloured login button per channel type
 * that has a palette, and reports the outcome to a dialog listener. customView filters the
 * builder's channel list and sizes a scrollable button column to fit the screen. It asks
 * getLoginButton for each row, and a tap on a row starts LorreRelChannel's login for the type
 * stored in that row's tag. Success, need-update and maintenance results go to the listener, and
 * then Close dismisses the dialog on the UI thread. The static mInstance holds the most recently
 * constructed dialog and is cleared only when that same dialog closes.
 */
package io.lorrerel.channel;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import io.lorrerel.common.LorreRel;
import io.lorrerel.common.LorreRelAppStatus;
import io.lorrerel.common.LorreRelCommonBaseDialog;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.LorreRelLog;
import io.lorrerel.common.LorreRelUtils;

import java.util.ArrayList;

public class LorreRelChannelLoginDialog extends LorreRelCommonBaseDialog {

	private final int ID_LOGIN = 102;
	private final int ID_TITLE_IMG = 103;
	/**
	 * With eleven enum constants, row ids run from 1000 to 1010 and stay below ID_LOGIN_BI_BASE;
	 * getLoginButton looks up this id to detect a row already present for the type.
	 */
	private final int ID_LOGIN_LIST_BASE = 1000;	// redef down plus LorreRelChannelType enum value : important
	/**
	 * Icon ids take this base plus the ordinal, so each row's title has its own RIGHT_OF anchor.
	 */
	private final int ID_LOGIN_BI_BASE = 2000;		// redef down plus LorreRelChannelType enum value : important
	private final int ROUND_RADIUS = 5;				// dp
	private final int EXIT_WIDTH = 60;				// dp
	private final int BUTTON_HEIGHT = 40;			// dp
	private final int BUTTON_BETWEEN = 10;			// dp
	private final int TITLE_IMG_HEIGHT = 50;		// dp
	private final int TITLE_IMG_BOTTOM = 20;		// dp
	private final int BI_WIDTH = 25;				// dp
	private final int BI_LEFT_PADDING = 10;			// dp
	private final int POPUP_WIDTH = 300;			// dp
	private final int TEXT_NORMAL = 16;				// sp
	
	/**
	 * May be null; every callback checks it before notifying.
	 */
	private LorreRelAppStatusChannelLoginDialogListener mListener = null;

	/**
	 * Each new dialog overwrites this reference, and Close clears it only while it still points at
	 * the closing dialog.
	 */
	private static LorreRelChannelLoginDialog mInstance;
	public LorreRelChannelLoginDialog(Activity activity, LorreRelChannelLoginBuilder builder, LorreRelAppStatusChannelLoginDialogListener listener) {
		super(activity,builder);
        getWindow().setDimAmount(0.3f);
		mInstance = this;
		mListener = listener;
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key counts as exit: it notifies the listener, closes the dialog and consumes
        // the event so the base class does not handle it as well.
        if( keyCode == KeyEvent.KEYCODE_BACK) {
        	if(null != mListener) {
            	mListener.onExit();
        	}
        	Close();
        	return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

	/**
	 * Clicks are handled by listeners on the exit area and on each row, so the base class's click
	 * hook has nothing to do here.
	 */
	@Override
	public void onClick(View v) {
		// nothing
	}

	@Override
	public View customView(Activity activity) {
		// payload is expected to hold a LorreRelChannelLoginBuilder; any other type throws
		// ClassCastException at this cast.
		LorreRelChannelLoginBuilder lorreRelChannelLoginBuilder = (LorreRelChannelLoginBuilder)payload;
		ArrayList<LorreRelChannelType> loginList = new ArrayList<LorreRelChannelType>();
		ArrayList<LorreRelChannelType> inputChannelList = lorreRelChannelLoginBuilder.getChannelList();
		if(null != inputChannelList) {
			// Keeps only types for which PALETTE returns a style, in input order; a null input
			// list leaves loginList empty and the dialog shows no buttons.
			for(int i=0; i<inputChannelList.size(); i++) {
				LorreRelChannelType type = inputChannelList.get(i);
				LorreRelChannelLoginBuilder.PALETTE p = (new LorreRelChannelLoginBuilder.PALETTE()).getPalette(type);
				if( null != p ) {
					loginList.add(type);
				}
			}
		}

		// Sizes the window to the full display so root can centre the popup; height is later
		// reused as the vertical budget for the list.
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width  = size.x;
		int height = size.y;
		getWindow().setLayout(width, height);

		int popupWidth = getConvertDensity(POPUP_WIDTH);

		/*
			ROOT LAYOUT
		*/

		RelativeLayout root = new RelativeLayout(m_activity);
		// -1 is MATCH_PARENT and -2 is WRAP_CONTENT, here and in the layout params below.
		root.setLayoutParams(new RelativeLayout.LayoutParams(-1,-1));

			/*
				POPUP LAYOUT
			 */
			RelativeLayout.LayoutParams paramsPopup = new RelativeLayout.LayoutParams(popupWidth, -1);
			paramsPopup.addRule(RelativeLayout.CENTER_IN_PARENT);

			RelativeLayout popupLayout = new RelativeLayout(m_activity);
			popupLayout.setLayoutParams(paramsPopup);
			root.addView(popupLayout);

				RelativeLayout.LayoutParams paramsRl = new RelativeLayout.LayoutParams(-1, -2);
				paramsRl.addRule(RelativeLayout.CENTER_IN_PARENT);

				// rl wraps its content height and is centred in the full-height popup, so the logo
				// and list sit at the screen's vertical centre.
				RelativeLayout rl = new RelativeLayout(m_activity);
				rl.setLayoutParams(paramsRl);
				popupLayout.addView(rl);
					/*
						EXIT ICON
					 */

					int exitWidth = getConvertDensity(EXIT_WIDTH);
					RelativeLayout.LayoutParams paramsExit = new RelativeLayout.LayoutParams(exitWidth, exitWidth);
					paramsExit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					paramsExit.addRule(RelativeLayout.ALIGN_PARENT_TOP);

					RelativeLayout rlExit = new RelativeLayout(m_activity);
					rlExit.setLayoutParams(paramsExit);
					rlExit.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(null != mListener) {
								mListener.onExit();
							}
							Close();
						}
					});

						// The exit image reuses TITLE_IMG_HEIGHT, so a 50dp image is centred in
						// the 60dp touch area.
						RelativeLayout.LayoutParams paramsExitImg = new RelativeLayout.LayoutParams(getConvertDensity(TITLE_IMG_HEIGHT), getConvertDensity(TITLE_IMG_HEIGHT));
						paramsExitImg.addRule(RelativeLayout.CENTER_IN_PARENT);
						ImageView ivExitBg = new ImageView(m_activity);
						ivExitBg.setLayoutParams(paramsExitImg);
						ivExitBg.setImageResource(R.drawable.exit);
						rlExit.addView(ivExitBg);

					// The exit area is added to root rather than rl, so its right and top
					// alignment puts it in the screen's top-right corner, not on the popup.
					root.addView(rlExit);


						/*
							VERTICAL LINEARLAYOUT
						 */
						LinearLayout.LayoutParams paramsLl = new LinearLayout.LayoutParams(-1, -2);

						LinearLayout ll = new LinearLayout(m_activity);
						ll.setLayoutParams(paramsLl);
						ll.setOrientation(LinearLayout.VERTICAL);
						rl.addView(ll);

						// The natural height is n buttons of 40dp plus n-1 gaps of 10dp plus 3dp;
						// for example, 4 channels give 4*40+3*10+3 = 193dp, and zero channels give
						// 3dp because max keeps the gap count at zero.
						int listHeight = getConvertDensity(loginList.size() * BUTTON_HEIGHT + Math.max(0, loginList.size() - 1) * BUTTON_BETWEEN + 3); // border
						

						RelativeLayout.LayoutParams paramsImg = new RelativeLayout.LayoutParams(-1, getConvertDensity(TITLE_IMG_HEIGHT));
						ImageView ivLogo = new ImageView(m_activity);
						ivLogo.setId(ID_TITLE_IMG);
						ivLogo.setClickable(false);
						// The logo starts GONE and is shown only when the builder asks for it, so
						// the size check below depends on this setting.
						ivLogo.setVisibility(View.GONE);
						paramsImg.setMargins(0, 0, 0, getConvertDensity(TITLE_IMG_BOTTOM));
						if(lorreRelChannelLoginBuilder.isShowLogo()) {
							ivLogo.setImageResource(R.drawable.ic_stat_lorrerel_login_logo);
							ivLogo.setVisibility(View.VISIBLE);
						}
						ll.addView(ivLogo, paramsImg);

							// keep the list within the screen height, leaving 85dp spare
							if(View.GONE != ivLogo.getVisibility()) {
								// With the logo shown, its 50dp height and 20dp bottom margin are
								// taken off the screen height first; a 640dp-tall screen then caps
								// the list at 640-70-85 = 485dp.
								height = height - getConvertDensity(TITLE_IMG_HEIGHT + TITLE_IMG_BOTTOM);
								if(listHeight > (height - getConvertDensity(85))) {
									listHeight = height - getConvertDensity(85);
								}
							}
							else if(listHeight > (height - getConvertDensity(85))) {
								listHeight = height - getConvertDensity(85);
							}
							// listRl gets the fixed capped height, and the ScrollView inside it
							// scrolls when the buttons need more room.
							RelativeLayout.LayoutParams paramsListRl = new RelativeLayout.LayoutParams(-1, listHeight);
							RelativeLayout listRl = new RelativeLayout(m_activity);
							listRl.setLayoutParams(paramsListRl);
							ll.addView(listRl);

							ScrollView scrollView = new ScrollView(m_activity);
							scrollView.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
							listRl.addView(scrollView);

								LinearLayout.LayoutParams paramsListLl = new LinearLayout.LayoutParams(-1, -2);
								LinearLayout listLl = new LinearLayout(m_activity);
								listLl.setId(ID_LOGIN);
								listLl.setOrientation(LinearLayout.VERTICAL);
								for(int i=0; i<loginList.size(); i++) {
									// Each row is followed by a 10dp Space; an exception while
									// building or adding a row is logged, and the loop continues
									// with the next type.
									try {
										listLl.addView(getLoginButton(loginList.get(i)));

										Space space = new Space(m_activity);
										space.setMinimumHeight(getConvertDensity(BUTTON_BETWEEN));
										listLl.addView(space);
									} catch(Exception ex) {
										LorreRelLog.e("LorreRelChannelLoginDialog - setBuilder", ex);
									}
								}

								// Drops the trailing Space so gaps fall only between buttons,
								// matching the n-1 gaps counted in listHeight.
								if( listLl.getChildCount() > 0) {
									View v = listLl.getChildAt(listLl.getChildCount()-1);
									if(v instanceof Space) {
										listLl.removeView(v);
									}
								}
								scrollView.addView(listLl,paramsListLl);

		return root;
	}

	/**
	 * Builds one rounded, palette-coloured 40dp row with an icon on the left and a centred bold
	 * title, and returns null if the dialog already has a view with this type's row id.
	 */
	private View getLoginButton(LorreRelChannelType type) {
		if ( null != findViewById(type.ordinal() + ID_LOGIN_LIST_BASE) ) {
			return null;
		}
		LorreRelChannelLoginBuilder.PALETTE pl = new LorreRelChannelLoginBuilder.PALETTE().getPalette(type);
		int bi_id = type.ordinal() + ID_LOGIN_BI_BASE;
		/*
			RL
		 */
		RelativeLayout rl = new RelativeLayout(m_activity);
		rl.setId(type.ordinal() + ID_LOGIN_LIST_BASE);
		// The type is kept as the tag so the click handler can read it back from the clicked view
		// instead of capturing it.
		rl.setTag(type);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(-1,getConvertDensity(BUTTON_HEIGHT)));
		rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LorreRelChannelType type = (LorreRelChannelType)v.getTag();
				// onCancel and onFailure post their toasts through runOnUiThread and leave the
				// dialog open for another attempt, while the closing callbacks reach the UI thread
				// through Close.
				LorreRelChannel.getInstance().login(m_activity, type,
						new LorreRelAppStatusChannelListener<LorreRelUserInfo>() {
							@Override
							public void onNeedUpdate( LorreRelAppStatus appStatus) {
								if(null != mListener) {
									mListener.onNeedUpdate(appStatus);
								}
								Close();
							}
							@Override
							public void onMainternance( LorreRelAppStatus appStatus) {
								if(null != mListener) {
									mListener.onMainternance(appStatus);
								}
								Close();
							}

							@Override
							public void onCancel() {
								m_activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										LorreRel.getInstance().safetyToast(
												LorreRelUtils.getStringByRes(R.string.login_cancel));
									}
								});
							}

							@Override
							public void onSuccess(LorreRelUserInfo result) {
								if(null != mListener) {
									mListener.onSuccess(result);
								}
								Close();
							}

							@Override
							public void onFailure(final LorreRelError error) {
								m_activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										LorreRel.getInstance().safetyToast(error.getMessage());
									}
								});
							}
						});
			}
		});
		// Both gradient stops use bgColor, so the shape is a solid fill; the eight radii are x/y
		// pairs for the four corners, each 5dp.
		GradientDrawable bgShape = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[]{pl.bgColor, pl.bgColor});
		bgShape.setCornerRadii(new float[]{getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS),
				getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS),
				getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS),
				getConvertDensity(ROUND_RADIUS), getConvertDensity(ROUND_RADIUS)});
		setCustomBackground(rl, bgShape);
			/*
				BI
			*/
			RelativeLayout.LayoutParams paramsbi = new RelativeLayout.LayoutParams(getConvertDensity(BI_WIDTH), -1);
			ImageView ivBi = new ImageView(m_activity);
			ivBi.setId(bi_id);
			ivBi.setImageResource(pl.resId);
			ivBi.setClickable(false);
			paramsbi.setMargins(getConvertDensity(BI_LEFT_PADDING),0,0,0);
			rl.addView(ivBi, paramsbi);

			/*
				TITLE
			*/
			int popupWidth = getConvertDensity(POPUP_WIDTH) - getConvertDensity(BI_WIDTH) - getConvertDensity(BI_LEFT_PADDING);
			RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(popupWidth, -1);
			paramsTitle.addRule(RelativeLayout.RIGHT_OF, bi_id);
			TextView tv = new TextView(m_activity);
			tv.setText(pl.title);
			tv.setTextSize(TEXT_NORMAL);
			tv.setGravity(Gravity.CENTER);
			tv.setTextColor(pl.textColor);
			tv.setTypeface(null, Typeface.BOLD);
			rl.addView(tv,paramsTitle);

			return rl;
	}

	/**
	 * Can be called from login callbacks on any thread, because clearing mInstance and dismissing
	 * are posted through runOnUiThread; the identity check leaves a newer dialog's reference in
	 * place.
	 */
	public void Close() {
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(mInstance == LorreRelChannelLoginDialog.this) {
					mInstance = null;
				}
				LorreRelChannelLoginDialog.this.dismiss();
			}
		});
	}

	@Override
    public int getMargin() {
		return 0;
	}
}
