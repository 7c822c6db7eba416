/*
 * Immutable snapshot of a sign-in state code plus the user and confirmation entities that go with
 * it, whose invoke() formats all three into one readable string.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.clover_cloud.models.user_entities.CSConfirmEntity;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.calvotro.daysmatter.cosmi.ui.activity.SignInActivity;

public final class SignInStateMessage implements Invokable {
    public final int state;
    public final CSUserEntity userEntity;
    public final CSConfirmEntity confirmEntity;

    public SignInStateMessage(int state, CSUserEntity userEntity,
            CSConfirmEntity confirmEntity) {
        this.state = state;
        this.userEntity = userEntity;
        this.confirmEntity = confirmEntity;
    }

    @Override
    public final Object invoke() {
        // String concatenation calls each entity's toString, and a null entity prints as "null"
        // rather than throwing, so partly filled messages still format.
        return "setState: state = " + state + ", userEntity = " + userEntity
                + " confirmEntity:" + confirmEntity;
    }
}
