package com.nhncorp.nelo2.android;

/**
 * 세션 관련 설정.
 */
public enum NeloSessionMode {
    /**
     * 세션을 발송하지 않습니다.
     */
    NONE, 
    /**
     * 세션을 발송하고 저장하지 않습니다.
     */
    SEND_SESSION_WITHOUT_SAVE, 
    /**
     * 세션을 발송하고 저장합니다.
     */
    SEND_SESSION_WITH_SAVE
}
