// Stand-in for the smile-rating view (com.github.sujithkanna:smilerating, not served by any
// registry): a row of five buttons, 1 to 5; a tap picks that level and fires both listeners.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SmileRating extends LinearLayout {

    /** A smiley index, 0 (worst) to 4 (best); its rating level is the index plus one. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Smiley {
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(@Smiley int smiley, boolean reselected);
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    private OnSmileySelectionListener smileyListener;
    private OnRatingSelectedListener ratingListener;
    private int selected = -1;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < 5; i++) {
            final int smiley = i;
            TextView button = new TextView(context);
            button.setText(String.valueOf(i + 1));
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, 16, 0, 16);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(smiley);
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        paint();
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        smileyListener = listener;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        ratingListener = listener;
    }

    private void select(int smiley) {
        boolean reselected = smiley == selected;
        selected = smiley;
        paint();
        if (smileyListener != null) {
            smileyListener.onSmileySelected(smiley, reselected);
        }
        if (ratingListener != null) {
            ratingListener.onRatingSelected(smiley + 1, reselected);
        }
    }

    /** The picked level shows dark on amber, the others grey on light grey. */
    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView button = (TextView) getChildAt(i);
            boolean on = i == selected;
            button.setBackgroundColor(on ? Color.rgb(255, 179, 0) : Color.rgb(238, 238, 238));
            button.setTextColor(on ? Color.BLACK : Color.DKGRAY);
        }
    }
}
