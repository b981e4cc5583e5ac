// Stand-in for FlycoTabLayout, which no registry serves (see stubs/ in the README).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.widget.MsgView;

/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout: a horizontal strip with one tab per page title of
 * a ViewPager. Tapping a tab shows its page, paging selects the tab (underlined), and each tab can
 * show a number badge.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;
    private static final int INDICATOR_COLOR = 0xFFF9B135;

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final float density;
    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        indicatorPaint.setColor(INDICATOR_COLOR);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the tabs from the pager adapter's page titles; the adapter must be set first. */
    public void setViewPager(ViewPager vp) {
        PagerAdapter adapter = vp == null ? null : vp.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        viewPager = vp;
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            Tab tab = new Tab(getContext());
            CharSequence pageTitle = adapter.getPageTitle(i);
            tab.title.setText(pageTitle == null ? "" : pageTitle);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        vp.removeOnPageChangeListener(pageListener);
        vp.addOnPageChangeListener(pageListener);
        updateSelection(vp.getCurrentItem());
    }

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    };

    private void updateSelection(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((Tab) tabsContainer.getChildAt(i)).title.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateSelection(currentTab);
    }

    /** Shows num on the badge of the tab at position; zero or less hides it. */
    public void showMsg(int position, int num) {
        MsgView msg = getMsgView(position);
        if (msg != null) {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            msg.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Places the badge of the tab at position leftPadding dp right of and bottomPadding dp above the title's top-right corner. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position >= 0 && position < tabsContainer.getChildCount()) {
            Tab tab = (Tab) tabsContainer.getChildAt(position);
            tab.msgOffsetX = leftPadding * density;
            tab.msgOffsetY = bottomPadding * density;
            tab.requestLayout();
        }
    }

    /** The badge of the tab at position, or null if there is no such tab. */
    public MsgView getMsgView(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return null;
        }
        return ((Tab) tabsContainer.getChildAt(position)).msg;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            float height = 2 * density;
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }

    /** One tab: the title centred, and its badge beside the title's top-right corner. */
    private class Tab extends FrameLayout {
        final TextView title;
        final MsgView msg;
        float msgOffsetX;
        float msgOffsetY;

        Tab(Context context) {
            super(context);
            title = new TextView(context);
            title.setTextSize(14);
            title.setGravity(Gravity.CENTER);
            int padding = (int) (12 * density);
            title.setPadding(padding, 0, padding, 0);
            addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
            msg = new MsgView(context);
            msg.setVisibility(View.GONE);
            addView(msg, new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (18 * density), Gravity.CENTER));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            float textWidth = title.getPaint().measureText(title.getText().toString());
            msg.setTranslationX(textWidth / 2 + msg.getWidth() / 2f + msgOffsetX);
            msg.setTranslationY(-(title.getLineHeight() / 2f + msgOffsetY) + msg.getHeight() / 2f);
        }
    }
}
