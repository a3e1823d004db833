/*
 * Shows a custom, non-cancelable alert built from the tac_custom_dialog layout. A yes button runs
 * an optional action, and an optional second button only dismisses. All public showDialog
 * overloads pass their arguments through to one private method. That method fills a Builder and
 * calls show, which stores the created dialog in the shared static field. The same private method
 * reads that field first and drops a new request while a dialog is still showing over a live
 * activity.
 */
package com.jalrotec.tac.common.style;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrotec.tac.R;
import com.jalrotec.tac.app.CoreApplication;
import com.jalrotec.tac.model.UiSettings;
import com.jalrotec.tac.utils.StringUtils;
import com.jalrotec.tac.utils.ViewUtils;

public class TACDialog {

    /**
     * The most recently shown dialog, shared by every caller; show sets it and the guard in
     * showDialog reads it.
     */
    private static AlertDialog dialog;

    /**
     * Applies a white background to the view and sets the owner activity; the guard later checks
     * whether that owner has been destroyed.
     */
    private static AlertDialog getDialog(Activity context, View view) {
        view.setBackgroundColor(Color.WHITE);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setOwnerActivity(context);
        return dialog;
    }

    /**
     * Sets black text so it contrasts with the white background set in getDialog.
     */
    private static void updateTextViews(TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setTextColor(Color.BLACK);
        }
    }

    /**
     * Uppercases the text each button currently has, so labels must be set before this is called.
     */
    private static void updateButtons(Button... buttons) {
        for (Button btn : buttons) {
            btn.setText(StringUtils.toUpperCase(btn.getText().toString()));
        }
    }

    /**
     * description is a string resource id; it is resolved and shown as the title, with no
     * description.
     */
    public static void showDialog(Activity context, int description) {
        showDialog(context, context.getString(description));
    }

    // the message is shown in the title view
    public static void showDialog(Activity context, String message) {
        showDialog(context, message, null, (Runnable) null);
    }

    /**
     * Shows both title and description with the default labels, and a yes button that only
     * dismisses.
     */
    public static void showDialog(Activity context, String title, String description) {
        showDialog(context, title, description, (Runnable) null);
    }

    /**
     * Omits the second button because hasNoButton is passed as false.
     */
    private static void showDialog(Activity context, String title, String description, Runnable positiveRunnable) {
        showDialog(context, title, description, positiveRunnable, false);
    }

    /**
     * Has no description; the caller chooses whether the second button appears.
     */
    private static void showDialog(Activity context, String title,  Runnable positiveRunnable, boolean hasNoButton) {
        showDialog(context, title, null, positiveRunnable, hasNoButton);
    }

    /**
     * Button labels come from the app's translation of the ok and cancel resources, replacing the
     * Builder's untranslated defaults.
     */
    public static void showDialog(Activity activity, String title, String description, Runnable positiveRunnable, boolean hasNoBtn) {
        showDialog(activity, title, description, positiveRunnable, hasNoBtn,
                CoreApplication.getInstance().getTranslatedValue(activity.getString(R.string.ok)),
                CoreApplication.getInstance().getTranslatedValue(activity.getString(R.string.cancel)));
    }

    /**
     * Shows a translated error title with the description and a single button; the empty action
     * means the button only dismisses.
     */
    public static void showErrorDialog(Activity activity, String description) {
        showDialog(activity, CoreApplication.getInstance().getTranslatedValue(activity.getString(R.string.error)), description,
                () -> {}, false,
                CoreApplication.getInstance().getTranslatedValue(activity.getString(R.string.ok)),
                CoreApplication.getInstance().getTranslatedValue(activity.getString(R.string.cancel)));
    }

    /**
     * Passes null UiSettings, so dialogs opened through showDialog never get uppercased buttons.
     */
    private static void showDialog(Activity activity, String title, String description, Runnable positiveRunnable, boolean hasNoBtn, String yesTxt, String noTxt) {
        showDialog(activity, title, description, positiveRunnable, hasNoBtn, yesTxt, noTxt, null);
    }

    private static void showDialog(Activity context, String title, String description,
                                   Runnable positiveRunnable, boolean hasNoButton,
                                   String positiveButtonTitle, String negativeButtonTitle, UiSettings uiSettings) {

        // Example: if the dialog is still up over an activity that is not destroyed, a second call
        // returns here and its message is lost, not queued. If that activity was destroyed, a new
        // dialog is built.
        if (dialog != null && dialog.isShowing()
                && dialog.getOwnerActivity() != null && !dialog.getOwnerActivity().isDestroyed()) {
            return;
        }

        Builder builder = new Builder(context);
        builder.setSettings(uiSettings);
        builder.setYesText(positiveButtonTitle);
        builder.setNoText(negativeButtonTitle);
        builder.setTitle(title);
        builder.setDescription(description);
        // The wrapper lets positiveRunnable be null; the yes button then only dismisses.
        builder.setYesRunnable(() -> {
            if (positiveRunnable != null) {
                positiveRunnable.run();
            }
        });
        builder.setHasNoButton(hasNoButton);
        builder.show();
    }

    /**
     * Title only, with the second button shown using the translated cancel label.
     */
    public static void showDialog(final Activity context, final String title, final Runnable positiveRunnable) {
        showDialog(context, title, positiveRunnable, true);
    }

    /**
     * Collects dialog content and creates the dialog in show. By default the second button is
     * requested, and the labels are the untranslated ok and cancel strings.
     */
    public static class Builder {
        private final Activity holdActivity;
        private String title;
        private UiSettings uiSettings;
        private String description;
        private Runnable yesRunnable;
        private String yesText;
        private String noText;
        private boolean hasNoButton = true;

        public Builder(Activity activity) {
            this.holdActivity = activity;
            yesText = activity.getString(R.string.ok);
            noText = activity.getString(R.string.cancel);
        }

        public Builder setSettings(UiSettings settings){
            uiSettings = settings;
            return this;
        }

        void setYesRunnable(Runnable yesRunnable) {
            this.yesRunnable = yesRunnable;
        }

        void setYesText(String yesText) {
            this.yesText = yesText;
        }

        void setNoText(String noText) {
            this.noText = noText;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        void setHasNoButton(boolean hasNoButton){
            this.hasNoButton = hasNoButton;
        }


        public void show(){
            // The layout is loaded with the application context, while the dialog itself is
            // created with the activity.
            final View customView = ViewUtils.loadLayout(holdActivity.getApplicationContext(), R.layout.tac_custom_dialog);

            // Stored in the static field before anything else, so showDialog's guard sees this
            // dialog once it is showing.
            TACDialog.dialog = getDialog(holdActivity, customView);
            dialog.setCancelable(false);
            Button btn_yes = (Button) customView.findViewById(R.id.yes_button);
            Button btn_no = (Button) customView.findViewById(R.id.no_button);

            if (yesText != null) {
                btn_yes.setText(yesText);
            }
            TextView dialog_title = (TextView) customView.findViewById(R.id.title_view);
            ImageView separate_line = (ImageView)customView.findViewById(R.id.separate_line);
            // Without a title, both the title view and the separator line are hidden.
            if (title != null) {
                dialog_title.setText(title);
            }else {
                dialog_title.setVisibility(View.GONE);
                separate_line.setVisibility(View.GONE);
            }

            TextView dialog_description = (TextView) customView.findViewById(R.id.description_view);
            if (description != null) {
                dialog_description.setText(description);
                dialog_description.setVisibility(View.VISIBLE);
            }else {
                // This null check means the description path tolerates a layout without the
                // separator, unlike the title path above.
                if(separate_line != null) {
                    separate_line.setVisibility(View.GONE);
                }
            }

            // Runs the action before dismissing, so an exception from the action leaves the dialog
            // open.
            btn_yes.setOnClickListener(view -> {
                if (yesRunnable != null) {
                    yesRunnable.run();
                }
                dialog.dismiss();
            });

            // When hasNoButton is false, the second button keeps whatever visibility the layout
            // gives it and gets no click listener.
            if (hasNoButton) {
                if (noText != null) {
                    btn_no.setText(noText);
                }
                btn_no.setOnClickListener(view -> dialog.dismiss());
                btn_no.setVisibility(View.VISIBLE);
            }

            // Labels are uppercased only when settings were supplied, which within this file
            // happens only when a Builder caller calls setSettings.
            if (uiSettings != null) {
                updateButtons(btn_yes,btn_no);
            }

            // Runs even when a view was hidden, so hidden views are recolored too.
            updateTextViews(dialog_title, dialog_description);

            dialog.show();
        }
    }
}
