/*
 * Collects app-wide string keys, orientation codes, version strings and timing values in one
 * constant interface. It also inherits ServerConstants and ParserConstants, so any implementer
 * sees all three sets of names. Only APP_VERSION is computed at runtime.
 */
package com.jalrotec.tac.constants;

import com.jalrotec.tac.app.AppCore;
import com.jalrotec.tac.parser.ParserConstants;

public interface AppConstants extends ServerConstants, ParserConstants {

    String SETTINGS_ROOT_NAME = "tac.application.settings";

    String VALID_APP_ID = "VALID_APP_ID";

    String ARTICLE_TITLE = "ARTICLE_TITLE";
    String ARTICLE_URL = "ARTICLE_URL";
    String ARTICLE_PUTDATE = "ARTICLE_PUTDATE";
    String ARTICLE_DESCRIPTION = "ARTICLE_DESCRIPTION";

    String IS_APP_LIST_CODE ="IS_APP_LIST_CODE";

    //state code
    String APP_STATE_LIST = "AppState";
    String COPY_APP_STATE_LIST = "CopyAppState";

    int DEFAULT_HEADER_HEIGHT = 100;

    /**
     * Orientation codes run clockwise from the top: top 0, right 1, bottom 2, left 3.
     */
    int ORIENTATION_RIGHT = 1;
    int ORIENTATION_LEFT = 3;
    int ORIENTATION_TOP = 0;
    int ORIENTATION_BOTTOM = 2;

    String DEFAULT_VERSION = "1.0";
    String LIBERTY_VERSION = "1.1";
    /**
     * This is not a compile-time constant, so it is filled in when the interface is first
     * initialized, by asking the AppCore singleton; AppCore.getInstance() must already work at
     * that moment.
     */
    String APP_VERSION = AppCore.getInstance().getAppVersionFromJson();

    long SPLASH_DELAY_TIME = 3000;


    String extraData = "jsonData";

}
