/*
 * Applies an approval-status response to AppCore, but only for the two TaylorMade app IDs; other
 * apps are left unchanged.
 */
package com.jalrotec.tac.taylorMadeProfile

import com.jalrotec.tac.apiRetrofit.models.ApprovalStatusResponse
import com.jalrotec.tac.app.AppCore
import com.jalrotec.tac.utils.Constants

class TMUtils {

    companion object {
        fun setApprovalStatus(
            approvalStatusResponse: ApprovalStatusResponse
        ) {
            if (AppCore.getInstance().appSettings.appID == Constants.TAYLOR_MADE_APP_ID || AppCore.getInstance().appSettings.appID == Constants.TAYLOR_MADE_DUPLICATE_APP_ID){
                // Only a sales_rep keeps its user type; any other type sets isApproved to 0 and
                // blanks userType.
                if (approvalStatusResponse.userType == "sales_rep"){
                    AppCore.getInstance().userType = approvalStatusResponse.userType
                } else {
                    AppCore.getInstance().isApproved = 0
                    AppCore.getInstance().userType = ""
                }
            }
        }
    }
}
