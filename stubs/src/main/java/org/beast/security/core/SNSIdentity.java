// Replacement of org.beast's SNSIdentity, which can't be had here: who a user is at an SNS app.
package org.beast.security.core;

import lombok.Data;

@Data
public class SNSIdentity {
    private SNSType type;
    private String appId;
    private String openId;

    public static SNSIdentity valueOf(SNSUserToken token) {
        SNSIdentity identity = new SNSIdentity();
        identity.setType(token.getType());
        identity.setAppId(token.getAppId());
        identity.setOpenId(token.getOpenId());
        return identity;
    }
}
