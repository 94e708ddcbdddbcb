/*
 * Base class for full-screen, untitled dialogs with a dimmed, transparent window around a
 * RelativeLayout root. Each constructor sets up the window, builds the root with margins from
 * getMargin, and adds the view returned by customView, so subclasses supply only the margin and
 * the content. Helpers convert dp to pixels, set backgrounds and read the screen size across API
 * levels.
 */
package io.lorrerel.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public abstract class LorreRelCommonBaseDialog extends Dialog implements View.OnClickListener {
	protected static final int EXIT_BUTTON = 23232;
	

	protected Activity m_activity;
	private RelativeLayout mMainLayout = null;
	private Button mBtnExit = null;
	private boolean mIsVisibleExitBtn = false;


	protected Object payload = null;
	
	/**
	 * getMargin and customView are called from this constructor, before any subclass field
	 * initializers run, so implementations must not depend on the subclass's own fields. A null
	 * custom view leaves the root empty.
	 */
	public LorreRelCommonBaseDialog(Activity activtiy) {
		super(activtiy);
		m_activity = activtiy;
		// The title feature must be requested before makeView calls setContentView, or the window
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setDimAmount(0.5f);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		mMainLayout = makeView(activtiy);
		
		View temp = customView(activtiy);
		if(temp != null){
			mMainLayout.addView(temp);		
			if (mBtnExit != null) {
				mBtnExit.bringToFront();
			}
		}
	}

	/**
	 * Construct with payload.
	 */
	public LorreRelCommonBaseDialog(Activity activity, Object payload) {
		super(activity);
		m_activity = activity;
		// payload is assigned before customView runs, so implementations can read it.
		this.payload = payload;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setDimAmount(0.5f);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		mMainLayout = makeView(activity);

		View temp = customView(activity);
		if(temp != null){
			mMainLayout.addView(temp);
			if (mBtnExit != null) {
				mBtnExit.bringToFront();
			}
		}
	}
	
	private RelativeLayout makeView(Activity activity){
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
            	LayoutParams.WRAP_CONTENT);
		RelativeLayout mainLayout = new RelativeLayout(activity);

		mainLayout.setLayoutParams(params);
		
		LayoutParams dialogParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		int margin = getMargin();
		// The margin from getMargin is applied equally on all four sides of the root.
		dialogParam.setMargins(margin,margin,margin,margin);
		
		setContentView(mainLayout, dialogParam);
		
		return mainLayout;
	}
	

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected void setCustomBackground(View view, Drawable drawable){
		// setBackground needs API 16, so older versions use the deprecated setBackgroundDrawable.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
        	view.setBackgroundDrawable(drawable);
        }
        else{
        	view.setBackground(drawable);
        }
	}
	
	/**
	 * Converts dp to pixels and rounds up. For example, 10 at density 2.625 gives 26.25, which is
	 * returned as 27.
	 */
	protected int getConvertDensity(int lowenddpi){
		int highdpi = (int) Math.ceil(lowenddpi * m_activity.getResources().getDisplayMetrics().density);
        
		return highdpi;

	}
	public Point getScreenRealSize(Activity activity) throws Exception{
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		// Below API 13 the deprecated width and height getters are used. Newer versions fill the
		// point with getSize instead.
		if (Build.VERSION.SDK_INT < 13){
			size.x = display.getWidth();
			size.y = display.getHeight();
		}
		else{
			display.getSize(size);
		}
			
		return size;
	}

	public abstract int getMargin();
	public abstract View customView(Activity activity);
	
}
