package io.lorrerel.common;

public interface LorreRelAppCloseListener {
    /**
     * 앱을 닫는다.
     */
    public void onClose();

    /**
     * 다음 함수로 이동
     * @param object
     */
    public void onNext(Object object);
}
