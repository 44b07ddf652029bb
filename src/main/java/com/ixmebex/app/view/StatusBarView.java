/*
 * Draws a plain colored bar as wide as the screen and as tall as the status bar, so a layout can
 * reserve the space under the system status bar. The color is read from the statusBarViewColor
 * attribute at construction and applied while the view is measured.
 */
package com.ixmebex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.ixmebex.app.R;
import com.ixmebex.utils.ScreenUtils;

public class StatusBarView extends View {
    private int backgroundColor;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the attributes are read on every construction path.
     */
    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusBarView);
        // Reads the statusBarViewColor attribute and falls back to R.color.statusBarColor when it is
        // unset.
        backgroundColor = typedArray.getColor(R.styleable.StatusBarView_statusBarViewColor, getResources().getColor(R.color.statusBarColor));
        // Recycling hands the TypedArray back to the framework, so it must not be used after this
        // line.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On KitKat and later, the size ignores the parent's measure specs; on older versions, the
        // view measures 0 by 0 and hides itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setMeasuredDimension(ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getStatusBarHeight(getContext()));
            setBackgroundColor(backgroundColor);
        } else {
            setMeasuredDimension(0, 0);
            setVisibility(GONE);
        }
    }
}
