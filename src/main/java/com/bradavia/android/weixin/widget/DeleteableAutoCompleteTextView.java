/*
 * Keeps the delete icon in deleteDrawable and shows or hides it in the right slot as the text
 * changes, through its own TextWatcher calling updateDeleteIcon. The overridden
 * setCompoundDrawables records whatever right drawable callers pass. Internal updates go to the
 * superclass method directly, so hiding the icon never forgets it.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

/**
 * AutoCompleteTextView whose right compound drawable is a delete icon: it shows only while there
 * is text, and a tap on it clears the text.
 */
public class DeleteableAutoCompleteTextView extends AutoCompleteTextView implements TextWatcher {

	private Drawable deleteDrawable;

	public DeleteableAutoCompleteTextView(Context context) {
		this(context, null);
	}

	public DeleteableAutoCompleteTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
	}

	public DeleteableAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// If setCompoundDrawables already ran during the superclass constructor, the drawable it
		// recorded is kept; otherwise the right drawable set from attributes is adopted. The first
		// update then hides it while the text is empty.
		if (deleteDrawable == null) {
			deleteDrawable = getCompoundDrawables()[2];
		}
		addTextChangedListener(this);
		updateDeleteIcon();
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// Drawables taken straight from resources have no bounds yet; give them their own size.
		withBounds(left);
		withBounds(top);
		withBounds(right);
		withBounds(bottom);
		deleteDrawable = right;
		// getText is checked for null because this override can run before the text is set up;
		// that case counts as empty.
		Drawable shown = (right != null && getText() != null && getText().length() > 0) ? right : null;
		super.setCompoundDrawables(left, top, shown, bottom);
	}

	private static void withBounds(Drawable drawable) {
		if (drawable != null && drawable.getBounds().isEmpty()) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		}
	}

	/**
	 * Calls super, not the override, because the override would store the null right slot as
	 * deleteDrawable, and the icon could then never come back. Nothing is reset when the slot
	 * already holds the wanted drawable.
	 */
	private void updateDeleteIcon() {
		Drawable[] drawables = getCompoundDrawables();
		Drawable shown = (deleteDrawable != null && getText().length() > 0) ? deleteDrawable : null;
		if (drawables[2] != shown) {
			super.setCompoundDrawables(drawables[0], drawables[1], shown, drawables[3]);
		}
	}

	/**
	 * A release within the icon's width from the right padding edge clears the text. Width 300,
	 * right padding 10 and a 24-pixel icon give x >= 266. Clearing fires afterTextChanged, which
	 * hides the icon. Other touches go to the normal text handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Drawable right = getCompoundDrawables()[2];
		if (right != null && event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateDeleteIcon();
	}
}
