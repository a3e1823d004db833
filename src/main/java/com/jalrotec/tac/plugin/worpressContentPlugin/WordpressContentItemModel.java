package com.jalrotec.tac.plugin.worpressContentPlugin;

import com.jalrotec.tac.plugin.contentList.ContentItemModel;

/**
 * Look of the WordPress content list: the same keys as the content list's (rows, filter header
 * and dialog).
 */
public class WordpressContentItemModel extends ContentItemModel {
}
