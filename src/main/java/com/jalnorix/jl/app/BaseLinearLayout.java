/*
 * Abstract LinearLayout base whose two constructors pass straight to the parent; the second
 * accepts attributes from layout inflation.
 */
package com.jalnorix.jl.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {
        public BaseLinearLayout(Context context) {
                super(context);
        }
       
        public BaseLinearLayout(Context context, AttributeSet attrs) {
                super(context, attrs);
        }
}
