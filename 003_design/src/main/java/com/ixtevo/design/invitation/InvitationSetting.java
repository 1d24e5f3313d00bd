/*
 * Carries an invitation's display options: the requested primary color plus flags for comments,
 * forced auto-open and adverts. Lombok generates the accessors, field-based equality and toString,
 * and clone() returns an independent copy.
 */
package com.ixtevo.design.invitation;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@NoArgsConstructor
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class InvitationSetting implements Cloneable{
    /** 원본 요청된 주원색 값 */
    private String primaryColor;


    /** 답글 달기 사용 여부 */
    private boolean enabledComment = false;

    /** 답글 달기 숨기기 */
    public boolean hiddenComment = false;

    /** 새답글 달기 사용중지 */
    private boolean disabledNewComment = false;


    /** 자동 넘김 강제 사용 설정 */
    private boolean enabledForceAutoOpen = false;

    private boolean disabledAdvert;

    @Override
    public InvitationSetting clone() {
        try {
            // Object.clone already copies every field; sharing the primaryColor reference cannot
            // tie the two copies together because strings are immutable.
            InvitationSetting clone = (InvitationSetting) super.clone();
            clone.setPrimaryColor(this.primaryColor);
            clone.setDisabledAdvert(this.disabledAdvert);

            clone.setEnabledComment(this.enabledComment);
            clone.setHiddenComment(this.hiddenComment);
            clone.setDisabledNewComment(this.disabledNewComment);
            clone.setEnabledForceAutoOpen(this.enabledForceAutoOpen);

            return clone;
        } catch (CloneNotSupportedException e) {
           // Unreachable while the class implements Cloneable, so the checked exception is
           // rethrown as an AssertionError.
           throw new AssertionError(e);
        }
    }


}
