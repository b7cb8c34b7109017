/*
 * Sets the default typeface in normal style after the superclass has applied the XML attributes,
 * so a typeface chosen in the layout is replaced.
 */
package com.syvetor.basis.widget.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view in the regular (not bold) weight of the app's font.
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(@NonNull Context context) {
        this(context, null);
    }

    public RegularTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes the platform text view style, so the view built from XML is styled like a plain
        // TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RegularTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    }
}
