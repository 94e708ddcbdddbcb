package io.lorrerel.common;

/**
 * API Call network 통신을 핸들링 하기 위한 커스텀 콜백 인터페이스
 */
public interface LorreRelNetworkListener<T> {
    void onSuccess(T result);

    void onFailure(LorreRelError err);
}
