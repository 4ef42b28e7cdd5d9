/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. Focus and text listeners both call setClearIconVisible,
 * which swaps only the right compound drawable. The focused flag lets text changes update the icon
 * only while the field is focused. A tap on the icon is matched by its position in onTouchEvent,
 * not by a click listener.
 */
package com.rj.wisp_butler_citizen.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rj.wisp_butler_citizen.R;

public class ExtraEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Taken from the right drawable set in XML when there is one, else from a default selector; it
     * is only attached while visible.
     */
    private Drawable clearIcon;

    /**
     * Mirrors the last onFocusChange value, so onTextChanged knows whether it may show the icon.
     */
    private boolean focused;

    public ExtraEditText(Context context) {
        this(context, null);
    }

    public ExtraEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ExtraEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.delete_selector);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size.
        clearIcon.setBounds(0,0,clearIcon.getIntrinsicWidth(),clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // A view holds one focus listener, so a later outside call to setOnFocusChangeListener
        // replaces this one and focus stops updating the icon.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	if (focused)
    		setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from the start of the right compound padding to the inner edge
                // of the plain padding: with width 400, total right padding 60 and padding 10, an
                // up event at an x between 340 and 390 clears the text, and onTextChanged then
                // hides the icon.
                boolean touchable = event.getX() > (getWidth() -
                        getTotalPaddingRight()) && (event.getX() < (getWidth() - getPaddingRight()));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still goes to the superclass, so the tap also moves the cursor and focus as
        // usual.
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }
}
