package com.ixtevo.design.invitation;

import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * defaultLayoutStay and layoutStays start null, and equals compares the map by content.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class TurnAutoplay {
    /** 자동 재생 사용 */
    private boolean enabled;

    /** 기본 레이아웃 스테이 */
    private Integer defaultLayoutStay;

    /**
     * 레이아웃별 스테이 구성
     * key: layout, value: stay
     */
    public Map<String, Integer> layoutStays;

}
