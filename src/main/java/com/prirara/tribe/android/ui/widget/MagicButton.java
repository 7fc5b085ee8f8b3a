/*
 * Draws a button from an inflated layout holding a title and stacked backgrounds, and changes
 * which background shows and where the title sits according to a display state. While the status
 * is Idle that state comes from touches; otherwise setStatus pins it. getCurrentViewStatus merges
 * the two sources and updateViews applies the result. In the Progress state drawChild clips the
 * progress background to a width proportional to mProgress/mMax, so setProgress and setMax only
 * need to invalidate.
 */
package com.prirara.tribe.android.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class MagicButton extends FrameLayout {

    /**
     * Status set from outside: Idle lets touches drive the look, while Normal, Pressed and
     * Progress pin it regardless of touches.
     */
    public enum ButtonStatus {
        Idle,
        Normal,
        Pressed,
        Progress
    }

    /**
     * The look that updateViews actually applies and that drawChild checks.
     */
    public enum ViewStatus {
        Normal,
        Pressed,
        Progress
    }

    // 凹下去的偏移距离（单位: px）
    private final int offsetPx = getContext().getResources().getDimensionPixelSize(R.dimen.offset_magic_button);

    /**
     * Reused on every draw of the progress background, so no Rect is allocated per frame.
     */
    private final Rect clipRect = new Rect();

    /**
     * Held here rather than registered with the base View, so onTouchEvent can update the pressed
     * look first and then hand the event on.
     */
    private OnTouchListener touchListener;

    /**
     * status is the outside override; viewStatus records the latest touch and is consulted only
     * while status is Idle.
     */
    private ButtonStatus status = ButtonStatus.Idle;
    private ViewStatus viewStatus = ViewStatus.Normal;

    private CharSequence mText;
    /**
     * Shown in the Pressed and Progress looks; initView copies mText into it when the attribute is
     * empty.
     */
    private CharSequence pressedText;

    private TextView titleView;
    private View pressedBackground;
    private View normalBackground;
    private View progressBackground;

    /**
     * With -1 the clip width is negative, so no part of the progress background is drawn until a
     * real value is set.
     */
    private int mProgress = -1;

    private int mMax = 100;

    public MagicButton(Context context) {
        this(context, null);
    }

    public MagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MagicButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    /**
     * Updates the title at once, but the Pressed and Progress looks put pressedText back on the
     * next updateViews.
     */
    public void setText(CharSequence text) {
        mText = text;
        titleView.setText(mText);
    }

    public void setText(@StringRes int resId) {
        setText(getContext().getString(resId));
    }

    /**
     * Redraws only on a change, so setting the same status again does nothing.
     */
    public void setStatus(ButtonStatus status) {
        if (this.status != status) {
            this.status = status;
            updateViews();
        }
    }

    public void resetStatus() {
        setStatus(ButtonStatus.Idle);
    }

    public void setProgress(int progress) {
        if (mProgress != progress) {
            mProgress = progress;
            invalidate();
        }
    }

    public void setMax(int max) {
        if (mMax != max) {
            mMax = max;
            invalidate();
        }
    }

    /**
     * Pressed and Progress move the title down by offsetPx and Normal moves it up by the same
     * amount. The top and bottom margins always sum to offsetPx, so the label looks pushed in
     * while the space it takes stays the same.
     */
    private void updateViews() {
        ViewStatus currentViewStatus = getCurrentViewStatus();
        switch (currentViewStatus) {
            case Normal:
                progressBackground.setVisibility(INVISIBLE);
                normalBackground.setVisibility(VISIBLE);

                ViewGroup.MarginLayoutParams params = (MarginLayoutParams) titleView.getLayoutParams();
                params.topMargin = 0;
                params.bottomMargin = offsetPx;
                titleView.setLayoutParams(params);
                titleView.setText(mText);

                break;
            case Pressed:
                // This class never changes pressedBackground's visibility, so hiding the other two
                // backgrounds is what makes it the visible one.
                progressBackground.setVisibility(INVISIBLE);
                normalBackground.setVisibility(INVISIBLE);

                params = (MarginLayoutParams) titleView.getLayoutParams();
                params.topMargin = offsetPx;
                params.bottomMargin = 0;
                titleView.setLayoutParams(params);
                titleView.setText(pressedText);
                break;
            case Progress:
                progressBackground.setVisibility(VISIBLE);
                normalBackground.setVisibility(INVISIBLE);

                params = (MarginLayoutParams) titleView.getLayoutParams();
                params.topMargin = offsetPx;
                params.bottomMargin = 0;
                titleView.setLayoutParams(params);
                titleView.setText(pressedText);
                break;
        }
    }

    /**
     * Idle defers to the touch state in viewStatus, and each other status maps to the look of the
     * same name; for example, status Progress yields Progress even while a finger is down.
     */
    private ViewStatus getCurrentViewStatus() {
        ViewStatus viewStatus1;
        switch (this.status) {
            case Idle:
                viewStatus1 = this.viewStatus;
                break;
            case Normal:
                viewStatus1 = ViewStatus.Normal;
                break;
            case Pressed:
                viewStatus1 = ViewStatus.Pressed;
                break;
            case Progress:
                viewStatus1 = ViewStatus.Progress;
                break;
            default:
                viewStatus1 = ViewStatus.Normal;
                break;
        }
        return viewStatus1;
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_button, this);

        titleView = findViewById(R.id.tv_title);
        normalBackground = findViewById(R.id.v_bg_normal);
        pressedBackground = findViewById(R.id.v_bg_pressed);
        progressBackground = findViewById(R.id.v_bg_progress);

        // Indices 0 and 1 are the first two entries of the MagicButton styleable, read as the
        // normal text and the pressed text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MagicButton);
        mText = typedArray.getString(0);
        pressedText = typedArray.getString(1);

        if (TextUtils.isEmpty(pressedText)) {
            pressedText = mText;
        }
        typedArray.recycle();

        setText(mText);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        // Down records Pressed, and up or cancel records Normal; these take effect only while
        // status is Idle, though updateViews runs either way.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                viewStatus = ViewStatus.Pressed;
                updateViews();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                viewStatus = ViewStatus.Normal;
                updateViews();
                break;
        }
        // A listener set through setOnTouchListener gets every event after the look is updated.
        // Its result replaces the base handling, so while a listener is present super.onTouchEvent
        // is not called.
        return touchListener != null ? touchListener.onTouch(this, event) : super.onTouchEvent(event);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result;
        // Clips only the progress background and only in the Progress look; other children and
        // states draw unchanged. With width 200, mProgress 30 and mMax 100, the clip spans x from
        // 0 to 60; multiplying before dividing keeps the integer result exact.
        if (child == progressBackground && getCurrentViewStatus() == ViewStatus.Progress) {
            canvas.save();
            clipRect.set(0, 0, getWidth() * mProgress / mMax, getHeight());
            canvas.clipRect(clipRect);
            result = super.drawChild(canvas, child, drawingTime);
            canvas.restore();
        } else
            result = super.drawChild(canvas, child, drawingTime);
        return result;
    }
}
