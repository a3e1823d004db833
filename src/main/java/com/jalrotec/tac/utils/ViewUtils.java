package com.jalrotec.tac.utils;

import android.content.Context;
import android.view.View;

import com.jalrotec.tac.common.locallization.TACLayoutInflater;

public class ViewUtils {

	/**
	 * Inflate the XML layout through TACLayoutInflater
	 *
	 * @param context          - Context for starting XML inflater
	 * @param layoutResourceId - layout to inflate
	 * @return root view for inflated layout
	 */
	public static View loadLayout(Context context, int layoutResourceId) {
		// No parent view is passed; the caller attaches the returned view.
		return TACLayoutInflater.inflate(context, layoutResourceId, null);
	}
}
