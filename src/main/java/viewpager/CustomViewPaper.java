/*
 * A ViewPager that refuses touch paging while mDisableScroll is set, which it is from the start,
 * and reports taps to an optional listener. dispatchTouchEvent records where each touch goes down
 * and, on release at exactly that point, calls the listener.
 */
package viewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPaper extends ViewPager
{
	private onSingleTouchListener mOnListener;

	/**
	 * Point of the latest ACTION_DOWN, reused across gestures and compared on ACTION_UP.
	 */
	private PointF mDownPointF = new PointF();

	// While set, the pager ignores touch events, so pages cannot be swiped
	private boolean mDisableScroll = true;

	//-------------------------------------------------------------------------------------------------
	public CustomViewPaper(Context context)
	{
		super(context);
	}

	//-------------------------------------------------------------------------------------------------
	public CustomViewPaper(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	//-------------------------------------------------------------------------------------------------
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Declining to intercept keeps child views receiving their touches while paging is off.
		return mDisableScroll == true ? false : super.onInterceptTouchEvent(ev);
	}

	//-------------------------------------------------------------------------------------------------
	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		// Declining every event means the pager never starts a drag. Pages then change only from code.
		return mDisableScroll == true ? false : super.onTouchEvent(ev);
	}

	//-------------------------------------------------------------------------------------------------
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		boolean handled = super.dispatchTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			mDownPointF.set(ev.getX(), ev.getY());
		else if (ev.getAction() == MotionEvent.ACTION_UP && mOnListener != null && mDownPointF.equals(ev.getX(), ev.getY()))
			mOnListener.onSingleTouch();
		// With a listener, keep the gesture to get its up
		return handled || mOnListener != null;
	}

	//-------------------------------------------------------------------------------------------------
	public void setOnSingleTouchListener(onSingleTouchListener listener)
	{
		// Passing null removes the listener, and dispatchTouchEvent then stops claiming unhandled
		// gestures.
		mOnListener = listener;
	}

	/********************************************************************************************************************************************************/
	public interface onSingleTouchListener
	{
		public void onSingleTouch();
	}

}
