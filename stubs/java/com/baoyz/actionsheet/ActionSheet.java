// Stand-in for the ActionSheet library (com.baoyz.actionsheet), which no registry serves: the project
// only implements its listener and never builds a sheet, so only the listener is here.
package com.baoyz.actionsheet;

public class ActionSheet {

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
