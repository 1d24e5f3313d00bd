/*
 * Checks that CensorContextScene.valueOf copies the type, app id and open id of an SNS token into
 * its sns identity, and that it leaves sns null for a null token.
 */
package com.ixtevo.design.censor;

import static org.junit.jupiter.api.Assertions.*;

import org.beast.security.core.SNSType;
import org.beast.security.core.SNSUserToken;
import org.junit.jupiter.api.Test;

class CensorContextSceneTest {

    @Test
    void valueOfTakesTheIdentityOutOfTheToken() {
        SNSUserToken token = new SNSUserToken();
        token.setType(SNSType.WEAPP);
        token.setAppId("app");
        token.setOpenId("open");
        token.setAccessToken("secret");

        CensorContextScene scene = new CensorContextScene().valueOf(token);
        assertEquals(SNSType.WEAPP, scene.getSns().getType());
        assertEquals("app", scene.getSns().getAppId());
        assertEquals("open", scene.getSns().getOpenId());
        // A fresh scene is used for the null case, so no identity can be left over from the first
        // call.
        assertNull(new CensorContextScene().valueOf(null).getSns());
    }
}
