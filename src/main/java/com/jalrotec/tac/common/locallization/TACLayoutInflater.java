/*
 * Thin wrappers over Android inflation. The instance method inflates a layout with the context it
 * was built with. The static overloads inflate either a layout through View.inflate or a menu
 * resource through the activity's MenuInflater. In this file, Menu is android.view.Menu, not the
 * app's menu entity.
 */
package com.jalrotec.tac.common.locallization;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

public class TACLayoutInflater {

    private final Context mContext;

    public TACLayoutInflater(Context context) {
        super();

        mContext = context;
    }

    /**
     * Delegates to the static overload with the context given at construction.
     */
    public View inflate(int resource, ViewGroup root) {
        return TACLayoutInflater.inflate(mContext, resource, root);
    }

    /**
     * When root is non-null the inflated view is attached to it, and root is returned instead of
     * the new view.
     */
    public static View inflate(Context context, int resource, ViewGroup root) {
        return View.inflate(context, resource, root);
    }

    /**
     * Fills root with the items of the menu resource; nothing is returned.
     */
    public static void inflate(Activity activity, int resource, Menu root) {
        activity.getMenuInflater().inflate(resource, root);
    }
}
