// Replacement of org.beast's SNSType, which can't be had here: the kinds of SNS.
package org.beast.security.core;

public enum SNSType {
    WECHAT, WEAPP, QQ, WEIBO
}
