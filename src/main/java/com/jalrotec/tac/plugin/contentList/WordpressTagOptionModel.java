package com.jalrotec.tac.plugin.contentList;

/**
 * One option row of a WordPress content list filter dialog: its name and whether it is ticked.
 * Callers write the flag both as the field and through isChecked/setChecked.
 */
public class WordpressTagOptionModel {
    public String optionName;
    public boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
