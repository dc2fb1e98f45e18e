/*
 * Robolectric tests for CustomViewPaper: pages are hosted in a set-up Activity and driven by
 * synthetic touches sent from the root view. After each event the looper idles and computeScroll
 * runs, so scrolling settles without a draw. Swipes must not turn the page, while setCurrentItem
 * must, and taps must reach page views and the single-touch listener.
 */
package viewpager;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.*;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CustomViewPaperTest
{
	/**
	 * Field order matters: the pager is built with this activity, so the activity must be
	 * initialised first.
	 */
	private Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();
	private CustomViewPaper mPager = new CustomViewPaper(mActivity);
	private int mClicks, mTouches;

	private void show(View... pages)
	{
		mActivity.setContentView(mPager);
		mPager.setAdapter(new PagerAdapter()
		{
			public int getCount() { return pages.length; }
			public boolean isViewFromObject(View view, Object page) { return view == page; }
			public Object instantiateItem(ViewGroup pager, int i) { pager.addView(pages[i]); return pages[i]; }
		});
		idle();
	}

	private Button button()
	{
		Button button = new Button(mActivity);
		button.setOnClickListener(v -> mClicks++);
		return button;
	}

	private void idle()
	{
		// No draw here: scroll as one would
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		mPager.computeScroll();
	}

	private void gesture(float... xs)
	{
		for (int i = 0; i < xs.length; i++)
		{
			// Actions 0, 2 and 1 are down, move and up, so (300, 250, -100, -100) gives a down,
			// two moves and an up, while (100, 100) is a tap.
			int action = i == 0 ? 0 : i < xs.length - 1 ? 2 : 1; // down, move, up
			mPager.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs[i], 100, 0));
			idle();
		}
	}

	@Test
	public void pagesChangeOnlyFromCode()
	{
		show(button(), button(), button());
		// A 400-pixel leftward drag still leaves the pager on page 0.
		gesture(300, 250, -100, -100);
		assertEquals(0, mPager.getCurrentItem());
		mPager.setCurrentItem(1);
		idle();
		assertEquals(1, mPager.getCurrentItem());
		gesture(100, 100);
		assertEquals(1, mClicks);
	}

	@Test
	public void tapsCallSingleTouchListener()
	{
		show(button(), new View(mActivity));
		mPager.setOnSingleTouchListener(() -> mTouches++);
		gesture(100, 100);
		mPager.setCurrentItem(1);
		idle();
		gesture(100, 100);
		gesture(300, 250, -100, -100);
		// Two of the three gestures count as touches, and only the tap on the button page clicks.
		assertEquals(2, mTouches);
		assertEquals(1, mClicks);
	}
}
