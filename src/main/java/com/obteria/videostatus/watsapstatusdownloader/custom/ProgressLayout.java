/*
 * A FrameLayout that reads one integer, the spot count, from the Dialog styleable when it is
 * constructed, and exposes it through getSpotsCount. Every constructor ends in initAttributes, so
 * the value is set before any caller can read it.
 */
package com.obteria.videostatus.watsapstatusdownloader.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.R;

public class ProgressLayout extends FrameLayout {

    private int spotCount;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Attributes resolve from the XML set first, then from defStyleAttr, then from
        // defStyleRes. With attrs null, as from the one-argument constructor, only the style
        // defaults apply.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Dialog, defStyleAttr, defStyleRes);
        // 5 spots when the attribute is not set.
        spotCount = typedArray.getInt(R.styleable.Dialog_DialogSpotCount, 5);
        typedArray.recycle();
    }

    public int getSpotsCount() {
        return spotCount;
    }
}
