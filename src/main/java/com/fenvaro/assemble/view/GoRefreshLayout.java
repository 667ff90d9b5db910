/*
 * Moves its children by translation rather than by layout. onInterceptTouchEvent takes over a
 * downward drag once the content cannot scroll up, onTouchEvent follows the finger and decides on
 * release, and move applies the shared offset. The refreshing flag blocks new pulls between
 * onRefresh and finishRefresh.
 */
package com.fenvaro.assemble.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.fenvaro.assemble.interfaces.RefreshListener;

/**
 * Pull-down-to-refresh container around one content view. The header sits just above the top and
 * slides in with the content while it is pulled. A pull of at least 80dp made while the content is
 * at its top calls onRefresh once on release; the content stays down until finishRefresh.
 */
public class GoRefreshLayout extends ViewGroup {
    /**
     * 80dp in pixels; at density 2, a release at 160 pixels or more refreshes.
     */
    private final int threshold;
    private final int touchSlop;
    private View header;
    private RefreshListener listener;
    private float downY;
    private int offset;
    private boolean refreshing;

    public GoRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (80 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        if (header != null) {
            removeView(header);
        }
        header = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Applies the current offset so a header swapped in mid-pull lines up with the content.
        move(offset);
    }

    public void setOnRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        move(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children are measured with the layout's own specs, so the header's height is known
        // before onLayout places it.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header is laid out entirely above the top edge, hidden until translation brings
            // it down.
            int top = child == header ? -child.getMeasuredHeight() : 0;
            child.layout(0, top, r - l, top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        boolean pull = ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing
                && ev.getY() - downY > touchSlop && !getChildAt(0).canScrollVertically(-1);
        if (pull) {
            move((int) (ev.getY() - downY));
        }
        return pull;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging above the starting point clamps the offset to 0.
                move((int) Math.max(0, ev.getY() - downY));
                break;
            case MotionEvent.ACTION_UP:
                // Reaching the threshold with no listener snaps back like a short pull; otherwise
                // the content stays down until finishRefresh.
                if (offset >= threshold && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                } else {
                    move(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                move(0);
                break;
        }
        return true;
    }

    /**
     * Shifts the content and the header down by y pixels; the header is hidden at 0.
     */
    private void move(int y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
        if (header != null) {
            header.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        }
    }
}
