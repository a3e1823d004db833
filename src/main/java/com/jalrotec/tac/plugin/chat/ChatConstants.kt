/*
 * Holds the string keys shared across the chat code: intent extras, event names, group and message
 * types, request parameter names, other extras, and keys for chat customisation settings. They sit
 * in a companion object as compile-time constants, so callers write ChatConstants.name and can use
 * them in when branches and annotations.
 */
package com.jalrotec.tac.plugin.chat

/**
 * The class has no state of its own; all values live in the companion object.
 */
class ChatConstants {
    companion object {
        //Intent Extra variables
        const val extraGroupType = "group_type"
        const val extraChatGroupId = "chat_group_id"
        const val extraUserId = "user_id"

        /**
         * Event name strings, kept apart from the parameter names used alongside them.
         */
        const val eventCreateGroup = "create_group"
        const val eventJoinGroup = "join_group"
        const val eventLeaveGroup = "leave_group"
        const val eventSendMessage = "send_message"
        const val eventDeleteMessage = "delete_message"

        //Group Types
        const val groupTypeDM = "dm"
        const val groupTypePublic = "public"

        /**
         * setLastMessage matches on these three values; any other message type gives a preview
         * with no body text.
         */
        const val messageTypeMessage = "message"
        const val messageTypeImage = "image"
        const val messageTypeAttachment = "attachment"

        //Query Params
        const val paramAppId = "app_id"
        const val paramFile = "file"
        const val paramFileName = "fileName"
        const val paramGroupType = "group_type"
        const val paramSenderId = "sender_id"
        const val paramReceiverId = "receiver_id"
        const val paramUserName = "user_name"
        const val paramUserId = "user_id"
        const val paramGroupId = "group_id"
        const val paramMessage = "message"
        const val paramIsRead = "is_read"
        const val paramChatGroupId = "chat_group_id"
        const val paramMessageType = "message_type"
        const val paramMessageId = "message_id"

        //others
        const val chatGroupId = "chatGroupId"
        const val attachmentUrl = "attachmentUrl"
        /**
         * "group type" and "menu id" contain spaces and differ from "group_type" in extraGroupType
         * and paramGroupType, so these keys are not interchangeable.
         */
        const val groupType = "group type"
        const val menuId = "menu id"

        const val userId = "userId"
        const val isCurrentUser = "isCurrentUser"


        /**
         * Custom Keys
         */
        const val keyBubbleColorUser = "bubbleColorUser"
        const val keyBubbleColorRecipient = "bubbleColorRecipient"
        const val keyTextColorUser = "textColorUser"
        const val keyTextColor = "textColor"
        const val keyGeneralGroupName = "generalGroupName"
        const val keyChannelUniqueIdentifier = "channelUniqueIdentifier"
        const val keyUniqueIdentifier = "uniqueIdentifier"
        const val keyGroupChat = "groupChat"
        const val keyAllowDMAdmins = "allowDMAdmins"
        const val keyChatColorRecipient = "chatColorRecipient"
        const val keyGeneralChannelAvatar = "generalChannelAvatar"
        const val keyTeamName = "teamName"
        /**
         * The stored key is "bgColor", which is shorter than the constant's name.
         */
        const val keyBackgroundColor = "bgColor"
        const val keyImageSend = "imageSend"
        const val keyAllowUserDM = "allowUserDM"
        const val keyAllowPolls = "allowPolls"
        const val keyGroupChannels = "groupChannels"
        const val keyShowAvatar = "showAvatar"
    }
}
