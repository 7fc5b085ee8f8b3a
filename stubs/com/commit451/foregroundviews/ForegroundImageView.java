// Stand-in for com.commit451.foregroundviews.ForegroundImageView (not served): an
// AppCompatImageView; getForeground()/setForeground(Drawable) and android:foreground are the
// platform View's (API 23+).
package com.commit451.foregroundviews;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ForegroundImageView extends AppCompatImageView {

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForegroundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
