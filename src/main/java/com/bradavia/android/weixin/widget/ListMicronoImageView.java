/*
 * Adds nothing to CircleImageView; every constructor passes straight to it, so avatars get the
 * same circular clip.
 */
package com.bradavia.android.weixin.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Account avatar in lists, drawn round.
 */
public class ListMicronoImageView extends CircleImageView {

	public ListMicronoImageView(Context context) {
		super(context);
	}

	public ListMicronoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListMicronoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
