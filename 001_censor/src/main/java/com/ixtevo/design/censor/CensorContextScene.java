/*
 * Holds the optional SNS identity that censor predictors receive as context, built from a user
 * token that may be absent.
 */
package com.ixtevo.design.censor;

import java.util.Objects;

import lombok.Data;
import org.beast.security.core.SNSIdentity;
import org.beast.security.core.SNSUserToken;
import org.springframework.lang.Nullable;

@Data
public class CensorContextScene {

    @Nullable
    private SNSIdentity sns;

    /**
     * Builds and returns a new scene; this instance's own sns is neither read nor changed.
     */
    public CensorContextScene valueOf(@Nullable SNSUserToken snsUserToken){

        CensorContextScene scene = new CensorContextScene();

        // A null token leaves sns null.
        if(Objects.nonNull(snsUserToken)) {
            SNSIdentity identity = SNSIdentity.valueOf(snsUserToken);
            scene.setSns(identity);
        }

        return scene;
    }
}
