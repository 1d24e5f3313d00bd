// Replacement of org.beast's SNSUserToken, which can't be had here: a user's token at an SNS app.
package org.beast.security.core;

import lombok.Data;

@Data
public class SNSUserToken {
    private SNSType type;
    private String appId;
    private String openId;
    private String accessToken;
}
